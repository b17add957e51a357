/*
 * Creates a connector's local company database and fills it from the server in two stages. First,
 * requestConnectorDbId checks the company id and the creation lock. It then waits for the system
 * socket to become writable, sets the creation lock with an InitLockListener, sends a
 * CONNECTOR_INIT message and blocks until the matching response arrives. In the second stage,
 * handleMessage passes a received message to finalizeRequestConnectorDbId. On a successful login,
 * that method saves the encrypted database key and runs createDbAndSynchronize, which writes a
 * lock file, creates an empty database, registers its manager, sets the locks, opens the server
 * socket and waits for the connector to log in before a blocking data synch. recreateDb repeats
 * the create, log-in and synch steps and finishes with OperationFixIds.
 */
package pl.qualanix.base.manager.connector;

import java.io.File;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.operations.OperationFixIds;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.CompanyLockListener;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.works.DataSynchWork;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.events.listeners.EventConnectorLoggedListener;
import pl.qualanix.lib.platform.events.listeners.EventMessageRecievedListener;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageConnectorInit;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.crypto.KeyFileCrypt;
import pl.qualanix.lib.utils.db.DBIdGenerator;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBOptionsManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.db.EmptyDBCreator;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/** 
 * Creates an empty database and synchronizes it with company server
 */
public class DatabaseInit implements DestinyMessageHandler {
	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
	/**
	 * Suffix of the per-company lock file; for example, company id 42 gives 42.db.lck in the
	 * resolved database directory.
	 */
	public static final String DATABASE_LOCK_APPENDIX = ".db.lck";
	public static final String COPY_EXISTING = "copy_existing";
	/**
	 * Set by requestConnectorDbId to the InitLockListener it registers for the company.
	 */
	CompanyLockListener listener;
	
	/**
	 * Does nothing unless the message reports a successful login. Otherwise the same message, read
	 * as a connector-init wrapper, supplies the key, which is saved before the database is created
	 * and synchronized.
	 */
	public void finalizeRequestConnectorDbId(DestinyMessage message){
		DestinyMessageLogin loginMessage = new DestinyMessageLogin(message);
		if(!loginMessage.isSuccessMessage()) return;	
		DestinyMessageConnectorInit connectorInitMessage = new DestinyMessageConnectorInit(message);
		saveKeyFile(loginMessage.companyId(),connectorInitMessage.connectorDbKey().asString());		
		createDbAndSynchronize(loginMessage);		
	}
	
