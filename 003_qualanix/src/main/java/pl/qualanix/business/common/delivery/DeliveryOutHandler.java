/*
 * Option handler whose business step builds a new DeliveryOutBusiness on each call and runs it
 * with the request carried by the response.
 */
package pl.qualanix.business.common.delivery;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DeliveryOutHandler extends BaseOptionHandler {

     public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		  new DeliveryOutBusiness().run(response.request);
	 }

}
