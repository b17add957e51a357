/*
 * Option handler for file resources that passes each request to one SysFileResourceBusiness
 * instance created with the handler; afterUpdate does nothing and afterSelect defers to the base
 * class.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SysFileResourceHandler extends BaseOptionHandler {

    /**
     * One business instance per handler, so its updateChangedFile flag carries from the
     * before-update stage to the after-update stage.
     */
    private SysFileResourceBusiness sysFileResourceBusiness;
    public SysFileResourceHandler(){
        sysFileResourceBusiness = new SysFileResourceBusiness();
    }
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        sysFileResourceBusiness.run(response.request);
    }
    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {

    }
    @Override
    public HandlerResponse afterSelect(HandlerResponse response) throws DestinyGlobalException {
        return super.afterSelect(response);
    }


}
