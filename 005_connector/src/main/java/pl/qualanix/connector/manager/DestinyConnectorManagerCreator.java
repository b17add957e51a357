/*
 * Builds and registers one manager per company database found on disk. At startup, loadManagers
 * scans dbDir for numeric *.h2.db files. Before creating each manager it restores a backup left by
 * an interrupted recreate, and it rebuilds the database when a .recreate marker is present.
 * createManager reads the database password from a .key file, puts the manager into the platform's
 * companyManagers map and configures it. It then runs license, option-list and version checks on
 * one executor, which is always committed and closed. Only after that does it attach the server
 * socket and load plugins.
 */
package pl.qualanix.connector.manager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.connector.handlers.ServerMessageHandler;
import pl.qualanix.base.manager.connector.DatabaseInit;
import pl.qualanix.base.sockets.complex.SSLClientComplexSocket;
import pl.qualanix.base.sockets.managers.C_ServerToConnectorSocketManager;
import pl.qualanix.connector.listeners.EventUserLoggedListenerCRM;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.ProgressPane;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.manager.CompanyLicense;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.update.DestinyPlatformVersionUpdate;
import pl.qualanix.lib.plugins.PluginManager;
import pl.qualanix.lib.utils.crypto.KeyFileCrypt;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

@SuppressWarnings("hiding")
public class DestinyConnectorManagerCreator implements ManagerCreator {

	/**
	 * The manager is added to the list inside createManager, which registers it in
	 * companyManagers.
	 */
	public DestinyManager createManagerAndAddToList(DestinyPrimitive companyId) 
			throws DestinyGlobalException {
		
		DestinyConnectorManagerCreator managerCreator = 
			new DestinyConnectorManagerCreator();
		DestinyBaseManager manager =
				managerCreator.createManager(companyId);
		return manager;
	}

	/**
	 * Passes 0 and null as the remaining arguments.
	 */
	public DestinyBaseManager createManager(DestinyPrimitive companyId) throws DestinyGlobalException {
		return createManager(companyId, 0L, null);
	}
	
	public DestinyBaseManager createManager(long companyId, long c, DestinyExecutor e) throws DestinyGlobalException {
		return createManager(new DestinyPrimitive(companyId), c, e);
	}
	
	public DestinyBaseManager createManager(DestinyPrimitive companyId, long c, DestinyExecutor e) throws DestinyGlobalException {
		
		DestinyBaseManager manager = null;
		String passwd = getManagerDatabasePasswd(companyId);
		ConnectorConfiguration conf = (ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
		manager = new DestinyBaseManager();
		// The manager is registered under its id string before any database work, so it stays in
		// the map even if a later step throws.
		DestinyPlatformManager.getInstance().companyManagers.put(companyId.asString(), manager);
		manager.setDestinyState(DestinyManagerMeta.DestinyState.CONNECTOR_STATE);
		manager.setProperty(DestinyManagerMeta.PROPERTY_USER_DATABASE_HOST, conf.getParam("userDbHost").asString());
		manager.setProperty(DestinyManagerMeta.PROPERTY_SERVER_URL, conf.getParam("serverUrl").asString());
		manager.setProperty(DestinyManagerMeta.PROPERTY_USER_DATABASE_PORT, conf.getParam("userDbPort").asString());
		manager.setProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD, passwd);
		manager.setProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID, companyId);
		manager.setFlag(DestinyManagerFlag.getSynchronizeNeededFlag());
		manager.setFlag(DestinyManagerFlag.getMessageSynchNeededFlag());
		manager.setFlag(DestinyManagerFlag.getMessageSynchRepair());

		// This must come after the company id property is set, because the listener reads that
		// property.
		registerListeners(manager);

