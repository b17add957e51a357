/*
 * Netty listener attached to reply sends. When a send succeeds and the request had a message id,
 * it reuses the executor's logger params, switches "operation" to "unregister" and passes them to
 * agent logger 1.
 */
package pl.qualanix.base.server;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.user.DestinyUserContext;

class MessageSendListener implements ChannelFutureListener {

	private DestinyUserContext context;
	private DestinyMap loggerParams;

	public MessageSendListener(DestinyUserContext context, DestinyMap loggerParams) {
		this.context = context;
		this.loggerParams = loggerParams;
	}

	@Override
	public void operationComplete(ChannelFuture future) throws Exception {
		// Failed sends log nothing, so a registered request whose reply failed keeps only its
		// register entry.
		if (future.isSuccess() && loggerParams.getPrimitive("message_id").hasValue()) {
			loggerParams.setParam("operation", new DestinyPrimitive("unregister"));
			AgentLoggerFactory.getLogger(1L).execute(context, loggerParams);
		}
	}
}
