/*
 * Serves client messages arriving on Netty channels at the connector and replies on the same
 * channel. _socketMessageRecieved picks a path by message type. A database-list request is
 * answered at once, and login goes through handleLoginMessage, which finds or creates the company
 * manager, checks the new-database lock, authenticates and registers a user context. Logout runs
 * the data-synchronisation prompts, and any other message reaches a new handler instance inside a
 * transaction, but only for channels whose id is in userListByChannel. Of the other socket
 * callbacks, only the port-opened and cannot-open ones act.
 */
package pl.qualanix.connector.socket;

import org.jboss.netty.channel.Channel;

import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.manager.connector.DatabaseInit;
import pl.qualanix.base.manager.connector.DatabaseInitResult;
import pl.qualanix.base.sockets.managers.DestinySocketManager;
import pl.qualanix.connector.manager.DestinyConnectorManagerCreator;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.errors.ErrorCode;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.dialog.DialogInfo;
import pl.qualanix.lib.gui.components.dialog.DialogYesNo;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.WorkAddingResult;
import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.codes.DestinyMessageMsgCodes;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

@SuppressWarnings({"unchecked"})
public class C_ClientToConnectorSocketManager extends DestinySocketManager {
	// A single static logger is shared by all instances.
	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();


	public C_ClientToConnectorSocketManager(DestinyManager manager, Class<? extends DestinyMessageHandler> messageHandler) {
		super(manager, messageHandler);
		return;
	}	

	@Override
	protected void _socketDisconnected(Object source) {
	}

	@Override
	protected void _socketConnected(Object source) {
		return;
	}

	// The user context is removed from the platform map before the channel closes, so a later
	// lookup by this channel id finds no logged-in user.
	private void closeAndUnregisterChannel(Channel channel){
		if(DestinyPlatformManager.getInstance().userListByChannel.containsKey(channel.getId())){
			DestinyPlatformManager.getInstance().userListByChannel.remove(channel.getId());
		}
		channel.close();
	}
	
