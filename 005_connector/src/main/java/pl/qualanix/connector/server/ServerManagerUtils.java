/*
 * Gives the server platform its database access, where every database is a PostgreSQL database
 * named by its numeric id and reached through one URL built from the shared configuration.
 * Company, system and maintenance connections all come from getConnectionByName. Creating and
 * copying databases goes through the maintenance database with autocommit on. initConnector is the
 * path from a CONNECTOR_INIT login to a new sys_connector row. It checks the company, gets or
 * builds its manager, authenticates the user, then draws an id from the system database's sequence
 * and stores it with a random key. The platform-wide configuration cast to ConnectorConfiguration
 * is the state every method shares.
 */
package pl.qualanix.connector.server;

import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.joda.time.DateTime;

import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.connector.manager.ConnectorPasswordHasher;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.externalsource.DataSourceModelFactory;
import pl.qualanix.lib.externalsource.PostgresDataSourceModel;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysConnector;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.custom.impl.CustomCacheDbList;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.WindowsSpecialFolders;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Manager utility of the server (SERVER and SEMI_SERVER states). Every database is a PostgreSQL
 * database named by its id: 1 is the system database (database list, service users, connector id
 * sequence), 2 holds the packages and each company has its own.
 */
public class ServerManagerUtils extends BaseManagerUtility {

	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

	/**
	 * PostgreSQL maintenance database, used to list, test and create the databases.
	 */
	public static final String MAINTENANCE_DB = "postgres";

	/**
	 * Sequence in the system database handing out connector ids; they are unique across all
	 * companies because the platform keeps logged connectors by connector id alone.
	 */
	public static final String CONNECTOR_ID_SEQUENCE = "sys_connector_db_id";

	/**
	 * Shared by every instance. Allocating the id, inserting the row and committing one connector
	 * finish before another initConnector in this process starts, and only one thread at a time
	 * can find the sequence missing and create it.
	 */
	private static final Object connectorInitLock = new Object();

	public ServerManagerUtils() {
		super();
	}

	@Override
	public DestinyArray getDBList() {
		// Each entry is a map whose "no" primitive ServerSysTasks reads as the database id.
		return new CustomCacheDbList(null).fetchServer();
	}

	@Override
	public ManagerCreator getManagerCreator() {
		return new DestinyServerManagerCreator();
	}

	@Override
	public Connection getConnection(long companyId) throws DestinyGlobalException {
		// Company databases are named by the bare id, so company 12 connects to database "12".
		return getConnectionByName(String.valueOf(companyId));
	}

	@Override
	public Connection getConnectionByName(String databaseName) throws DestinyGlobalException {
		// The platform configuration must already be a ConnectorConfiguration (ServerConfiguration
		// in the server starter) or this cast throws ClassCastException.
		ConnectorConfiguration configuration = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
		DataSourceModel dataSourceModel = new DataSourceModelFactory().getProviderByDbType(
				configuration.getParam(ConnectorConfiguration.DB_TYPE).asString());
		// The provider's properties come first so the user, password and keep-alive set below
		// override any it put in.
		Properties p = dataSourceModel.modifyConnectionProperty(new Properties());
		// Without a configured user or password the property is left unset and the driver's
		// default applies.
		if (configuration.getParam(ServerConfiguration.DATABASE_USERNAME).hasValue()) {
			p.setProperty("user", configuration.getParam(ServerConfiguration.DATABASE_USERNAME).asString());
		}
		if (configuration.getParam(ServerConfiguration.DATABASE_PASS).hasValue()) {
			p.setProperty("password", configuration.getParam(ServerConfiguration.DATABASE_PASS).asString());
		}
		p.setProperty("tcpKeepAlive", "true");
		String jdbcUrl = String.format("jdbc:%s://%s:%s/%s?useUnicode=true&characterEncoding=utf8",
				configuration.getParam(ConnectorConfiguration.DB_TYPE).asString(),
				configuration.getParam(ConnectorConfiguration.USER_DB_HOST).asString(),
				configuration.getParam(ServerConfiguration.DATABASE_PORT).asString(),
				databaseName);
		try {
			Connection conn = DriverManager.getConnection(jdbcUrl, p);
			dataSourceModel.connected(conn);
			return conn;
		} catch (SQLException ex) {
			// The SQLException is wrapped, and the message names the database so a failed company,
			// system or maintenance connection can be told apart.
			throw new DestinyGlobalException(new ErrorDb("Brak połączenia z bazą danych " + databaseName, ex));
		}
	}

