/*
 * Drives the server-side end of the link to a connector: it answers the login handshake, records
 * the login result, and passes every other message to a handler. A login request is answered with
 * a login message built from the manager's password, company id and connector db id. A successful
 * login response fires a platform event and sets the manager's logged flag. Other messages go to a
 * new instance of the configured handler, and responses also fire a company event first. After
 * each message the context's database connection is closed. A socket exception disconnects the
 * channel and clears the logged flag, so the flag reflects a live, logged-in link.
 */
package pl.qualanix.base.sockets.managers;

import org.jboss.netty.channel.Channel;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.statusmessage.StatusMessageException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.loggers.PlatformLoggerGeneral;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class C_ServerToConnectorSocketManager extends DestinySocketManager{

	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
	
	public C_ServerToConnectorSocketManager(DestinyManager manager, Class<? extends DestinyMessageHandler> messageHandler) {
		super(manager, messageHandler);
	}


	@Override
	protected void _socketDisconnected(Object source){
		logger.info("Server side socket disconnected");
	}
	
	@Override
	protected void _socketConnected(Object source){
		logger.info("Server side socket connected");
	}
	

	@Override
	protected void _socketMessageRecieved(Object source,
			DestinyMessage message) {
		
		// Event sources are assumed to be Netty channels; any other object would fail this cast
		// before the try block.
		Channel channel = (Channel) source;
		DestinyUserContext context = null;
		
    	try
    	{
    		// The context is built inside the try, so the catch below checks for null before
    		// closing its database connection.
    		context = new DestinyUserContext(manager, message, channel);

    		logger.debug(message);

    		if (DestinyMessageLogin.isLoginMessage(message)) {
    			DestinyMessageLogin loginMessage = new DestinyMessageLogin(message);
    			if (loginMessage.isResponse()) {
    				logger.info("LOGOWANIE SUKCES : " + loginMessage.isSuccessMessage());
    				loginResponseHandle(loginMessage);
    			} else {
    				// A login request is answered with this side's credentials; the received
    				// message is passed along but this class's sendMessage ignores it.
    				sendMessage(channel, prepareLoginMessage(), message);
    			}		
    		} else {
				try {
	    			if (message.isResponse())
	    			{
	    				// The company event is fired before the handler runs, so it is raised even
	    				// if the handler later fails; the company id property must convert to a
	    				// long.
	    				DestinyPlatformManager.getInstance().platformEvents().fireCompanyEvent(
	    					context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), 
	    					DestinyPlatformEventsCode.COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED, 
	    					message.getRawMessage());
	    			}
					// Handler creation failures are logged as errors and not rethrown, so the
					// connection close below still runs.
					messageHandler.newInstance().handleMessage(context);
				} catch (InstantiationException e) {
					logger.error("Błąd podczas tworzenia instancji handlera wiadomosci od serwera");
				} catch (IllegalAccessException e) {
					logger.error("Błąd podczas tworzenia instancji handlera wiadomosci od serwera");
				} catch (DestinyGlobalException e) {
    				manager.addStatusMessage(StatusMessageException.getExceptionMessage(e));
				}
    		}
    		// The database connection is closed after every message on the normal path, including
    		// login messages.
    		context.getDataProvider().getExecutor().closeConnection();
    	}
    	catch (DestinyGlobalException e)
    	{
    		// The context may be null if its constructor threw, and then there is no connection to
    		// close.
    		if (context != null)
    			context.getDataProvider().getExecutor().closeConnection();
    		
    		StatusMessageException message2 = new StatusMessageException();
    		manager.addStatusMessage(message2.getExceptionMessage(e));
    		logger.debug(e.getMessage());
    	}
	}
	
	/**
	 * Records the login outcome in the platform log under the company id; only a success fires
	 * PLATFORM_CONNECTOR_LOGGED and sets the logged flag.
	 */
	private void loginResponseHandle(DestinyMessageLogin loginMessage){
		PlatformLoggerGeneral platformLoggerGeneral = new PlatformLoggerGeneral();
		
		if(loginMessage.isSuccessMessage()){
			DestinyPlatformEvents.firePlatformEvent(
					DestinyPlatformEventsCode.PLATFORM_CONNECTOR_LOGGED, 
					loginMessage.getMessage().getRawMessage());
			
			manager.setFlag(DestinyManagerFlag.getManagerLoggedFlag());
			platformLoggerGeneral.log(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(),
					"Logowanie powiodło się");
		} else {
			platformLoggerGeneral.log(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(),
					"Logowanie nie powiodło się");
		}
		
	}


	@Override
	protected void _connectionRefused(Object source) {		
	}


	@Override
	protected void _connectionEstablished(Object source) {		
	}

	@Override
	protected void _socketException(Object source, Throwable exception) {
		// The logged flag is cleared only when a still-connected channel is disconnected here; an
		// exception on an already closed channel leaves the flag as it was.
		if (((Channel)source).isConnected())
		{
			((Channel)source).disconnect();
			manager.unSetFlag(DestinyManagerFlag.getManagerLoggedFlag());
		}
	}

	@Override
	protected void _cannotOpenSocket() {	
	}

	@Override
	protected void _socketOpened() {
	}

	@Override
	protected void _socketSuccessfullySSLConnected(Object source) {
	}
	
	/**
	 * Builds the credentials reply from manager properties and flags it as a response, because it
	 * answers the peer's login request.
	 */
	private DestinyMessage prepareLoginMessage() {
		DestinyPrimitive login = new DestinyPrimitive("");
		DestinyPrimitive password = manager.getProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD);
		DestinyPrimitive connectorDbId = manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID);
		DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
		
		DestinyMessage m = DestinyMessageLogin.getLoginMessage(login, password, companyId, connectorDbId).getMessage();
		m.setResponse(true);
		
		return m;
	}


	@Override
	public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {
		// The received message is not used; the reply is written straight to the destination,
		// which must be a Channel.
		DestinyMessageUtils.sendMessageToChannel(message, (Channel)dst);
	}
}