		DestinyExecutor executor = null;
		try {
			
			executor = new DestinyExecutorFactory().getExecutor(manager);
			CompanyLicense.checkLicenseExpiration(executor, manager);
			
			// In a multi-database environment the option-list check and the version update are
			// skipped.
			if (!DestinyPlatformManager.getInstance().prop().isMultiDbEnv()) {
				if (manager instanceof DestinyBaseManager) {
					manager.checkOptionsLists(executor);
					DestinyPlatformManager.getInstance();
					if(!DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR))
						new DestinyPlatformVersionUpdate().check(manager);
				}
				else manager.checkOptionsLists(null);
			}
			manager.setProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID, manager.getConfiguration().getParam(1L).value());
			manager.setProperty(DestinyManagerMeta.PROPERTY_IS_DEMO, manager.getConfiguration().getParam(6L).value());
			manager.setProperty(DestinyManagerMeta.IS_DB_TO_REG, manager.getConfiguration().getParam(5L).value());
			manager.setProperty(DestinyManagerMeta.IS_EXISTING_DB, manager.getConfiguration().getParam(9L).value());

			// Records whether sys_option has the _sys_row_status column, as reported by the
			// executor's field list.
			Boolean hasSysRowStatus = executor.getExecutorUtils()
					.getAvaibleFields("sys_option").hasValue("_sys_row_status");

			manager.setProperty(DestinyManagerMeta.HAS_SYS_ROW_STATUS, hasSysRowStatus);
			// The flag is set only when at least one message is waiting. With zero waiting, the
			// property is left unset.
			int msgToSend = new MessageSynchronizer().messagesToSend(manager);
			if (msgToSend > 0) {
				manager.setProperty(DestinyManagerMeta.HAS_MESSAGES_TO_SEND, true);
			}

		} finally {
			// Commit and close run whenever an executor was obtained, including when an earlier
			// step threw.
			if(executor != null) {
				executor.commitTransaction();
				executor.closeConnection();
			}
		}
		// The server socket is attached only after the database work has finished.
		manager.setServerSideSocket(new SSLClientComplexSocket(
				conf.getParam("serverPortComplex").asInt(),
				conf.getParam("serverUrl").asString(),
				new C_ServerToConnectorSocketManager(manager, ServerMessageHandler.class)));
		PluginManager.loadPluginsForCompany(manager);

		return manager;
	}

	private void registerListeners(DestinyBaseManager manager) {
		EventUserLoggedListenerCRM loggedListener = new EventUserLoggedListenerCRM(DestinyPlatformEventsCode.COMPANY_EVENT_USER_LOGGED);
		loggedListener.setCompanyId(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
		loggedListener.register();
	}

	public static void loadManagers() throws DestinyGlobalException {
		ConnectorConfiguration configuration =
				(ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
		DestinyConnectorManagerCreator managerCreator =
				new DestinyConnectorManagerCreator();

		String dbDirectory = ConnectorFiles.getPath(configuration.getParam("dbDir").asString());
		File f = new File(dbDirectory);
		// Accepts only names ending in ".h2.db" whose text before the first dot parses as an
		// integer. "15.h2.db" passes, while "abc.h2.db" and "15x.h2.db" are rejected.
		File[] databaseFiles = f.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				Boolean isOk = false;
				if (name.endsWith(".h2.db")) {
					try {
						String dbName = name.substring(0, name.indexOf("."));
						Integer.valueOf(dbName);
						isOk = true;
					} catch (Exception e) {
						isOk = false;
					}
				}
				return isOk;
			}
		});
		
		// This property is set true when more than five database files exist, so six files gives
		// true and five gives false.
		DestinyPlatformManager.getInstance().prop().setProperty(
				3, (databaseFiles.length > 5));
		
		DestinyBaseManager manager;
		ProgressPane progressPane = null;
		Boolean multiDbEnv = DestinyPlatformManager.getInstance().prop().isMultiDbEnv();
		if(multiDbEnv) {
			progressPane = new ProgressPane(ProgressPane.ProgressType.SIMPLE);
			progressPane.setOperationLabel("Inicjalizacja firm");
			progressPane.setTaskCount(databaseFiles.length);
			DesktopNotifier.getInstance().show(progressPane, 0);
		}

		try {
			for (int i = 0; i < databaseFiles.length; i++) {
				
				// The flag is read again on every pass and decides whether the progress pane
				// advances.
				multiDbEnv = DestinyPlatformManager.getInstance().prop().isMultiDbEnv();
				if(multiDbEnv) progressPane.moveNext();
				
				String substring = databaseFiles[i].getName();
				// The company id is the file-name prefix, so "15.h2.db" yields 15.
				DestinyPrimitive companyId = 
						new DestinyPrimitive(
								Long.valueOf(substring.substring(0, substring.indexOf("."))));

				// A leftover "_back" file is restored first, so a recreate interrupted on an
				// earlier run is undone before the marker is checked.
				checkPreviousCorruptedRecreate(databaseFiles[i]);
				
				File recreateFile = new File(databaseFiles[i].getParent(), companyId.asString() + ".recreate");
				
				if(recreateFile.exists()) {
					recreateDatabase(databaseFiles, i, companyId, recreateFile);
				}
				
				manager = null;
				try {

					manager = managerCreator.createManager(companyId);
					
					// Log-to-server work is queued only outside a multi-database environment.
					if(!multiDbEnv) manager.getManagerWorker().addWork(DestinyManagerWorkFactory.getLogToServerWork());
					
				} catch (Exception e) {
					DesktopMessageNotifier.showMsg("Błąd podczas inicjalizacji firmy nr "
							+ companyId.asString(), 15);
				} finally {
					if(manager != null)
						DestinyPlatformManager.getInstance().companyManagers.put(companyId.asString(), manager);
				}
			}

		} finally {
			if(progressPane != null) {
				progressPane.close();
			}
		}
	}


	/**
	 * The rebuild runs only when no queued sync rows have status 1. The old file is moved to
	 * "_back" first. On success the backup and the marker are deleted. On failure any partial file
	 * is removed, the backup is moved back and the marker stays, so the next start tries again.
	 */
	private static void recreateDatabase(File[] databaseFiles, int i, DestinyPrimitive companyId, File recreateFile) throws DestinyGlobalException {
		
		if(isSynchQueueEpty(companyId)) {
			File dbFile = databaseFiles[i];
			File backupDbFile = new File(dbFile.getParent(), dbFile.getName() + "_back");
			try {
				IOUtils.move(dbFile, backupDbFile);
				// here recreate file content stores connector db id
				String connectorDbId = IOUtils.getStringFromFile(recreateFile);
				try {
					new DatabaseInit().recreateDb(companyId.asLong(), Long.valueOf(connectorDbId.trim()), true);
					backupDbFile.delete();
					recreateFile.delete();
				} catch(DestinyGlobalException ex ) {
					if(dbFile.exists()) dbFile.delete();
					IOUtils.move(backupDbFile, dbFile);
				}
			} catch(IOException e) {
				// I/O errors while moving files or reading the marker are only printed. Startup
				// continues with that company's existing files.
				System.out.println(e);
			}
		} else {
			showCantRecreateMessage();
		}
	}

	private static void showCantRecreateMessage() {
		DesktopMessageNotifier.showMsg("Nie można odtworzyć bazy danych ponieważ nie wszystkie dane zostały wysłane na serwer.");
	}

	/**
	 * The existence of a "_back" file marks an unfinished recreate, so the current file is
	 * discarded in favour of the backup. A failed move is ignored.
	 */
	private static void checkPreviousCorruptedRecreate(File databaseFile) {
		File backupDbFile = new File(databaseFile.getParent(), databaseFile.getName() + "_back");
		if(backupDbFile.exists()) {
			databaseFile.delete();
			try {
				IOUtils.move(backupDbFile, databaseFile);
			} catch (IOException e) {}
		}
	}

	/**
	 * Runs a read-only check for sys_synch_queue rows with status 1. The transaction is rolled
	 * back before closing, since nothing is written.
	 */
	private static boolean isSynchQueueEpty(DestinyPrimitive companyId) throws DestinyGlobalException {
		DestinyExecutor executor = null;
		executor = new DestinyExecutorFactory().getExecutor(companyId.asLong());
		try {
			
			DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
			statement
			.setTableName("sys_synch_queue")
			.addField("id")
			.addWhere("status", new DestinyPrimitive(1));
			DestinyDBStatementResult result = statement.executeSelect();
			return (result.getRowCount() == 0);

		} finally {
			if (executor != null) {
				executor.rollbackTransaction();
				executor.closeConnection();
			}
		}
	}

	public static String getManagerDatabasePasswd(DestinyPrimitive companyId) {
		String passwd = "";
		final String id = companyId.asString();
		ConnectorConfiguration conf = 
				(ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
		
		String dbDirectory = 
				ConnectorFiles.getPath(
						conf.getParam("dbDir").asString());
		File f = new File(dbDirectory);
		// Matches key files whose name before the first dot equals the company id. For company 15,
		// "15.key" matches and "150.key" does not.
		File[] keyFiles = f.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				Boolean isOk = false;
				if (name.endsWith(".key"))
					try {
						String dbName = name.substring(0, name.indexOf("."));

						if (id.equals(dbName)) {
							isOk = true;
						}
					} catch (Exception e) {
						isOk = false;
					}
				return isOk;
			}
		});

		// The password is decrypted only when exactly one key file matches. With none or several,
		// the empty string is returned.
		if (keyFiles.length == 1)
			passwd = KeyFileCrypt.decrypt(companyId, IOUtils.getStringFromFile(keyFiles[0]));

		return passwd;
	}

}
