/*
 * Client handler that first lets the base class report the new channel to the SocketManager, then
 * starts the TLS handshake through the pipeline's SslHandler.
 */
package pl.qualanix.base.sockets.client.ssl;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.base.sockets.client.ClientHandler;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * SSL Client handler
 */
public class SSLClientHandler extends ClientHandler {

    public SSLClientHandler(SocketManager socketManager) {
        super(socketManager);
    }

    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        // The pipeline must contain an SslHandler, otherwise get returns null; the returned
        // handshake future is not watched.
        SslHandler sslHandler = ctx.getPipeline().get(SslHandler.class);
        sslHandler.handshake();
    }

}
