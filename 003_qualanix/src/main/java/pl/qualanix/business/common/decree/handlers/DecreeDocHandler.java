/*
 * Option handler for decree documents; select goes through the base handler's beforeSelect
 * unchanged, and business runs are handed to a fresh DecreeDocBusiness.
 */
package pl.qualanix.business.common.decree.handlers;

import pl.qualanix.business.common.decree.adapters.DecreeDocBusiness;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DecreeDocHandler extends BaseOptionHandler
{

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
    {
        return super.beforeSelect(response);
    }

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException
    {
        new DecreeDocBusiness().run(response.request);
    }

}
