/*
 * Authenticates a caller against a session that already exists, found by "id_session", and
 * attaches a fresh method context to it. An unknown session returns the shared session-expired
 * result. Success sets the session's expire value and returns the logged-in user's values under
 * "sys_user". Failure returns an error with "AUTH_FAILED" and leaves the session as it was.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.base.webservice.DestinyWebServiceAuth;
import pl.qualanix.base.webservice.DestinyWebServiceAuthResult;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WebMethodInitSession extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {
        final DestinyPrimitive user = params.getPrimitive("auth_user");
        final DestinyPrimitive pass = params.getPrimitive("auth_pass");
        final DestinyPrimitive companyId = params.getPrimitive("auth_company_id");
        final DestinyPrimitive apiKey = params.getPrimitive("auth_api_key");
        final DestinyPrimitive idSession = params.getPrimitive("id_session");

        // The id must parse as a long; the session has to be created elsewhere beforehand.
        final DestinyWebServiceSessionObj session = DestinyWebServiceSession.getSession(idSession.asLong());
        
        if (session == null) 
        {
            return DestinyWebServiceSession.getSessionExpiredResult();
        }
        else
        {
            DestinyWebServiceResult result = new DestinyWebServiceResult();
            // Checks the user, password, company id and API key together.
            DestinyWebServiceAuthResult authResult = DestinyWebServiceAuth.authUser(user, pass, companyId, apiKey);

            if (authResult.success) 
            {
                // Built from the full request params, and it replaces any context the session
                // already had.
                session.createWebMethodContext(params);

                if (params.hasParameter("expire"))
                    session.expire = params.getPrimitive("expire").asInt();
                else
                    session.expire = 5;

                DestinyMap resultData = new DestinyMap();
                // Read from the context just created, so the user data matches the credentials
                // that were checked.
                resultData.setParam("sys_user", session.getWebMethodContext().getContext().user.getSysUser().getValues());

                result.setResultData(resultData);
            }
            else 
            {
                /* AUTH FAILED */
                result.setError(true);
                result.setMessage("AUTH_FAILED");
            }

            return result;
        }
    }
}
