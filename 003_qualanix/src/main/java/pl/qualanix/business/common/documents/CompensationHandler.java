/*
 * Hands the option's business processing to a new CompensationBusiness, run with the request
 * carried by the response.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CompensationHandler extends BaseOptionHandler {

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		new CompensationBusiness().run(response.request);
	}

}
