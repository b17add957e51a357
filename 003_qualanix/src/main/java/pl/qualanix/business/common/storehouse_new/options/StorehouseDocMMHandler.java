/*
 * Passes every request to StorehouseDocMMBusiness, with no storehouse version check.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class StorehouseDocMMHandler extends BaseOptionHandler {

	StorehouseDocMMBusiness business = new StorehouseDocMMBusiness();
	
	@Override
	public void runBusiness(HandlerResponse response)
			throws DestinyGlobalException {
		business.run(response.request);
	}

}
