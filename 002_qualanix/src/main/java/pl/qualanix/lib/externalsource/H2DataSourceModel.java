/*
 * Supplies H2-specific settings on top of the SQLite model it extends: JDBC URLs, per-company
 * database names, column and key DDL, and conversion of CLOB values to strings. Both URL builders
 * add the same fixed parameter string, plus a first-time suffix until connected() sets the shared
 * static flag. So the URL built depends on whether a connection has already been made in this JVM.
 */
package pl.qualanix.lib.externalsource;

import java.io.File;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class H2DataSourceModel extends SqliteDataSourceModel {
	/**
	 * Static and shared by every instance; connected() sets it to true, both URL builders read it,
	 * and nothing here resets it.
	 */
	public static Boolean WAS_CONNECTION_BEFORE = false;
	private static final String CONNECTION_TYPE_PARAM = "";
	private static final String ADDITIONAL_URL_PARAMS = ";FILE_LOCK=FILE;TRACE_LEVEL_FILE=0;MVCC=true;CACHE_SIZE=81920";
	private static final String ADDITIONAL_URL_PARAMS_ONY_FIRST_TIME = "";
	
	@Override
	public int getTransactionIsolation() {
		return Connection.TRANSACTION_READ_COMMITTED;
	}

	@Override
	public Properties modifyConnectionProperty(Properties p) {
		return p;
	}

	@Override
	public Boolean hasTableMetaToUpper() {
		return true;
	}

	@Override
	public String getDbName(DestinyPrimitive companyId) {
		return companyId.asString();
	}

	@Override
	public String getDbFileName(DestinyPrimitive companyId) {
		// For a company id that reads "42" this gives "42db.h2".
		return String.format("%sdb.h2", companyId.asString());
	}

	@Override
	public Object wrapJDBCObject(Object o) {
		if(o instanceof Clob){
			try {
				// CLOB positions start at 1, so this reads the whole value as a String; if reading
				// fails the Clob itself is returned instead of raising an error.
				return ((Clob)o).getSubString(1, (int)((Clob)o).length());
			} catch (SQLException e) {
				return o;
			}
		}
		return o;
	}

	@Override
	public String getUrl(String dbDir, String dbName) {
		String additional = ADDITIONAL_URL_PARAMS;
		if (!WAS_CONNECTION_BEFORE){
			additional = ADDITIONAL_URL_PARAMS + ADDITIONAL_URL_PARAMS_ONY_FIRST_TIME;
		}
		// For dbDir "/data" and dbName "42" on a Unix-like system this gives "jdbc:h2:/data/42"
		// followed by the parameter string.
		return String.format(
				"jdbc:h2:%s%s%s%s", dbDir,File.separator,dbName,
					additional
		);
	}
	
	@Override
	public long getGeneratedId(Statement stmt)
			throws DestinyGlobalException {
		// Stays -1 when the statement produced no generated key row.
		long id = -1;
		try {
			ResultSet rs = stmt.getGeneratedKeys();
			if (rs.next()){
				id = rs.getLong(1);
			}
			rs.close();
			return id;
		} catch (SQLException e) {
			DestinyGlobalException ex = new DestinyGlobalException(
					new ErrorDb("Wystąpił błąd podczas pobierania wygenerowanego ID")
				.setException(e)
			);
			throw ex;
		}
	}
	
	@Override
	public Boolean isOneConnectionDatabase() {
		return false;
	}

	@Override
	public String getPrimaryKeyCreationString() {
		return " BIGINT NOT NULL PRIMARY KEY AUTO_INCREMENT";
	}

	@Override
	public Boolean canAddDefaultValueInCol(String colDefinition) {
		// TEXT must match exactly, while any definition containing VARCHAR or BLOB, such as
		// VARCHAR(255), is also refused a default value.
		if (colDefinition.equals("TEXT"))
			return false;
		else if (colDefinition.contains("VARCHAR"))
			return false;
		else if (colDefinition.contains("BLOB"))
			return false;

		return true;
	}
	
	@Override
	public String getSystemSqlConnectionUrl(String host, String port) {
		String additional = ADDITIONAL_URL_PARAMS;
		if (!WAS_CONNECTION_BEFORE){
			additional = ADDITIONAL_URL_PARAMS + ADDITIONAL_URL_PARAMS_ONY_FIRST_TIME;
		}
		return String.format(
				"jdbc:%s://%s:%s%s%s", "h2",host,port,
				additional,
				CONNECTION_TYPE_PARAM
			);
	}
	
	@Override
	public void connected(Connection connection) {
		WAS_CONNECTION_BEFORE = true;
	}
	
	@Override
	public String getTextCol() {
		return "VARCHAR(255)";
	}
}
