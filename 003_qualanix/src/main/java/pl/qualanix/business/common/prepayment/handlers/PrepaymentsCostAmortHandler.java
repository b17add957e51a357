/*
 * Option handler for amortisation rows that passes each request to a new
 * PrepaymentsCostAmortBusiness, which assigns the period header before saving.
 */
package pl.qualanix.business.common.prepayment.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PrepaymentsCostAmortHandler extends BaseOptionHandler {
	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		new PrepaymentsCostAmortBusiness().run(response.request);
	}
}