	/**
	 * Creates an empty database for dbId with connectorDbId, registers its manager and sets the
	 * creation lock, then waits for the connector-logged event. If createManager returns null,
	 * nothing after creation runs. Unlike createDbAndSynchronize, this writes no lock file and
	 * sets no options download lock.
	 */
	public void recreateDb(final Long dbId,Long connectorDbId,Boolean fixIds) throws DestinyGlobalException{
		EmptyDBCreator emptyDbCreator = new EmptyDBCreator();
		emptyDbCreator.createEmptyDB(dbId, connectorDbId,null);		
		DestinyBaseManager manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(new DestinyPrimitive(dbId));
		if(manager!=null){
			SystemLocks systemLocks = new SystemLocks();
			DestinyPlatformManager.getInstance().registerDestinyCompanyManager(new DestinyPrimitive(dbId), manager);
			systemLocks.setCompanyLock(manager, SystemLocks.NEW_DATABASE_CREATE_LOCK, 1L);
			EventConnectorLoggedListener loggedListener = new EventConnectorLoggedListener(DestinyPlatformEventsCode.PLATFORM_CONNECTOR_LOGGED);
			loggedListener.setCompanyId(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
			loggedListener.setConnectorDbId(manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
			// The listener is registered before the socket is opened, so a login event raised as
			// soon as the socket connects can still be caught.
			loggedListener.register();
			manager.serverSideSocket().open();

			//czekaj na event sie zalogował
			loggedListener.waitForEvent(true);
			if(loggedListener.success){
				// The db-fix flag is set only around the blocking data synch and is cleared before
				// OperationFixIds runs with a simple context for this manager.
				manager.setFlag(DestinyManagerFlag.getDbFixFlag());
				DataSynchWork dataSynchWork = DestinyManagerWorkFactory.getDataSynchWork();
				dataSynchWork.setShowProgress(true);			
				manager.getManagerWorker().addWorkAndWait(dataSynchWork);
				manager.unSetFlag(DestinyManagerFlag.getDbFixFlag());
				new OperationFixIds().run(null, DestinyUserContext.simpleContext(manager, null));
			}
		}
	}
	
	
	/**
	 * The lock file is written first. It is removed when InitLockListener sees the
	 * system-options download lock released. A DestinyGlobalException anywhere here is logged at
	 * debug level and removes the lock file and the creation lock.
	 */
	private void createDbAndSynchronize(DestinyMessageLogin message){
		final DestinyMessageLogin loginMessage = message;
		Boolean copyExisting = message.getMessage().getData().hasParameter(COPY_EXISTING);
		copyExisting = false;//force full download
		final SystemLocks systemLocks = new SystemLocks();
		try {
			// The lock file's content is the company id as a string.
			IOUtils.writeStringToFile(loginMessage.companyId().asString(),getDBLockFile(loginMessage.companyId()));
			DestinyBaseManager manager;
			ManagerCreator managerCreator = DestinyPlatformManager.getInstance().getUtility().getManagerCreator();
			if(!copyExisting){
				EmptyDBCreator emptyDbCreator = new EmptyDBCreator();
				// The empty database is given the connector database id from the login message;
				// the third argument is null, as in recreateDb.
				emptyDbCreator.createEmptyDB(loginMessage.companyId().asLong(), loginMessage.connectorDbId().asLong(),null);
				manager = managerCreator.createManager(loginMessage.companyId());
				
			}else{
				DestinyPlatformManager.getInstance().getUtility().copyDatabase(new DestinyPrimitive(SysDatabase.COPY_EXISTING_DB), loginMessage.companyId());
				manager = managerCreator.createManager(loginMessage.companyId());
				manager.setProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID, loginMessage.connectorDbId());
				DestinyExecutorFactory executorFactory = new DestinyExecutorFactory();
				DestinyExecutor executor = executorFactory.getExecutor(loginMessage.companyId().asLong());
				executor.enableAutoCommit();
				DestinyDBOptionsManager dbOptionsManager = new DestinyDBOptionsManager(executor);
				dbOptionsManager.resetAllRevisions();		
				DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
				statement.clear();
				statement.setTableName("sys_option");
				statement.addUpdate("id_generator",new DestinyPrimitive(DBIdGenerator.generateIdForConnectorDB(loginMessage.connectorDbId().asLong())));
				statement.executeUpdate();
				SysConfig.addConnectorIdRow(executor,loginMessage.connectorDbId().asLong());
				SysConfig.addDBPlatformVersion(executor);
				executor.commitTransaction();
				executor.closeConnection();
			}
			// If createManager returns null, no lock, socket or synch step runs, and the lock file
			// written above stays.
			if(manager!=null){
				DestinyPlatformManager.getInstance().registerDestinyCompanyManager(loginMessage.companyId(), manager);
				systemLocks.setCompanyLock(manager, SystemLocks.NEW_DATABASE_CREATE_LOCK, 1L);			
				// This is the lock that InitLockListener watches; its later release is what
				// deletes the lock file.
				systemLocks.setCompanyLock(manager, SystemLocks.NEW_DB_SYSTEM_OPTIONS_DOWNLOAD_LOCK, 1L);			
				EventConnectorLoggedListener loggedListener = new EventConnectorLoggedListener(DestinyPlatformEventsCode.PLATFORM_CONNECTOR_LOGGED);
				loggedListener.setCompanyId(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
				loggedListener.setConnectorDbId(manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
				// The listener is registered before the socket opens, so the login event cannot
				// arrive before anyone listens.
				loggedListener.register();
				manager.serverSideSocket().open();
								
				//czekaj na event sie zalogował
				loggedListener.waitForEvent(true);
				// Synch runs only after a successful login, and addWorkAndWait keeps this thread
				// waiting until the data-synch work ends.
				if(loggedListener.success){
					DataSynchWork dataSynchWork = DestinyManagerWorkFactory.getDataSynchWork();
					dataSynchWork.setShowProgress(true);			
					manager.getManagerWorker().addWorkAndWait(dataSynchWork);
				}
			}
		} catch (DestinyGlobalException e) {			
			logger.debug(e.getMessage());
			removeLockFile(loginMessage.companyId());
			systemLocks.unSetCompanyLock(loginMessage.companyId(), SystemLocks.NEW_DATABASE_CREATE_LOCK);
		}
         
	}
	
	/**
	 * Request Db Id from server. Result will be send by connector via CONNECTOR_INIT message
	 * @param loginMessage
	 * @return DatabaseInitResult
	 */
	public DatabaseInitResult requestConnectorDbId(DestinyMessageLogin loginMessage){
		DatabaseInitResult result = new DatabaseInitResult();
		final EventMessageRecievedListener returnMessageListener = new EventMessageRecievedListener(DestinyPlatformEventsCode.PLATFORM_RESPONSE_MESSAGE_RECIEVED);
		final SystemLocks systemLocks = new SystemLocks();		

		// Refuses ids below MAX_SYSTEM_DB_NUMBER_CAN_CONNECTOR_CONNECT and companies whose
		// database is already being created; errorMsg keeps its default in this case.
		if(loginMessage.companyId().asLong() < DestinyConst.MAX_SYSTEM_DB_NUMBER_CAN_CONNECTOR_CONNECT || systemLocks.isCompanyLockPresent(loginMessage.companyId(), SystemLocks.NEW_DATABASE_CREATE_LOCK)){
			result.success = false;
			return result;
		}
		if(!DestinyPlatformManager.getInstance().connectorSystemSocket.isWritable()){
			DestinyPlatformManager.getInstance().connectorSystemSocket.open();
		}
		// Sleeps before each check, so even an already writable socket costs one second. For
		// example, a socket that becomes writable after 2.5 s is seen after the third sleep, at 3
		// s, and the wait never goes past five sleeps.
		for(int isOpenedCounter = 0;isOpenedCounter<5;isOpenedCounter++){
			// An interrupt is ignored and polling goes on.
			try {Thread.sleep(1000);} catch (InterruptedException e) {}
			if(DestinyPlatformManager.getInstance().connectorSystemSocket.isWritable()) break;
		}
		
		//if no connection to server cant create new db
		if(DestinyPlatformManager.getInstance().connectorSystemSocket.isWritable()){
			systemLocks.setCompanyLock(loginMessage.companyId(), SystemLocks.NEW_DATABASE_CREATE_LOCK, 1L); //set companylock to enable lock listener for companyId		
			this.listener = new InitLockListener(loginMessage.companyId());
			// The listener only deletes the lock file when this company's options download lock is
			// released later, in createDbAndSynchronize's flow.
			systemLocks.registerCompanyLockListener(loginMessage.companyId(), listener);

			final DestinyMessage connectorInitMessage = DestinyMessageConnectorInit.getConnectorInitMessage(loginMessage.getMessage());
			returnMessageListener.expectedMessageType = DestinyMessageConst.SYSTEM_MESSAGE_TYPE.CONNECTOR_INIT;
			// The listener accepts only a CONNECTOR_INIT response, and after sending it is
			// narrowed to the event value equal to the sent message's id.
			returnMessageListener.register();
			
			
			DestinyPlatformManager.getInstance().connectorSystemSocket.sendMessage(connectorInitMessage);
			returnMessageListener.setExpectedEventValue(connectorInitMessage.id());
			returnMessageListener.waitForEvent(true);
			
			// Releasing the creation lock on failure lets a later request pass the lock check
			// above.
			if(!returnMessageListener.message.isSuccess()){
				systemLocks.unSetCompanyLock(loginMessage.companyId(), SystemLocks.NEW_DATABASE_CREATE_LOCK);
			}
			result.success = returnMessageListener.message.isSuccess();
			if(!result.success){
				result.errorMsg = returnMessageListener.message.getErrorMessage();
			}
			return result;		
		}else{
			result.success = false;
			// The returned message contains HTML list markup for display.
			result.errorMsg = "Nie można podłączyć się do serwera usługi. Może być to spowodowane: \n\n<ul> <li>brakiem połączenia z siecią Internet </li><li>blokadą w programach typu \"Firewall\" na komputerze klienta </li> <li>pracami konserwacyjnymi na serwerze dostawcy oprogramowania. </li></ul> \n Proszę spróbować ponownie za chwilę lub skontaktować się z pomocą techniczną.";
			return result;
		}	
	}

	
	/**
	 * Works on a new DatabaseInit instead of this instance, so the listener field here is not
	 * touched.
	 */
	@Override
	public DestinyMessage handleMessage(DestinyUserContext handlerContext) {
			DatabaseInit init = new DatabaseInit();
			init.finalizeRequestConnectorDbId(handlerContext.message);
		return null;
	}

	/**
	 * get Lock file used to verify if company is currently in database creation process
	 * @param companyId
	 * @return File
	 */
	public final static File getDBLockFile(DestinyPrimitive companyId){
		ConnectorConfiguration configuration = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
		// Requires the platform configuration to be a ConnectorConfiguration; any other type makes
		// the cast above throw ClassCastException.
		return new File(ConnectorFiles.getPath(configuration.getParam(ConnectorConfiguration.DB_DIR).asString())+File.separator+companyId.asString()+DATABASE_LOCK_APPENDIX);
	}
	
	public final static void removeLockFile(DestinyPrimitive companyId){
		File f = getDBLockFile(companyId);
		// The boolean from File.delete is ignored, so a missing file raises no error.
		f.delete();
	}
	
	/**
	 * Save encrypted key to company key file
	 * @param companyId
	 * @param key
	 */
	public final static void saveKeyFile(DestinyPrimitive companyId,String key){
		ConnectorConfiguration conf = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
		// The key file sits beside the lock file; for example, company 42 gives 42.key in the same
		// directory. KeyFileCrypt.encrypt receives both the company id and the key.
		String path = ConnectorFiles.getPath(conf.getParam(ConnectorConfiguration.DB_DIR).asString())+File.separator+companyId.asString()+".key";
		IOUtils.writeStringToFile(KeyFileCrypt.encrypt(companyId,key),path);
	}
	
	/**
	 * Listener removing the database lock file once the system options download lock is released
	 *
	 */
	class InitLockListener implements CompanyLockListener{

		/**
		 * Company whose lock events this listener reacts to; events for other companies are
		 * ignored.
		 */
		public DestinyPrimitive companyId;
		
		InitLockListener(DestinyPrimitive companyId){
			this.companyId = companyId;
		}
		/**
		 * Setting a lock needs no action from this listener.
		 */
		public void lockSet(DestinyPrimitive companyId, String lockId,
				Object lockValue) {
			
		}

		public Boolean lockUnSet(DestinyPrimitive companyId, String lockId) {
			// Ids are compared as long values, so two separate DestinyPrimitive objects holding
			// the same id still match.
			if(this.companyId.asLong()!=companyId.asLong()) return false;
			if(lockId==SystemLocks.NEW_DB_SYSTEM_OPTIONS_DOWNLOAD_LOCK){
				logger.debug("powiadomiono nasluchiwacza utworzenia nowej bazy");
				// Returns true only after deleting the lock file for its own company on the
				// options download lock; every other case returns false.
				removeLockFile(companyId);
				return true;
			}
			return false;
			
		}
		
	}
}
