/*
 * Salary option handler that passes the response's originating request to a new SalariesBusiness
 * instance when business logic runs.
 */
package pl.qualanix.business.common.salary;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SalariesHandler extends BaseOptionHandler {

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		SalariesBusiness business = new SalariesBusiness();
		business.run(response.request);
	}

}
