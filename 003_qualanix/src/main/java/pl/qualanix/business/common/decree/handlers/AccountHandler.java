/*
 * Option handler that hands each business run for accounts to a fresh AccountBusiness with the
 * current request.
 */
package pl.qualanix.business.common.decree.handlers;

import pl.qualanix.business.common.decree.AccountBusiness;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class AccountHandler extends BaseOptionHandler
{
    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException
    {
        new AccountBusiness().run(response.request);
    }
}
