/*
 * Delegates option processing to the purchase-document delivery business object, but only when the
 * request's context reports storehouse version 2. Otherwise nothing runs.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PurchaseDocDeliveryHandler extends BaseOptionHandler
{
    /**
     * One business object is created per handler instance and reused for each runBusiness call.
     */
    DestinyBusinessObject businessObject = new PurchaseDocDeliveryBusiness();

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException
    {
        if (Storehouse.hasStorehouseVer2(response.request.context))
        {
            businessObject.run(response.request);
        }
    }
}
