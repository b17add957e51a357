/*
 * Netty upstream handler for a client channel that turns channel events into SocketManager calls.
 * A connect reports the channel. Each inbound String is parsed as a JSON DestinyMessage and passed
 * on. An exception is reported and then the channel is closed.
 */
package pl.qualanix.base.sockets.client;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Class handle sockets client events
 */
public class ClientHandler extends SimpleChannelUpstreamHandler {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

    SocketManager socketManager;

    public ClientHandler(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void channelBound(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelBound(ctx, e);
    }

    /**
     * There is no super call here, so the connected event is not passed on to later handlers in
     * the pipeline.
     */
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        socketManager.socketConnected(ctx.getChannel());
    }

    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        // The cast requires the decoders ahead of this handler to yield String, otherwise a
        // ClassCastException is thrown here.
        String request = (String) e.getMessage();
        try {
            DestinyMessage message = DestinyMessage.fromJson(request);
            socketManager.socketMessageRecieved(ctx.getChannel(), message);
        } catch (DestinyGlobalException e1) {
            logger.debug("Błąd pdoczas parsowania");
        }
    }

    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        socketManager.socketException(ctx.getChannel(), e.getCause());
        // Every exception ends the connection once the manager has been told of it.
        ctx.getChannel().close();
    }
}
