/*
 * Boots a connector process in a fixed order: startup arguments and platform state, loggers,
 * configuration, manager utility and platform init, message handlers, the work queue, outbound
 * sockets, company managers, listening sockets, and finally the background worker. The state
 * decided at the top drives every later branch: server states hand the whole start to
 * ServerStarter, thin mode skips the outbound sockets and managers, and semi mode opens a single
 * listening port. The steps write into the shared DestinyPlatformManager singleton and static
 * fields, and later steps rely on the fields set by earlier ones.
 */
package pl.qualanix.connector.starter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.logger.LoggerConfig;
import pl.qualanix.base.manager.connector.DatabaseInit;
import pl.qualanix.base.protocol.handlers.BaseConnectorOptionHandler;
import pl.qualanix.base.protocol.handlers.OrderMessageHandler;
import pl.qualanix.base.server.DestinyThreadPoolExeutor;
import pl.qualanix.base.sockets.complex.SSLClientComplexSocket;
import pl.qualanix.base.sockets.managers.C_ConnectorSystemSocketManager;
import pl.qualanix.base.sockets.managers.ClientSideSocketManager;
import pl.qualanix.base.sockets.server.ServerSocket;
import pl.qualanix.base.sockets.server.ssl.ServerComplexSocket;
import pl.qualanix.base.systemhandlers.SystemHandlersInit;
import pl.qualanix.base.updater.DestinyUpdater;
import pl.qualanix.business.common.BusinessHandlersInit;
import pl.qualanix.connector.ConnectorScheduledWorker;
import pl.qualanix.connector.connectorhandlers.ConnectorHandlersInit;
import pl.qualanix.connector.manager.ConnectorManagerUtils;
import pl.qualanix.connector.manager.DestinyConnectorManagerCreator;
import pl.qualanix.connector.platform.ConnectorStartupArgsHandler;
import pl.qualanix.connector.registration.C_RegistrationSocketManager;
import pl.qualanix.connector.thin.ThinConnectorServerMessageHandler;
import pl.qualanix.connector.thin.ThinConnectorServerSocketManager;
import pl.qualanix.connector.thin.ThinConnectorWorker;
import pl.qualanix.enums.DestinyPlatformManagerConst.PlatformState;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DBNotifier;
import pl.qualanix.lib.platform.DestinyPlatformInit;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.DestinyPlatformProp;
import pl.qualanix.lib.platform.update.DestinyPlatformVersionUpdate;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;
import pl.qualanix.lib.utils.PlatformStartupArgument;
import pl.qualanix.lib.utils.db.BaseDBCreator;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.logger.LoggerSettings;

/**
 * Starts the connector platform: arguments and state, configuration, handlers, loggers, sockets,
 * company managers and background workers. Supports CONNECTOR (the default), SEMI_CONNECTOR and
 * THIN_CONNECTOR ("-p-state thin_connector" or "thinConnectorMode":"1" in the configuration).
 */
public class ConnectorStarter {

	/**
	 * The connector configuration, a JSON file; the same file the updater reads its updateUrl from.
	 * "-cp &lt;path&gt;" names another file.
	 */
	public static final String CONFIG_FILE = "config.dcf";

	/**
	 * Fixed size of the main work queue; the server uses a larger one.
	 */
	private static final int MAIN_WORK_QUEUE_THREADS = 10;

