/*
 * Netty upstream handler for the SSL client side of the complex protocol. When the channel
 * connects, it starts the TLS handshake through the pipeline's SslHandler. It then passes each
 * decoded DestinyMessage and every exception to the SocketManager, closing the channel after an
 * exception. Unlike ClientHandler, it does not report the connect itself to the manager.
 */
package pl.qualanix.base.sockets.complex;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class SSLComplexClientHandler extends SimpleChannelUpstreamHandler {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

    SocketManager socketManager;

    public SSLComplexClientHandler(SocketManager socketManager){
        this.socketManager = socketManager;
    }

    @Override
    public void channelBound(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelBound(ctx, e);
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        // The connected event goes on to later handlers before the handshake starts; the pipeline
        // must hold an SslHandler, or get returns null.
        super.channelConnected(ctx, e);
        SslHandler sslHandler = ctx.getPipeline().get(SslHandler.class);
        sslHandler.handshake();
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        // Expects the earlier pipeline stages to deliver DestinyMessage objects, and anything else
        // fails the cast.
        socketManager.socketMessageRecieved(ctx.getChannel(), (DestinyMessage) e.getMessage());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        socketManager.socketException(ctx.getChannel(), e.getCause());
        // The channel is closed only after the manager has received the cause.
        ctx.getChannel().close();
    }
}
