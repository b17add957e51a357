/*
 * Holds the state of one web-service session: the method context that later calls run against, an
 * expiry value, the session id, a random hash and the time the session was made. Nothing here
 * updates lastUsed or checks expiry, so callers must do both.
 */
package pl.qualanix.base.webservice.methods;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class DestinyWebServiceSessionObj
{
    /**
     * Same value that WebMethodInitSession assigns when no "expire" parameter is sent.
     */
    public static final int DEFAULT_SESSION_EXPIRE_TIME = 5;
    
    /**
     * Null until createWebMethodContext or setWebMethodContext is called, so getWebMethodContext
     * can return null on a fresh session.
     */
    private DestinyWebMethodContext webMethodContext;
    
    public int expire = DEFAULT_SESSION_EXPIRE_TIME;
    
    public Long idSession;
    public String randomHash;
    public DateTime lastUsed;
    
    public DestinyWebMethodContext getWebMethodContext()
    {
        return this.webMethodContext;
    }
    
    public DestinyWebServiceSessionObj()
    {
        // Stamped once here; later use has to be recorded by callers.
        this.lastUsed = DateTime.now();
    }
    
    public void setWebMethodContext(final DestinyWebMethodContext webMethodContext)
    {
        this.webMethodContext = webMethodContext;
    }
    
    public void createWebMethodContext(final DestinyMap params)
    {
        // Replaces any earlier context with one built from the request parameters.
        setWebMethodContext(DestinyWebMethodContext.getMethodContext(params));
    }
}
