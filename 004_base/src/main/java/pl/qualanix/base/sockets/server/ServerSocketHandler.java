/*
 * Last handler in the plain server pipeline. It turns Netty connection, message and exception
 * events into SocketManager calls and registers each connected channel in the platform-wide
 * allServerChannels group. An incoming message is accepted either as an already decoded
 * DestinyMessage or as a JSON string parsed with DestinyMessage.fromJson.
 */
package pl.qualanix.base.sockets.server;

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

public class ServerSocketHandler extends SimpleChannelUpstreamHandler {

    private DestinyLogger logger = DestinyLoggerFactory.getLogger();
    SocketManager socketManager;

    public ServerSocketHandler(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        // The superclass call runs first, so the event keeps moving upstream before the channel is
        // registered and the manager is notified.
        super.channelConnected(ctx, e);
        DestinyPlatformManager.getInstance().allServerChannels.add(e.getChannel());
        this.socketManager.socketConnected(ctx.getChannel());
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        this.socketManager.socketDisconnected(ctx.getChannel());
        super.channelDisconnected(ctx, e);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        Object msg = e.getMessage();
        DestinyMessage message;
        if(msg instanceof DestinyMessage) {
            message = (DestinyMessage) msg;
        }
        else {
            // A message of any other type fails this cast with ClassCastException, which Netty
            // routes to exceptionCaught.
            String request = (String) e.getMessage();
            message = DestinyMessage.fromJson(request);
        }
        this.socketManager.socketMessageRecieved(e.getChannel(), message);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        // The event is not sent further upstream, so the manager alone handles the cause.
        this.socketManager.socketException(ctx.getChannel(), e.getCause());
    }
}
