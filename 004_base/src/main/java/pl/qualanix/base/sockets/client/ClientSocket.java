package pl.qualanix.base.sockets.client;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Client socket implementation
 */
public class ClientSocket extends BaseSocket {

    /**
     * Null until a connect attempt succeeds.
     */
    private Channel channel = null;

    public Channel getChannel() {
        return channel;
    }

    private ClientBootstrap bootstrap;
    private ChannelFuture future;

    private int port;
    private String host;

    private BaseSocketPipelineFactory factory;
    private DestinyLogger logger = DestinyLoggerFactory.getLogger();

    public ClientSocket(int port, String host, SocketManager socketManager) {
        this.port = port;
        this.host = host;
        this.socketManager = socketManager;
    }

    /**
     * Connecting to specific host
     */
    public void connect() {
        // A connect attempt that is still pending settles the state itself.
        if (this.actChannelState == ChannelState.IS_CONNECTING) {
            return;
        }
        // jesli kanał nie jest zapisywalny, to znaczy że nie jest podłączony
        if (!isWritable()) {
            // A channel that is not both connected and writable counts as disconnected. This lets
            // the wait below end.
            this.actChannelState = ChannelState.DISCONNECTED;
        }

        // Blocks the caller, polling every 500 ms, until an earlier connect or disconnect has
        // finished. An interrupt returns without connecting.
        while (this.actChannelState != ChannelState.DISCONNECTED) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }

        logger.info("Laczenie z " + host + ", na porcie " + port);

        // Subclasses override getFactory to choose the pipeline, such as SSL, thin or complex.
        factory = getFactory();

        NioClientSocketChannelFactory channelFactory = new NioClientSocketChannelFactory(
                Executors.newCachedThreadPool(), Executors.newCachedThreadPool());

        bootstrap = new ClientBootstrap(channelFactory);
        bootstrap.setPipelineFactory(factory);
        // A connect attempt gives up after 5000 ms and is reported as a failed future.
        bootstrap.setOption("connectTimeoutMillis", 5000);
        bootstrap.setOption("child.keepAlive", true);

        // connect returns at once. The state is marked IS_CONNECTING here, and the listener below
        // settles it.
        future = bootstrap.connect(new InetSocketAddress(host, port));
        final ClientBootstrap attemptBootstrap = bootstrap;

        actChannelState = ChannelState.IS_CONNECTING;

        future.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture connectFuture) throws Exception {
                // Błąd podłączenia
                if (!connectFuture.isSuccess()) {
                    // Going back to DISCONNECTED lets a later connect call pass its wait loop. The
                    // manager receives the failed future.
                    actChannelState = ChannelState.DISCONNECTED;
                    future.cancel();
                    // The failed attempt's thread pools are released on a thread of their own,
                    // since this listener may run on a Netty I/O thread.
                    new Thread(new Runnable() {
                        public void run() {
                            attemptBootstrap.releaseExternalResources();
                        }
                    }).start();
                    ClientSocket.this.socketManager.connectionRefused(
                            future);

                    return;
                }

                // The channel is stored before anyone is notified, so sendMessage already works
                // inside those callbacks.
                channel = connectFuture.getChannel();

                socketManager.connectionEstablished(channel);

                // The channel is registered in the shared client channel set held by
                // DestinyPlatformManager.
                DestinyPlatformManager.allClientChannels.add(channel);

                // informacja o ustanowionym świerdzeniu do innych obserwatorów
                for (int index = 0; index < channelEventListeners.size(); index++) {
                    channelEventListeners.get(index).isConnected(channel);
                }

                // CONNECTED is set only after the manager and every listener have been told.
                actChannelState = ChannelState.CONNECTED;

            }
        });

    }

    /**
     * Disconnecting client from server
     */
    public void disconnect() {
        try {

            // Any exception here is only logged, including the one from a null channel before the
            // first connect.
            actChannelState = ChannelState.IS_DISCONNECTING;

            final ClientBootstrap closedBootstrap = bootstrap;
            channel.close().addListener(new ChannelFutureListener() {
                public void operationComplete(ChannelFuture closeFuture) throws Exception {
                    // The bootstrap's thread pools are released only once the close has completed.
                    // DISCONNECTED is set last. Netty refuses the release on its own I/O threads,
                    // where this listener may run, so it runs on a thread of its own.
                    new Thread(new Runnable() {
                        public void run() {
                            closedBootstrap.releaseExternalResources();
                            actChannelState = ChannelState.DISCONNECTED;
                        }
                    }).start();
                }
            });
        } catch (Exception ex) {
            DestinyLoggerFactory.getPlatformExceptionsLogger().debug("Zamykanie gniazda", ex);
        }
    }

    /**
     * Open socket
     */
    public void open() {
        this.connect();
    }

    /**
     * Close socket
     */
    public void close() {
        this.disconnect();
    }

    /**
     * Sending message to the server
     */
    public boolean sendMessage(DestinyMessage message) {
        // The id is taken from the shared counter even when the message is then not sent.
        message.setId(DestinyPlatformManager.getInstance().getSentMessageCounter());
        // Without a writable channel nothing is queued and false is returned.
        if (channel != null && channel.isWritable()) {
            DestinyMessageUtils.sendMessageToChannel(message, channel);

            return true;
        }
        return false;
    }

    /**
     * Sending message to server in raw format
     */
    public boolean sendMessage(byte[] bytes) {
        if (channel != null && channel.isWritable()) {
            // Raw bytes get no message id.
            DestinyMessageUtils.sendMessageToChannel(bytes, channel, false);
            return true;
        }

        return false;
    }

    /**
     * Checking if channel is writable
     */
    public Boolean isWritable() {
        if (channel != null) {
            // A channel whose outbound buffer is full reports as not writable, even while it is
            // still connected.
            return channel.isConnected() && channel.isWritable();
        } else {
            return false;
        }
    }

    public Boolean isConnected() {
        return ((channel != null) && channel.isConnected());
    }

    public String getAddress() {
        // Needs a connected channel. channel is null before the first successful connect.
        return channel.getRemoteAddress().toString();
    }

    public BaseSocketPipelineFactory getFactory() {
        // Plain client pipeline. Subclasses return their own factory type here.
        return new ClientPipelineFactory(socketManager);
    }

}
