/*
 * Option handler for customer limits; runBusiness runs a fresh CustomerLimitBusiness on the
 * request that the response carries, once per call.
 */
package pl.qualanix.business.common.customer;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CustomerLimitHandler extends BaseOptionHandler {

	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		CustomerLimitBusiness busines = new CustomerLimitBusiness();
		busines.run(response.request);
	}
	
}
