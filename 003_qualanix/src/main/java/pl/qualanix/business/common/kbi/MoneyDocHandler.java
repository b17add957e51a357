/*
 * Hands each response's request to a new MoneyDocBusiness, which applies the money_doc rules for
 * that request.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class MoneyDocHandler extends BaseOptionHandler {

	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		new MoneyDocBusiness().run(response.request);
	}

}
