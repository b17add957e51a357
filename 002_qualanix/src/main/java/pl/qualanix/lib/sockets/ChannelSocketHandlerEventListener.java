/*
 * Callback interface that takes a Netty Channel, held in BaseSocket's listener list.
 */
package pl.qualanix.lib.sockets;

import org.jboss.netty.channel.Channel;

public interface ChannelSocketHandlerEventListener {

    void isConnected(Channel channel);
}
