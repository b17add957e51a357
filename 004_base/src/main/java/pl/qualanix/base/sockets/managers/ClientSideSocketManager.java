/*
 * Serves the client side of a Netty socket: each incoming message is dispatched by its system
 * message type, and any reply is written back on the same channel, tagged with the request's id.
 * Login authenticates the caller and registers a user context under the channel id. Later messages
 * on that channel look up that context to get their session, user, logger and database executor,
 * so login must come before them. Much of the behaviour depends on the static platform state. In
 * CONNECTOR and SEMI_CONNECTOR, handlers run inline and their transaction is closed here; other
 * states queue the work and reply later.
 */
package pl.qualanix.base.sockets.managers;

import org.jboss.netty.channel.Channel;

import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.server.DestinyMainWorkingQueueExecutor;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.dialog.DialogInfo;
import pl.qualanix.lib.gui.components.dialog.DialogYesNo;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.manager.worker.WorkAddingResult;
import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.PlatformThreadVariables;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.update.DestinyPlatformVersionUpdate;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.codes.DestinyMessageMsgCodes;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public class ClientSideSocketManager extends DestinySocketManager {

	/**
	 * When true, socketSuccessfullySSLConnected sends no login request; it defaults to false, so a
	 * login is sent unless a caller turns this on.
	 */
	private boolean noLoginRequestOnConnection = false;

	public boolean isNoLoginRequestOnConnection()
	{
		return noLoginRequestOnConnection;
	}

	public void setNoLoginRequestOnConnection(boolean noLoginRequestOnConnection)
	{
		this.noLoginRequestOnConnection = noLoginRequestOnConnection;
	}

	/**
	 * The handler class is not instantiated here; handleMessage creates a fresh instance of it for
	 * every message with newInstance.
	 */
	public ClientSideSocketManager(DestinyManager manager, Class<? extends
			DestinyMessageHandler> messageHandler) {
		super(manager, messageHandler);
	}

	/**
	 * With a received message, the request's "id" param is copied and the message is marked as a
	 * response, so the peer can match the reply to its request. With null, as on SSL connect, the
	 * message goes out as it is. dst must be a Netty Channel.
	 */
	@Override
	public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {

		if (recievedMessage != null) {
			message.getRawMessage().setParam("id", recievedMessage.getRawMessage().getParam("id"));
			message.setResponse(true);
		}
		DestinyMessageUtils.sendMessageToChannel(message, (Channel) dst);

	}


	/**
	 * A null reply means nothing is written back. This happens for LOGOUT, and for handled
	 * messages whose work was queued rather than run inline.
	 */
	@Override
	public void socketMessageRecieved(Object source, DestinyMessage message) {
		Channel channel = (Channel) source;
		DestinyMessage returnMessage = null;
		try {
			switch (message.getSystemMessageType()) {
				case ECHO:
					// Refreshes the last-use date only if this channel has a registered context;
					// an echo from an unregistered channel is still answered.
					DestinyUserContext connectorUserContext = this.platformManager.userListByChannel.get(channel.getId());
					if(connectorUserContext!=null) {
						connectorUserContext.refreshUseDate();
					}
					message.setResponse(true);
					returnMessage = message;
					break;
				case GET_DB_LIST:
					returnMessage = dbList();
					break;
				case LOGIN:
					returnMessage = login(message, channel);
					break;
				case LOGOUT:
					logout(message, channel);
					break;
				case CONNECTOR_INIT:
					returnMessage = connectorInit(message, channel);
					break;
				default:
					returnMessage = handleMessage(message, channel);
					break;
			}
		} catch (Exception e) {
			DestinyLoggerFactory.getLogger().debug(e.getStackTrace());
			returnMessage = DestinyMessage.getEmptyMessage();
			returnMessage.setSuccess(false);
			Error error = new Error("Wystąpił nieoczekiwany błąd",e);
			returnMessage.setError(new DestinyPrimitive(1), new DestinyPrimitive(error
					.getMessage()));
			DestinyLoggerFactory.getLogger().debug("Nieoczekiwany błąd, " + e.getMessage()+e.getStackTrace(), e);
		}
		if (returnMessage != null) {
			sendMessage(channel, returnMessage, message);
		}
	}

	/**
	 * Delegates to the platform utility, which builds the reply from the message wrapped as a
	 * login message.
	 */
	private DestinyMessage connectorInit(DestinyMessage message, Channel channel) throws DestinyGlobalException {
		DestinyMessage returnMessage = null;
		returnMessage = this.platformManager.getUtility().initConnector(new DestinyMessageLogin(message));
		return returnMessage;
	}

	/**
	 * The context registered at login for this channel is the source of the session manager, user,
	 * logger, executor and properties. In CONNECTOR state that context is reused directly, and
	 * thread variables are stored under the current thread. In other states a new context is built
	 * for this message and the shared state is copied into it.
	 */
	private DestinyMessage handleMessage(DestinyMessage message, Channel channel) throws IllegalAccessException, InstantiationException {
		DestinyMessage returnMessage;
		DestinyUserContext connectorUserContext = this.platformManager.userListByChannel.get(channel
				.getId());
		System.out.println("Wiadomosc z kanalu " + channel.getId());
		DestinyUserContext context = null;
		try {
			PlatformThreadVariables threadVariables = new PlatformThreadVariables();
			threadVariables.logger = connectorUserContext.logger;
			if (message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN)) {
				DestinyMessageLogin messageLogin = new DestinyMessageLogin(message);
				threadVariables.logger.debug("Otrzymano wiadomość typu login dla użytkownika: " + messageLogin.login() + ",dla firmy:" + messageLogin.companyId());
			} else {
				threadVariables.logger.debug("Otrzymano wiadomość : " + message.toString());
			}
			if (DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR)) {
				context = connectorUserContext;
				DestinyPlatformManager.getInstance().threadVariables.put(Thread.currentThread(), threadVariables);
				context.refreshUseDate();
			} else {
				connectorUserContext.refreshUseDate();
				context = new DestinyUserContext(connectorUserContext
						.manager, message, channel);
			}
			// Copying the executor makes the new context run its database work through the same
			// executor as the registered one, and the finally block commits or closes that same
			// executor.
			context.message = message;
			context.setSessionManager(connectorUserContext.getSessionManager());
			context.user = connectorUserContext.user;
			// Each message overwrites the shared user's IP and channel id with this channel's
			// values, because context.user is the same object as the registered context's user.
			context.user.setUserIp(channel.getRemoteAddress().toString());
			context.user.setChannelId(context.channel.getId());
			context.logger = connectorUserContext.logger;
			context.getDataProvider().setExecutor(connectorUserContext.getDataProvider().getExecutor());
			context.setContextProperties(connectorUserContext.getContextProperties());
			message.getData().asMapObject();
			// Incoming responses also fire a company event carrying the raw message, before the
			// message is passed to the handler.
			if (message.isResponse()) {
				DestinyPlatformManager.getInstance().platformEvents();
				DestinyPlatformEvents.fireCompanyEvent(context.manager
						.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID)
						.asLong(), DestinyPlatformEventsCode.COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED, message
						.getRawMessage());
			}
			// If the order data holds connectorData.user, its username, user_id and hostname
			// replace the shared user's fields.
			if (message.getOrder().getData().hasParameter("connectorData") && message.getOrder()
					.getData().getMapParam
							("connectorData").hasParameter("user")) {
				DestinyMap userMap = message.getOrder().getData().getMapParam
						("connectorData").getMapParam("user");
				context.user.setUsername(userMap.getPrimitiveAsString("username"));
				context.user.setUserId(userMap.getPrimitiveAsString("user_id"));
				context.user.setHostname(userMap.getPrimitiveAsString("hostname"));
			}
			// In connector modes the handler runs on this thread and its reply is returned.
			// Otherwise the handler and context are queued on the main work queue, and nothing is
			// replied from here.
			if (DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR) ||
					DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR)) {
				returnMessage = this.messageHandler.newInstance().handleMessage(context);
			} else {
				this.platformManager.mainWorkQueue.execute(new DestinyMainWorkingQueueExecutor(this.messageHandler
						.newInstance(), context));
				returnMessage = null;
			}
			return returnMessage;
		} catch (DestinyGlobalException e) {
			context.getDataProvider().getExecutor().rollbackTransaction();
			returnMessage = e.getReturnMessage(context);
			return returnMessage;
		} finally {
			if (!DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR)) {
				if (DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR)) {
					context.getDataProvider().getExecutor().commitTransaction();
					DestinyPlatformManager.getInstance().threadVariables.remove(Thread.currentThread());
				}
			} else {
				context.getDataProvider().getExecutor().commitTransaction();
				DestinyPlatformManager.getInstance().threadVariables.remove(Thread.currentThread());
			}
			if (DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR)) {
				context.getDataProvider().getExecutor().closeConnection();
			}
		}
	}

	/**
	 * In CONNECTOR state, unsent messages are checked first. SERVER does nothing extra, and other
	 * states match no case. The finally block closes the connection with all three flags true,
	 * even if the check throws.
	 */
	private void logout(DestinyMessage message, Channel channel) {
		DestinyUserContext context = DestinyPlatformManager.getInstance().userListByChannel.get(channel.getId());
		try {
			switch (DestinyPlatformManager.platformState) {
				case SERVER:
					//logoujemy prosto
					break;
				case CONNECTOR:
					checkNotSentMessages(context);
					break;
			}
		} finally {
			new ClientConnectionCloseHandler(context, true, true, true).close();
		}
	}

	/**
	 * Companies with an id below 1010910 skip this check. If a synchronization has already
	 * started, a dialog is shown while the call blocks until the send work ends. Otherwise the
	 * pending message count decides the outcome: the user is told to wait for reconnection when
	 * the server socket is not writable, or asked whether to send now.
	 */
	private void checkNotSentMessages(DestinyUserContext context) {
		if(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() < 1010910) {
			return;
		}
		DestinyManagerWorker managerWorker = context.manager.getManagerWorker();
		if(context.manager.isFlagPresent(DestinyManagerFlag.getMessageSynchStartedFlag())) {
			DialogInfo dialogInfo = new DialogInfo("Trwa synchronizacja danych, proszę czekać na zakończenie.");
			dialogInfo.showDialog();
			managerWorker.waitForWorkEnd(DestinyManagerWorkFactory.getDataSynchSendWork());
			dialogInfo.closeDialog();
			dialogInfo = new DialogInfo("Wysyłanie danych zakończone.");
			dialogInfo.showDialog();
		} else {
			int dataToSend = 0;
			try {
				dataToSend =  new MessageSynchronizer().messagesToSend(context
						.manager);
				if(!context.manager.serverSideSocket().isWritable() && dataToSend>0) {
					DialogInfo dialogInfo = new DialogInfo("Nie można przesłać danych z powodu braku połączenia z serwerem usługi. Dane zostaną wysłane po podłączeniu.");
					dialogInfo.showDialog();
					return;
				}
				if(dataToSend>0) {
					DialogYesNo dialogYesNo = new DialogYesNo("Znaleziono dane do wysłania, wysłać je teraz?");
					if(dialogYesNo.showDialogAndWait()) {
						DestinyManagerWork sendWork = DestinyManagerWorkFactory.getDataSynchSendWork();
						context.manager.getManagerWorker().addWorkAndWait(sendWork);
						// The notifier gets 5 as its second argument; its unit is not shown here.
						DesktopMessageNotifier.showMsg("Wysyłanie danych zakończone.", 5);
					}
				}
			} catch (Exception e) {	System.out.println(e); }
		}
	}


	/**
	 * Before authentication, CONNECTOR state replies with createNewDb when the company and
	 * connector pair has no registered manager. Other states return checkConnection's reply when
	 * it is not null. A present new-database lock yields an unsuccessful response. A failed
	 * authentication returns the auth reply with the two-step verification data, and the user is
	 * not registered.
	 */
	protected DestinyMessage login(DestinyMessage message, Channel channel) throws DestinyGlobalException {
		DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
		DestinyMessageLogin loginMessage = new DestinyMessageLogin(message);
		long companyId = loginMessage.companyId().asLong();
		long connectorId = loginMessage.connectorDbId().asLong();
		DestinyPlatformManagerConst.PlatformState platformState = DestinyPlatformManager.platformState;
		returnMessage.getData().setParam("platform_state", new DestinyPrimitive(platformState.toString()));
		switch (platformState) {
			case CONNECTOR:
				if (!isManagerRegistered(companyId, connectorId)) {
					return createNewDb(loginMessage);
				}
				break;
			case SERVER:
			case SEMI_SERVER:
			case SEMI_CONNECTOR:
				DestinyMessage connectionCheckResult = checkConnection(loginMessage);
				if (connectionCheckResult != null) {
					return connectionCheckResult;
				}
				break;
		}

		DestinyManager manager = getOrCreateManager(companyId, connectorId);
		if (SystemLocks.isCompanyLockPresent(manager, SystemLocks.NEW_DATABASE_CREATE_LOCK)) {
			returnMessage.setResponse(true);
			returnMessage.setSuccess(false);
			returnMessage.setErrMsg(DestinyMessageMsgCodes.getNewDBCreationLockMsg());
			return returnMessage;
		}
		DestinyUserContext context = new DestinyUserContext(manager, message, channel);
		try {
			DestinyUserAuthResult authResult = authenticate(loginMessage, context, platformState);
			returnMessage = authResult.returnAuthMessage;
			if (!authResult.success) {
				returnMessage.getData().setParam("two_step_verification_data",authResult.twoStepVerifData);
				return returnMessage;
			}
			// session_id is a channel id from an earlier login. That old context is closed only
			// when it belongs to the same system user id and the same company. For example, a
			// reconnect that sends session_id 17 for user 5 in company 9 closes channel 17's
			// context only if it also holds user 5 in company 9.
			if (message.getData().hasParameter("session_id")) {
				int sessionId = message.getData().getPrimitive("session_id").asInt();
				if (this.platformManager.userListByChannel.containsKey(sessionId)) {
					DestinyUserContext previousContextToUnregister = this.platformManager
							.userListByChannel
							.get(sessionId);
					if (authResult.user != null && previousContextToUnregister.user.getSysUser() != null
							&& previousContextToUnregister.user.getSysUser().id().asLong() == authResult.user.id().asLong()
							&& previousContextToUnregister.user.getCompanyId().asLong() == companyId) {
						new ClientConnectionCloseHandler(previousContextToUnregister, true, true, true).close();
					}
				}
			}
			// The new session id is this channel's id, the key used in userListByChannel, so a
			// later login can send it back to replace this session.
			returnMessage.getData().setParam("session_id", new DestinyPrimitive(channel.getId()));

			context = prepareContext(context, loginMessage, channel, authResult, platformState);
			// In a multi-database CONNECTOR environment, the login transaction is committed before
			// the connection to the server and the synchronization run.
			if (platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR) && DestinyPlatformManager.getInstance().prop().isMultiDbEnv()) {
				context.getDataProvider().getExecutor().commitTransaction();
				connectAndSynchronize(manager, context);
			}
			this.platformManager.registerUser(context);
			DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID)
					.asLong(), DestinyPlatformEventsCode.COMPANY_EVENT_USER_LOGGED,
					loginMessage.getMessage()
							.getData());
			return authResult.returnAuthMessage;
		} finally {
			context.getDataProvider().getExecutor().commitTransaction();
			context.getDataProvider().closeExecutor();
		}

	}

	/**
	 * Returns at once for demo databases, databases still to be registered and existing databases.
	 * Otherwise it checks the version and loads options, then skips the rest if a synchronization
	 * lock or the manager-ready flag is present.
	 */
	private void connectAndSynchronize(DestinyManager manager, DestinyUserContext context)
			throws DestinyGlobalException {
		if(manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean() || manager.getProperty(DestinyManagerMeta
				.IS_DB_TO_REG).asBoolean() || manager.getProperty(DestinyManagerMeta.IS_EXISTING_DB).asBoolean()) {
			return;
		}
		DestinyPlatformVersionUpdate updater = new DestinyPlatformVersionUpdate();
		updater.check(manager);
		BaseManagerUtility.loadOptionsToManager(context.getDataProvider().getExecutor(), manager);
		if(SystemLocks.isCompanyLockPresent(manager, SystemLocks.COMPANY_SYNCH_LOCK) || manager.isFlagPresent(DestinyManagerFlag.getManagerReadyFlag())) {
			return;
		}

		WorkAddingResult addingResult = manager.getManagerWorker().addWork(DestinyManagerWorkFactory.getLogToServerAndSynchronizeWork());
		// Waits, with a limit of 15, only when this call's work was the one added to the queue; if
		// it was not, it returns without waiting.
		if (addingResult.originalWorkAdded) {
			manager.getManagerWorker().waitForWorkEnd(addingResult.workInQueue, 15);
		} else {
			return;
		}
		// Polls once per second until system data synchronization ends; an interrupt ends the wait
		// early.
		while (manager.getSynchronizer().isSystemDataSynchronization()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public void socketOpened() {
		// Reports that the port opened, with this manager's class name as the event data.
		DestinyPlatformEvents.firePlatformEvent(DestinyPlatformEventsCode.PLATFORM_CONNECTOR_PORT_OPENED,new
				DestinyPrimitive(this.getClass().getName()));
	}

	@Override
	public void socketSuccessfullySSLConnected(Object source) {
		// Sends a login request with no received message, so no id is copied and it is not marked
		// as a response.
		if (!DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR) && !noLoginRequestOnConnection) {
			DestinyMessage message = DestinyMessageLogin.getLoginMessage().getMessage();
			sendMessage(source, message, null);
		}
	}


}
