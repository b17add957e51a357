/*
 * Describes SQL Server for the data-source layer: connection URL, statement creation,
 * generated-key handling and fixed DDL and transaction settings. Its main logic builds a
 * row-checksum query. Each checksum column is turned into text, the results are concatenated and
 * hashed with MD5, so a remote row can be compared by one value. Database creation and the table
 * suffix are empty strings and the id generator SQL is null.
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
import pl.qualanix.lib.utils.text.StringJoiner;

public class MSSqlDataSourceModel extends DataSourceModel {
	
	/**
	 * COALESCE turns a NULL column into an empty string before the values are joined.
	 */
	public static final String CHECKSUM_FIELD_TEMPLATE = "COALESCE(CONVERT(varchar(32), %s),'')";
	/**
	 * Style 2 of CONVERT renders the hash bytes as hex without a 0x prefix.
	 */
	public static final String CHECKSUM_TEMPLATE = "CONVERT(VARCHAR(32), HashBytes('MD5', %s),2) as remote_row_checksum";
	
	@Override
	public String getChecksumSql(TableDomainChecksumFields checksumFields, String sql, boolean checksumOnly, String idFieldname) {
		StringJoiner joiner = new StringJoiner("+");
		// Each index is passed to wrap before name() is read; for columns a and b the joined
		// expression is COALESCE(CONVERT(varchar(32), a),'')+COALESCE(CONVERT(varchar(32), b),'').
		for(int i=0; i < checksumFields.size(); i++){
			checksumFields.wrap(i);
			joiner.add(String.format(CHECKSUM_FIELD_TEMPLATE,checksumFields.name().asString()));
		}
		StringBuilder finalSql = new StringBuilder();
		// With checksumOnly the id column is left out; otherwise the given id field name comes
		// before the checksum column.
		if (checksumOnly)
			finalSql.append("SELECT ");
		else
			finalSql.append("SELECT " + idFieldname + ",");

		finalSql.append(
			String.format(
				CHECKSUM_TEMPLATE,
				joiner.toString()
			)
		);

		// The passed sql follows directly, so it must supply the rest of the query, such as its
		// FROM clause.
		finalSql.append(" ");
		finalSql.append(sql);
		return finalSql.toString();
	}

	@Override
	public String getSystemSqlConnectionUrl(String host, String port) {
		return String.format(
			"jdbc:%s://%s:%s", "sqlserver",host,port
		);
	}

	@Override
	public PreparedStatement getPreparedStatement(String sql, Connection conn)
			throws SQLException {
		return conn.prepareStatement(sql);
	}

	@Override
	public String getCreateDbString(String dbName, String encoding,
			String collation) {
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
			keys.next();
			id = keys.getLong(1);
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
		// Generated keys are requested here; the result is the update count.
		return stmt.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
	}

	@Override
	public String getNewTableCreationSuffix() {
		return "";
	}

	@Override
	public String getPrimaryKeyCreationString() {
		return "int NOT NULL PRIMARY KEY";
	}

	@Override
	public Boolean canAddDefaultValueInCol(String colDefinition) {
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
		return Connection.TRANSACTION_READ_COMMITTED;
	}

	@Override
	public Properties modifyConnectionProperty(Properties p) {
		return p;
	}
	
}
