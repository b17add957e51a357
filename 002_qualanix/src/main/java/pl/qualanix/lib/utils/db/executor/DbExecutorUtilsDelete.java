/*
 * Runs a DELETE on the executor's shared connection, built from a table name, an optional WHERE
 * builder and a trailing SQL fragment. The statement is retried on SQLException, and any failure
 * rolls back an open transaction and is rethrown with the SQL text attached. A successful run is
 * recorded in the executor's status only in debug mode.
 */
package pl.qualanix.lib.utils.db.executor;

import java.sql.SQLException;
import java.sql.Statement;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/** klasa do narzędzi operacji DELETE */
class DbExecutorUtilsDelete extends DbExecutorUtils {
    public DbExecutorUtilsDelete(DestinyDBExecutor dbExecutor) {
        super(dbExecutor);
    }

    /**
     *
     * wykonanie DELETE
     *
     * @param tableName nazwa tabeli do zapytania
     * @param whereValues parametry where
     * @param stringSQL dodatkowy fragment SQL dołączany na końcu zapytania
     * @return true po wykonaniu operacji
     * @throws DestinyGlobalException błąd wykonania zapytania
     */
    public Boolean executeDelete(String tableName, StatementWhereBuilder whereValues, String stringSQL)
            throws DestinyGlobalException {

        // Together with executionOk, this drives the retry loop: there are up to six attempts in
        // total, 500 ms apart.
        int repeatCounter = 0;
        boolean executionOk = false;

        dbExecutor.checkConnection();

        Boolean success = false;
        String DELETE_SQL = "";
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("DELETE FROM ");
            sb.append(tableName);

            // With an empty builder no WHERE is written, so the statement removes every row that
            // stringSQL does not restrict.
            if (!whereValues.isEmpty()) {
                sb.append(" WHERE ");
                // getSqlWhere throws while brackets are still open; that exception is caught below
                // and wrapped like an execution error.
                sb.append(whereValues.getSqlWhere());
            }

            // Appended with no separator, so a non-empty stringSQL must begin with its own space.
            sb.append(stringSQL);
            DELETE_SQL = sb.toString();

            Statement stmt = dbExecutor.connection.createStatement();

            Exception primaryException = null;

            while (!executionOk) {
                try {
                    stmt.executeUpdate(DELETE_SQL);
                    executionOk = true;
                } catch (SQLException e) {
                    if (repeatCounter == 0) primaryException = e;
                    if (++repeatCounter > 5) {
                        // After six consecutive failures the counter reaches 6 and the first
                        // SQLException is rethrown, not the last one.
                        throw primaryException;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {}
                }
            }

            // Reached only on success; when an exception occurs the statement is left unclosed.
            stmt.close();

            success = true;
        } catch (Exception ex) {
            try {
                // Rolls back only inside a manual transaction; a failed rollback is ignored so
                // that the original error is still reported.
                if (!dbExecutor.connection.getAutoCommit()) {
                    dbExecutor.connection.rollback();
                }
            } catch (SQLException ignored) {
            }

            DestinyGlobalException e = new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex).addToDetails(DELETE_SQL));
            throw e;
        }

        if (DestinyPlatformManager.getInstance().prop().isDebug()) {
            dbExecutor.executorStatus.addOperation(DestinyExecutorConst.ACTION_TYPE.DELETE, DELETE_SQL);
        }

        return success;
    }
}
