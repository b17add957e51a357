/*
 * Listens on a TCP port through a Netty NIO server bootstrap whose pipelines come from
 * SSLServerPipelineFactory, and tells the SocketManager whether opening worked. open() builds a
 * fresh bootstrap and binds it. The send, state and close methods use the bound channel, so they
 * assume open() ran first. close() closes that channel and then releases the bootstrap's thread
 * pools.
 */
package pl.qualanix.base.sockets.server.ssl;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelException;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class SSLServerSocket extends BaseSocket {
    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

    private SocketManager socketManager;
    private int port;
    private ServerBootstrap bootstrap;
    private Channel channel;

    public SSLServerSocket(int port, SocketManager socketManager) {
        this.socketManager = socketManager;
        this.port = port;
    }

    @Override
    public void open() {
        try {
            createBootstrap();
            // A ChannelException from bind, such as a port already in use, skips socketOpened and
            // calls cannotOpenSocket.
            channel = bootstrap.bind(new InetSocketAddress(port));
            this.socketManager.socketOpened();
        }
        catch (ChannelException e) {
            this.socketManager.cannotOpenSocket();
        }
    }

    public void close() {
        try {
            channel.close();
            // Runs only after the channel close. Any exception, including a null channel when open
            // never bound, is logged at debug level and swallowed.
            bootstrap.releaseExternalResources();
        }
        catch(Exception ex) {
            logger.debug(ex);
        }
    }

    private void createBootstrap() {
        // The boss pool accepts connections and the worker pool does the reads and writes; both
        // grow on demand.
        bootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(
                Executors.newCachedThreadPool(),
                Executors.newCachedThreadPool()));
        ChannelPipelineFactory factory = new SSLServerPipelineFactory(this.socketManager);

        bootstrap.setPipelineFactory(factory);
    }

    @Override
    public boolean sendMessage(DestinyMessage message) {
        if (channel.isWritable()) {
            DestinyMessageUtils.sendMessageToChannel(message, channel);
            return true;
        }
        return false;
    }

    public boolean sendMessage(byte[] bytes) {
        if(channel.isWritable()) {
            DestinyMessageUtils.sendMessageToChannel(bytes, channel, false);
            return true;
        }
        return false;
    }

    @Override
    public Boolean isWritable() {
        // Returns false before open() has bound a channel. Otherwise the channel must be both
        // connected and writable.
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