	public static void Start(String[] args) {
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();

		// The arguments come first: isDebug caches "-do" on its first call.
		platformManager.prop().platformStartupArgs.putAll(new PlatformStartupArgument().createArgumentsMap(args));
		// "-p-state" replaces the default; the state must be final before any manager exists.
		DestinyPlatformManager.platformState = PlatformState.CONNECTOR;
		// The handler may set a server state, in which case none of the connector setup below
		// runs.
		new ConnectorStartupArgsHandler().handleStartupArgs();
		if (DestinyPlatformManager.platformState == PlatformState.SERVER || DestinyPlatformManager.platformState == PlatformState.SEMI_SERVER
				|| platformManager.prop().platformStartupArgs.containsKey(PlatformStartupArgument.ARG_SEMI_SERVER)) {
			// ServerStarter parses the same arguments again and sets its own state and
			// configuration.
			ServerStarter.Start(args);
			return;
		}

		// Built-in logger settings are registered first, then those loaded from the logger
		// configuration.
		for (LoggerSettings loggerSettings : LoggerConfig.getDefaultLoggers()) {
			DestinyLoggerFactory.registerLogger(loggerSettings);
		}
		LoggerConfig loggerConfig = new LoggerConfig();
		loggerConfig.load();
		for (LoggerSettings loggerSettings : loggerConfig.getLoggerSettings()) {
			DestinyLoggerFactory.registerLogger(loggerSettings);
		}

		String configFile = CONFIG_FILE;
		if (platformManager.prop().platformStartupArgs.containsKey(PlatformStartupArgument.ARG_CONFIG_PATH)) {
			// Only the first value given after the config-path argument is used.
			configFile = platformManager.prop().platformStartupArgs.get(PlatformStartupArgument.ARG_CONFIG_PATH).asArray().getPrimitive(0).asString();
		}
		// The relative name is resolved through ConnectorFiles, so the default file sits in the
		// connector's own folder.
		ConnectorConfiguration configuration = new ConnectorConfiguration(ConnectorFiles.getPath(configFile));
		configuration.load();
		platformManager.configuration = configuration;
		DestinyUpdater.HOSTNAME = configuration.getParam(ConnectorConfiguration.UPDATE_URL).asString();

		// A thin mode flag in the configuration overrides whatever state the arguments chose, semi
		// included.
		if ("1".equals(configuration.getParam(ConnectorConfiguration.THIN_CONNECTOR_MODE).asString())) {
			DestinyPlatformManager.platformState = PlatformState.THIN_CONNECTOR;
		}
		boolean thin = DestinyPlatformManager.platformState.equals(PlatformState.THIN_CONNECTOR);
		boolean semi = DestinyPlatformManager.platformState.equals(PlatformState.SEMI_CONNECTOR);
		if (thin) {
			platformManager.prop().setProperty(DestinyPlatformProp.THIN_CONNECTOR, true);
		}

		// Must precede initConnector and any database access, which go through this utility.
		platformManager.setManagerUtility(ConnectorManagerUtils.class);
		// Every option insert, update and delete reports to the notifier.
		platformManager.setDbChangeNotifier(new DBNotifier());
		DestinyPlatformInit.initConnector();

		// Later registrations replace earlier ones under the same name, so the connector's come last.
		DestinyHandlersFactory.setBaseOptionHandler(BaseConnectorOptionHandler.class);
		SystemHandlersInit.initCommonHandlers();
		BusinessHandlersInit.initBusinessHandlers();
		BusinessHandlersInit.initConnectorHandlers();
		ConnectorHandlersInit.initConnectorHandlers();
		DestinyPlatformVersionUpdate.registerSteps();

		// Core and maximum sizes are equal and the queue is unbounded, so at most ten tasks run at
		// once and further ones wait instead of being rejected.
		platformManager.mainWorkQueue = new DestinyThreadPoolExeutor(MAIN_WORK_QUEUE_THREADS, MAIN_WORK_QUEUE_THREADS, 60L,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

		// A thin connector keeps no outbound sockets to the server or the registration service.
		if (!thin) {
			// Opened on demand: by DatabaseInit for a new database and by register_company.
			platformManager.connectorSystemSocket = new SSLClientComplexSocket(
					configuration.getParam(ConnectorConfiguration.SERVER_PORT_COMPLEX).asInt(),
					configuration.getParam(ConnectorConfiguration.SERVER_URL).asString(),
					new C_ConnectorSystemSocketManager(null, DatabaseInit.class));
			platformManager.registrationSocket = new SSLClientComplexSocket(
					configuration.getParam(ConnectorConfiguration.REGISTER_PORT).asInt(),
					configuration.getParam(ConnectorConfiguration.REGISTER_URL).asString(),
					new C_RegistrationSocketManager(null, null));
		}

		// "-c-s-db [company]" lays a new company database in dbDir from the shipped metadata.
		// A semi connector creates its managers at login.
		if (!thin) {
			// A failure here is only logged; the sockets and workers below still start.
			try {
				BaseDBCreator.createFromStartupArgs();
				if (!semi) {
					DestinyConnectorManagerCreator.loadManagers();
				}
			} catch (DestinyGlobalException e) {
				DestinyLoggerFactory.getPlatformExceptionsLogger().error("Ladowanie managerow firm", e);
			}
		}

		// The client-side socket manager fires the event ConnectorMain waits for when the port is open.
		if (semi) {
			// Semi mode listens only on its own complex port.
			platformManager.clientSideSocket = new ServerComplexSocket(
					configuration.getParam(ConnectorConfiguration.USER_DB_PORT_SEMI_CONN).asInt(), createClientSideManager(thin));
		} else {
			// Both ports get their own manager instance, each built by createClientSideManager.
			platformManager.clientSideSocket = new ServerComplexSocket(
					configuration.getParam(ConnectorConfiguration.USER_DB_PORT_COMPLEX).asInt(), createClientSideManager(thin));
			platformManager.clientSideSocketOld = new ServerSocket(
					configuration.getParam(ConnectorConfiguration.USER_DB_PORT).asInt(), createClientSideManager(thin));
			// The older socket is opened before the complex one.
			platformManager.clientSideSocketOld.open();
		}
		platformManager.clientSideSocket.open();

		// Exactly one background worker runs, chosen by mode.
		if (thin) {
			new ThinConnectorWorker().start();
		} else {
			ConnectorScheduledWorker.startWorker();
		}
	}

	/**
	 * Thin mode answers clients with the thin handler; every other mode routes client orders
	 * through OrderMessageHandler.
	 */
	private static SocketManager createClientSideManager(boolean thin) {
		if (thin) {
			return new ThinConnectorServerSocketManager(null, ThinConnectorServerMessageHandler.class);
		}
		return new ClientSideSocketManager(null, OrderMessageHandler.class);
	}
}
