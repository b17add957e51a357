/*
 * Client socket whose connect builds its pipeline from an SSLClientPipelineFactory instead of the
 * plain client factory, given the same manager.
 */
package pl.qualanix.base.sockets.client.ssl;

import pl.qualanix.base.sockets.client.ClientSocket;
import pl.qualanix.lib.sockets.manager.SocketManager;

public class SSLClientSocket extends ClientSocket {

    public SSLClientSocket(int port, String host, SocketManager socketManager) {
        super(port, host, socketManager);
    }

    @Override
    public SSLClientPipelineFactory getFactory() {
        return new SSLClientPipelineFactory(socketManager);
    }
}
