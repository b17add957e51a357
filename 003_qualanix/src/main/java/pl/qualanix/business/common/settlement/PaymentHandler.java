/*
 * Option handler whose business step hands each incoming request to a PaymentBusiness instance.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PaymentHandler extends BaseOptionHandler {
	private PaymentBusiness paymentBusiness = new PaymentBusiness();

	public PaymentHandler() {
		paymentBusiness = new PaymentBusiness();
	}

	/**
	 * Passes response.request to PaymentBusiness.run; any exception from it propagates to the
	 * caller.
	 */
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		paymentBusiness.run(response.request);
	}
}
