/*
 * Abstract base for a socket channel. Subclasses implement opening, closing, sending and the
 * status checks. This class holds the connection state, the owning SocketManager and a list of
 * ChannelSocketHandlerEventListener callbacks.
 */
package pl.qualanix.lib.sockets;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.manager.SocketManager;

public abstract class BaseSocket {

    public static enum ChannelState {

        DISCONNECTED,
        IS_CONNECTING,
        CONNECTED,
        IS_DISCONNECTING
    }
    /**
     * Starts as DISCONNECTED. This class never changes it, and getChannelState only reads it.
     */
    protected ChannelState actChannelState = ChannelState.DISCONNECTED;
    public SocketManager socketManager;

    /**
     * A plain list: adding a listener twice registers it twice, and removeListener drops one
     * occurrence.
     */
    protected List<ChannelSocketHandlerEventListener> channelEventListeners = new ArrayList<ChannelSocketHandlerEventListener>();

    public abstract void open();

    public abstract void close();

    public void addListener(ChannelSocketHandlerEventListener listener) {
        this.channelEventListeners.add(listener);
    }

    public abstract String getAddress();

    public void removeListener(ChannelSocketHandlerEventListener listener) {
        this.channelEventListeners.remove(listener);
    }

    public SocketManager getSocketManager() {
        return socketManager;
    }

    public ChannelState getChannelState() {
        return actChannelState;
    }

    public abstract Boolean isWritable();

    public abstract Boolean isConnected();

    public abstract boolean sendMessage(DestinyMessage message);

    public abstract boolean sendMessage(byte[] message);
}
