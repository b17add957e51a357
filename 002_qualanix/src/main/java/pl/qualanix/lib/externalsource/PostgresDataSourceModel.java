/*
 * Supplies the PostgreSQL versions of the SQL fragments, DDL strings and JDBC settings that
 * DataSourceModel asks for, plus a few direct catalog queries. Checksum SQL joins a text cast of
 * each listed field with || and hashes the result with md5, so a whole row can be compared through
 * one value. The pg_database lookups take a connection named "postgres" from the platform utility
 * and close it in their own finally blocks. The sequence helpers work through a caller-supplied
 * DestinyDBExecutor and leave its connection open. Generated ids depend on statements created with
 * RETURN_GENERATED_KEYS and on a returned column named id.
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

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.text.StringJoiner;

public class PostgresDataSourceModel extends DataSourceModel {

    /**
     * Each field is cast to text and NULL is replaced by an empty string, because in PostgreSQL a
     * single NULL operand would make the whole || concatenation NULL.
     */
    public static final String CHECKSUM_FIELD_TEMPLATE = "COALESCE(CAST(%s as text), '')";
    /**
     * The concatenated expression is hashed and exposed under the column alias
     * remote_row_checksum.
     */
    public static final String CHECKSUM_TEMPLATE = "md5(%s) as remote_row_checksum";

    @Override
    public String castFieldToNumeric(String fieldname) {
        // Precision 18 with scale 4 leaves 14 digits before the decimal point; PostgreSQL raises
        // an error for larger values instead of rounding them.
        return "cast(" + fieldname + " as numeric(18,4))";
    }

    /**
     * Builds "SELECT [id,]md5(...) as remote_row_checksum " followed by sql, so sql must start at
     * its FROM clause. Example: fields a and b, checksumOnly false, idFieldname id, sql "FROM t"
     * gives SELECT id,md5(COALESCE(CAST(a as text), '')||COALESCE(CAST(b as text), '')) as
     * remote_row_checksum FROM t.
     */
    @Override
    public String getChecksumSql(TableDomainChecksumFields checksumFields, String sql, boolean checksumOnly, String idFieldname) {
        StringJoiner joiner = new StringJoiner("||");
        for (int i = 0; i < checksumFields.size(); i++) {
            // wrap(i) moves the domain to row i, so name() below reads that row's field name.
            checksumFields.wrap(i);
            joiner.add(String.format(CHECKSUM_FIELD_TEMPLATE, checksumFields.name().asString()));
        }
        StringBuilder finalSql = new StringBuilder();
        // With checksumOnly only the checksum column is selected; otherwise the id column comes
        // first, followed by a comma.
        if (checksumOnly)
            finalSql.append("SELECT ");
        else
            finalSql.append("SELECT " + idFieldname + ",");
        finalSql.append(String.format(CHECKSUM_TEMPLATE, joiner.toString()));
        finalSql.append(" ");
        finalSql.append(sql);

        return finalSql.toString();
    }

    /**
     * Returns true when pg_database holds a row with the given datname. Any SQLException is logged
     * at debug level and the method returns false, so a failed query gives the same answer as a
     * missing database.
     */
    @Override
    public Boolean databaseExists(DestinyPrimitive dbName) throws DestinyGlobalException {
        Boolean exists = false;
        Statement statement = null;
        ResultSet results = null;
        Connection conn = null;

        try {
            conn = DestinyPlatformManager.getInstance().getUtility().getConnectionByName("postgres");
            statement = conn.createStatement();
            results = statement.executeQuery("SELECT oid from pg_database where datname = " + dbName.convertToString().getAsSqlString());
            if (results.next()) {
                exists = true;
            }
        } catch (SQLException e) {
            DestinyLoggerFactory.getLogger().debug(e.getMessage());
            exists = false;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                }
                catch (SQLException e) {
                }
            }
            if (results != null) {
                try {
                    results.close();
                } catch (SQLException e) {
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException e) {
                }
            }
        }

        return exists;
    }

    /**
     * Makes the next value of sequenceName equal to start + 1, restarting an existing sequence or
     * creating a new one. Example: start 41 gives ALTER SEQUENCE s RESTART WITH 42, or CREATE
     * SEQUENCE s START 42. A DestinyGlobalException is logged at debug level and rethrown
     * unchanged.
     */
    public void addSequence(final DestinyDBExecutor executor, final String sequenceName, long start) throws DestinyGlobalException {
        try {
            String SQL;

            if (sequenceExists(executor, sequenceName)) {
                SQL = String.format("ALTER SEQUENCE %s RESTART WITH %s", sequenceName, String.valueOf(start + 1));
            } else {
                SQL = String.format("CREATE SEQUENCE %s START %s;",sequenceName, String.valueOf(start + 1));
            }

            executor.executeUpdateSQL(SQL);

        } catch (DestinyGlobalException e) {
            DestinyLoggerFactory.getPlatformExceptionsLogger().debug(String.format("Dodawanie sekwencji %s", sequenceName), e);
            throw e;
        }
    }

    public void addIdGenerator(final DestinyDBExecutor executor, final String tableName, long start) throws DestinyGlobalException {
        // The sequence name is the table name plus _seq, so table orders uses orders_seq.
        addSequence(executor, String.format("%s_seq", tableName), start);
    }

    /**
     * Calls checkConnection first, then looks the name up in pg_class through a bound parameter
     * and reports whether any row came back. Every exception, including SQL errors, is wrapped in
     * ErrorDb.
     */
    public boolean sequenceExists(final DestinyDBExecutor executor, final String sequenceName) throws DestinyGlobalException {
        executor.checkConnection();
        boolean hasSeq = false;
        String SQL = "";
        try {
            SQL = "SELECT 0 FROM pg_class where relname = ?";
            ResultSet results = null;
            PreparedStatement stmt = executor.getConnection().prepareStatement(SQL);
            stmt.setString(1, sequenceName);

            results = stmt.executeQuery();

            hasSeq = results.next();

            results.close();
            stmt.close();

        } catch (Exception ex) {
            throw new DestinyGlobalException(new ErrorDb(ex));
        }

        return hasSeq;

    }


    /**
     * Returns null, so no separate id generator statement is produced for this database.
     */
    public String getIdGeneratorSQL(final String tableName) {
        return null;
    }

    public String getBlobColName() {
        return "bytea";
    }


    /**
     * Reads the first generated-keys row and its column named id, and returns -1 when no row comes
     * back. The statement must have run with RETURN_GENERATED_KEYS, which executeGeneratedIdUpdate
     * and getPreparedStatement both request. SQL errors, such as a missing id column, become a
     * DestinyGlobalException with ErrorDb.
     */
    public long getGeneratedId(Statement stmt) throws DestinyGlobalException {
        long id = -1;
        try {
            ResultSet rs = stmt.getGeneratedKeys();

            if (rs.next()) {
                id = rs.getLong("id");
            }

            rs.close();

        } catch (SQLException e) {
            DestinyGlobalException ex = new DestinyGlobalException(new ErrorDb("Wystąpił błąd podczas pobierania wygenerowanego ID", e));
            throw ex;
        }
        return id;

    }

    /**
     * The return value is the update count, not the id; call getGeneratedId on the same statement
     * afterwards to read the id.
     */
    public long executeGeneratedIdUpdate(Statement stmt, String sql) throws SQLException {
        return stmt.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
    }



    public String getNewTableCreationSuffix() {
        return "";
    }

    public String getPrimaryKeyCreationString() {
        // In PostgreSQL BIGSERIAL creates a bigint column backed by its own sequence, so inserts
        // need not supply the key.
        return "BIGSERIAL NOT NULL PRIMARY KEY";
    }

    public Boolean canAddDefaultValueInCol(String colDefinition) {
        return true;
    }

    public Boolean isAutoCommit() {
        // Connections are not in auto-commit mode, so callers must commit their work.
        return false;
    }

    public Boolean isOneConnectionDatabase() {
        return false;
    }

    public int getTransactionIsolation() {
        // READ COMMITTED is also PostgreSQL's own default level.
        return Connection.TRANSACTION_READ_COMMITTED;
    }

    public Properties modifyConnectionProperty(Properties p) {
        return p;
    }

    /**
     * Points at template1, a database that every PostgreSQL cluster has, so the URL works even
     * before the target database exists.
     */
    public String getSystemSqlConnectionUrl(final String host, final String port) {
        return String.format("jdbc:%s://%s:%s/%s?useUnicode=true&characterEncoding=utf8", "postgresql", host, port, "template1");
    }


    /**
     * RETURN_GENERATED_KEYS lets getGeneratedId read the id after an insert run through this
     * statement.
     */
    public PreparedStatement getPreparedStatement(final String sql, final Connection conn) throws SQLException {
        return conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
    }

    /**
     * Double-quotes the name, which keeps its case, and upper-cases the encoding. Example: (shop,
     * utf8) gives CREATE DATABASE "shop" WITH ENCODING 'UTF8'.
     */
    public String getCreateDbString(final String dbName, final String encoding, String collation) {

        if (collation.equals("utf8_bin")) {
            collation = "utf8";
        }

        return String.format("CREATE DATABASE \"%s\" WITH ENCODING '%s'", dbName, encoding.toUpperCase());
    }

    /**
     * Lists the names of non-template databases through the "postgres" connection. On SQLException
     * it logs at debug level and returns the names read so far, which may be an empty list.
     */
    @Override
    public List<String> getDbList() throws DestinyGlobalException {
        List<String> dbList = new ArrayList<String>();
        Statement statement = null;
        ResultSet results = null;
        Connection conn = null;
        try {
            conn = DestinyPlatformManager.getInstance().getUtility().getConnectionByName("postgres");
            statement = conn.createStatement();
            // datistemplate = false leaves out databases marked as templates, such as template0
            // and template1.
            results = statement.executeQuery("SELECT datname from pg_database  WHERE datistemplate = false");
            while (results.next()) {
                dbList.add(results.getString(1));
            }
        } catch (SQLException e) {
            DestinyLoggerFactory.getLogger().debug(e.getMessage());
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                }
                catch (SQLException e) {
                }
            }
            if (results != null) {
                try {
                    results.close();
                } catch (SQLException e) {
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException e) {
                }
            }
        }

        return dbList;
    }

    @Override
    public void connected(Connection connection) {
        Statement statement = null;
        try {
            statement = connection.createStatement();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



}
