/*
 * Runs the purchase-position delivery business, through one instance held by this handler, only
 * when the context reports storehouse version 2.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PurchasePosDeliveryHandler extends BaseOptionHandler {

	PurchasePosDeliveryBusiness purchasePosDeliveryBusiness = new PurchasePosDeliveryBusiness();

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		if (Storehouse.hasStorehouseVer2(response.request.context)) {
			purchasePosDeliveryBusiness.run(response.request);
		}
	}
}
