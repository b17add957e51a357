/*
 * Register record linking a quantity to a delivery under the option name
 * live_outcomes_for_delivery. The linked DeliveryInOut is loaded from id_delivery_in_out on first
 * access and then cached.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveOutcomeForDelivery extends DestinyRegister {
	public LiveOutcomeForDelivery(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public DestinyPrimitive idDeliveryInOut() {
		return values.getPrimitive("id_delivery_in_out");
	}

	public void setIdDeliveryInOut(DestinyPrimitive value) {
		values.setParam("id_delivery_in_out", value);
	}

	public DestinyPrimitive quantity() {
		return values.getPrimitive("quantity");
	}

	public void setQuantity(DestinyPrimitive value) {
		values.setParam("quantity", value);
	}

	@Override
	public String getOptionName() {
		return "live_outcomes_for_delivery";
	}

	/**
	 * Once set or loaded, this cache is not refreshed if id_delivery_in_out changes later.
	 */
	private DeliveryInOut deliveryInOut = null;
	public void setDeliveryInOut(DeliveryInOut deliveryInOut) {
		this.deliveryInOut = deliveryInOut;
	}
	/**
	 * Loads by the stored id only when nothing is cached; a delivery set earlier through
	 * setDeliveryInOut is returned without a query.
	 */
	public DeliveryInOut deliveryInOut() throws DestinyGlobalException {
		if(deliveryInOut == null) {
			deliveryInOut = new DeliveryInOut(null, executor);
			deliveryInOut.get(idDeliveryInOut());
		}
		return deliveryInOut;
	}
}
