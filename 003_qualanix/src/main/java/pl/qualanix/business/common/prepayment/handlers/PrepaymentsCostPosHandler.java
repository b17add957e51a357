/*
 * Option handler for cost positions that passes each request to one PrepaymentsCostPosBusiness,
 * held in a field and reused by this handler instance.
 */
package pl.qualanix.business.common.prepayment.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PrepaymentsCostPosHandler extends BaseOptionHandler {

	PrepaymentsCostPosBusiness prepaymentsCostPosBusiness = new PrepaymentsCostPosBusiness();

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		prepaymentsCostPosBusiness.run(response.request);
	}

}
