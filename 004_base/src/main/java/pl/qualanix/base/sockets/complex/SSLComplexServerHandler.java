/*
 * Netty upstream handler for the SSL server side of the complex protocol. On connect, it starts
 * the TLS handshake and attaches a ClientConnection listener. It then at once registers the
 * channel in the platform's allServerChannels and reports it to the SocketManager, so the manager
 * learns of the channel before the handshake has finished. The listener later reports a successful
 * handshake as a separate SSL-connected call, or closes the channel on failure. Messages,
 * disconnects and exceptions go straight to the manager.
 */
package pl.qualanix.base.sockets.complex;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * SSL Server interceptor
 */
public class SSLComplexServerHandler extends SimpleChannelUpstreamHandler {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

    SocketManager socketManager;

    public SSLComplexServerHandler(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        SslHandler sslHandler = ctx.getPipeline().get(SslHandler.class);
        // The handshake runs asynchronously, and its outcome is handled only by the listener
        // attached below, not by this method.
        ChannelFuture handshakeFuture = sslHandler.handshake();
        handshakeFuture.addListener(new ClientConnection(socketManager));

        // DODAJ DO MENADŻERA KANAŁÓW SIECIOWYCH!
        DestinyPlatformManager.getInstance().allServerChannels.add(e.getChannel());
        socketManager.socketConnected(ctx.getChannel());
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        socketManager.socketDisconnected(ctx.getChannel());
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        socketManager.socketMessageRecieved(ctx.getChannel(), (DestinyMessage) e.getMessage());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        // This does not close the channel after reporting, unlike the SSL client handler.
        socketManager.socketException(ctx.getChannel(), e.getCause());
    }

    /**
     * Listener holding its own reference to the manager, with one instance made per accepted
     * channel; being static, it reaches only the outer class's static logger.
     */
    private static final class ClientConnection implements ChannelFutureListener {

        public SocketManager socketManager;

        public ClientConnection(SocketManager socketManager) {
            this.socketManager = socketManager;
        }

        public void operationComplete(ChannelFuture future)
                throws Exception {
            if (future.isSuccess()) {
                socketManager.socketSuccessfullySSLConnected(future.getChannel());
            } else {
                logger.warn("Nieudane ustanowienie połączenia SSL, odrzucono połączenie");
                // A failed handshake closes the channel and then also calls disconnect on it. The
                // manager gets no failure call here, though closing a connected channel raises
                // channelDisconnected, which reports it.
                future.getChannel().close();
                future.getChannel().disconnect();
            }
        }
    }
}
