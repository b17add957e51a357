/*
 * Netty upstream handler for the server side of the complex protocol that forwards each channel
 * event to a SocketManager. On connect, the channel is also registered in the platform's shared
 * allServerChannels before the manager is told. Disconnects, decoded messages and exceptions are
 * passed to the manager as they arrive.
 */
package pl.qualanix.base.sockets.complex;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;

import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ComplexServerHandler extends SimpleChannelUpstreamHandler {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

    SocketManager socketManager;

    public ComplexServerHandler(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        // DODAJ DO MENADŻERA KANAŁÓW SIECIOWYCH!
        DestinyPlatformManager.getInstance().allServerChannels.add(e.getChannel());
        // Called after the channel has been added to the shared collection, so the channel is
        // already listed when the manager sees it.
        socketManager.socketConnected(ctx.getChannel());
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        socketManager.socketDisconnected(ctx.getChannel());
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        // The cast needs an earlier pipeline stage, the complex decoder in
        // ComplexServerPiepelineFactory, to have produced DestinyMessage objects.
        socketManager.socketMessageRecieved(ctx.getChannel(), (DestinyMessage) e.getMessage());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        // Unlike the client handlers, this does not close the channel after reporting the cause.
        socketManager.socketException(ctx.getChannel(), e.getCause());
    }
}
