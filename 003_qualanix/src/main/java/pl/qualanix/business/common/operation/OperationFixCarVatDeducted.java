/*
 * Loads every car and calls refreshVatDeducted on each with the caller's context, then returns
 * null. Nothing is caught, so an exception on one car stops the rest.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationFixCarVatDeducted extends Operation {

	public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {
		Car cars = new Car(null,context.getDataProvider().getExecutor() );

		List<Car> all = cars.getAll();

		for( Car car : all )
		{
			car.refreshVatDeducted( context );
		}

		return null;
	}

}
