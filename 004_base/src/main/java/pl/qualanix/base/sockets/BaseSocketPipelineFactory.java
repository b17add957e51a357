/*
 * Abstract Netty pipeline factory that keeps the SocketManager given at construction, so concrete
 * factories can hand it to the handlers they build.
 */
package pl.qualanix.base.sockets;

import org.jboss.netty.channel.ChannelPipelineFactory;

import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * Base abstract pipeline factory
 */
public abstract class BaseSocketPipelineFactory implements ChannelPipelineFactory {

    protected SocketManager socketManager;

    public BaseSocketPipelineFactory(SocketManager socketManager) {
        this.socketManager = socketManager;
    }
}
