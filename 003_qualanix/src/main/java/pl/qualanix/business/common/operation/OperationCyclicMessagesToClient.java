/*
 * Starts a background thread that sends a response message to the caller's channel once per
 * second, 500 times. run returns null at once without waiting. The thread uses the channel that
 * was captured when run was called.
 */
package pl.qualanix.business.common.operation;

import org.jboss.netty.channel.Channel;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ThreadUtils;

public class OperationCyclicMessagesToClient extends Operation {

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context)throws DestinyGlobalException {
		SendThread sendThread = new SendThread();

		sendThread.channel = context.channel;

		sendThread.start();

		return null;
	}

	class SendThread extends Thread {
		/**
		 * Assigned before start() is called, so the thread reads the channel set by run.
		 */
		Channel channel;


		@Override
		public void run()
		{
			int i=0;

			DestinyMessage message =  DestinyMessage.getEmptyMessage();

			message.setResponse( true );
			message.setSuccess( true );

			while( i < 500 )
			{
                // The same message object is sent on every pass, with counter written as 0 through
                // 499 in turn.
                message.addToData( "counter" , new DestinyPrimitive( i++ ) );
				DestinyMessageUtils.sendMessageToChannel( message , channel );

				// Sleeps after each send, so the loop takes about 500 seconds.
				ThreadUtils.sleepSeconds( 1 );
            }
		}

	}
}
