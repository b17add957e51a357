/*
 * Keeps a web-service session alive: run reads id_session as a long, passes it to
 * DestinyWebServiceSession.touchSession and returns null, which the handler answers with OK.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WebMethodRenewSession extends DestinyWebMethod{

    @Override
    public DestinyWebServiceResult run(DestinyMap params, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {
        final long idSession = params.getParam("id_session").asPrimitive().asLong();
        DestinyWebServiceSession.touchSession(idSession);
        return null;
    }
    
}
