/*
 * Adapts socket callbacks from the SocketManager interface into overridable underscore-prefixed
 * hooks, which are mostly empty here, while storing the channel of the latest connect, disconnect
 * or received message in currentSource. Each received message marked as a response is first
 * broadcast as a platform event, which is what lets sendAndWait block until the reply carrying its
 * id arrives. The class also holds login helpers for subclasses: checkConnection screens the
 * login, authenticate picks an authenticator by platform state, and prepareContext fills the user
 * context and starts its session. getOrCreateManager reuses or builds the per-company manager,
 * keyed by company and connector ids in the platform manager singleton's shared maps.
 */
package pl.qualanix.base.sockets.managers;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.jboss.netty.channel.Channel;

import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.base.manager.connector.DatabaseInit;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysConnector;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.events.listeners.EventMessageRecievedListener;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.codes.DestinyMessageMsgCodes;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.user.DestinyUser;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.logger.DestinyThreadLogger;

public abstract class DestinySocketManager implements SocketManager
{

	
	protected DestinyManager manager;
	
	protected Class<? extends DestinyMessageHandler> messageHandler;
	
	/**
	 * Channel from the most recent connect, disconnect or message callback; sendAndWait sends to
	 * whichever channel was stored last.
	 */
	protected Channel currentSource;
	
	protected DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
	
	public DestinySocketManager(DestinyManager manager, Class<? extends DestinyMessageHandler> messageHandler)
	{
		this.manager = manager;
		this.messageHandler = messageHandler;
		
	}
	

	@Override
	public void socketException(Object source, Throwable exception) {
		this._socketException(source, exception);
		
	}

	@Override
	public void socketDisconnected(Object source) {
		// Stored before the hook runs, so the hook and any later sendAndWait use this channel.
		currentSource = (Channel) source;
		this._socketDisconnected(source);
	}

	@Override
	public void socketConnected(Object source) {
		currentSource = (Channel) source;
		this._socketConnected(source);
	}
	
	/**
	 * Blocks the calling thread until a response with the same id and system message type is
	 * received on some socket, then returns that response.
	 */
	public DestinyMessage sendAndWait(DestinyMessage message)
	{
		// The id comes from the platform-wide sent-message counter, and the listener matches the
		// reply by this id.
		Long id = DestinyPlatformManager.getInstance().getSentMessageCounter();
		message.setId(id);
		EventMessageRecievedListener listener = new EventMessageRecievedListener(DestinyPlatformEventsCode.PLATFORM_RESPONSE_MESSAGE_RECIEVED);
		listener.setExpectedEventValue(new DestinyPrimitive(id));
		listener.expectedMessageType = message.getSystemMessageType();
		// Registered before sending, so a reply that arrives before waitForEvent starts is still
		// caught.
		listener.register();
		sendMessage(currentSource, message, (DestinyMessage) null);
		listener.waitForEvent(true);
		return listener.message;
	}

	@Override
	public void socketMessageRecieved(Object source, DestinyMessage message) {
		currentSource = (Channel) source;
		// Fired before the subclass hook, so a thread waiting in sendAndWait is released whatever
		// the hook does with the message.
		notifyPlatform(message);
		this._socketMessageRecieved(source, message);
	}
	
	private void notifyPlatform(DestinyMessage message)
	{
		if(message.isResponse())
		{
			DestinyPlatformEvents.firePlatformEvent(DestinyPlatformEventsCode.PLATFORM_RESPONSE_MESSAGE_RECIEVED, message.getRawMessage());
		}
	}

	@Override
	public void connectionRefused(Object source) {
		this._connectionRefused(source);
		
	}

	@Override
	public void connectionEstablished(Object source) {
		this._connectionEstablished(source);
		// The event value is the runtime class name of the concrete subclass, not this base class.
		DestinyPlatformEvents.firePlatformEvent(DestinyPlatformEventsCode.PLATFORM_SOCKET_CONNECTED, new DestinyPrimitive(this.getClass()
				.getName()));
		
	}
	