	/**
	 * Next id of the option's rows from its PostgreSQL sequence "&lt;option&gt;_seq", which
	 * DestinyDBOptionsManager creates with the table, starting in the server's id range.
	 */
	@Override
	public DestinyPrimitive getOptionIdGenerator(String optionName,
			DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {

		// A row that already has an id keeps it, so only new rows consume a sequence value.
		if (optionData.hasId()) {
			return optionData.id;
		}
		DestinyDBExecutor executor = (DestinyDBExecutor) new DestinyExecutorFactory().getExecutor(context.manager);
		// The sequence name is bound as a parameter; nextval accepts it as text and resolves it as
		// a relation name.
		try (PreparedStatement statement = executor.getConnection().prepareStatement("SELECT nextval(?)")) {
			statement.setString(1, optionName + "_seq");
			try (ResultSet results = statement.executeQuery()) {
				results.next();
				long id = results.getLong(1);
				// The value is committed at once. In PostgreSQL nextval is never rolled back
				// anyway, so a later failure of the insert only leaves a gap.
				executor.commitTransaction();
				return new DestinyPrimitive(id);
			}
		} catch (SQLException e) {
			throw new DestinyGlobalException(new ErrorDb(e));
		} finally {
			// Runs on success and failure, so the executor never keeps its connection after a
			// single id.
			executor.closeConnection();
		}
	}

	/**
	 * Creates database idDstCompany as a copy of database idCompany.
	 */
	@Override
	public void copyDatabase(DestinyPrimitive idCompany, DestinyPrimitive idDstCompany) throws DestinyGlobalException {
		Connection conn = getGeneralConnection();
		try (Statement statement = conn.createStatement()) {
			// PostgreSQL refuses CREATE DATABASE inside a transaction block, so autocommit must be
			// on. TEMPLATE also fails while any other session is connected to the source database.
			conn.setAutoCommit(true);
			// Both ids are formatted as quoted numbers, e.g. source 12 and target 15 give CREATE
			// DATABASE "15" TEMPLATE "12".
			statement.executeUpdate(String.format("CREATE DATABASE \"%d\" TEMPLATE \"%d\"", idDstCompany.asLong(), idCompany.asLong()));
		} catch (SQLException e) {
			throw new DestinyGlobalException(new ErrorDb("Błąd podczas tworzenia bazy firmy", e));
		} finally {
			close(conn);
		}
	}

	/**
	 * Creates an empty database named by the id unless it exists. Returns true when it was created.
	 */
	public boolean createDatabase(long databaseId) throws DestinyGlobalException {
		DataSourceModel dataSourceModel = new PostgresDataSourceModel();
		// An existing database is left untouched and reported as false, so repeated startup calls
		// are harmless.
		if (dataSourceModel.databaseExists(new DestinyPrimitive(databaseId))) {
			return false;
		}
		Connection conn = getGeneralConnection();
		try (Statement statement = conn.createStatement()) {
			// Autocommit is needed for the same reason as in copyDatabase.
			conn.setAutoCommit(true);
			statement.executeUpdate(dataSourceModel.getCreateDbString(String.valueOf(databaseId), "utf8", "utf8"));
		} catch (SQLException e) {
			throw new DestinyGlobalException(new ErrorDb("Błąd podczas tworzenia bazy " + databaseId, e));
		} finally {
			close(conn);
		}
		return true;
	}

	@Override
	public DestinyExecutor getSystemDBExecutor(DestinyManager manager) throws DestinyGlobalException {
		// The manager argument is ignored; every caller gets an executor on the fixed
		// database-list database.
		return DestinyExecutorFactory.getExecutor(DestinyConst.DB_NUMBER_DBLIST_DATABASE);
	}

	@Override
	public String getCompanyManagerUniqueListKey(long companyId, long connectorDbId) {
		// Key under which companyManagers stores a manager, e.g. company 12 with connector
		// database 3 gives "12_3".
		return companyId + "_" + connectorDbId;
	}

	/**
	 * Answers CONNECTOR_INIT: a connector asks for a connector id and key for a company it has no
	 * database of yet. The user of the login must log in to that company; the new connector is
	 * stored as a sys_connector row of the company, which is what authenticates the connector later.
	 */
	@Override
	public DestinyMessage initConnector(DestinyMessageLogin loginMessage) throws DestinyGlobalException {
		// The reply is pre-filled with the login, company id and success false, so every early
		// return below is already a failed CONNECTOR_INIT reply.
		DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
		returnMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.CONNECTOR_INIT);
		returnMessage.addToData(DestinyMessageLogin.MESSAGE_AUTH_LOGIN, loginMessage.login());
		returnMessage.addToData(DestinyMessageLogin.MESSAGE_AUTH_COMPANY_ID, loginMessage.companyId());
		returnMessage.setSuccess(false);

		long companyId = loginMessage.companyId().asLong();
		// Ids below the limit belong to system databases, which a connector may not claim. Any
		// other id must name an existing database.
		if (companyId < DestinyConst.MAX_SYSTEM_DB_NUMBER_CAN_CONNECTOR_CONNECT
				|| !new PostgresDataSourceModel().databaseExists(loginMessage.companyId())) {
			setInitError(returnMessage, "Firma nr " + companyId + " nie istnieje na serwerze");
			return returnMessage;
		}

		DestinyUserContext context;
		try {
			// A manager already loaded for the company's server database is reused; otherwise one
			// is built for this request.
			DestinyManager manager = DestinyPlatformManager.getInstance().companyManagers.get(
					getCompanyManagerUniqueListKey(companyId, DestinyConst.COMPANY_SERVER_DB_NUMBER));
			if (manager == null) {
				manager = getManagerCreator().createManager(companyId, DestinyConst.COMPANY_SERVER_DB_NUMBER, null);
			}
			context = new DestinyUserContext(manager, loginMessage.getMessage(), null);
		} catch (DestinyGlobalException e) {
			DestinyLoggerFactory.getPlatformExceptionsLogger().error("Inicjalizacja konektora firmy " + companyId, e);
			setInitError(returnMessage, e.getDetails());
			return returnMessage;
		}
		try {
			DestinyUserAuthResult authResult = DestinyUserAuthenticator.authenticateUserServer(context);
			if (!authResult.success) {
				setInitError(returnMessage, "Nieprawidłowy użytkownik lub hasło");
				return returnMessage;
			}
			// 130 random bits written in base 32 give a key of at most 26 characters (130 / 5).
			String connectorKey = new BigInteger(130, new SecureRandom()).toString(32);
			synchronized (connectorInitLock) {
				// The id comes from the system database, while the row is written through the
				// company executor, so the two run on separate connections.
				long connectorDbId = nextConnectorDbId(context.getDataProvider().getExecutor());
				SysConnector sysConnector = new SysConnector(null, context.getDataProvider().getExecutor());
				sysConnector.setConnectorDbId(new DestinyPrimitive(connectorDbId));
				sysConnector.setConnectorDbKey(new DestinyPrimitive(connectorKey));
				sysConnector.setCreated(new DestinyPrimitive(DateTime.now()));
				sysConnector.setCreatedBy(loginMessage.login());
				sysConnector.insert(context);
				// Committed inside the lock, so the row is stored before the next init can begin.
				context.getDataProvider().getExecutor().commitTransaction();
				returnMessage.addToData(DestinyMessageLogin.GENERAL_CONNECTOR_DB_ID, new DestinyPrimitive(connectorDbId));
			}
			// The key is added only after the id and row were committed, so a reply carrying a key
			// always has a stored connector behind it.
			returnMessage.addToData(DestinyMessageLogin.GENERAL_CONNECTOR_DB_KEY, new DestinyPrimitive(connectorKey));
			returnMessage.setSuccess(true);
			// The id is read back from the reply data rather than kept in a local variable.
			logger.info("Nowy konektor " + returnMessage.getData().asMapObject().getPrimitiveAsString(DestinyMessageLogin.GENERAL_CONNECTOR_DB_ID) + " dla firmy " + companyId);
			return returnMessage;
		} catch (DestinyGlobalException e) {
			// the connector waits for a CONNECTOR_INIT reply, so a failure is answered as one
			context.getDataProvider().getExecutor().rollbackTransaction();
			DestinyLoggerFactory.getPlatformExceptionsLogger().error("Inicjalizacja konektora firmy " + companyId, e);
			setInitError(returnMessage, e.getDetails());
			return returnMessage;
		} finally {
			// Runs after both success and failure replies; the authentication and insert share
			// this one executor.
			context.getDataProvider().closeExecutor();
		}
	}

