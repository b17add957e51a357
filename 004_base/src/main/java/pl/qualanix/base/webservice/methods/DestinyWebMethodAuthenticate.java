/*
 * Handles the "auth" web method. It reads the auth_* request parameters and, for auth type 0,
 * checks the credentials through DestinyWebServiceAuth. On success it returns the user id with
 * result "OK"; every other outcome gives an error result.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.base.webservice.DestinyWebServiceAuth;
import pl.qualanix.base.webservice.DestinyWebServiceAuthResult;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class DestinyWebMethodAuthenticate extends DestinyWebMethod {

    @Override
    public DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        // auth_type is read as an int; only 0 tries a login and 1 gets its own error, and any
        // other value falls through to the last return.
        int loginType = parameters.getPrimitive("auth_type").asInt();
        DestinyPrimitive user = parameters.getPrimitive("auth_user");
        DestinyPrimitive pass = parameters.getPrimitive("auth_pass");
        DestinyPrimitive companyId = parameters.getPrimitive("auth_company_id");
        DestinyPrimitive apiKey = parameters.getPrimitive("auth_api_key");

        DestinyWebServiceResult result = new DestinyWebServiceResult();

        if(loginType==0) {

            // Uses the overload that opens and closes its own executor, so the executor in
            // webMethodContext is not used here.
            DestinyWebServiceAuthResult authResult = DestinyWebServiceAuth.authUser(user, pass, companyId, apiKey);

            if(authResult.success) {
                DestinyMap resultData = new DestinyMap();
                resultData.setParam("auth_user_id",  authResult.auth_user_id);
                resultData.setStringParam("result", "OK");
                // setResultData wraps resultData under the key "result", so auth_user_id and "OK"
                // end up nested one level down in the response.
                return result.setResultData(resultData);
            }

        }

        // Type 1 always gets the generic "ERROR". A failed type 0 login, and any other type, get
        // the invalid-credentials message.
        if(loginType==1) {
            return result.setError(true).setMessage("ERROR");
        }

        return result.setError(true).setMessage("INVALID USER OR PASSWORD");
    }
}
