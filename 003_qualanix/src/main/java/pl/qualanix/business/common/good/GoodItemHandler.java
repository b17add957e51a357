/*
 * Runs a new GoodItemBusiness on the request held by each response passed to the good item
 * option's business hook.
 */
package pl.qualanix.business.common.good;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class GoodItemHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        GoodItemBusiness businessObject = new GoodItemBusiness();
        businessObject.run(response.request);
    }

}
