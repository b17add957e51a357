/*
 * Client socket whose connect builds its pipeline from a ThinClientPipelineFactory instead of the
 * plain client factory, given the same manager.
 */
package pl.qualanix.base.sockets.client.thin;

import pl.qualanix.base.sockets.client.ClientSocket;
import pl.qualanix.lib.sockets.manager.SocketManager;

public class ThinClientSocket extends ClientSocket {

    public ThinClientSocket(int port, String host, SocketManager socketManager) {
        super(port, host, socketManager);
    }

    public ThinClientPipelineFactory getFactory() {
        return new ThinClientPipelineFactory(socketManager);
    }
}
