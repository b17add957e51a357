/*
 * Passes each response's request to the one `DeliveryOperationBusiness` instance that this handler
 * creates with itself.
 */
package pl.qualanix.business.common.storehouse_new.delivery;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DeliveryOperationHandler extends BaseOptionHandler {
    private DeliveryOperationBusiness deliveryOperationBusiness = new DeliveryOperationBusiness();

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        deliveryOperationBusiness.run(response.request);
    }
}
