/*
 * Runs SalePosDeliveryBusiness for a sale position only when the context has storehouse version 2;
 * otherwise the request gets no delivery handling.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SalePosDeliveryHandler extends BaseOptionHandler {
	
	/**
	 * One business object per handler instance, reused for every request.
	 */
	private SalePosDeliveryBusiness salePosDeliveryBusiness = new SalePosDeliveryBusiness();

	@Override
	public void runBusiness(HandlerResponse response)
			throws DestinyGlobalException {
		
		if (Storehouse.hasStorehouseVer2(response.request.context)) {
			salePosDeliveryBusiness.run(response.request);
		}
		
	}

}
