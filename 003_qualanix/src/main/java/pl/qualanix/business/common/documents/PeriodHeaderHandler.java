/*
 * Routes option handler business calls for period headers to PeriodHeaderBusiness.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PeriodHeaderHandler extends BaseOptionHandler {
	/**
	 * A single business instance belongs to each handler and is reused on every runBusiness call.
	 */
	PeriodHeaderBusiness periodHeaderBusiness = new PeriodHeaderBusiness();

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		periodHeaderBusiness.run(response.request);
	}
}
