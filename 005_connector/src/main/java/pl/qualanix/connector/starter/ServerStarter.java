/*
 * Boots the server process in a fixed order. It settles the server or semi-server state, registers
 * loggers, loads the configuration and copies its mail settings into the static Mailing fields.
 * Then it installs ServerManagerUtils and creates the requested databases, registers handlers,
 * builds the work queue and change notifier, opens the connector and thin-connector sockets and
 * starts the web services. It ends by loading every database's system tasks into the worker. Each
 * step writes into the shared platform singleton or static fields that later steps and the
 * handlers read.
 */
package pl.qualanix.connector.starter;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.logger.LoggerConfig;
import pl.qualanix.base.logger.SystemLoggers;
import pl.qualanix.base.platform.StartupArgsHandler;
import pl.qualanix.base.protocol.handlers.BaseServerOptionHandler;
import pl.qualanix.base.protocol.handlers.S_ConnectorToServerMessageHandler;
import pl.qualanix.base.server.DestinyThreadPoolExeutor;
import pl.qualanix.base.sockets.managers.ClientSideMessageHandler;
import pl.qualanix.base.sockets.managers.ClientSideSocketManager;
import pl.qualanix.base.sockets.server.ssl.SSLServerComplexSocket;
import pl.qualanix.base.systask.SysTaskQueue;
import pl.qualanix.base.systask.SysTaskWorker;
import pl.qualanix.base.systemhandlers.SystemHandlersInit;
import pl.qualanix.base.webservice.DestinyWebService;
import pl.qualanix.base.webservice_new.DestinyWebServiceNew;
import pl.qualanix.base.webservice_new.config.WebserviceConfig;
import pl.qualanix.base.webservice_new.config.WebserviceServerConfig;
import pl.qualanix.business.common.BusinessHandlersInit;
import pl.qualanix.connector.server.ServerConfiguration;
import pl.qualanix.connector.server.ServerDBChangeNotifier;
import pl.qualanix.connector.server.ServerDatabases;
import pl.qualanix.connector.server.ServerHandlersInit;
import pl.qualanix.connector.server.ServerManagerUtils;
import pl.qualanix.connector.server.ServerSysTasks;
import pl.qualanix.enums.DestinyPlatformManagerConst.PlatformState;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.Mailing;
import pl.qualanix.lib.platform.DestinyPlatformInit;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.update.DestinyPlatformVersionUpdate;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.utils.PlatformStartupArgument;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.logger.LoggerSettings;
import pl.qualanix.ruby.Functions;

/**
 * Starts the server platform ("-p-state server", or "-p-state semi_server" / "-ss"): PostgreSQL
 * databases, server handlers, the SSL sockets for connectors (complex frames) and thin connectors
 * (gzip), both web services and the system task worker. "-c-s-db [companyId ...]" first creates
 * the missing system, packages and company databases.
 */
public class ServerStarter {

	/**
	 * Fixed size of the server's work queue, with an unbounded backlog like the connector's.
	 */
	private static final int MAIN_WORK_QUEUE_THREADS = 50;

