/*
 * Abstract per-database dialect used for external and system sources. Subclasses must supply
 * connection URLs, prepared statements, DDL fragments, id generation, auto-commit and isolation
 * settings, and connection properties. The base class gives neutral defaults for the optional
 * hooks: no-op sequence creation, passthrough column and cast helpers, and empty checksum or URL
 * strings. It also gives one concrete operation, isTablePresent, which checks for a table through
 * JDBC metadata and honours the hasTableMetaToUpper hook.
 */
package pl.qualanix.lib.externalsource;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

/**
 * Abstrakcyjna klasa określająca własności i funkcje niezbędne do obsłużenia danego providera
 */
public abstract class DataSourceModel {

    public abstract String getSystemSqlConnectionUrl( String address, String name );

    public abstract PreparedStatement getPreparedStatement( String statement, Connection conn ) throws SQLException;

    public abstract String getCreateDbString( String dbName, String collation, String charset );

    public abstract String getIdGeneratorSQL( String sequence_key_name );

    public abstract long getGeneratedId( Statement idStatement ) throws DestinyGlobalException;

    public abstract long executeGeneratedIdUpdate( Statement s, String sql ) throws SQLException;

    public abstract String getNewTableCreationSuffix();

    public abstract String getPrimaryKeyCreationString();

    public abstract Boolean canAddDefaultValueInCol( String typeName );

    public abstract Boolean isAutoCommit();

    public abstract Boolean isOneConnectionDatabase();

    public abstract int getTransactionIsolation();

    public abstract Properties modifyConnectionProperty( Properties props );

    /**
     * Providers override this to return true when table names must be upper-cased before the
     * metadata lookup in isTablePresent.
     */
    public Boolean hasTableMetaToUpper() {
        return false;
    }

    /**
     * The default ignores every argument and returns an empty string, so a provider without
     * checksum support yields no SQL.
     */
    public String getChecksumSql( TableDomainChecksumFields checksumFields, String sql, boolean checksumOnly, String idFieldname ) {
        return "";
    }

    /**
     * Both sequence hooks do nothing by default; only providers that override them create
     * generators or sequences.
     */
    public void addIdGenerator( DestinyDBExecutor systemExecutor, String idName, long start ) throws DestinyGlobalException {}

    public void addSequence( DestinyDBExecutor systemExecutor, String idName, long start ) throws DestinyGlobalException {}

    /**
     * The default reports every sequence as existing, whatever name is given.
     */
    public boolean sequenceExists( DestinyDBExecutor systemExecutor, String sequenceName ) throws DestinyGlobalException {
        return true;
    }

    public boolean idFromGenerator() {
        return true;
    }

    public String getTextCol() {
        return "TEXT";
    }

    public String getBlobColName() {
        return "BLOB";
    }

    public String getUrl( String directory, String fileName ) {
        return "";
    }

    public Object wrapJDBCObject( Object object ) {
        return object;
    }

    public String castFieldToNumeric( String field ) {
        return field;
    }

    /**
     * By default the database name is the unique id's string form, and getDbFileName reuses it
     * unchanged.
     */
    public String getDbName( DestinyPrimitive uniqueId ) {
        return uniqueId.asString();
    }

    public void connected( Connection conn ) {
    }

    public String getColumnDefinition( String fieldName ) {
        return fieldName;
    }

    public String getColumnNamePattern() {
        return null;
    }

    public String getDbFileName( DestinyPrimitive destinyPrimitive ) {
        return getDbName( destinyPrimitive );
    }

    /**
     * Both this method and getDbList throw a DestinyGlobalException on every call unless a
     * provider overrides them.
     */
    public Boolean databaseExists( DestinyPrimitive destinyPrimitive ) throws DestinyGlobalException {
        throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( "Nie oprogramowano" ) );
    }

    public List<String> getDbList() throws DestinyGlobalException {
        throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( "Nie oprogramowano" ) );
    }

    public Boolean isTablePresent( String tableName, Connection conn ) throws DestinyGlobalException {

        try {
            DatabaseMetaData dbm = conn.getMetaData();
            // The upper-casing is applied before the lookup, so a caller passing "orders" is
            // matched against "ORDERS".
            if ( hasTableMetaToUpper() ) {
                tableName = tableName.toUpperCase();
            }
            // A null catalog, schema and type list match any. The name is a JDBC pattern, so "_"
            // and "%" in it act as wildcards.
            ResultSet tables = dbm.getTables( null, null, tableName, null );
            // The table counts as present when the metadata query returns at least one row.
            if ( tables.next() ) {
                return true;
            } else {
                return false;
            }

        } catch ( Exception e ) {
            // Any failure, including a null connection or table name, is wrapped in a
            // DestinyGlobalException.
            throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ) );
        }

    }
}
