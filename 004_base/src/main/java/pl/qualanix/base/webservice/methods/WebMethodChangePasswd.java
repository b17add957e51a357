/*
 * Sets the logged-in user's password to the "pass1" parameter and saves it through the current
 * context. Only "pass1" is read. It always returns null.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WebMethodChangePasswd extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {
        webMethodContext.context.user.getSysUser().
                setPassword(params.getPrimitiveAsString("pass1")).
                save(webMethodContext.context);
        
        return null;
    }
}
