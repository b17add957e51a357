/*
 * Passes each response's request to the one `DeliveryValuationBusiness` instance that this handler
 * creates with itself.
 */
package pl.qualanix.business.common.storehouse_new.delivery;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DeliveryValuationHandler extends BaseOptionHandler {
    private DestinyBusinessObject business = new DeliveryValuationBusiness();

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        business.run(response.request);
    }
}
