/*
 * Option handler that builds a new WorkerBailiffDeductionBusiness on each business call and runs
 * it with the request, so no state carries over between calls.
 */
package pl.qualanix.business.common.worker;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class WorkerBailiffDeductionHandler extends BaseOptionHandler{

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		WorkerBailiffDeductionBusiness business = new WorkerBailiffDeductionBusiness();
		business.run(response.request);
	}
}
