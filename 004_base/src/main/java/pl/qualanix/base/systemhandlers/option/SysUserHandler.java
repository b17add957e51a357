/*
 * Routes user-record handling to SysUserBusiness: runBusiness runs a new instance on the
 * response's request.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SysUserHandler extends BaseOptionHandler {

    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        new SysUserBusiness().run(response.request);
    }
}
