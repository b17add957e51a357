/*
 * Records that a user accepted the terms by stamping the acceptance date on the user named by
 * "id_sys_user" and saving it. It always returns null. A missing parameter or an unknown user does
 * nothing and raises no error.
 */
package pl.qualanix.base.webservice.methods;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysUser;

public class WebMethodAcceptUserTerms extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {    
        if (params.hasParameter("id_sys_user")) 
        {
            // The user record is read and written through the caller's executor, so the save joins
            // whatever transaction that executor holds.
            final SysUser user = new SysUser(null, webMethodContext.getExecutor());
            user.get(params.getPrimitive("id_sys_user"));
        
            if (user.exists()) 
            {
                user.setTermsAcceptDate(new DestinyPrimitive(DateTime.now()));
                // Drops the loaded password from the value map before saving, so only the other
                // loaded fields go back through save.
                user.getValues().deleteParam("password");

                user.save(webMethodContext.getContext());
            }
        }
        
        return null;
    }
}
