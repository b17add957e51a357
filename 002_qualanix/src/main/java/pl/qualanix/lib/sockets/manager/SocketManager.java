package pl.qualanix.lib.sockets.manager;

import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Receives the connection events of a socket. The source is the Netty channel (or the failed
 * connect future in connectionRefused).
 */
public interface SocketManager {

    void socketException(Object source, Throwable exception);

    void socketDisconnected(Object source);

    void socketConnected(Object source);

    void socketMessageRecieved(Object source, DestinyMessage message);

    void connectionRefused(Object source);

    void connectionEstablished(Object source);

    void cannotOpenSocket();

    void socketOpened();

    void socketSuccessfullySSLConnected(Object source);

    /**
     * Sends message to dst. When recievedMessage is given, message is sent as the response to it.
     */
    void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage);

    /**
     * Sends message to dst as a message of its own, not a response.
     */
    default void sendMessage(Object dst, DestinyMessage message) {
        sendMessage(dst, message, null);
    }
}