	/**
	 * The error keeps the CONNECTOR_INIT type, which the connector's wait matches on.
	 */
	private static void setInitError(DestinyMessage returnMessage, String errorMessage) {
		returnMessage.setSuccess(false);
		returnMessage.addToData("msg", new DestinyPrimitive(errorMessage));
		// A failed reply always carries msg_code 1 together with the readable message.
		returnMessage.addToData("msg_code", new DestinyPrimitive(1));
	}

	/**
	 * Next value of the connector id sequence of the system database. A missing sequence is created
	 * above CONNECTOR_START_NUMBER and above the ids the company already has.
	 */
	private long nextConnectorDbId(DestinyExecutor companyExecutor) throws DestinyGlobalException {
		// A fresh system executor per call; its connection is closed in the finally below whatever
		// happens.
		DestinyDBExecutor systemExecutor = (DestinyDBExecutor) getSystemDBExecutor(null);
		try {
			PostgresDataSourceModel dataSourceModel = new PostgresDataSourceModel();
			if (!dataSourceModel.sequenceExists(systemExecutor, CONNECTOR_ID_SEQUENCE)) {
				// The seed is one below CONNECTOR_START_NUMBER, raised to the company's highest
				// existing connector id when that is larger, so new ids do not collide with rows
				// the company already has. A null or empty max (no rows) keeps the default seed.
				long start = DestinyConst.CONNECTOR_START_NUMBER - 1;
				DestinyPrimitive companyMax = new DestinyDBExtStatement(companyExecutor).selectMax("sys_connector",
						SysConnector.FIELD_CONNECTOR_DB_ID, new StatementWhereBuilder());
				if (companyMax != null && companyMax.hasValue() && companyMax.asLong() > start) {
					start = companyMax.asLong();
				}
				dataSourceModel.addSequence(systemExecutor, CONNECTOR_ID_SEQUENCE, start);
				// Creating the sequence is committed on its own before the first nextval.
				systemExecutor.commitTransaction();
			}
			try (PreparedStatement statement = systemExecutor.getConnection().prepareStatement("SELECT nextval(?)")) {
				statement.setString(1, CONNECTOR_ID_SEQUENCE);
				try (ResultSet results = statement.executeQuery()) {
					results.next();
					long id = results.getLong(1);
					// Committed at once, like the option ids above.
					systemExecutor.commitTransaction();
					return id;
				}
			} catch (SQLException e) {
				throw new DestinyGlobalException(new ErrorDb(e));
			}
		} finally {
			systemExecutor.closeConnection();
		}
	}

