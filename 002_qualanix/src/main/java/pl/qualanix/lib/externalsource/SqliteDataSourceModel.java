/*
 * Gives the SQLite version of the DataSourceModel settings: database files named after a company
 * id, file-based JDBC URLs, an INTEGER primary key, a single connection per database and
 * read-uncommitted isolation. Inserts run as a plain executeUpdate without RETURN_GENERATED_KEYS.
 * The id is then read from the statement's generated-keys result. No CREATE DATABASE statement or
 * id generator SQL is produced.
 */
package pl.qualanix.lib.externalsource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.sqlite.SQLiteConfig;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class SqliteDataSourceModel extends DataSourceModel {

    public SqliteDataSourceModel() {

    }

    public String getDbName(DestinyPrimitive companyId) {
        // The file name is the company id plus .db, for example 17 gives 17.db; getUrl then joins
        // it with a directory.
        return companyId.asString() + ".db";
    }


    public String getIdGeneratorSQL(final String tableName) {
        return null;
    }


    /**
     * Reads column 1 of the generated-keys result directly, without calling next(). SQL errors are
     * wrapped in ErrorDb and rethrown.
     */
    public long getGeneratedId(Statement stmt) throws DestinyGlobalException {
        long id = -1;
        try {
            id = stmt.getGeneratedKeys().getLong(1);
            stmt.getGeneratedKeys().close();
        } catch (SQLException e) {
            DestinyGlobalException ex = new DestinyGlobalException(new ErrorDb("Wystąpił błąd podczas pobierania wygenerowanego ID").setException(e));
            throw ex;
        }
        return id;
    }

    public long executeGeneratedIdUpdate(Statement stmt, String sql) throws SQLException {
        return stmt.executeUpdate(sql);
    }



    public String getNewTableCreationSuffix() {
        return "";
    }

    /**
     * In SQLite an INTEGER PRIMARY KEY column is an alias of rowid, so it is assigned
     * automatically when an insert leaves it out.
     */
    public String getPrimaryKeyCreationString() {
        return " INTEGER NOT NULL PRIMARY KEY ";
    }


    public Boolean canAddDefaultValueInCol(String colDefinition) {

        return true;
    }

    public Boolean isAutoCommit() {
        return false;
    }

    public Boolean isOneConnectionDatabase() {
        return true;
    }

    public int getTransactionIsolation() {
        // READ_UNCOMMITTED is the level requested for SQLite connections.
        return Connection.TRANSACTION_READ_UNCOMMITTED;
    }

    /**
     * The incoming properties are dropped, and a new SQLiteConfig with default settings supplies
     * the connection properties.
     */
    public Properties modifyConnectionProperty(Properties p) {
        SQLiteConfig config = new SQLiteConfig();
        return config.toProperties();
    };

    /**
     * Example: dbDir /data and dbName 17.db give jdbc:sqlite:/data/17.db.
     */
    public String getUrl(String dbDir, String dbName) {
        return String.format("jdbc:%s:%s/%s", "sqlite", dbDir, dbName);
    }


    public String getSystemSqlConnectionUrl(final String host, final String port) {
        return String.format("jdbc:%s://%s:%s", "sqlite", host, port);
    }



    public PreparedStatement getPreparedStatement(final String sql, final Connection conn) throws SQLException {
        return conn.prepareStatement(sql);
    }

    public String getCreateDbString(final String dbName, final String encoding, String collation) {
        // Empty, since SQLite has no CREATE DATABASE statement and creates a database file when it
        // is first opened.
        return "";
    }




}
