/*
 * Option handler for customer contracts whose runBusiness hands the request carried by the
 * response to a new CustomerContractBusiness instance on each call.
 */
package pl.qualanix.business.common.customer;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CustomerContractHandler extends BaseOptionHandler {

	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		CustomerContractBusiness busines = new CustomerContractBusiness();
		busines.run(response.request);
	}
}
