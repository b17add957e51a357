/*
 * Connects sale-document rules to the option handler: each business run creates a new
 * SaleDocBusiness and gives it the request.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SaleDocHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        SaleDocBusiness docBusiness = new SaleDocBusiness();
        docBusiness.run(response.request);

    }
}
