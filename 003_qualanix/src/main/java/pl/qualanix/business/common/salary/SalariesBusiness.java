/*
 * Updates numeration counters for salary records at two points in an option's processing. On a
 * COMMIT request it loads the salary by the option's id and runs NumerationBusiness on it. In the
 * AFTER_DELETE state it builds the salary from the request's pre-delete data instead of loading it
 * by id. runLast does nothing.
 */
package pl.qualanix.business.common.salary;

import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class SalariesBusiness extends DestinyBusinessObject {
		
	@Override
	protected void runAlways(HandlerRequest request)
			throws DestinyGlobalException {
		switch (request.type) {
		case COMMIT:
			// aktualizowanie liczników numeracji
			Salaries salaries = new Salaries(null, request.context.getDataProvider().getExecutor());
			salaries.getById(request.optionData.id);
			NumerationBusiness numerationBusiness = new NumerationBusiness(salaries);
			numerationBusiness.run(request);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		switch (request.processingState) {
		// After a delete, the salary is built from the pre-delete data that optionData.old returns
		// for the context's manager.
		case AFTER_DELETE:
			// numeracja dla usuniętego wynagrodzenia
			Salaries salaries = new Salaries(
					request.optionData.old(request.context.manager),
					request.context.getDataProvider().getExecutor());
			NumerationBusiness numerationBusiness = new NumerationBusiness(salaries);
			numerationBusiness.run(request);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
	}
}
