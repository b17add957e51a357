/*
 * Callback that receives a single boxed Boolean login flag, which may be null.
 */
package pl.qualanix.lib.sockets.events;

public interface DestinySocketLoginEventListener {

    public void loginEvent(Boolean loggedIn);
}
