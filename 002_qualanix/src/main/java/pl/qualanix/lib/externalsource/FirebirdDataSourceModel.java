/*
 * Supplies the Firebird-specific SQL text and JDBC settings that the DataSourceModel contract asks
 * for, such as ID generator reads, key column DDL, transaction isolation and row checksum queries.
 * Most methods return fixed values, and no state is kept between calls.
 */
package pl.qualanix.lib.externalsource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import pl.qualanix.lib.utils.text.StringJoiner;

public class FirebirdDataSourceModel extends DataSourceModel {

    /**
     * Trims each field to its first 32 characters as varchar, and turns null into an empty string
     * so that a single null does not make the whole concatenation null.
     */
    public static final String CHECKSUM_FIELD_TEMPLATE = "COALESCE(CAST(LEFT(%s,32) as varchar(32)),'')";
    /**
     * Hashes the concatenated field text and exposes it as the column remote_row_checksum.
     */
    public static final String CHECKSUM_TEMPLATE = "CAST(hash(%s) as varchar(32)) as remote_row_checksum";
    
	@Override
    public String getIdGeneratorSQL(String tableName) {
        // A gen_id increment of 0 reads the generator's current value without advancing it, and
        // rdb$database supplies exactly one row.
        return "select gen_id(gen_xxx_dny_" + tableName + "_rev,0) as id FROM rdb$database";
    }
	
    @Override
    public long getGeneratedId(Statement stmt) {
        return -1;
    }

    @Override
    public long executeGeneratedIdUpdate(Statement stmt, String sql) throws SQLException {
        return stmt.executeUpdate(sql);
    }

    @Override
    public String getNewTableCreationSuffix() {
        return "";
    }

    @Override
    public String getPrimaryKeyCreationString() {
        return " BIGINT NOT NULL PRIMARY KEY ";
    }

    @Override
    public Boolean canAddDefaultValueInCol(String colDefinition) {
        return true;
    }

    @Override
    public Boolean isAutoCommit() {
        // Connections for this model run with auto-commit off.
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
    public Properties modifyConnectionProperty(Properties properties) {
        return properties;
    }

    @Override
    public String getSystemSqlConnectionUrl(String host, String port) {
        return String.format("jdbc:%s://%s:%s", "mysql", host, port);
    }

    @Override
    public PreparedStatement getPreparedStatement(String sql, Connection conn) throws SQLException {
        return conn.prepareStatement(sql);
    }

    @Override
    public String getCreateDbString(String dbName, String encoding, String collation) {
        return "";
    }


	@Override
	public String getChecksumSql(TableDomainChecksumFields checksumFields,
			String sql, boolean checksumOnly, String idFieldname) {
		// Field expressions are joined with "||", Firebird's string concatenation operator.
		StringJoiner joiner = new StringJoiner("||");

		for (int i = 0; i < checksumFields.size(); i++) {
			checksumFields.wrap(i);
			joiner.add(String.format(CHECKSUM_FIELD_TEMPLATE, checksumFields.name().asString()));
		}

		StringBuilder finalSql = new StringBuilder();

		// When checksumOnly is false, the id column is selected before the checksum. For example,
		// fields A and B with id "ID" give "SELECT ID,CAST(hash(...A...||...B...) as varchar(32))
		// as remote_row_checksum " followed by the given sql.
		if (checksumOnly) 
			finalSql.append("SELECT ");
		else
			finalSql.append("SELECT " + idFieldname + ",");
		
		finalSql.append(String.format(CHECKSUM_TEMPLATE, joiner.toString()));
		finalSql.append(" ");
		finalSql.append(sql);
		return finalSql.toString();
	}
}
