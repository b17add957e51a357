/*
 * Hands the option's business processing to a new InterestNoteBusiness, run with the request
 * carried by the response.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class InterestNoteHandler extends BaseOptionHandler {

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		new InterestNoteBusiness().run(response.request);
	}

}
