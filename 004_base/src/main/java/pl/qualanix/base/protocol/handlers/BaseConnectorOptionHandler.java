/*
 * Hooks the after-insert step of connector-side option handling: it reads the request's option
 * data and its definition name, then always passes the response on to the base class afterInsert.
 */
package pl.qualanix.base.protocol.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class BaseConnectorOptionHandler extends BaseOptionHandler {
    
    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        
        DestinyOptionData optionData = response.request.optionData;
        
        if(!optionData.def.name().asString().equals("sys_option")) {  
        }
        super.afterInsert(response);  
    }
          
}
