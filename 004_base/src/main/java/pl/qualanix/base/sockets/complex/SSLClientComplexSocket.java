/*
 * SSL client socket for the complex protocol whose connect builds its pipeline from an
 * SSLComplexClientPipelineFactory that carries this socket's gzip setting.
 */
package pl.qualanix.base.sockets.complex;

import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.base.sockets.client.ClientSocket;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * SSL Complex client socket
 */
public class SSLClientComplexSocket extends ClientSocket{

    private boolean gzipCompression = false;

    /**
     * Takes effect only for later connects, since getFactory copies the flag into a new factory
     * each time connect calls it; off by default.
     */
    public void setGzipCompression(boolean gzipCompression) {
        this.gzipCompression = gzipCompression;
    }

    public SSLClientComplexSocket(int port, String host, SocketManager socketManager) {
        super(port, host, socketManager);
    }

    @Override
    public BaseSocketPipelineFactory getFactory() {
        SSLComplexClientPipelineFactory sslComplexClientPipelineFactory = new SSLComplexClientPipelineFactory(socketManager);
        sslComplexClientPipelineFactory.setGzipCompression(gzipCompression);
        return sslComplexClientPipelineFactory;
    }
}