	public static void Start(String[] args) {
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();

		// When reached from ConnectorStarter the arguments are parsed again; putAll overwrites the
		// same keys with equal values.
		platformManager.prop().platformStartupArgs.putAll(new PlatformStartupArgument().createArgumentsMap(args));
		new StartupArgsHandler().handleStartupArgs();
		// The semi-server flag wins. A SEMI_SERVER state already set by the handler is kept, and
		// any other state, including the CONNECTOR default set by ConnectorStarter, becomes
		// SERVER.
		if (platformManager.prop().platformStartupArgs.containsKey(PlatformStartupArgument.ARG_SEMI_SERVER)) {
			DestinyPlatformManager.platformState = PlatformState.SEMI_SERVER;
		} else if (!DestinyPlatformManager.platformState.equals(PlatformState.SEMI_SERVER)) {
			DestinyPlatformManager.platformState = PlatformState.SERVER;
		}

		// The system loggers come first, then the built-in defaults, then those from the logger
		// configuration.
		for (LoggerSettings loggerSettings : SystemLoggers.getDefaultLoggers()) {
			DestinyLoggerFactory.registerLogger(loggerSettings);
		}
		for (LoggerSettings loggerSettings : LoggerConfig.getDefaultLoggers()) {
			DestinyLoggerFactory.registerLogger(loggerSettings);
		}
		LoggerConfig loggerConfig = new LoggerConfig();
		loggerConfig.load();
		for (LoggerSettings loggerSettings : loggerConfig.getLoggerSettings()) {
			DestinyLoggerFactory.registerLogger(loggerSettings);
		}

		String configFile = ConnectorStarter.CONFIG_FILE;
		if (platformManager.prop().platformStartupArgs.containsKey(PlatformStartupArgument.ARG_CONFIG_PATH)) {
			configFile = platformManager.prop().platformStartupArgs.get(PlatformStartupArgument.ARG_CONFIG_PATH).asArray().getPrimitive(0).asString();
		}
		ServerConfiguration configuration = new ServerConfiguration(ConnectorFiles.getPath(configFile));
		configuration.load();
		platformManager.configuration = configuration;
		Mailing.techMail = configuration.getParam(ServerConfiguration.TECH_MAIL).asString();
		Mailing.techMailName = configuration.getParam(ServerConfiguration.TECH_MAIL_NAME).asString();
		// The single configured recipient is appended to the recipient list.
		Mailing.techMailTo.add(configuration.getParam(ServerConfiguration.TECH_MAIL_TO).asString());
		Mailing.techMailHost = configuration.getParam(ServerConfiguration.TECH_MAIL_HOST).asString();
		Mailing.techMailPort = configuration.getParam(ServerConfiguration.TECH_MAIL_PORT).asInt();
		Mailing.techMailUser = configuration.getParam(ServerConfiguration.TECH_MAIL_USER).asString();
		Mailing.techMailPass = configuration.getParam(ServerConfiguration.TECH_MAIL_PASS).asString();

		// Must precede initServer and database creation, which reach PostgreSQL through this
		// utility.
		platformManager.setManagerUtility(ServerManagerUtils.class);
		DestinyPlatformInit.initServer();
		Functions.registerPlatformFunctions();

		if (platformManager.prop().platformStartupArgs.containsKey(PlatformStartupArgument.ARG_CREATE_SERVER_DB)) {
			try {
				// Unlike the connector, a failure here stops startup with an IllegalStateException
				// carrying the error details.
				ServerDatabases.createDatabases(ServerDatabases.requestedCompanies());
			} catch (DestinyGlobalException e) {
				DestinyLoggerFactory.getPlatformExceptionsLogger().error("Tworzenie baz serwera", e);
				throw new IllegalStateException(e.getDetails());
			}
		}

		// Later registrations replace earlier ones under the same name, so the server's come last.
		DestinyHandlersFactory.setBaseOptionHandler(BaseServerOptionHandler.class);
		SystemHandlersInit.initCommonHandlers();
		BusinessHandlersInit.initBusinessHandlers();
		ServerHandlersInit.initServerHandlers();
		DestinyPlatformVersionUpdate.registerSteps();

		platformManager.mainWorkQueue = new DestinyThreadPoolExeutor(MAIN_WORK_QUEUE_THREADS, MAIN_WORK_QUEUE_THREADS, 60L,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		// Set after the handlers are registered and before the sockets open, so no client request
		// arrives without it.
		platformManager.setDbChangeNotifier(new ServerDBChangeNotifier());

		// Connectors: complex frames over SSL; the manager asks each for its LOGIN after the handshake
		// and fires the event ConnectorMain waits for once the port is open.
		SSLServerComplexSocket connectorSocket = new SSLServerComplexSocket(
				configuration.getParam(ConnectorConfiguration.SERVER_PORT_COMPLEX).asInt(),
				new ClientSideSocketManager(null, S_ConnectorToServerMessageHandler.class));
		// Thin connectors: gzip; they send their LOGIN themselves.
		ClientSideSocketManager thinManager = new ClientSideSocketManager(null, ClientSideMessageHandler.class);
		// Thin connectors send their LOGIN unasked, so the manager must not request one.
		thinManager.setNoLoginRequestOnConnection(true);
		SSLServerComplexSocket thinSocket = new SSLServerComplexSocket(
				configuration.getParam(ServerConfiguration.SERVER_PORT_THIN).asInt(), thinManager);
		thinSocket.setGzipCompression(true);
		// The thin socket is stored in the field the connector uses for its older socket.
		platformManager.clientSideSocket = connectorSocket;
		platformManager.clientSideSocketOld = thinSocket;
		// The thin port opens first, so by the time the connector socket's readiness event fires
		// both ports are listening.
		thinSocket.open();
		connectorSocket.open();

		// The older web service always starts. The newer ones start only when their configuration
		// file exists, one per configured server.
		DestinyWebService.start(configuration.getParam(ServerConfiguration.WEBSERVICE_PORT).asInt(), true);
		WebserviceConfig webserviceConfig = new WebserviceConfig();
		if (new File(webserviceConfig.getFileName()).exists()) {
			webserviceConfig.load();
			for (WebserviceServerConfig serverConfig : webserviceConfig.getServers()) {
				DestinyWebServiceNew.run(serverConfig);
			}
		}

		// Tasks are read once at startup; the queue receives that list and nothing here reloads
		// it.
		SysTaskWorker.startWorker(new SysTaskQueue(ServerSysTasks.load()));
	}
}
