/*
 * Option handler whose business step creates a new StorehouseDocBusiness on each call and runs it
 * with the response's request, so no state carries over between calls.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class StorehouseDocHandler extends BaseOptionHandler {

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {

		HandlerRequest request = response.request;

		StorehouseDocBusiness bizz = new StorehouseDocBusiness();
		bizz.run(request);
	}
}
