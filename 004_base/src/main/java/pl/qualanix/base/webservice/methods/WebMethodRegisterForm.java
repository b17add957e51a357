/*
 * Web method whose run does nothing and returns null, which the handler turns into an OK result.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WebMethodRegisterForm extends DestinyWebMethod{
    
    @Override
    public DestinyWebServiceResult run(DestinyMap params, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {
        return null;
    }
}
