/*
 * Runs the header business rules in PuescSentHeaderBusiness for the request carried in the
 * response, using a new business object on each call.
 */
package pl.qualanix.plugin.puesc.sent.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PuescSentHeaderHandler extends BaseOptionHandler {
    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        PuescSentHeaderBusiness business = new PuescSentHeaderBusiness();
        business.run(response.request);
    }
}
