/*
 * Routes business processing for worker rows to a single WorkerBusiness held in a field, so the
 * same instance serves every call on this handler.
 */
package pl.qualanix.business.common.worker;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class WorkerHandler extends BaseOptionHandler {
	WorkerBusiness business = new WorkerBusiness();

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		business.run(response.request);
	}	
}
