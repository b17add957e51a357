/*
 * Opens a web-service session. run builds a session object with a random hash and expire set to 1,
 * registers it with DestinyWebServiceSession, and returns the session id and hash as result data,
 * with the id repeated as the message. Later requests send id_session, and the handler then reuses
 * that session's method context.
 */
package pl.qualanix.base.webservice.methods;

import java.math.BigInteger;
import java.security.SecureRandom;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WebMethodStartSession extends DestinyWebMethod{

    @Override
    public DestinyWebServiceResult run(DestinyMap params, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {
        // 130 random bits written in base 32 give at most 26 characters.
        String randomHash = new BigInteger(130, new SecureRandom()).toString(32);
        DestinyWebServiceSessionObj webServiceSessionObj = new DestinyWebServiceSessionObj();
        webServiceSessionObj.randomHash = randomHash;
        webServiceSessionObj.expire = 1;
        DestinyWebServiceSession.registerSession(webServiceSessionObj);
        DestinyWebServiceResult result = new DestinyWebServiceResult();
        DestinyMap resultData = new DestinyMap();
        // This method never assigns idSession itself, so it is read only after registerSession has
        // run.
        resultData.setNumericParam("id_session", webServiceSessionObj.idSession);
        resultData.setStringParam("session_hash", randomHash);
        return result.setResultData(resultData).setMessage(webServiceSessionObj.idSession.toString());
    }
    
}
