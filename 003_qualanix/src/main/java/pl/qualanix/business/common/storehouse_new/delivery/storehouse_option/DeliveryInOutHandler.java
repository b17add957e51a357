/*
 * Option handler that passes every business run to the one DeliveryInOutBusiness instance it holds
 * for its lifetime, so state saved in BEFORE_DELETE is still there in AFTER_DELETE.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DeliveryInOutHandler extends BaseOptionHandler {

	DeliveryInOutBusiness deliveryInOutBusiness = new DeliveryInOutBusiness();

	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		deliveryInOutBusiness.run(response.request);
	}
}
