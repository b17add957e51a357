/*
 * A registration socket manager that passes its manager and handler class to the base socket
 * manager. Every lifecycle callback and the three-argument sendMessage are overridden with empty
 * bodies. Socket events, failures and sends routed to this class therefore take no action here.
 */
package pl.qualanix.connector.registration;

import pl.qualanix.base.sockets.managers.DestinySocketManager;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class C_RegistrationSocketManager extends DestinySocketManager {

	/**
	 * Both arguments go unchanged to the base constructor, and the trailing return has no effect.
	 */
	public C_RegistrationSocketManager(DestinyManager manager, Class<? extends DestinyMessageHandler> messageHandler) {
		super(manager, messageHandler);
		return;
	}
	
	@Override
	protected void _socketException(Object source, Throwable e) {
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
	protected void _connectionRefused(Object source) {
	}

	@Override
	protected void _connectionEstablished(Object source) {
	}

	@Override
	public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {
	}

	@Override
	protected void _socketOpened() {
		
	}

}
