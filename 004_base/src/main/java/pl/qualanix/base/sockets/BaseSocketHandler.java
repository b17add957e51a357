/*
 * Netty upstream handler base whose only addition is a protected DestinySocketManager field for
 * subclasses.
 */
package pl.qualanix.base.sockets;

import org.jboss.netty.channel.SimpleChannelUpstreamHandler;

import pl.qualanix.base.sockets.managers.DestinySocketManager;

/**
 * Base socket handler
 */
public class BaseSocketHandler extends SimpleChannelUpstreamHandler {

    protected DestinySocketManager socketManager;

}
