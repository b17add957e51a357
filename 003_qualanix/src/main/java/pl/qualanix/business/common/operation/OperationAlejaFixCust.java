/*
 * Loads every customer, and where tin is exactly ".", replaces it with an empty string. Each such
 * customer is saved with business-save logic switched off. Returns null.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationAlejaFixCust extends Operation {

	@Override
	public DestinyMap run( DestinyMap data, DestinyUserContext context ) throws DestinyGlobalException
	{
		Customer c = new Customer( null , context.getDataProvider().getExecutor() );

		List<Customer> customers = c.getAll();

		for( Customer customer : customers )
		{
			// Only an exact match counts, so a dot with surrounding spaces is left unchanged.
			if( customer.tin().asString().equals(".") )
			{
				customer.settin( new DestinyPrimitive( "" ) );
				customer.setNoBusinessSave( true );
				customer.save( context );
			}
		}

		return null;
	}

}
