/*
 * Runs the money state business rules for each request this handler gets, by passing the request
 * to a new MoneyStateBusiness.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Business handler for MoneyState object.
 * 
 */
public class MoneyStateHandler extends BaseOptionHandler {
	
    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        new MoneyStateBusiness().run(response.request);
    }
}
