/*
 * Connects economics event position options to their business logic. Each business run creates a
 * new EcononicsEventPosBusiness and hands it the response's request.
 */
package pl.qualanix.business.common.economicsevents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class EconomicsEventPosHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        new EcononicsEventPosBusiness().run(response.request);
    }
    
}
