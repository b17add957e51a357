/*
 * Connects sale orders to the handler framework: each `runBusiness` call creates a new
 * `OrderSaleDocBusiness` and runs it on the request.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class OrderSaleDocHandler extends BaseOptionHandler {

    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        OrderSaleDocBusiness business = new OrderSaleDocBusiness();
        business.run(response.request);
    }
}
