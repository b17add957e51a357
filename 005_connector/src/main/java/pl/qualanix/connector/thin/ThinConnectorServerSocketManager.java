/*
 * Receives messages from thin clients over Netty channels and dispatches them by system message
 * type. Database-list requests and echoes are answered directly, a login creates a per-channel
 * ThinConnectorContext kept in the shared static users map, and a logout ends that context. Other
 * messages from logged-in channels are either run locally by a thin-connector command or
 * live-option handler, or forwarded to the server through the context, with re-login attempts when
 * the server side fails. Every reply goes through sendMessageBackToClient, which copies the
 * request id onto it, and ThinConnectorWorker walks the same users map under its lock.
 */
package pl.qualanix.connector.thin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jboss.netty.channel.Channel;

import pl.qualanix.base.sockets.managers.DestinySocketManager;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.command.handlers.AbstractThinConnectorCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseThinClientLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ThinConnectorServerSocketManager extends DestinySocketManager{


	private long companyId;

	public void setCompanyId(long companyId){
		this.companyId = companyId;
	}

	/**
	 * Keyed by the source channel object passed to socketMessageRecieved. The synchronized wrapper
	 * makes each get and put atomic, but iteration must lock the map itself, as
	 * ThinConnectorWorker does.
	 */
	static Map<Object, ThinConnectorContext> users = Collections.synchronizedMap(new HashMap<Object, ThinConnectorContext>());

	public ThinConnectorServerSocketManager(
			DestinyManager manager,
			Class<? extends DestinyMessageHandler> messageHandler
			) {
		super(manager, (Class) messageHandler);
	}


	@Override
	public void socketMessageRecieved(Object source, DestinyMessage originalMessage) {
		// Declared outside the try so the finally block can clear the waiting flag; it stays null
		// for GET_DB_LIST and ECHO, which touch no context.
		ThinConnectorContext thinConnectorContext = null;
		DestinyMessage returnMessage;
		try {
			switch (originalMessage.getSystemMessageType()) {
				case GET_DB_LIST:
					// The reply carries an empty db_list array plus the current platform state.
					returnMessage = DestinyMessage.getEmptyMessage();
					returnMessage.setData(
							new DestinyMap().setParam("db_list", new DestinyArray())
							);
					returnMessage.addToData("platform_state", new DestinyPrimitive(platformManager.platformState));
					sendMessageBackToClient(source, returnMessage, originalMessage);
					break;
				case LOGIN:
					thinConnectorContext = new ThinConnectorContext();

					DestinyMessageLogin messageLogin = new DestinyMessageLogin(originalMessage);
					// The flag is set before login so that ThinConnectorWorker skips health checks
					// on this context while the login call blocks.
					thinConnectorContext.setWaitingForResponse(true);
					thinConnectorContext.setCompanyId(messageLogin.companyId().asLong());
					thinConnectorContext.setConnectionToClient((Channel)source);

					ComplexResult loginSuccess = thinConnectorContext.login(messageLogin, false);

					// Only successful logins are registered, so later non-login messages from a
					// channel whose login failed find no context and get no reply.
					if (loginSuccess.isTrue())
						users.put(source, thinConnectorContext);
					returnMessage = (DestinyMessage)loginSuccess.getObj("message");
					// This is the fallback when the login result carries no message: a failed
					// LOGIN response whose error text is the result's message.
					if (returnMessage == null){
						returnMessage = DestinyMessage.getEmptyMessage();
						returnMessage.setResponse(true);
						returnMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN);
						returnMessage.setSuccess(false);
						returnMessage.setResponse(true);
						returnMessage.setError(null, new DestinyPrimitive(loginSuccess.getMessage()));
					}
					// Platform state is added to the reply whether the login succeeded or failed.
					returnMessage.getData().setParam(
							"platform_state",
							new DestinyPrimitive(DestinyPlatformManager.getInstance().platformState.toString()));
					sendMessageBackToClient(source, returnMessage, originalMessage);
					break;
				case LOGOUT:
					// A logout sends no reply, and a logout from an unregistered channel does
					// nothing.
					thinConnectorContext = users.get(source);
					if (thinConnectorContext != null) {
						thinConnectorContext.setWaitingForResponse(true);
						DestinyLoggerFactory.getNamedLogger("ROOT").debug("Otrzymano wiadomość logout.");
						thinConnectorContext.logout();
					}
					break;
				case ECHO:
					sendMessageBackToClient(source, originalMessage, originalMessage);
					break;
				default:
					boolean forwardToServer = true;
					thinConnectorContext = users.get(source);

					if (thinConnectorContext != null) {
						thinConnectorContext.setWaitingForResponse(true);
						thinConnectorContext.refreshMessageRecievedFromClientTime();
						// połączenie z serwerem oznaczone jako zerwane - próba ponownego zalogowania
						if (thinConnectorContext.getConnectionToServer() != null) {
							if(!thinConnectorContext.serverConnectionOk()){
								if (!relogin(source, thinConnectorContext)) {
									DestinyLoggerFactory.getNamedLogger("ROOT").debug("Nieudane ponowne połączenie do serwera po ustawieniu connectionToServerDisconnected. Wylogowywanie klienta.");
									logoutAndClose(thinConnectorContext);
									break;
								}
							}
						}
						DestinyPrimitive orderId = originalMessage.getOrder().getId();
						// Only commands whose handler is a thin-connector handler are answered
						// locally; any other command falls through to forwarding.
						if ("command".equals(orderId.asString())){
							DestinyPrimitive commandName = originalMessage.getOrder().getData_Name();

							AbstractCommandHandler commandHandler = DestinyHandlersFactory.getCommandHandler(commandName.asString());

							if (commandHandler instanceof AbstractThinConnectorCommandHandler) {
								forwardToServer = false;
								HandlerResponse response = ((AbstractThinConnectorCommandHandler) commandHandler).handleThinConnector(
										originalMessage,
										thinConnectorContext.getConnectionToServer(),
										thinConnectorContext.getCompanyId()
										);
								sendMessageBackToClient(source, response.toMessage(), originalMessage);
							}
						}else if ("option".equals(orderId.asString())){
							// An option stays local only if it exists, is live and has localRun
							// set; in every other case it is forwarded to the server.
							SysOption optionDef = thinConnectorContext.getSysOption(originalMessage.getOrder().getData_Name().asString());
							if (optionDef.exists()){
								if (optionDef.isLiveOption() && optionDef.localRun().asBoolean()){
									forwardToServer = false;
									BaseThinClientLiveOptionHandler optionHandler = DestinyHandlersFactory.getThinConnectorLiveOptionHandler(originalMessage.getOrder().getData_Name().asString());
									HandlerResponse response = null;
									response = optionHandler.handleThinConnector(
											originalMessage,
											thinConnectorContext.getConnectionToServer(),
											thinConnectorContext.getCompanyId()
											);
									sendMessageBackToClient(source, response.toMessage(), originalMessage);
								}
							}
						}

						if (forwardToServer && users != null) {

							DestinyMessage responseFromServer = thinConnectorContext.sendToServer(originalMessage);
							// A null server response is treated as a lost connection. The code
							// re-logs in once and resends once: null then success gives a reply,
							// and null then null logs the client out.
							if (responseFromServer != null) {
								sendMessageBackToClient(source, responseFromServer, originalMessage);
							} else {
								if (!relogin(source, thinConnectorContext)) {
									logoutAndClose(thinConnectorContext);
									break;
								}
								responseFromServer = thinConnectorContext.sendToServer(originalMessage);
								if (responseFromServer != null) {
									sendMessageBackToClient(source, responseFromServer, originalMessage);
								} else {
									logoutAndClose(thinConnectorContext);
								}
							}
						}
					}
					break;
			}
		} catch (DestinyGlobalException e) {
			returnMessage = e.getReturnMessage(null, true);
			sendMessageBackToClient(source, returnMessage, originalMessage);
		} catch (Exception e){
			DestinyGlobalException ex = new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
			sendMessageBackToClient(source, ex.getReturnMessage(null, true), originalMessage);
		}finally{
			// Runs after breaks and exceptions as well, so the worker resumes checking this
			// context.
			if (thinConnectorContext != null)
				thinConnectorContext.setWaitingForResponse(false);
		}
		// The superclass handler runs after every dispatch, including after errors have been
		// reported.
		super.socketMessageRecieved(source, originalMessage);
	}


	/**
	 * Uses logout(true), unlike the LOGOUT and disconnect paths, which call logout() with no
	 * argument.
	 */
	private void logoutAndClose(ThinConnectorContext thinConnectorContext) {
		thinConnectorContext.logout(true);
	}

	/**
	 * On success the context is put back under the same channel key, replacing the existing entry;
	 * on failure the map is left untouched.
	 */
	private boolean relogin(Object source,	ThinConnectorContext thinConnectorContext) {
		System.out.println("LOGOWANIE PONOWNE");
		ComplexResult loginSuccess;

		loginSuccess = thinConnectorContext.login();
		if (loginSuccess.isTrue())
			users.put(source, thinConnectorContext);
		else
			return false;
		return true;
	}

	public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage){
		sendMessageBackToClient(dst, message, recievedMessage);
	}

	public void sendMessageBackToClient(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {
		// The reply takes the request's id so the client can match it to its request; for ECHO,
		// message and request are the same object.
		message.getRawMessage().setParam("id", recievedMessage.getRawMessage().getParam("id"));
		DestinyMessageUtils.sendMessageToChannel(message, (Channel)dst);
	}



	public void socketOpened() {
		// Announces that the connector port is open, tagging the event with this class's name.
		DestinyPlatformEvents.firePlatformEvent(DestinyPlatformEventsCode.PLATFORM_CONNECTOR_PORT_OPENED, new DestinyPrimitive(this.getClass().getName()));
	}

	@Override
	public void socketDisconnected(Object source) {
		super.socketDisconnected(source);
		DestinyLoggerFactory.getNamedLogger("ROOT").debug("Rozłączono połączenie ze strony użytkownika. Wylogowywanie.");
		// The context is looked up after the superclass has handled the disconnect and is logged
		// out only if the channel had logged in.
		ThinConnectorContext thinConnectorContext = users.get(source);
		if (thinConnectorContext != null) {
			thinConnectorContext.logout();
		}
	}

	@Override
	public void socketConnected(Object source) {
		super.socketConnected(source);
	}

}
