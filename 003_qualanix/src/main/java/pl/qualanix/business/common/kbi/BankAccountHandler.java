/*
 * Option handler whose business step creates a new BankAccountBusiness and runs it on the request
 * carried by the response.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class BankAccountHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        new BankAccountBusiness().run(response.request);
    }
}
