package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Delivery state options. futureDeliveries switches the handler from valuing current stock to
 * placing options.quantity among later deliveries.
 */
public class LiveDeliveryStateOptions extends LiveStorehouseStateOptions {
	
	public DestinyPrimitive quantity = null; // Delivery quantity; used as the amount to place when checking future deliveries

	public boolean futureDeliveries = false; // Option used to manage future deliveries and their influence on stock

	/**
	 * Builds options for one delivery. futureDeliveries stays false here, so callers must set it
	 * for future mode.
	 */
	public static LiveDeliveryStateOptions fromDelivery(DeliveryInOut deliveryInOut){
		LiveDeliveryStateOptions liveDeliveryStateOptions = new LiveDeliveryStateOptions();

		liveDeliveryStateOptions.idGoodItem = deliveryInOut.idGoodItem();
		liveDeliveryStateOptions.idStorehousePlace = deliveryInOut.idStorehousePlace();
		liveDeliveryStateOptions.date = deliveryInOut.date();
		liveDeliveryStateOptions.quantity = deliveryInOut.quantity();
		liveDeliveryStateOptions.idDeliveryInOut = deliveryInOut.id();

		return liveDeliveryStateOptions;
	}
}
