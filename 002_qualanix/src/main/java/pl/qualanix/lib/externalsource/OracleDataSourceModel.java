/*
 * Describes Oracle for the data-source layer: a thin-driver URL, plain prepared statements,
 * generated-key reads and fixed transaction settings. Database creation, the primary key clause
 * and the table suffix are empty strings, and the id generator SQL is null.
 */
package pl.qualanix.lib.externalsource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class OracleDataSourceModel extends DataSourceModel {
	@Override
	public String getSystemSqlConnectionUrl(String host, String port) {
		// Host "db" and port "1521" give "jdbc:oracle:thin:@//db:1521".
		return String.format(
			"jdbc:%s:@//%s:%s", "oracle:thin",host,port
		);
	}
	@Override
	public PreparedStatement getPreparedStatement(String sql, Connection conn)
			throws SQLException {
		return conn.prepareStatement(sql);
	}
	@Override
	public String getCreateDbString(String dbName, String encoding,String collation) {
		return "";
	}
	
	@Override
	public String getIdGeneratorSQL(String tableName) {
		return null;
	}

	@Override
	public long getGeneratedId(Statement stmt) throws DestinyGlobalException {
		long id = -1;
		try {
			ResultSet keys = stmt.getGeneratedKeys();
			// Without a returned key row the result stays -1.
			if (keys.next()) {
				id = keys.getLong(1);
			}
			keys.close();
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
	public long executeGeneratedIdUpdate(Statement stmt, String sql)
			throws SQLException {
		// The id column is asked for by name, since Oracle gives the ROWID for RETURN_GENERATED_KEYS;
		// the result is the row count.
		return stmt.executeUpdate(sql, new String[] { "id" });
	}

	@Override
	public String getNewTableCreationSuffix() {
		return "";
	}

	@Override
	public String getPrimaryKeyCreationString() {
		return "";
	}

	@Override
	public Boolean canAddDefaultValueInCol(String colDefinition) {
		// Every column definition is allowed a default value.
		return true;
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
		// Read committed, the same isolation level that each model in this package returns.
		return Connection.TRANSACTION_READ_COMMITTED;
	}
	@Override
	public Properties modifyConnectionProperty(Properties p) {
		return p;
	}
	
}
