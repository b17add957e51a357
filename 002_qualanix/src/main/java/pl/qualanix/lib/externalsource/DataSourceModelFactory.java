/*
 * Chooses the DataSourceModel dialect for a connection, either from the connection or driver class
 * name or from a short database type string. Both methods test their conditions in a fixed order
 * and return a new model for the first match, or null when nothing matches.
 */
package pl.qualanix.lib.externalsource;

public class DataSourceModelFactory {
    /**
     * Matching is by substring, so "org.postgresql.jdbc.PgConnection" selects the Postgres model.
     * A null classname throws NullPointerException, and an unknown one returns null.
     */
    public DataSourceModel getProviderByClassname( String classname ) {
        if ( classname.contains( "org.firebirdsql" ) ) {
            return new FirebirdDataSourceModel();
        } else if ( classname.contains( "com.mysql" ) ) {
            return new MysqlDataSourceModel();
        } else if ( classname.contains( "org.sqlite" ) ) {
            return new SqliteDataSourceModel();
        } else if ( classname.contains( "org.postgresql" )  ) {
            return new PostgresDataSourceModel();
        } else if ( classname.contains( "org.h2" ) ) {
            return new H2DataSourceModel();
        } else if ( classname.contains( "sun.jdbc.odbc.JdbcOdbcConnection" ) ) {
            // A JDBC-ODBC bridge connection is handled with the Postgres dialect.
            return new PostgresDataSourceModel();
        } else if ( classname.contains( "oracle.jdbc" ) ) {
            return new OracleDataSourceModel();
        } else if ( classname.contains( "com.microsoft.sqlserver.jdbc.SQLServerConnection" ) ) {
            return new MSSqlDataSourceModel();
        } else if ( classname.contains( "com.sun.proxy" ) ) { // db proxy
            return new MysqlDataSourceModel();
        }
        return null;
    }

    public DataSourceModel getProviderByDbType( String dbType ) {
        // Only "firebirdsql" needs an exact match. The other types match by substring in this
        // order, so a value such as "mysql-prod" selects MySQL.
        if ( dbType.equals( "firebirdsql" ) ) {
            return new FirebirdDataSourceModel();
        } else if ( dbType.contains( "mysql" ) ) {
            return new MysqlDataSourceModel();
        } else if ( dbType.contains( "sqlite" ) ) {
            return new SqliteDataSourceModel();
        } else if ( dbType.contains( "postgresql" )  ) {
            return new PostgresDataSourceModel();
        } else if ( dbType.contains( "h2" ) ) {
            return new H2DataSourceModel();
        } else if ( dbType.contains( "oracle" ) ) {
            return new OracleDataSourceModel();
        } else if ( dbType.contains( "sqlserver" ) ) {
            return new MSSqlDataSourceModel();
        }
        return null;
    }
}
