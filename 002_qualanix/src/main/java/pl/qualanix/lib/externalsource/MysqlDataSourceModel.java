/*
 * Adapts the data-source layer to MySQL: a connection URL without SSL, generated-key statements,
 * DDL pieces, type mapping and database creation. Ids come from AUTO_INCREMENT rather than a
 * sequence. So the generator SQL is null, sequenceExists reports false and addIdGenerator only
 * moves a table's counter. Two methods query the server: isTablePresent checks information_schema
 * for the connection's current catalog, and getDbList lists catalogs through the connection named
 * "mysql" from the platform utility.
 */
package pl.qualanix.lib.externalsource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class MysqlDataSourceModel extends DataSourceModel {
	@Override
	public String getIdGeneratorSQL(String tableName) {
		return null;
	}

	@Override
	public long getGeneratedId(Statement stmt) throws DestinyGlobalException {
		long id = -1;
		try {
			ResultSet rs = stmt.getGeneratedKeys();
			// Stays -1 when no key row was generated.
			if (rs.next()) {
				id = rs.getLong(1);
			}
			rs.close();
			return id;
		} catch (SQLException e) {
			DestinyGlobalException ex = new DestinyGlobalException(
					new ErrorDb("Wystąpił błąd podczas pobierania wygenerowanego ID", e));
			throw ex;
		}
	}

	@Override
	public long executeGeneratedIdUpdate(Statement stmt, String sql) throws SQLException {
		return stmt.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
	}

	@Override
	public String getNewTableCreationSuffix() {
		// Appended when a table is created: NDB storage engine, utf8 with its general collation.
		return " ENGINE = NDB" +" CHARACTER SET utf8 COLLATE utf8_general_ci;";
	}

	@Override
	public String getPrimaryKeyCreationString() {
		return "BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY";
	}

	@Override
	public Boolean canAddDefaultValueInCol(String colDefinition) {
		// The text types are compared case-sensitively and TIMESTAMP in any case; each of these is
		// refused a DEFAULT clause.
		if (colDefinition.equals("LONGTEXT") || (colDefinition.equals("TEXT")  || (colDefinition.equals("TINYTEXT")) || (colDefinition.equals("MEDIUMTEXT") || (colDefinition.equalsIgnoreCase("TIMESTAMP")))))
			return false;
		return true;
	}

	@Override
	public void addIdGenerator(DestinyDBExecutor executor, String tableName, long start) throws DestinyGlobalException {
		// Sets the counter one past start, so start 100 makes the next generated id 101.
		String SQL = String.format("ALTER TABLE %s AUTO_INCREMENT=%s", tableName,String.valueOf(start + 1));
		try {
			executor.executeUpdateSQL(SQL);
		} catch (DestinyGlobalException e) {
			DestinyLoggerFactory.getPlatformLogger().error("Błąd nadawania AUTO_INCREMENT");
		}
	}

	@Override
	public boolean idFromGenerator() {
		return false;
	}

	@Override
	public boolean sequenceExists(DestinyDBExecutor executor, String tableName) throws DestinyGlobalException {
		return false;
	}
	
	@Override
	public String getColumnDefinition(String definition) {
		// TIMESTAMP in any case maps to DATETIME; other definitions pass through unchanged.
		if (definition.equalsIgnoreCase("TIMESTAMP")) {
			return "DATETIME"; 
		}
		return definition;
	}
	
	@Override
	public String getBlobColName(){
		return "LONGBLOB";
	}
	
	@Override
	public String getTextCol(){
		return "LONGTEXT";
	}
	
	@Override
	public Boolean isAutoCommit() {
		return false;
	}
	@Override
	public Boolean isOneConnectionDatabase() {
		return false;
	}
	@Override
	public int getTransactionIsolation() {
		return Connection.TRANSACTION_READ_COMMITTED;
	}
	@Override
	public Properties modifyConnectionProperty(Properties p) {
		return p;
	}
	
	@Override
	public String getSystemSqlConnectionUrl(String host, String port) {
		return String.format(
				"jdbc:%s://%s:%s?useSSL=false", "mysql",host,port
			);
	}
	@Override
	public PreparedStatement getPreparedStatement(String sql, Connection conn)
			throws SQLException {
		// Every prepared statement asks for generated keys so getGeneratedId can read them
		// afterwards.
		return conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
	}
	@Override
	public String getColumnNamePattern() {
		return "%";
	}
	@Override
	public String getCreateDbString(String dbName, String encoding,String collation){
		// A purely numeric name such as 42 is quoted with backticks; other names are inserted as
		// given.
		if (StringUtils.isNumeric(dbName)){
			return String.format(
					"CREATE DATABASE `%s` DEFAULT CHARACTER SET %s COLLATE %s", dbName, encoding,collation
				);
		}
		return String.format(
					"CREATE DATABASE %s DEFAULT CHARACTER SET %s COLLATE %s", dbName, encoding,collation
				);
	}
	
	@Override
	public Boolean isTablePresent(String tableName, Connection conn) throws DestinyGlobalException {
		Boolean exists = false;
		PreparedStatement statement = null;
		ResultSet results = null;
		try {
			// Only the connection's current catalog is searched, so a table of the same name in
			// another schema is not counted.
			String dbName = conn.getCatalog();
			statement = conn.prepareStatement(
				"select * from information_schema.tables  where table_schema = ? and table_name = ?"
			);
			statement.setString(1, dbName);
			statement.setString(2, tableName);
			results = statement.executeQuery();
			// Any matching row means the table exists; its content is not read.
			if (results.next()){
				exists = true;
			}
		} catch (SQLException e) {
			throw new DestinyGlobalException(
				new pl.qualanix.lib.errors.Error(e)
			);
		}
		finally{
			if (results != null)
				try {
					results.close();
				} catch (SQLException e) {
				}
			if (statement != null)
				try {
					statement.close();
				} catch (SQLException e) {
				}
		}
		return exists;
	}
	
	@Override
	public List<String> getDbList() throws DestinyGlobalException {
		List<String> dbList = new ArrayList<String>();
		Statement statement = null;
		ResultSet results = null;
		Connection conn = null;
		try {
			conn = DestinyPlatformManager.getInstance().getUtility().getConnectionByName("mysql");
			results = conn.getMetaData().getCatalogs();
			while(results.next()){
				 dbList.add(results.getString("TABLE_CAT"));
			}
		} catch (SQLException e) {
			// On a SQL error the message is logged at debug level and the names collected so far
			// are returned, possibly none.
			DestinyLoggerFactory.getLogger().debug(e.getMessage());
			return dbList;
		}
		finally{
			if (conn != null)
				try {
					conn.close();
				} catch (SQLException e) {
				}
			if (results != null)
				try {
					results.close();
				} catch (SQLException e) {
				}
			if (statement != null)
				try {
					statement.close();
				} catch (SQLException e) {
				}
		}
		return dbList;
	}
}
