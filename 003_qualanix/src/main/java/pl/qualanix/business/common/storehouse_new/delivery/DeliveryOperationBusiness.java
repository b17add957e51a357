/*
 * All three lifecycle hooks are empty, so none of them adds any work when delivery operation
 * requests are run through this object.
 */
package pl.qualanix.business.common.storehouse_new.delivery;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class DeliveryOperationBusiness extends DestinyBusinessObject {
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }
}
