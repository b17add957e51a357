/*
 * Last handler of an SSL server pipeline. On connect it starts the TLS handshake through the
 * pipeline's SslHandler, registers the channel in allServerChannels and notifies the
 * SocketManager. A listener then reports handshake success, or closes the channel on failure.
 * Incoming data is taken as a JSON string and parsed into a DestinyMessage before it reaches the
 * manager.
 */
package pl.qualanix.base.sockets.server.ssl;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class SSLServerHandler extends SimpleChannelUpstreamHandler {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
    SocketManager socketManager;

    public SSLServerHandler(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        // Needs an SslHandler earlier in the same pipeline. Without one, this lookup returns null
        // and the handshake call fails.
        SslHandler sslHandler = ctx.getPipeline().get(SslHandler.class);

        ChannelFuture handshakeFuture = sslHandler.handshake();
        // The handshake completes asynchronously, so socketConnected below fires before the
        // outcome is known. The later socketSuccessfullySSLConnected call marks the secured state.
        handshakeFuture.addListener(new ClientConnection(socketManager));

        DestinyPlatformManager.getInstance().allServerChannels.add(e.getChannel());
        this.socketManager.socketConnected(ctx.getChannel());
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        this.socketManager.socketDisconnected(ctx.getChannel());
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        String request = (String) e.getMessage();

        try {
            // If parsing throws a DestinyGlobalException, the message is dropped after a debug log
            // and the channel stays open.
            DestinyMessage message = DestinyMessage.fromJson(request);
            this.socketManager.socketMessageRecieved(ctx.getChannel(), message);
        }
        catch(DestinyGlobalException e1) {
            logger.debug("Błąd pdoczas parsowania");
        }

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        this.socketManager.socketException(ctx.getChannel(), e.getCause());
    }

    /**
     * Declared static so it holds no reference to the handler, only the manager it was given.
     */
    private static final class ClientConnection implements ChannelFutureListener {
        public SocketManager socketManager;

        public ClientConnection(SocketManager socketManager) {
            this.socketManager = socketManager;
        }

        public void operationComplete(ChannelFuture future) throws Exception {
            if (future.isSuccess()) {
                socketManager.socketSuccessfullySSLConnected(future.getChannel());
            } else {
                // A failed handshake closes the channel, which also fires channelDisconnected and
                // so socketDisconnected for it.
                logger.warn("Nieudane ustanowienie połączenia SSL, odrzucono połączenie");
                future.getChannel().close();
                future.getChannel().disconnect();
            }
        }
    }
}
