/*
 * Carries a logger and a send listener per thread, stored in
 * DestinyPlatformManager.threadVariables.
 */
package pl.qualanix.lib.platform;

import org.jboss.netty.channel.ChannelFutureListener;

import pl.qualanix.lib.utils.logger.DestinyLogger;

public class PlatformThreadVariables {

	public DestinyLogger logger = null;
	public ChannelFutureListener returnMessageSendListener;
	
}
