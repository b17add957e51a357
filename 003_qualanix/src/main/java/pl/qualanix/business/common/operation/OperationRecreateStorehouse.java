/*
 * Deletes every Delivery record and then every DeliveryOut record through the user context, and
 * returns null. Both lists are fully loaded before the first delete, so each loop walks a fixed
 * list that the deletions do not change. Deliveries are always removed before outgoing deliveries.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.delivery.DeliveryOut;
import pl.qualanix.business.common.options.Delivery;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationRecreateStorehouse extends Operation {
    public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {

	    DeliveryOut deliveryOut = new DeliveryOut(null, context.getDataProvider().getExecutor());
	    List<DeliveryOut> deliveryOutAll = deliveryOut.getAll();

	    Delivery delivery = new Delivery(null, context.getDataProvider().getExecutor());
	    List<Delivery> deliveryAll = delivery.getAll();

	    for (Delivery d : deliveryAll) {
		    d.delete(context);
	    }
	    for (DeliveryOut d : deliveryOutAll) {
                    d.delete(context);
	    }
        return null;
    }

}
