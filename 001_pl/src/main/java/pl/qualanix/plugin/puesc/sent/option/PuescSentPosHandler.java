/*
 * Option handler for SENT positions whose business step hands the prepared request to a new
 * PuescSentPosBusiness, which runs the insert hooks.
 */
package pl.qualanix.plugin.puesc.sent.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PuescSentPosHandler  extends BaseOptionHandler {
	@Override
	public void runBusiness(HandlerResponse prepareResponse)
			throws DestinyGlobalException {
		new PuescSentPosBusiness().run(prepareResponse.request);
	}
	
}
