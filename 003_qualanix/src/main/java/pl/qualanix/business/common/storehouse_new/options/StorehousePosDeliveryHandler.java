/*
 * Runs StorehousePosDeliveryBusiness for a request only when the context reports storehouse
 * version 2; otherwise this handler does nothing.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class StorehousePosDeliveryHandler extends BaseOptionHandler
{
	private StorehousePosDeliveryBusiness storehousePosDeliveryBusiness = new StorehousePosDeliveryBusiness();
	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException
	{
		if (Storehouse.hasStorehouseVer2(response.request.context)) {
			storehousePosDeliveryBusiness.run(response.request);
		}
	}
}
