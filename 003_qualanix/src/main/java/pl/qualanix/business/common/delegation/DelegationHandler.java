/*
 * Option handler that passes each response's request to a new DelegationBusiness, which performs
 * the delegation's business steps.
 */
package pl.qualanix.business.common.delegation;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DelegationHandler extends BaseOptionHandler  {

	/**
	 * A fresh business object is made per call.
	 */
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		
		DelegationBusiness business = new DelegationBusiness();
		business.run(response.request);
		
	}

}
