/*
 * Handles incoming messages on a connector-system socket, acting only on responses whose system
 * message type is CONNECTOR_INIT. For each such response it builds a user context from the message
 * and the source channel, with no manager, and passes it to a fresh instance of the handler class
 * given to the constructor. The remaining socket lifecycle callbacks and both sendMessage variants
 * have empty bodies, so a connect, disconnect or error produces no action here.
 */
package pl.qualanix.base.sockets.managers;

import org.jboss.netty.channel.Channel;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.statusmessage.StatusMessageException;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class C_ConnectorSystemSocketManager extends DestinySocketManager{

	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
	
	public C_ConnectorSystemSocketManager(DestinyManager manager,
			Class<? extends DestinyMessageHandler> messageHandler) {
		super(manager, messageHandler);
	}



	@Override
	public void sendMessage(Object dst, DestinyMessage message,
			DestinyMessage recievedMessage) {
	}

	public void sendMessage(Object dst, DestinyMessage message) {
		
	}

	@Override
	protected void _socketException(Object source, Throwable exception) {	
	}

	@Override
	protected void _cannotOpenSocket() {	
	}

	@Override
	protected void _socketDisconnected(Object source) {	
	}

	@Override
	protected void _socketSuccessfullySSLConnected(Object source) {
	}

	@Override
	protected void _socketConnected(Object source) {
	}

	@Override
	protected void _socketMessageRecieved(Object source, DestinyMessage message) {
		try {
			// Both conditions must hold: a CONNECTOR_INIT request, or any other type even if it is
			// a response, is dropped without being logged.
			if (message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.CONNECTOR_INIT) && message.isResponse()) {
								
				// The source is cast to a Netty Channel, so this manager must only be fed events
				// whose source is a channel.
				DestinyUserContext handlerContext = new DestinyUserContext(null, message, (Channel) source);
				
				try {
					// A new handler is created per message through its no-argument constructor; if
					// that fails the error is only logged at debug level and the message is lost.
					messageHandler.newInstance().handleMessage(handlerContext);
				} catch (InstantiationException e) {
					logger.debug(e.getMessage());
				} catch (IllegalAccessException e) {
					logger.debug(e.getMessage());
				} catch (DestinyGlobalException e) {
					logger.debug(e.getMessage());
					handlerContext.manager.addStatusMessage(StatusMessageException.getExceptionMessage(e));
				}
			}
		} catch (DestinyGlobalException e) {
			logger.debug(e.getMessage());
		}
	}


	@Override
	protected void _connectionRefused(Object source) {	
	}

	@Override
	protected void _connectionEstablished(Object source) {	
	}

	@Override
	protected void _socketOpened() {
	}
}
