/*
 * An option handler for auth requests whose business step creates a new SysAuthRequestBusiness and
 * runs it on the response's request, carrying its processing state and option data.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SysAuthRequestHandler extends BaseOptionHandler {

    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {

        SysAuthRequestBusiness business = new SysAuthRequestBusiness();
        business.run(response.request);
    }
}
