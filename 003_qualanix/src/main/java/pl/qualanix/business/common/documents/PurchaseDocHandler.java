/*
 * Routes every business call for purchase documents to a new PurchaseDocBusiness, passing the
 * request from the handler response on to its run method.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PurchaseDocHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse e) throws DestinyGlobalException {
        new PurchaseDocBusiness().run(e.request);
    }

}
