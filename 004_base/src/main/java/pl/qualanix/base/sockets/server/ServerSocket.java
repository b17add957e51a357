/*
 * Listens on a TCP port through a Netty NIO server bootstrap whose pipelines come from
 * ServerPipelineFactory, and tells the SocketManager whether opening worked. open() must run
 * before the send, state and close methods, because they all read the channel that bind sets.
 * close() shuts that channel and then releases the thread pools. Outbound data goes through
 * DestinyMessageUtils only while the channel reports itself writable.
 */
package pl.qualanix.base.sockets.server;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelException;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ServerSocket extends BaseSocket {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
    private ServerBootstrap bootstrap;
    private Channel channel;
    private int port;

    public ServerSocket(int port, SocketManager socketManager) {
        this.socketManager = socketManager;
        this.port = port;
    }

    /**
     * The first cached pool serves the boss threads that accept connections, and the second serves
     * the worker threads that do the I/O.
     */
    private void createBootstrap() {
        bootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(
                Executors.newCachedThreadPool(),
                Executors.newCachedThreadPool()));
        ServerPipelineFactory factory = new ServerPipelineFactory(this.socketManager);
        bootstrap.setPipelineFactory(factory);
    }

    @Override
    public void open() {
        try {
            createBootstrap();
            // bind throws ChannelException when the port cannot be taken, for example when it is
            // already in use. In that case socketOpened is skipped and cannotOpenSocket is called.
            channel = bootstrap.bind(new InetSocketAddress(port));
            socketManager.socketOpened();
        } catch (ChannelException e) {
            socketManager.cannotOpenSocket();
        }
    }

    public void close() {
        try {
            channel.close();
            // Executors are released only after the channel close. Any exception, including a null
            // channel when open never bound, is logged at debug level and swallowed.
            bootstrap.releaseExternalResources();
        } catch (Exception ex) {
            logger.debug(ex);
        }
    }

    @Override
    public boolean sendMessage(DestinyMessage message) {
        // When the channel is not writable the message is dropped rather than queued, and the
        // caller gets false.
        if (channel.isWritable()) {
            DestinyMessageUtils.sendMessageToChannel(message, channel);
            return true;
        }
        return false;
    }

    public boolean sendMessage(byte[] bytes) {
        if (channel.isWritable()) {
            DestinyMessageUtils.sendMessageToChannel(bytes, channel, false);
            return true;
        }
        return false;
    }

    @Override
    public Boolean isWritable() {
        if (channel != null) {
            return channel.isConnected() && channel.isWritable();
        }

        return false;
    }

    public Boolean isConnected() {
        return channel.isConnected();
    }

    public String getAddress() {
        return channel.getRemoteAddress().toString();
    }
}
