/*
 * Connects economics event document options to their business logic. Each business run creates a
 * new EconomicsEventDocBusiness and hands it the response's request.
 */
package pl.qualanix.business.common.economicsevents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class EconomicsEventDocHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        new EconomicsEventDocBusiness().run(response.request);
    }
    
}
