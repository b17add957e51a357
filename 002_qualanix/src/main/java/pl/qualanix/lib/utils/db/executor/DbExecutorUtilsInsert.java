/*
 * Inserts one row from a DestinyMap and returns its id. A "data" entry is serialized if it is a
 * map, checksummed if no checksum is present, then encrypted either into the SQL text or into
 * bytes bound to a PreparedStatement. The connection's driver class selects a DataSourceModel,
 * which prepares the statement, runs it and reads the generated key. The statement is retried like
 * a DELETE. An explicit "id" is checked with a count query, failures roll back an open
 * transaction, and inserts made without auto-commit are counted on the executor.
 */
package pl.qualanix.lib.utils.db.executor;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.externalsource.DataSourceModelFactory;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/** klasa do narzędzi operacji INSERT */
class DbExecutorUtilsInsert extends DbExecutorUtils {
    public DbExecutorUtilsInsert(DestinyDBExecutor dbExecutor) {
        super(dbExecutor);
    }

    /**
     *
     * wykonanie INSERT-a
     *
     * @param tableName nazwa tabeli do zapytania
     * @param values wartości kolumn do wstawienia
     * @return id wstawionego wiersza
     * @throws DestinyGlobalException błąd wykonania zapytania
     */
    public Long executeInsert(String tableName, DestinyMap values)
            throws DestinyGlobalException {

        int repeatCounter = 0;
        boolean executionOk = false;

        byte[] dataAsEncryptedBytes = new byte[0];
        Boolean dataAsBlob = dbExecutor.getExecutorUtils().isDataBlob();
        Boolean hasDataField = values.hasParameter("data");

        // The blob path is taken only when the executor stores data as a blob and the map actually
        // has a "data" entry.
        Boolean handleDataBlob = dataAsBlob && hasDataField;

        dbExecutor.checkConnection();

        Long returnId = 0L;

        String INSERT_SQL = "";
        try {
            String dataAsString = "";
            // Jesli w kolumnie "data" ma pojawic sie cala mapa
            // wystarczy podac w naglowku  "data"  i jako wartosc   MAPE
            if (hasDataField) {
                if (values.getParam("data").isMap()) {
                    // The serialized text replaces the map in values, so the SQL below and the
                    // checksum both use the string form.
                    dataAsString = DestinyMessageSerializer.getSerializer().serialize(values.getParam("data"));
                    values.setStringParam("data", dataAsString);
                } else {
                    dataAsString = (values.getPrimitive("data")).asString();
                }

                if (!values.hasParameter("checksum")) {
                    // The checksum is computed on the plain text before encryption and is added
                    // only when the caller supplied none.
                    values.setStringParam("checksum", new ChecksumUtils().getChecksum(dataAsString, 0));
                }
            }

            if (!handleDataBlob) {
                String encryptedData = dbExecutor.enryptDatabaseAsString(
                        values.getPrimitive("data"),
                        dbExecutor.manager,
                        values.getPrimitiveAsString("checksum")
                );

                // An empty encryption result leaves the original "data" value in place.
                if (!encryptedData.equals("")) {
                    values.setStringParam("data", encryptedData);
                }
            } else {
                byte[] encryptedData = dbExecutor.enryptDatabaseStringAsBytes(
                        values.getPrimitive("data"),
                        dbExecutor.manager,
                        values.getPrimitiveAsString("checksum")
                );
                dataAsEncryptedBytes = encryptedData;
            }

            if (handleDataBlob) {
                // "data" is removed so that the key and value lists leave it out; it is appended
                // below as the last column, bound to the statement's only "?" placeholder.
                values.deleteParam("data");
            }

            StringBuilder sb = new StringBuilder();

            // For keys id and name on the blob path this yields "INSERT INTO t(<keys>, data)
            // VALUES(<values>,?)", with the keys and values in the map's own SQL form.
            sb.append("INSERT INTO ").append(tableName).append('(').append(values.getKeysAsSqlString());
            if (handleDataBlob) {
                sb.append(", data");
            }
            sb.append(") VALUES(").append(values.getValuesAsSqlString());
            if (handleDataBlob) {
                sb.append(",?");
            }
            sb.append(')');

            INSERT_SQL = sb.toString();
            Statement stmt;

            DataSourceModelFactory factory = new DataSourceModelFactory();
            // The provider is chosen by the class name of the connection that the metadata
            // reports, so statement creation and key retrieval match the driver in use.
            DataSourceModel sourceModel = factory.getProviderByClassname(dbExecutor.connection.getMetaData().getConnection().getClass().getName());
            if (handleDataBlob) {
                stmt = sourceModel.getPreparedStatement(INSERT_SQL, dbExecutor.connection);
                ((PreparedStatement) stmt).setBytes(1, dataAsEncryptedBytes);
            } else {
                stmt = dbExecutor.connection.createStatement();
            }

            Exception primaryException = null;

            // Same scheme as in the delete: up to six attempts 500 ms apart, and the first
            // SQLException is rethrown when they run out.
            while (!executionOk) {
                try {
                    if (!handleDataBlob) {
                        sourceModel.executeGeneratedIdUpdate(stmt, INSERT_SQL);
                    } else {
                        ((PreparedStatement) stmt).execute();
                    }
                    executionOk = true;
                } catch (SQLException e) {
                    if (repeatCounter == 0) primaryException = e;
                    if (++repeatCounter > 5)
                        throw primaryException;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {}
                }
            }

            if (!executionOk) {
                pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Błąd przy INSERT! Nieudany zapis do bazy nie wyrzucający wyjątku!");
                error.addToDetails(INSERT_SQL);
                throw new DestinyGlobalException(error);
            }

            //sprawdzenie czy id zostalo wpisane
            if (values.hasParameter("id")) {
                // With an explicit id, the generated key is not read; instead a count query by
                // that id confirms that the row exists, and a count of zero is reported as an
                // error.
                returnId = values.getPrimitive("id").asLong();
                DestinyDBExtStatement statement = new DestinyDBExtStatement(dbExecutor);
                DestinyPrimitive count = statement.selectCount(tableName, new StatementWhereBuilder().addCondition("id", values.getPrimitive("id")));
                if (!(count.asDD()).biggerThan(0)) {
                    pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Błąd przy INSERT! Nie zapisany do bazy wiersz mimo INSERT!");
                    error.addToDetails(INSERT_SQL);
                    throw new DestinyGlobalException(error);
                }

            } else {
                // Without "id", the key comes from the statement that has just run, so this must
                // happen before stmt.close().
                returnId = sourceModel.getGeneratedId(stmt);
            }

            stmt.close();

            // w sytuacji, gdy wykonano INSERT, a nie pracujemy z auto commitem
            // trzeba zwiększyć licznik ilości INSERT-ów
            if (!dbExecutor.connection.getAutoCommit()) {
                // Counts inserts that are waiting for a commit on the shared executor; this
                // happens only on success.
                dbExecutor.insertWithNoCommitCounter++;
            }

        } catch (Exception ex) {
            // The error is built before the rollback so that it carries the SQL text even if the
            // failure happened while building the statement.
            DestinyGlobalException e = new DestinyGlobalException(new ErrorDb(ex).addToDetails(INSERT_SQL));

            try {
                if (!dbExecutor.connection.getAutoCommit()) {
                    dbExecutor.connection.rollback();
                }
            } catch (SQLException ignored) {
            }

            throw e;
        }


        // Successful inserts are logged to the executor's status only in debug mode.
        if (DestinyPlatformManager.getInstance().prop().isDebug()) {
            dbExecutor.executorStatus.addOperation(DestinyExecutorConst.ACTION_TYPE.INSERT, INSERT_SQL);
        }

        return returnId;
    }
}
