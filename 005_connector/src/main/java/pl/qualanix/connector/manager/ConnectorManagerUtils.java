/*
 * Supplies the connector side of the manager utilities: it opens JDBC connections to per-company
 * databases, hands out option ids from a counter row in sys_option, copies a company's database
 * file, and resolves the data and resource folders. Every configuration-driven method reads its
 * parameters from the ConnectorConfiguration held by the DestinyPlatformManager singleton. The
 * option revision and option block lookups defer to the base class only in SEMI_CONNECTOR state
 * and otherwise return fixed placeholders. Several methods are synchronized, so they serialize
 * only calls made on the same instance.
 */
package pl.qualanix.connector.manager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.manager.connector.DatabaseInit;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.block.DestinyOptionBlockObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorCode;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.externalsource.DataSourceModelFactory;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.custom.impl.CustomCacheDbList;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.io.WindowsSpecialFolders;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ConnectorManagerUtils extends BaseManagerUtility {

	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

	public ConnectorManagerUtils() {
		super();
	}
	
	@Override
	public DestinyArray getDBList() {
		 return new CustomCacheDbList(null).fetchConnector();
	}
	
	public ManagerCreator getManagerCreator() {
		return new DestinyConnectorManagerCreator();
	}
	
	/**
	 * The company id becomes the database name as its decimal string, so 42 becomes "42". Only
	 * this wrapper is synchronized; callers that use getConnectionByName directly are not
	 * serialized.
	 */
	public synchronized Connection getConnection(long companyId) throws DestinyGlobalException {
		return getConnectionByName(String.valueOf(companyId));
	}
	
	public Connection getConnectionByName(String databaseName) throws DestinyGlobalException {

		Connection conn = null;
		// The cast requires the platform configuration to be a ConnectorConfiguration; any other
		// type fails here with ClassCastException.
		ConnectorConfiguration configuration = (ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
		
		try {

			Properties p = new Properties();

			DataSourceModel dataSourceModel = new DataSourceModelFactory().getProviderByDbType(
					configuration.getParam("dbtype").asString());

			// The provider for the configured dbtype may add driver-specific properties first, and
			// credentials are layered on top of them.
			p = dataSourceModel.modifyConnectionProperty(p);
			
			if(configuration.getParam("databaseUsername").hasValue()) {
				p.setProperty("user", 
						configuration.getParam("databaseUsername").asString());
			}
			
			if(configuration.getParam("databasePass").hasValue()) {
				p.setProperty("password", 
						configuration.getParam("databasePass").asString());
			}
			
			String jdbcUrl;
			
			// If serverDbConn is set, a network URL is built from host, port and database name,
			// and TCP keep-alive is enabled. Otherwise the provider builds a file-based URL under
			// dbDir. The format call receives the parameter objects themselves, so their string
			// form is what goes into the URL.
			if(configuration.getParam("serverDbConn").hasValue()) {
				
				jdbcUrl = String.format("jdbc:%s://%s:%s/%s?useUnicode=true&characterEncoding=utf8", 
						configuration.getParam("dbtype"), 
						configuration.getParam("userDbHost"), 
						configuration.getParam("databasePort"), 
						databaseName);
				
				p.setProperty("tcpKeepAlive", "true");
				
			} else {
				
				jdbcUrl = dataSourceModel.getUrl(
										ConnectorFiles.getPath(
												configuration.getParam("dbDir").asString()),
										dataSourceModel.getDbName(new DestinyPrimitive(databaseName)));
				
			}
			
			// The URL-only overload is used when neither the provider nor the credentials added
			// any property.
			if (p.size() > 0) {
				conn = DriverManager.getConnection(jdbcUrl, p);
			} else {
				conn = DriverManager.getConnection(jdbcUrl);
			}

			dataSourceModel.connected(conn);

		} catch (SQLException ex) {
			// SQLExceptions whose message contains "MVCC" in quotes skip the debug log. Every
			// SQLException is still rethrown as a DestinyGlobalException carrying the database
			// name and the cause.
			if (!ex.getMessage().contains("\"MVCC\"")) {
				logger.debug(ex);
			}
			throw new DestinyGlobalException(new ErrorDb("Brak połączenia z bazą danych " + databaseName, ex));
		}
		return conn;
	}

	public synchronized DestinyPrimitive getOptionIdGenerator(String optionName, 
			DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {
		
		// The option id is looked up by name even when optionData already has an id.
		DestinyPrimitive id_option = context.manager.optionsListByName()  
				.get(optionName).id();
		
		// A new id is allocated only for option data without one. The counter is incremented first
		// and then read back on the same executor, and the commit follows both steps. For example,
		// a stored value of 7 becomes 8 and 8 is returned.
		if(!optionData.hasId()) {
			DestinyDBStatement statement = new DestinyDBExtStatement(
					new DestinyExecutorFactory().getExecutor(context.manager));
			try {

				// increment sys_option.id_generator field
				statement.setTableName("sys_option");
				statement.addWhere("id", id_option);
				// setSqlNoQuotes makes the expression go out as raw SQL, so the column increments
				// itself instead of being set to the literal text.
				statement.addUpdate("id_generator", 
						new DestinyPrimitive("id_generator + 1").setSqlNoQuotes(true));
				statement.executeUpdate();

				// clear drops the update's table, condition and update column, so the select that
				// follows starts empty.
				statement.clear();

				// get current sys_option.id_generator field
				statement.setTableName("sys_option");
				statement.addField("id");
				statement.addField("id_generator");
				statement.addWhere("id", id_option);

				DestinyDBStatementResult results = statement.executeSelect();
				statement.getExecutor().commitTransaction();
				// Only the first row is read, since the condition on id selects a single option
				// row.
				return new DestinyPrimitive(results.getRow(0).getField("id_generator").asPrimitive().asLong());
			} finally {
				// The executor's connection is closed on every path, including when the update or
				// select throws.
				statement.getExecutor().closeConnection();
			}
		}
		else return optionData.id;
	}
	
	@Override
	public synchronized DestinyPrimitive getOptionRev(String block, String optionName, 
			DestinyUserContext context) throws DestinyGlobalException {
		
		DestinyPlatformManager.getInstance();
		// In SEMI_CONNECTOR state the base class supplies the revision; in every other state the
		// revision is -1.
		if(DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR))
			return super.getOptionRev(block, optionName, context);
		else return new DestinyPrimitive(-1);
	}
	
	@Override
	public void copyDatabase(DestinyPrimitive idCompany, DestinyPrimitive idDstCompany) throws DestinyGlobalException {
		ConnectorConfiguration configuration = (ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
		File existingDBFile = ConnectorFiles.getFile(
				configuration.getParam("dbDir").asString());
		
		// The filter keeps files ending in ".db" or "h2" that start with "<sourceId>.", and it
		// excludes lock and trace files. For id 5, "5.mv.db" passes, while "5.lock.db" and
		// "15.mv.db" are rejected.
		String[] list = existingDBFile.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				if ((name.endsWith(".db") || name.endsWith("h2")) && !name.endsWith("lock.db")
						&& !name.endsWith(".trace.db")
						&& name.startsWith(idCompany.asString() + ".")) {
					return true;
				}
				
				return false;
			}
		});
		
		// Only the first matching file is copied. If nothing matches, indexing list[0] throws
		// ArrayIndexOutOfBoundsException.
		File srcFile = new File(ConnectorFiles.getPath(
				configuration.getParam("dbDir").asString()) + File.separator + list[0]);
		File dstFile = new File(ConnectorFiles.getPath(
				configuration.getParam("dbDir").asString()) + File.separator +
				list[0].replace(idCompany.asString(), idDstCompany.asString()));
		
		try {
			IOUtils.copy(srcFile, dstFile);
			// After the copy, the destination company id is written into the lock file that
			// DatabaseInit assigns to that company.
			IOUtils.writeStringToFile(idDstCompany.asString(), DatabaseInit.getDBLockFile(idDstCompany));
		} catch (IOException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd podczas tworzenia bazy firmy", ErrorCode.IO));
		}
	}
	
	public synchronized DestinyExecutor getSystemDBExecutor(DestinyManager manager) throws DestinyGlobalException {
		return new DestinyExecutorFactory().getExecutor(manager);
	}
	
	/**
	 * The key depends only on companyId; connectorDbId does not affect it.
	 */
	public String getCompanyManagerUniqueListKey(long companyId, long connectorDbId) {
		return String.valueOf(companyId);
	}
	
	public DestinyMessage initConnector(DestinyMessageLogin loginMessage) throws DestinyGlobalException {
		return null;
	}
	
	/**
	 * companyId is not used, so every company gets a FileResourceUtil rooted at the same
	 * resourcesDir.
	 */
	public FileResourceUtil getFileResourceUtil(String companyId) {
		ConnectorConfiguration conf = (ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
		return new FileResourceUtil(
				new File(ConnectorFiles.getPath(conf.getParam("resourcesDir").asString())));
	}

	public File getCommonAppDataFolder() {
		File commonDataPath;
		// On Windows the folder sits under the common application-data directory; on other systems
		// it sits under the user's home directory.
		if(DestinyPlatformManager.isWindows)
			commonDataPath = new File(WindowsSpecialFolders.getCommonAppDataFolder() + "/Petra");
		else
			commonDataPath = new File(System.getProperty("user.home") + "/Petra");
		return commonDataPath;
	}
	
	public File getResourcesFolder() {
		File commonDataPath;
		if(DestinyPlatformManager.isWindows)
			commonDataPath = new File(WindowsSpecialFolders.getCommonAppDataFolder(),
					"/Petra/resources");
		else
			commonDataPath = new File(System.getProperty("user.home") + "/Petra/resources");
		return commonDataPath;
	}

	public Connection getGeneralDBConnection() throws SQLException {
		return null;
	}
	
	/**
	 * Hashing is delegated to ConnectorPasswordHasher, which also receives the company id.
	 */
	public String getHashedPassword(String passwd, long companyId) {
		return ConnectorPasswordHasher.hashPasswd(passwd, companyId);
	}
	
	@Override
	public DestinyOptionBlockObject getOptionBlock(String optionName, DestinyManager manager, DestinyExecutor executor, 
			DestinyOptionData optionData) 
			throws DestinyGlobalException {
		
		DestinyPlatformManager.getInstance();
		// The base class builds the block only in SEMI_CONNECTOR state; in every other state an
		// empty DestinyOptionBlockObject is returned.
		if(DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR)) {
			return super.getOptionBlock(optionName, manager, executor, optionData);
		} else {
			return new DestinyOptionBlockObject();
		}
	}
	
	public String getDbDir(DestinyPrimitive companyId) {
		ConnectorConfiguration configuration = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
		// The path is only built, not checked for existence. For example, if dbDir resolves to
		// /data and the id is 7, the result on Unix is /data/7.db.
		String path = ConnectorFiles.getPath(configuration.getParam("dbDir").asString())
				+ File.separator + companyId.asString() + ".db";
		return path;
	}

}
