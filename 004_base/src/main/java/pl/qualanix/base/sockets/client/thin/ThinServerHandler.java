/*
 * Server socket handler subclass that adds nothing: it passes the SocketManager to
 * ServerSocketHandler and inherits all behaviour.
 */
package pl.qualanix.base.sockets.client.thin;

import pl.qualanix.base.sockets.server.ServerSocketHandler;
import pl.qualanix.lib.sockets.manager.SocketManager;

public class ThinServerHandler extends ServerSocketHandler {

    public ThinServerHandler(SocketManager socketManager) {
        super(socketManager);
    }

}