	@Override
	protected void _socketMessageRecieved(Object source, DestinyMessage message) {
		// The source must be a Netty Channel, because any other object makes this cast throw
		// ClassCastException.
		Channel channel =(Channel) source;
		DestinyPlatformManager platformManager =DestinyPlatformManager.getInstance();
		DestinyMessage returnMessage = null;
		logger.debug("Otrzymano wiadomosc"+message.toString());
		
		// A database-list request needs no logged-in user, and its reply carries "db_list"
		// together with the current platform state.
		if(message.getSystemMessageType()== DestinyMessageConst.SYSTEM_MESSAGE_TYPE.GET_DB_LIST){
			returnMessage =DestinyMessage.getEmptyMessage();
			DestinyArray dbList =DestinyPlatformManager.getInstance().getUtility().getDBList();
			returnMessage.setData((new DestinyMap()).setParam("db_list", dbList));		
			returnMessage.addToData("platform_state", new DestinyPrimitive(DestinyPlatformManager.platformState));
		}else if (DestinyMessageLogin.isLoginMessage(message)) {			
			try {
				returnMessage=handleLoginMessage(message,channel);								
			} catch (DestinyGlobalException e) {
				logger.debug(e.getMessage());
				returnMessage =DestinyMessage.getEmptyMessage();
				returnMessage.setSuccess(false);
				returnMessage.setResponse(true);
			}			
		}else if(message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGOUT)){			
			handleLogoutMessage(message, channel);
			// Logout returns early, so no reply is ever sent for it.
			return;			
		}else{
			// A channel without a registered context gets no reply, because returnMessage stays
			// null.
			if(platformManager.userListByChannel.containsKey(channel.getId())){				
				DestinyUserContext context =platformManager.userListByChannel.get(channel.getId());
				// The handler reads its input from the per-channel context, so the current message
				// is stored there first.
				context.message=message;
				
				try{
				// With auto-commit off, all database work done by the handler is committed
				// together, or rolled back on the two later catch branches.
				context.getDataProvider().getExecutor().disableAutoCommit();
				
				// A handler is created by reflection for each message, so the handler class needs
				// an accessible no-argument constructor. If creation fails, the instantiation
				// branches run before any handler work and issue no rollback.
				returnMessage =((DestinyMessageHandler) messageHandler.newInstance()).handleMessage(context);
				
				context.getDataProvider().getExecutor().commitTransaction();
				}catch(InstantiationException e){
					returnMessage = messageHandleFailed(context, new DestinyGlobalException(new Error(ErrorCode.INSTANTATION, e)));					
				}catch(IllegalAccessException e){
					returnMessage = messageHandleFailed(context, new DestinyGlobalException(new Error(ErrorCode.INSTANTATION, e)));
				}catch(DestinyGlobalException e){					
					context.getDataProvider().getExecutor().rollbackTransaction();					
					// The exception builds its own reply for this context.
					returnMessage=e.getReturnMessage(context);
				}catch(Exception e){
					context.getDataProvider().getExecutor().rollbackTransaction();					
					// Any other exception is wrapped with a generic error text, logged, and turned
					// into a reply through the same path as instantiation failures.
					DestinyGlobalException ex =new DestinyGlobalException(new Error("Błąd podczas obsługi wiadomości",e));
					returnMessage=messageHandleFailed(context,ex);
				}				
			}	
		}		
		// A reply is sent only when one was built. It copies the request's "id" so the client can
		// pair it with its request.
		if(returnMessage!=null){
			returnMessage.getRawMessage().setParam("id", message.getRawMessage().getParam("id"));
			returnMessage.setResponse(true);
			returnMessage.send(channel);
		}
	}
	
	// This method expects a registered context for the channel, which it reads without a null
	// check. The listener waits for the company's messages-sent event and is registered before the
	// flag check, so it is already listening when waitForEvent is called.
	private void handleLogoutMessage(DestinyMessage message, Channel channel){
		DestinyUserContext context = DestinyPlatformManager.getInstance().userListByChannel.get(channel.getId());				
		DestinyPlatformEventListener synchEndListener =new DestinyPlatformEventListener(DestinyPlatformEventsCode.COMPANY_EVENT_MESSAGES_SENT);
		synchEndListener.setCompanyId(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
		synchEndListener.register();
		
		MessageSynchronizer synchronizer =new MessageSynchronizer();
		
		// If synchronisation is already running, the user is told to wait and the method blocks
		// until the event arrives. It then reports completion and skips the pending-data checks.
		if(context.manager.isFlagPresent(DestinyManagerFlag.getMessageSynchStartedFlag())){
			DialogInfo dialogInfo =new DialogInfo("Trwa synchronizacja danych, proszę czekać na zakończenie.");
			dialogInfo.showDialog();			
			synchEndListener.waitForEvent(true);			
			dialogInfo =new DialogInfo("Synchronizacja danych zakończona.");
			dialogInfo.showDialog();			
			
			return;
		}
		
		try{
		// This is the number of messages still waiting to be sent for this company's manager.
		int dataToSend =synchronizer.messagesToSend(context.manager);	
		
		// If data is pending but the server socket is not writable, the user is warned in a dialog
		// and a five-second notification, and the data is left for a later connection.
		if(!context.manager.serverSideSocket().isWritable() && dataToSend>0){
			DialogInfo dialogInfo =new DialogInfo("Nie można przesłać danych z powodu braku połączenia z serwerem usłgi. Dane zostaną wysłane po podłączeniu.");
			dialogInfo.showDialog();
			DesktopMessageNotifier.showMsg("Nie można przesłać danych z powodu braku połączenia z serwerem usłgi. Dane zostaną wysłane po podłączeniu.", 5);
			return;					
		}
		
		if(dataToSend>0){
			DialogYesNo dialogYesNo =new DialogYesNo("Znaleziono dane do wysłania, wysłać je teraz?");
			// Only a yes answer queues the send work and blocks until the worker finishes it; a no
			// leaves the data pending.
			if(dialogYesNo.showDialogAndWait()){
				DestinyManagerWork sendWork =DestinyManagerWorkFactory.getDataSynchSendWork();
				context.manager.getManagerWorker().addWorkAndWait(sendWork);
				DesktopMessageNotifier.showMsg("Wysyłanie danych zakończone.", 5);				
			}			
		}		
		}catch(Exception e){
			System.out.println(e);
		}		
	}
	
	// The failure is logged at debug level, and the exception then builds the reply for the
	// context.
	private DestinyMessage messageHandleFailed(DestinyUserContext context,DestinyGlobalException ex){		
		DestinyLoggerFactory.getLogger().debug("Błąd",ex);
		return ex.getReturnMessage(context);
	}	
	
	// Login follows one of three paths, set by serverDbConn and by whether a manager exists for
	// the company id. For example, with serverDbConn false and no manager for the company, the
	// login always fails: it reports the creation lock or requests a new database id.
	public DestinyMessage handleLoginMessage(DestinyMessage message,Channel channel) throws DestinyGlobalException{
		DestinyMessageLogin loginMessage = new DestinyMessageLogin(message);		
		DestinyMessage returnMessage =DestinyMessage.getEmptyMessage();
		DestinyPlatformManager platformManager =DestinyPlatformManager.getInstance();
			
		ConnectorConfiguration configuration =(ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
		
		boolean isDirectServerDbConn =configuration.getParam("serverDbConn").asBoolean();
		boolean companyManagerFound = platformManager.companyManagers.containsKey(loginMessage.companyId().asString());	
		
		if(!companyManagerFound && !isDirectServerDbConn){
			SystemLocks systemLocks =new SystemLocks();
			// If the lock is already present, database creation is under way, so the login fails
			// with the lock message and no new request is made.
			if(systemLocks.isCompanyLockPresent(loginMessage.companyId(),SystemLocks.NEW_DATABASE_CREATE_LOCK)){
				returnMessage =DestinyMessage.getEmptyMessage();
				returnMessage.setResponse(true);
				returnMessage.setSuccess(false);
				returnMessage.setErrMsg(DestinyMessageMsgCodes.getNewDBCreationLockMsg());
				
				return returnMessage;
			}
			else{
				// no company database yet: request its creation, the login itself fails for now
				returnMessage =DestinyMessage.getEmptyMessage();
				returnMessage.setResponse(true);
				// The user is notified in every case. The lock message is attached only when the
				// database-id request reports success; otherwise the failed reply carries no error
				// text.
				Boolean success =requestConnectorDBId(message, channel).success;
				DesktopMessageNotifier.showMsg("Trwa tworzenie nowej bazy firmy, proszę czekać", 10);
				returnMessage.setSuccess(false);
				if(success)
					returnMessage.setErrMsg(DestinyMessageMsgCodes.getNewDBCreationLockMsg());
				
				return returnMessage;
			}
		}else{
			DestinyManager companyManager;
			// With a direct server database connection, a missing manager is created on the spot
			// instead of requesting a new database.
			if(isDirectServerDbConn && !companyManagerFound){
				DestinyConnectorManagerCreator companyManagerCreator =new DestinyConnectorManagerCreator();
				companyManager =companyManagerCreator.createManager(loginMessage.companyId());
			}else{
				companyManager = platformManager.companyManagers.get(loginMessage.companyId().asString());
			}
			SystemLocks systemLocks =new SystemLocks();
			// Even an existing or newly created manager is refused while its new-database lock is
			// held.
			if(systemLocks.isCompanyLockPresent(companyManager, SystemLocks.NEW_DATABASE_CREATE_LOCK)){
				returnMessage.setResponse(true);
				returnMessage.setSuccess(false);
				returnMessage.setErrMsg(DestinyMessageMsgCodes.getNewDBCreationLockMsg());
				
				return returnMessage;				
			}		
			
			DestinyUserContext context =new DestinyUserContext(companyManager, message,channel);
			DestinyUserAuthResult destinyUserAuthResult =DestinyUserAuthenticator.authenticateUser(context);
			
			if(destinyUserAuthResult.success){
				// In a multi-database environment, a successful login may first block on
				// connectAndSynchronize.
				if(DestinyPlatformManager.getInstance().prop().isMultiDbEnv()){
					connectAndSynchronize(companyManager);					
				}
				
				context.user.setChannelId(context.channel.getId());
				context.user.setUserIp(channel.getRemoteAddress().toString());
				// The user id joins the company id and login with an underscore. For example,
				// company "12" and login "admin" give "12_admin"; the user is registered only
				// after all its fields are set.
				context.user.setUserId(loginMessage.companyId().asString()+"_"+loginMessage.login().asString());
				context.user.setUsername(loginMessage.login().asString());
				context.user.setSysUser(destinyUserAuthResult.user);				
				platformManager.registerUser(context);
			}
			
			// The authenticator's own reply is returned both when authentication succeeds and when
			// it fails.
			returnMessage =destinyUserAuthResult.returnAuthMessage;			
		}
		
		return returnMessage;
	}
	
	private void connectAndSynchronize(DestinyManager companyManager){
		// Demo managers, managers whose database is still to be registered, and managers over an
		// existing database are never synchronised at login.
		if(companyManager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean())return;		
		if(companyManager.getProperty(DestinyManagerMeta.IS_DB_TO_REG).asBoolean())return;
		if(companyManager.getProperty(DestinyManagerMeta.IS_EXISTING_DB).asBoolean())return;
		
		// Synchronisation starts only when no company-sync lock is held and the manager is not yet
		// flagged ready.
		if(!SystemLocks.isCompanyLockPresent(companyManager, SystemLocks.COMPANY_SYNCH_LOCK) && !(companyManager.isFlagPresent(DestinyManagerFlag.getManagerReadyFlag()))){
			WorkAddingResult addingResult =companyManager.getManagerWorker().addWork(DestinyManagerWorkFactory.getLogToServerAndSynchronizeWork());
			// The login waits only when this call added the work; otherwise it returns without
			// waiting. The value 15 is passed to the worker as is.
			if(addingResult.originalWorkAdded){
				companyManager.getManagerWorker().waitForWorkEnd(addingResult.workInQueue, 15);
			}
		}
	}
	
	private DatabaseInitResult requestConnectorDBId(DestinyMessage message,Channel channel){
		
		DatabaseInit connInit =new DatabaseInit();
		// The login wrapper is rebuilt from the raw message and handed to DatabaseInit, whose
		// result gives the success flag checked in handleLoginMessage.
		return connInit.requestConnectorDbId(new DestinyMessageLogin(message));		
	}

	@Override
	protected void _connectionRefused(Object source) {
	}

	@Override
	protected void _connectionEstablished(Object source) {
		
	}	

	@Override
	public void sendMessage(Object dst, DestinyMessage message){
		
	}

	@Override
	public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {
	}

	@Override
	protected void _socketException(Object source, Throwable e) {
		
	}

	@Override
	protected void _cannotOpenSocket() {
		// This is logged when the listening port cannot be opened, most likely because it is
		// already in use.
		logger.debug("NIE MOZNA OTWORZYC PORTU - PRAWDOPODOBNIE JEST JUZ ZAJETY");		
	}

	@Override
	protected void _socketOpened() {
		// Once the port opens, a platform event carrying this class's name is fired, so listeners
		// can tell which socket manager opened it.
		DestinyPlatformEvents.firePlatformEvent(DestinyPlatformEventsCode.PLATFORM_CONNECTOR_PORT_OPENED, new DestinyPrimitive(this.getClass().getName()));
		logger.debug("OTWARTO PORT");
		
	}

	@Override
	protected void _socketSuccessfullySSLConnected(Object source) {
		
	}

}