	@Override
	public FileResourceUtil getFileResourceUtil(String companyId) {
		ConnectorConfiguration conf = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
		// Each company's resources live in a subfolder named by its id under the configured
		// resources directory.
		return new FileResourceUtil(new File(ConnectorFiles.getPath(conf.getParam(ConnectorConfiguration.RESOURCES_DIR).asString()), companyId));
	}

	@Override
	public File getCommonAppDataFolder() {
		if (DestinyPlatformManager.isWindows) {
			// On Windows the common application-data folder is used, elsewhere the user's home,
			// each with the same fixed subfolder name.
			return new File(WindowsSpecialFolders.getCommonAppDataFolder() + "/Petra");
		}
		return new File(System.getProperty("user.home") + "/Petra");
	}

	@Override
	public File getResourcesFolder() {
		ConnectorConfiguration conf = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
		return new File(ConnectorFiles.getPath(conf.getParam(ConnectorConfiguration.RESOURCES_DIR).asString()));
	}

	@Override
	public Connection getGeneralDBConnection() throws SQLException {
		try {
			return getGeneralConnection();
		} catch (DestinyGlobalException e) {
			// Translates the platform exception for callers that only handle SQLException; only
			// the details text survives.
			throw new SQLException(e.getDetails());
		}
	}

	private Connection getGeneralConnection() throws DestinyGlobalException {
		// Maintenance connections are used for listing, testing and creating databases, never for
		// company data.
		return getConnectionByName(MAINTENANCE_DB);
	}

	@Override
	public String getHashedPassword(String passwd, long companyId) {
		// sys_user rows are synchronized to the connectors, so both sides hash alike
		return ConnectorPasswordHasher.hashPasswd(passwd, companyId);
	}

	/**
	 * Swallows the close failure at debug level so it cannot replace the exception already leaving
	 * a finally block.
	 */
	private static void close(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			logger.debug(e);
		}
	}
}
