/*
 * Option handler that hands each business run for account documents to a fresh AccountDocBusiness
 * with the request.
 */
package pl.qualanix.business.common.decree.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class AccountDocHandler extends BaseOptionHandler
{
    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException
    {
        new AccountDocBusiness().run(response.request);
    }
}