	/**
	 * The returned message is always a response with success false; when the company already holds
	 * the new-database lock, DatabaseInit is not called and the lock message is set directly.
	 */
	protected DestinyMessage createNewDb(DestinyMessageLogin loginMessage)
	{

		DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();

		new SystemLocks();
		
		if(!SystemLocks.isCompanyLockPresent(loginMessage.companyId(), SystemLocks.NEW_DATABASE_CREATE_LOCK))
		{
			
			DatabaseInit connInit = new DatabaseInit();
			Boolean success = connInit.requestConnectorDbId(loginMessage).success;
			returnMessage.setResponse(true);
			returnMessage.setSuccess(false);
			if(success)
			{
				returnMessage.setErrMsg(DestinyMessageMsgCodes.getNewDBCreationLockMsg());
			}
		
		} else
		{
			returnMessage = DestinyMessage.getEmptyMessage();
			returnMessage.setResponse(true);
			returnMessage.setSuccess(false);
			returnMessage.setErrMsg(DestinyMessageMsgCodes.getNewDBCreationLockMsg());
		}
		
		return returnMessage;
	}

	@Override
	public void cannotOpenSocket() {
		_cannotOpenSocket();
		
	}

	@Override
	public void socketOpened() {
		_socketOpened();
		
	}

	@Override
	public void socketSuccessfullySSLConnected(Object source) {
		this._socketSuccessfullySSLConnected(source);
		
	}
	
	protected void _socketException(Object source, Throwable exception)
	{
		
	}
	
	protected void _cannotOpenSocket()
	{
		DestinyLoggerFactory.getLogger().debug("NIE MOZNA OTWORZYC PORTU - PRAWDOPODOBNIE JEST JUZ ZAJETY");
	}
	
	protected void _socketDisconnected(Object source)
	{
		
	}
	
	protected void _socketSuccessfullySSLConnected(Object source)
	{
		
	}
	
	protected void _socketConnected(Object source)
	{
		
	}
	
	protected synchronized void _socketMessageRecieved(Object source, DestinyMessage message)
	{
		
	}
	
	protected void _connectionRefused(Object source)
	{
		
	}
	
	protected void _connectionEstablished(Object source)
	{
		
	}
	
	protected void _socketOpened()
	{
		
	}
	
	/**
	 * Returns a message whose data holds the platform utility's database list under db_list and
	 * the current static platform state under platform_state.
	 */
	protected DestinyMessage dbList()
	{
		DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();

		DestinyArray dbList = platformManager.getUtility().getDBList();
		
		returnMessage.setData(new DestinyMap().setParam("db_list", dbList));
		
		returnMessage.addToData("platform_state", new DestinyPrimitive(DestinyPlatformManager.platformState));
		
		return returnMessage;
	}
	
	/**
	 * Returns null for any platform state not listed. In CONNECTOR state every login uses
	 * authenticateUser; in the server-like states a direct login, one with no connector db id,
	 * uses authenticateUserServer and any other uses authenticateConnector.
	 */
	protected DestinyUserAuthResult authenticate(DestinyMessageLogin loginMessage, DestinyUserContext context, DestinyPlatformManagerConst.PlatformState platformState) throws DestinyGlobalException
	{
		DestinyUserAuthResult authResult = null;

		switch (platformState) {
		case CONNECTOR:
			authResult = DestinyUserAuthenticator.authenticateUser(context);
			break;
		case SERVER:
		case SEMI_SERVER:
		case SEMI_CONNECTOR:
			if (this.isDirectConnection(loginMessage)) {
				authResult = DestinyUserAuthenticator.authenticateUserServer(context);
			} else {
				authResult = DestinyUserAuthenticator.authenticateConnector(context);
			}
			break;
		default:
			break;
		}
		return authResult;
	}

