/*
 * Option handler whose business step runs a new ClientCardBusiness on the request carried by the
 * response, so the card_no rule is applied.
 */
package pl.qualanix.business.common.clientcard;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class ClientCardHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        ClientCardBusiness business = new ClientCardBusiness();
        business.run(response.request);
    }
}
