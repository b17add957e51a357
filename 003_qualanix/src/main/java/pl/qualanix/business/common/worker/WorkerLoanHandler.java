/*
 * Option handler that builds a new WorkerLoanBusiness on each business call and runs it with the
 * request, which drives the installment schedule rebuild.
 */
package pl.qualanix.business.common.worker;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class WorkerLoanHandler extends BaseOptionHandler{

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		WorkerLoanBusiness business = new WorkerLoanBusiness();
		business.run(response.request);
	}
	
}