	/**
	 * Copies company id, system user, login, channel id and remote address into context.user, sets
	 * the user type and connector db id by connection kind, then sets hostname and app version by
	 * platform state, and starts the session last. authResult must be non-null here because its
	 * user field is read.
	 */
	protected DestinyUserContext prepareContext(DestinyUserContext context, DestinyMessageLogin loginMessage, Channel channel, DestinyUserAuthResult authResult,
			DestinyPlatformManagerConst.PlatformState platformState) throws DestinyGlobalException
	{
		context.user.setCompanyId(loginMessage.companyId().asLong());
		context.user.setSysUser(authResult.user);
		context.user.setUsername(loginMessage.login().asString());
		context.user.setChannelId(channel.getId());
		context.user.setUserIp(channel.getRemoteAddress().toString());
		context.setContextProperty("protocol_version", loginMessage.protocolVersion());

		if (isDirectConnection(loginMessage))
		{
			// A direct login is bound to the company server database number instead of a connector
			// database.
			context.user.setConnectorDbId(DestinyConst.COMPANY_SERVER_DB_NUMBER);
			
			// The presence of two_step_verification_data alone decides the direct user type; its
			// value is not read here.
			if(loginMessage.getMessage().getData().hasParameter("two_step_verification_data"))
			{
				context.user.userType = DestinyUser.USER_TYPE.THIN_CONNECTOR_USER;
			} else
			{
				context.user.userType = DestinyUser.USER_TYPE.DESTINY_PC_BROWSER_USER;
			}
		}
		else {
			// For a connector login the SysConnector row is looked up by connector_db_id through
			// the context's own database executor.
			SysConnector sysConnector = new SysConnector(null, context.getDataProvider().getExecutor());
			sysConnector.getFirstByField("connector_db_id", loginMessage.connectorDbId());
			context.user.setSysConnector(sysConnector);
			context.user.setConnectorDbId(loginMessage.connectorDbId().asLong());
			context.user.userType = DestinyUser.USER_TYPE.CONNECTOR_USER;
		}

		context.logger = DestinyThreadLogger.createLogger(context);
		// In CONNECTOR state hostname and app version describe the local machine; in the
		// server-like states both are read from the login data, and version is used instead of
		// app_version when present.
		switch (platformState) {
		case CONNECTOR:
			context.user.setAppVersion(platformManager.prop().appVersion());
			try {
				context.user.setHostname(new DestinyPrimitive(InetAddress.getLocalHost().getHostName()).asString());
			} catch (UnknownHostException e) {
				// hostname stays unset
			}
			break;
		case SERVER:
		case SEMI_SERVER:
		case SEMI_CONNECTOR:
			context.user.setHostname(loginMessage.getMessage().getData().getPrimitive("hostname").asString());
			if (loginMessage.getMessage().getData().hasParameter("version")) {
				context.user.setAppVersion(loginMessage.getMessage().getData().getPrimitiveAsString("version"));
			} else {
				context.user.setAppVersion(loginMessage.getMessage().getData().getPrimitiveAsString("app_version"));
			}
			break;
		default:
			break;
		}
		context.getSessionManager().startSession();
		return context;
	}
	
	/**
	 * Returns null to mean the login may proceed. A connector login, one with a connector db id,
	 * whose company id is below MAX_SYSTEM_DB_NUMBER_CAN_CONNECTOR_CONNECT gets an unsuccessful
	 * message with error code 1 instead; a direct login always passes.
	 */
	protected DestinyMessage checkConnection(DestinyMessageLogin loginMessage)
	{
		if(!isDirectConnection(loginMessage) && loginMessage.companyId().asLong() < DestinyConst.MAX_SYSTEM_DB_NUMBER_CAN_CONNECTOR_CONNECT)
		{
			DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
			returnMessage.setSuccess(false);
			returnMessage.setError(new DestinyPrimitive(1), new DestinyPrimitive("Blokada logowania"));
			return returnMessage;
		}
		return null;
	}
	
	protected Boolean isDirectConnection(DestinyMessageLogin loginMessage)
	{
		// Direct means the login message carries no connector db id value.
		return !loginMessage.connectorDbId().hasValue();
	}
	
	protected Boolean isManagerRegistered(long companyId, long connectorId)
	{
		// Registered managers are looked up by the key the platform utility builds from company
		// and connector ids.
		String companyManagerUniqueListKey = platformManager.getUtility().getCompanyManagerUniqueListKey(companyId, connectorId);
		return platformManager.companyManagers.containsKey(companyManagerUniqueListKey);
	}
	
	protected DestinyManager getOrCreateManager(long companyId, long connectorId) throws DestinyGlobalException

	{
		// Connector id 0 is treated as the company server database number, so for example a call
		// with (7, 0) looks up the same key as (7, COMPANY_SERVER_DB_NUMBER).
		if (connectorId == 0) {
			connectorId = DestinyConst.COMPANY_SERVER_DB_NUMBER;
		}

		if (this.isManagerRegistered(companyId, connectorId)) {
			return platformManager.companyManagers.get(platformManager.getUtility().getCompanyManagerUniqueListKey(companyId, connectorId));
		} else {
			// The manager creator receives null as its third argument.
			return platformManager.getUtility().getManagerCreator().createManager(companyId, connectorId, null);
		}
	}
	

	protected Boolean isLogged(Channel channel)
	{
		// A channel counts as logged in only while it is a key in the platform's userListByChannel
		// map.
		return platformManager.userListByChannel.containsKey(channel);
	}

}
