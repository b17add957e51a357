/*
 * Converts JDBC results from the executor's connection into DestinyArray and DestinyMap
 * structures, and runs plain, prepared and callable SQL and metadata lookups on that connection.
 * Each execute and metadata method first calls checkConnection on the shared DestinyDBExecutor.
 * Rows pass through resultsToMap or resultsToArray, which send JSON-like columns (data,
 * _sys_overlay and names with the data_sys_field_ prefix) through optional decryption, keyed by
 * the row's checksum column, and then through deserialization. Other columns are wrapped by the
 * data source model. The raw variants skip all of this and return column metadata along with the
 * rows. After a successful run, most statement paths record the SQL in executorStatus when the
 * platform debug flag is set.
 */
package pl.qualanix.lib.utils.db.executor;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.crypto.DestinyCrypt;
import pl.qualanix.lib.utils.db.DestinyDBUtils;
import pl.qualanix.lib.utils.db.DestinyExecutorUtils;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Package-private helper bound to one DestinyDBExecutor. Every call reads that executor's
 * connection, manager, DB id, dataAsBlob flag and data source model, so the executor must be fully
 * set up before any method here is used.
 */
class DbExecutorUtils implements DestinyExecutorUtils {
    /**
     * All JDBC work runs on this executor's connection, and debug operations are recorded in its
     * executorStatus.
     */
    protected DestinyDBExecutor dbExecutor;
    protected DestinyLogger logger = DestinyLoggerFactory.getLogger();

    public DbExecutorUtils(final DestinyDBExecutor dbExecutor) {
        this.dbExecutor = dbExecutor;
    }

    /**
     * Only newline characters become spaces. Carriage returns and tabs pass through unchanged, so
     * "a\r\nb" becomes "a\r b".
     */
    @Override
    public String removeSpecialCharsFromSql(final String sql) {
        return sql.replace("\n", " ");
    }

    /**
     * The test is case-sensitive. It matches the name "checksum" exactly, or any name that starts
     * with _sys_ and ends with checksum, such as _sys_overlay_checksum. "CHECKSUM" is not matched.
     */
    public Boolean ommitField(final String fieldname) {
        return fieldname.equals("checksum")
                || (fieldname.startsWith("_sys_") && fieldname.endsWith("checksum"));
    }

    /**
     * Reads every remaining row into its own DestinyMap and appends them in cursor order. A JSON
     * column is decrypted with its checksum and then deserialized. A map result has an id injected
     * before it is stored. A primitive is stored under the column name, and a null result is
     * replaced by an empty map. Non-JSON columns are added only when they are non-null, so SQL
     * NULLs are left out of the row instead of appearing as empty values.
     */
    protected DestinyArray resultsToArray(final ResultSet results)
            throws Exception {
        final DestinyArray resultArray = new DestinyArray();
        // Declared outside the loop so the catch block can log the last deserialized value.
        DestinyObject col = null;
        // Read once per call, so every row and column of this result uses the same blob setting.
        final Boolean handleDataBlob = isDataBlob();
        // Holds the last decrypted text so a failure can log the input that caused it.
        String resultsString = "";
        try {
            final ResultSetMetaData metaData = results.getMetaData();

            // Column count START FROM 1
            final int columnCount = metaData.getColumnCount();
            // Consumes the ResultSet from its current position. The caller owns the ResultSet and
            // closes it.
            while (results.next()) {

                final DestinyMap values = new DestinyMap();
                for (int i = 1; i <= columnCount; i++) {
                    // The label is used because it carries any SQL alias. Some drivers report an
                    // empty label, and in that case the column name is used instead.
                    String fieldName = metaData.getColumnLabel(i);
                    if ("".equals(fieldName)) {
                        fieldName = metaData.getColumnName(i);
                    }

                    // Checksum columns never become output fields. They are still read by name
                    // further down, for the JSON column they belong to.
                    if (isFieldToOmmit(fieldName))
                        continue;

                    if (isJsonField(fieldName)) {
                        // Pobierz checksumę pola
                        String checksum = "";
                        // A multi-data column has its own checksum column, named by
                        // DestinyDBUtils. The main data column uses the name given by
                        // getChecksumFieldname.
                        if (isMultiDataField(fieldName)) {
                            checksum = results
                                    .getString(DestinyDBUtils.getMultiDataFieldChecksum(fieldName));
                        } else {
                            checksum = results
                                    .getString(DestinyDBUtils.getChecksumFieldname(fieldName));
                        }

                        // With blob storage the column is read as bytes, and the text is built
                        // with the platform default charset. Otherwise it is read as a string. In
                        // both paths a NULL column becomes an empty string before deserialization.
                        if (handleDataBlob) {
                            final byte[] bytes = results.getBytes(fieldName);
                            resultsString = decryptDatabaseStringBytes(bytes,
                                    this.dbExecutor.manager, checksum);
                        } else {
                            resultsString = results.getString(fieldName);
                            resultsString = decryptDatabaseString(resultsString,
                                    this.dbExecutor.manager, checksum);
                        }

                        // The deserialized value may be a map, a primitive or null, and each of
                        // these is handled separately below.
                        col = DestinyMessageSerializer
                                .getSerializer().deserialize(resultsString,
                                        DestinyObject.class);
                        // A null deserialization is not skipped: an empty map goes under the
                        // column name for multi-data fields, or to putMap for the main column.
                        if (col == null)
                            if (isMultiDataField(fieldName)) {
                                values.setParam(fieldName, new DestinyMap());
                            } else {
                                values.putMap(new DestinyMap());
                            }
                        else if (col.isMap()) {
                            // A multi-data map takes its id from that field's own id column and is
                            // nested under the column name. The main data map takes the row's id
                            // column and is given to putMap rather than nested. getLong returns 0
                            // for a SQL NULL, so a NULL id becomes 0. A query without that id
                            // column fails here with SQLException.
                            if (isMultiDataField(fieldName)) {
                                ((DestinyMap) col).setNumericParam("id",
                                        results.getLong(
                                                DestinyDBUtils.getMultiDataFieldId(fieldName)));
                                values.setParam(fieldName, (DestinyMap) col);
                            } else {
                                ((DestinyMap) col).setNumericParam("id",
                                        results.getLong("id"));
                                values.putMap((DestinyMap) col);
                            }
                        } else if (col.isPrimitive())
                            values.setParam(fieldName, col);
                    } else if (!ommitField(fieldName)) {
                        // The raw driver object is passed through the data source model's
                        // wrapJDBCObject before it goes into a DestinyPrimitive.
                        final Object colValue = results.getObject(fieldName);
                        if (colValue != null)
                            values.setParam(fieldName, new DestinyPrimitive(
                                    this.dbExecutor.getDataSourceModel()
                                            .wrapJDBCObject(colValue)));
                    }
                }
                // A row is appended even when every one of its columns was NULL or omitted, so the
                // array size matches the row count.
                resultArray.add(values);
            }
            return resultArray;
        } catch (final Exception e) {
            logger.debug(resultsString);
            logger.debug(col);
            throw e;
        }
    }

    /**
     * Handles columns the same way as resultsToArray, but stores rows in a DestinyMap keyed by the
     * keyField value, or by a row counter when dynamicId is set. Unlike resultsToArray, it does
     * not inject an id into deserialized maps. When acceptEmptyFields is set, NULL columns are
     * kept as empty strings. A null statementObject leaves both flags false.
     */
    protected DestinyMap resultsToMap(final String keyField,
            final ResultSet results,
            final ExecutorStatementObject statementObject)
            throws Exception {
        final List<String> checksumFields = new ArrayList<String>();
        boolean dynamicId = false;
        boolean acceptEmptyFields = false;
        if (statementObject != null) {
            acceptEmptyFields = statementObject.isAcceptEmptyFields();
        }
        if (statementObject != null) {
            dynamicId = statementObject.isDynamicId();
        }
        final DestinyMap resultMap = new DestinyMap();
        DestinyObject col = null;
        final Boolean handleDataBlob = isDataBlob();
        String resultsString = "";
        // The counter is incremented before each row is processed, so keys start at 1: the third
        // row is stored under "3".
        int dynamicIdCounter = 0;
        try {
            final ResultSetMetaData metaData = results.getMetaData();

            // Column count START FROM 1
            final int columnCount = metaData.getColumnCount();
            while (results.next()) {
                dynamicIdCounter++;
                final DestinyMap values = new DestinyMap();
                // Lets the row map accept the empty-string values added below for NULL columns
                // when acceptEmptyFields is on.
                values.setAcceptEmptyValues(acceptEmptyFields);
                for (int i = 1; i <= columnCount; i++) {
                    // Starts from the column name, and a non-empty label overrides it, so an alias
                    // always wins. If the label is empty, the name is kept.
                    String fieldName = metaData.getColumnName(i);
                    final String columnLabel = metaData.getColumnLabel(i);
                    if (!"".equals(columnLabel)) {
                        fieldName = columnLabel;
                    } else if (("".equals(fieldName)) && (!"".equals(columnLabel)))
                        fieldName = columnLabel;

                    if (isFieldToOmmit(fieldName))
                        continue;

                    if (isJsonField(fieldName)) {
                        // Pobierz checksumę pola
                        String checksum = "";
                        if (isMultiDataField(fieldName)) {
                            checksum = results
                                    .getString(DestinyDBUtils.getMultiDataFieldChecksum(fieldName));
                        } else {
                            checksum = results
                                    .getString(DestinyDBUtils.getChecksumFieldname(fieldName));
                        }

                        checksumFields.add(checksum);

                        if (handleDataBlob) {
                            final byte[] bytes = results.getBytes(fieldName);
                            resultsString = decryptDatabaseStringBytes(bytes,
                                    this.dbExecutor.manager, checksum);
                        } else {
                            resultsString = results.getString(fieldName);
                            resultsString = decryptDatabaseString(resultsString,
                                    this.dbExecutor.manager, checksum);
                        }

                        col = DestinyMessageSerializer
                                .getSerializer().deserialize(resultsString,
                                        DestinyObject.class);
                        if (col == null)
                            if (isMultiDataField(fieldName)) {
                                values.setParam(fieldName, new DestinyMap());
                            } else {
                                values.putMap(new DestinyMap());
                            }
                        else if (col.isMap()) {
                            if (isMultiDataField(fieldName)) {
                                values.setParam(fieldName, (DestinyMap) col);
                            } else {
                                values.putMap((DestinyMap) col);
                            }
                        } else if (col.isPrimitive())
                            values.setParam(fieldName, col);
                    } else if (!ommitField(fieldName)) {
                        final Object colValue = results.getObject(fieldName);
                        // When acceptEmptyFields is set, a NULL column becomes an empty-string
                        // primitive, so every row has the same keys. executePreparedStatement
                        // turns this on, while the plain select paths use a freshly constructed
                        // ExecutorStatementObject.
                        if (colValue != null)
                            values.setParam(fieldName, new DestinyPrimitive(
                                    this.dbExecutor.getDataSourceModel()
                                            .wrapJDBCObject(colValue)));
                        else if (acceptEmptyFields)
                            values.setParam(fieldName, new DestinyPrimitive(""));
                    }
                }
                // When dynamicId is off, keyField must be a column of the result, or getString
                // throws SQLException. A NULL key stores the row under "0". Rows with equal keys,
                // including several NULL keys, all target the same entry.
                String id;
                if (dynamicId)
                    id = String.valueOf(dynamicIdCounter);
                else
                    id = results.getString(keyField);
                if (id != null) {
                    // Writes the key back into the row as a string, after all columns have been
                    // processed.
                    values.setStringParam(keyField, id);
                    resultMap.setParam(id, values);
                } else {
                    resultMap.setParam(String.valueOf(0L), values);
                }
            }
            return resultMap;
        } catch (final Exception e) {
            logger.debug(resultsString);
            logger.debug(col);
            throw e;
        }
    }

    /**
     * Copies each row with no omission, decryption or deserialization. Checksum and data columns
     * come back exactly as stored, wrapped by the data source model, and NULLs are left out.
     * Columns are looked up by label, so when two columns share a label, JDBC returns the first
     * matching column for both. Exceptions are not caught here and reach the calling method.
     */
    protected DestinyArray resultsToArrayRaw(final ResultSet results)
            throws Exception {
        final DestinyArray resultArray = new DestinyArray();
        final ResultSetMetaData metaData = results.getMetaData();

        // Column count START FROM 1
        final int columnCount = metaData.getColumnCount();
        while (results.next()) {

            final DestinyMap values = new DestinyMap();
            for (int i = 1; i <= columnCount; i++) {
                final String fieldName = metaData.getColumnLabel(i);

                final Object colValue = results.getObject(fieldName);
                if (colValue != null)
                    values.setParam(fieldName, new DestinyPrimitive(
                            this.dbExecutor.getDataSourceModel()
                                    .wrapJDBCObject(colValue)));
            }
            resultArray.add(values);
        }
        return resultArray;
    }

    /**
     * A null input becomes an empty string. Decryption happens only when the platform encryptDB
     * property is on. It uses a new DestinyCrypt with the executor's DB id and the row's checksum;
     * otherwise the text is returned as read.
     */
    private String decryptDatabaseString(final String resultsString,
            final DestinyManager manager, final String checksum) {
        if (resultsString == null)
            return new String("");
        if (DestinyPlatformManager.getInstance().prop().encryptDB()) {
            final DestinyCrypt crypto = new DestinyCrypt();
            final String tmp = crypto.decrypt(this.dbExecutor.getDBId(),
                    resultsString, checksum);
            return tmp;
        }
        return resultsString;
    }

    /**
     * A null array becomes an empty string. The decrypted bytes and the plain bytes are both
     * decoded with the platform default charset, so the result depends on the JVM's encoding
     * setting.
     */
    private String decryptDatabaseStringBytes(final byte[] bytes,
            final DestinyManager manager, final String checksum) {
        String resultsString = "";
        if (bytes == null)
            return new String("");
        if (DestinyPlatformManager.getInstance().prop().encryptDB()) {
            final DestinyCrypt crypto = new DestinyCrypt();
            resultsString = new String(crypto.decryptBytes(this.dbExecutor.getDBId(),
                    bytes, checksum));
            return resultsString;
        }
        return new String(bytes);
    }

    /**
     * "data" and "_sys_overlay" match in any case, and so do multi-data fields. The "AS data" and
     * "AS _sys_overlay" suffixes must match case exactly. So "DATA" is a JSON field, but "x as
     * data" is not.
     */
    protected boolean isJsonField(final String field) {
        return ((field.equalsIgnoreCase("data"))
                || (field.endsWith("AS data"))
                || (field.equalsIgnoreCase("_sys_overlay"))
                || (field.endsWith("AS _sys_overlay")) || isMultiDataField(field));
    }

    /**
     * The prefix test ignores case, so "DATA_SYS_FIELD_5" counts as a multi-data field.
     */
    protected boolean isMultiDataField(final String field) {
        return field.toLowerCase().startsWith("data_sys_field_");
    }

    /**
     * Uses the same case-sensitive rule as ommitField. The row readers call it before the JSON
     * test, so checksum columns never reach deserialization as data.
     */
    private boolean isFieldToOmmit(final String field) {
        return field.equals("checksum")
                || (field.startsWith("_sys_") && field.endsWith("checksum"));
    }

    /**
     * Runs the SQL on a new Statement after newlines are removed, and discards the update count.
     * On failure the SQLException is wrapped in ErrorDb without the SQL text. The debug record
     * stores the original SQL, newlines included, and is written only after success.
     */
    public void executeUpdateSQL(final String sql) throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        try {
            final Statement stmt = this.dbExecutor.connection.createStatement();
            stmt.executeUpdate(removeSpecialCharsFromSql(sql));
            stmt.close();
        } catch (final SQLException ex) {
            final DestinyGlobalException e = new DestinyGlobalException(
                    new ErrorDb(ex));
            throw e;
        }
        if (DestinyPlatformManager.getInstance().prop().isDebug())
            this.dbExecutor.executorStatus.addOperation(
                    DestinyExecutorConst.ACTION_TYPE.RAW_UPDATE, sql);
    }

    /**
     * keyField is not used when asMap is false. The generic result is narrowed with asArray.
     */
    public DestinyArray executeSelectSQLArray(final String sql) throws DestinyGlobalException {
        return _executeSelectSQL(sql, "id", false).asArray();
    }

    /**
     * keyField names the column whose value becomes each row's key. The map is built with a
     * freshly constructed ExecutorStatementObject.
     */
    public DestinyMap executeSelectSQL(final String sql, final String keyField)
            throws DestinyGlobalException {
        return _executeSelectSQL(sql, keyField, true).asMapObject();
    }

    public RawSqlResult executeSelectSQLRaw(final String sql) throws DestinyGlobalException {
        return _executeSelectSQLRaw(sql);
    }

    /**
     * Binds every index in paramsInfo to the value named there in params. Dates, strings,
     * BigDecimals and other numbers each use their own setter, and names missing from params are
     * bound as SQL NULL. BigDecimal is checked before isNumber, so a value that passes both goes
     * through setBigDecimal, not setLong. A statement supplied by the caller is reused and left
     * open. Any failure becomes DestinyGlobalException, with the SQL added to the details.
     */
    public void executeProcedure(final String keyField,
            final String sql,
            final CallableStatement statement,
            final DestinyMap params,
            final Map<Integer, String> paramsInfo)
            throws DestinyGlobalException {

        this.dbExecutor.checkConnection();
        CallableStatement callableStatement = null;
        try {
            if (statement == null)
                callableStatement = this.dbExecutor.connection
                        .prepareCall(sql);
            else
                callableStatement = statement;

            // Each index is given explicitly, so the iteration order of paramsInfo does not affect
            // which placeholder receives which value.
            for (final Integer index : paramsInfo.keySet()) {
                final String paramName = paramsInfo.get(index);
                if (params.hasParameter(paramName)) {
                    // getPrimitive assumes the named value is a primitive.
                    final DestinyPrimitive param = params.getPrimitive(paramName);
                    if (param.isDate())
                        callableStatement.setDate(index.intValue(), param.asDateSql());
                    else if (param.isString()) {
                        callableStatement
                                .setString(index.intValue(), param.asString());
                    } else if (param.isBigDecimal())
                        callableStatement.setBigDecimal(index.intValue(),
                                param.asBigDecimal());
                    else if (param.isNumber())
                        callableStatement.setLong(index.intValue(), param.asLong());
                } else
                    callableStatement.setNull(index.intValue(), Types.NULL);
            }

            final ResultSet resultSet = callableStatement.executeQuery();
            resultsToMap(keyField, resultSet, new ExecutorStatementObject());

        } catch (final Exception ex) {
            final ErrorDb error = new ErrorDb(ex);
            error.addToDetails("SQL: " + sql);
            throw new DestinyGlobalException(error);
        } finally {
            // Only a statement prepared here from sql is closed. Closing a caller's statement
            // would break its reuse, and errors while closing are ignored.
            if ((callableStatement != null) && (statement == null))
                try {
                    callableStatement.close();
                } catch (final SQLException e) {
                }
        }
    }

    /**
     * Shared core of the select helpers. asMap chooses resultsToMap or resultsToArray. The initial
     * empty map is replaced in both branches, and any failure throws first. A null asMap fails
     * while unboxing inside the try block and surfaces as DestinyGlobalException, with the SQL
     * added to the details.
     */
    public DestinyObject _executeSelectSQL(final String sql, final String keyField,
            final Boolean asMap) throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        Statement stmt = null;
        ResultSet results = null;
        DestinyObject result = new DestinyMap();
        try {
            stmt = this.dbExecutor.connection.createStatement();
            results = stmt.executeQuery(removeSpecialCharsFromSql(sql));
            if (asMap) {
                result = resultsToMap(keyField, results,
                        new ExecutorStatementObject());
            } else {
                result = resultsToArray(results);
            }
        } catch (final Exception ex) {
            final ErrorDb error = new ErrorDb(ex);
            error.addToDetails("SQL: " + sql);
            throw new DestinyGlobalException(error);
        } finally {
            // The ResultSet is closed before the Statement, and close errors are ignored, so a
            // close failure cannot hide a result that was already read.
            if (results != null)
                try {
                    results.close();
                } catch (final SQLException e) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (final SQLException e) {
                }
        }
        // Reached only after a successful query, because every failure has already thrown.
        if (DestinyPlatformManager.getInstance().prop().isDebug())
            this.dbExecutor.executorStatus.addOperation(
                    DestinyExecutorConst.ACTION_TYPE.RAW_SELECT, sql);
        return result;
    }

    /**
     * Captures each column's name, label and type name in column order. It reads only metadata, so
     * the cursor stays before the first row for resultsToArrayRaw.
     */
    private List<SelectColMetaData> getResultSetColumnsMetaData(
            final ResultSet resultSet) throws SQLException {
        final List<SelectColMetaData> columns = new ArrayList<SelectColMetaData>();

        final ResultSetMetaData metaData = resultSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            final SelectColMetaData col = new SelectColMetaData();
            col.setName(metaData.getColumnName(i));
            col.setLabel(metaData.getColumnLabel(i));
            col.setTypeName(metaData.getColumnTypeName(i));

            columns.add(col);
        }

        return columns;
    }

    /**
     * Runs a PreparedStatement owned by the caller and closes only the ResultSet, leaving the
     * statement to the caller. The debug record uses statement.toString(), whose content depends
     * on the driver.
     */
    public RawSqlResult executePreparedStatementSelect(
            final PreparedStatement statement)
            throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        RawSqlResult result = null;
        ResultSet results = null;
        try {
            results = statement.executeQuery();

            final List<SelectColMetaData> columns = getResultSetColumnsMetaData(results);
            final DestinyArray rows = resultsToArrayRaw(results);
            result = new RawSqlResult(rows, columns);
        } catch (final Exception ex) {
            throw new DestinyGlobalException(new ErrorDb(ex));
        } finally {
            if (results != null)
                try {
                    results.close();
                } catch (final SQLException e) {
                }
        }
        if (DestinyPlatformManager.getInstance().prop().isDebug())
            this.dbExecutor.executorStatus.addOperation(
                    DestinyExecutorConst.ACTION_TYPE.PREPARED_STATEMENT,
                    statement.toString());
        return result;
    }

    /**
     * Works like _executeSelectSQL, but returns rows untouched by resultsToArrayRaw together with
     * their column metadata. Errors are wrapped without the SQL text.
     */
    public RawSqlResult _executeSelectSQLRaw(final String sql)
            throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        Statement stmt = null;
        ResultSet results = null;
        RawSqlResult result = null;
        try {
            stmt = this.dbExecutor.connection.createStatement();
            results = stmt.executeQuery(removeSpecialCharsFromSql(sql));

            final List<SelectColMetaData> columns = getResultSetColumnsMetaData(results);
            final DestinyArray rows = resultsToArrayRaw(results);
            result = new RawSqlResult(rows, columns);
        } catch (final Exception ex) {
            throw new DestinyGlobalException(new ErrorDb(ex));
        } finally {
            if (results != null)
                try {
                    results.close();
                } catch (final SQLException e) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (final SQLException e) {
                }
        }
        if (DestinyPlatformManager.getInstance().prop().isDebug())
            this.dbExecutor.executorStatus.addOperation(
                    DestinyExecutorConst.ACTION_TYPE.RAW_SELECT, sql);
        return result;
    }

    /**
     * Turns on acceptEmptyFields, so NULL columns appear as empty strings. It closes both the
     * ResultSet and the passed statement on success, so the caller cannot reuse the statement
     * afterwards. Failures are wrapped in the generic Error type, not in ErrorDb.
     */
    public DestinyMap executePreparedStatement(
            final PreparedStatement statement, final String keyField)
            throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        DestinyMap resultMap = new DestinyMap();
        try {
            final ResultSet results = statement.executeQuery();
            final ExecutorStatementObject statementObject = new ExecutorStatementObject();
            statementObject.setAcceptEmptyFields(true);
            resultMap = resultsToMap(keyField, results, statementObject);
            results.close();
            statement.close();
        } catch (final Exception ex) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        }
        if (DestinyPlatformManager.getInstance().prop().isDebug())
            this.dbExecutor.executorStatus.addOperation(
                    DestinyExecutorConst.ACTION_TYPE.PREPARED_STATEMENT,
                    statement.toString());
        return resultMap;
    }

    /**
     * Runs the update and discards the count. The statement stays open for the caller.
     */
    public void executePreparedStatement(final PreparedStatement statement)
            throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        try {
            statement.executeUpdate();
        } catch (final Exception ex) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        }
        if (DestinyPlatformManager.getInstance().prop().isDebug())
            this.dbExecutor.executorStatus.addOperation(
                    DestinyExecutorConst.ACTION_TYPE.PREPARED_STATEMENT,
                    statement.toString());
    }

    /**
     * Stores every column of the current DatabaseMetaData row as a string, keyed by its JDBC
     * column name, such as TABLE_NAME or TABLE_TYPE. The caller advances the cursor.
     */
    private TableMetaData wrapTableMetaData(final ResultSet resultSet)
            throws SQLException {
        final TableMetaData table = new TableMetaData();
        final ResultSetMetaData metaData = resultSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            final String value = resultSet.getString(i);
            final String key = metaData.getColumnName(i);
            table.setValue(key, value);
        }
        return table;
    }

    /**
     * Values are kept as objects, so numeric metadata such as DATA_TYPE or COLUMN_SIZE keeps its
     * JDBC type.
     */
    private ColumnMetaData wrapColumnMetaData(final ResultSet resultSet)
            throws SQLException {
        final ColumnMetaData col = new ColumnMetaData();
        final ResultSetMetaData metaData = resultSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            final Object value = resultSet.getObject(i);
            final String key = metaData.getColumnName(i);
            col.setValue(key, value);
        }
        return col;
    }

    /**
     * Copies one row of getPrimaryKeys output, such as COLUMN_NAME, KEY_SEQ and PK_NAME, keyed by
     * column name.
     */
    private PrimaryKeyMetaData wrapPrimaryKeyMetaData(final ResultSet resultSet)
            throws SQLException {
        final PrimaryKeyMetaData pk = new PrimaryKeyMetaData();
        final ResultSetMetaData metaData = resultSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            final Object value = resultSet.getObject(i);
            final String key = metaData.getColumnName(i);
            pk.setValue(key, value);
        }
        return pk;
    }

    /**
     * A null catalog, schema and name pattern match everything. The type filter "TABLE" leaves out
     * views and system objects, so tables from every schema the user can see are returned.
     */
    @Override
    public List<TableMetaData> getTables() throws DestinyGlobalException {
        final List<TableMetaData> result = new ArrayList<TableMetaData>();
        this.dbExecutor.checkConnection();
        try {
            final DatabaseMetaData metaData = this.dbExecutor.connection
                    .getMetaData();

            final ResultSet tables = metaData.getTables(null, null, null,
                    new String[]{ "TABLE" });
            while (tables.next()) {
                final TableMetaData tableMetaData = wrapTableMetaData(tables);
                result.add(tableMetaData);
            }
            return result;
        } catch (final SQLException e) {
            throw new DestinyGlobalException(new ErrorDb(e));
        }
    }

    /**
     * tableName is used as a JDBC name pattern, so '%' and '_' in it act as wildcards. The schema
     * is not restricted, so tables with the same name in several schemas all add their columns.
     */
    @Override
    public List<ColumnMetaData> getColumnsForTable(final String tableName)
            throws DestinyGlobalException {
        final List<ColumnMetaData> result = new ArrayList<ColumnMetaData>();
        this.dbExecutor.checkConnection();
        try {
            final DatabaseMetaData metaData = this.dbExecutor.connection
                    .getMetaData();

            final ResultSet fields = metaData.getColumns(null, null, tableName,
                    "%");
            while (fields.next()) {
                final ColumnMetaData columnMetaData = wrapColumnMetaData(fields);
                result.add(columnMetaData);
            }
            return result;
        } catch (final SQLException e) {
            throw new DestinyGlobalException(new ErrorDb(e));
        }
    }

    /**
     * The schema is fixed to "public", and tableName must match exactly, because getPrimaryKeys
     * does not take a pattern. Tables in other schemas return an empty list.
     */
    @Override
    public List<PrimaryKeyMetaData> getPrimaryKeysForTable(
            final String tableName) throws DestinyGlobalException {
        final List<PrimaryKeyMetaData> result = new ArrayList<PrimaryKeyMetaData>();
        this.dbExecutor.checkConnection();
        try {
            final DatabaseMetaData metaData = this.dbExecutor.connection
                    .getMetaData();

            final ResultSet primaryKeys = metaData.getPrimaryKeys(null,
                    "public", tableName);
            while (primaryKeys.next()) {
                final PrimaryKeyMetaData pkMetaData = wrapPrimaryKeyMetaData(primaryKeys);
                result.add(pkMetaData);
            }
            return result;
        } catch (final SQLException e) {
            throw new DestinyGlobalException(new ErrorDb(e));
        }
    }

    /**
     * Gets the column list from the metadata of a "limit 1" query, so it also works on an empty
     * table. The database must accept LIMIT syntax, and failures become DestinyGlobalException.
     */
    @Override
    public DestinyArray getAvaibleFields(final String tableName)
            throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        final DestinyArray fields = new DestinyArray();
        String SQL = "";
        try {
            Statement stmt = null;
            ResultSet results = null;
            stmt = this.dbExecutor.connection.createStatement();
            // Each dotted part of the table name is quoted separately, so schema-qualified names
            // keep their meaning.
            SQL = "Select * from " + enquoteTableName(stmt, tableName) + " limit 1";
            results = stmt.executeQuery(SQL);

            final ResultSetMetaData metaData = results.getMetaData();

            final int columnCount = metaData.getColumnCount();
            for (int i = 1; i <= columnCount; i++) {
                final String columnName = metaData.getColumnName(i);
                fields.addStringParam(columnName);
            }
            results.close();
            stmt.close();
            return fields;

        } catch (final Exception ex) {
            throw new DestinyGlobalException(new ErrorDb(ex));
        }
    }

    /**
     * Splits on every dot and keeps empty parts. Each part goes through
     * Statement.enquoteIdentifier with alwaysQuote false, which leaves simple identifiers bare and
     * wraps the rest in double quotes. For example, schema.my table becomes schema."my table".
     * Under the JDK default implementation, an empty part, such as one after a trailing dot, fails
     * with SQLException.
     */
    private String enquoteTableName(final Statement stmt, final String tableName)
            throws SQLException {
        final String[] parts = tableName.split("\\.", -1);
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0)
                sb.append('.');
            sb.append(stmt.enquoteIdentifier(parts[i], false));
        }
        return sb.toString();
    }

    @Override
    public Boolean isTablePresent(final String tableName)
            throws DestinyGlobalException {
        // The existence check belongs to the data source model, which receives the live
        // connection.
        this.dbExecutor.checkConnection();
        return this.dbExecutor.getDataSourceModel().isTablePresent(tableName,
                this.dbExecutor.connection);
    }

    /**
     * Finds the first metadata column whose name matches colName, ignoring case, and returns its
     * database TYPE_NAME. The table name is upper-cased when the data source model requires it,
     * and the column pattern comes from that model. The result is "" both when nothing matches and
     * on SQLException; the SQLException is logged only at debug level.
     */
    @Override
    public String getColumnType(final String tableName, final String colName)
            throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        try {
            final DatabaseMetaData metaData = this.dbExecutor.connection
                    .getMetaData();

            String dbTableName = null;

            if (this.dbExecutor.getDataSourceModel().hasTableMetaToUpper())
                dbTableName = tableName.toUpperCase();
            else
                dbTableName = tableName;
            final ResultSet rsColumns = metaData.getColumns(null, null,
                    dbTableName,
                    this.dbExecutor.getDataSourceModel()
                            .getColumnNamePattern());
            while (rsColumns.next())
                if (rsColumns.getString("COLUMN_NAME").toLowerCase()
                        .equals(colName.toLowerCase()))
                    return rsColumns.getString("TYPE_NAME");

        } catch (final SQLException e) {
            this.logger.debug("Błąd podczas sprawdzania listy tabel", e);
            return "";
        }
        return "";
    }

    /**
     * Returns the INDEX_NAME of the first index entry on the table whose COLUMN_NAME matches
     * colName, ignoring case. The result is "" when nothing matches or on SQLException.
     * getIndexInfo is called with unique false, so all indexes are listed, and with approximate
     * true.
     */
    public String isIndexPresent(final String tableName, final String colName,
            final String indexName) throws DestinyGlobalException {
        this.dbExecutor.checkConnection();
        try {
            final DatabaseMetaData metaData = this.dbExecutor.connection
                    .getMetaData();

            String dbTableName = null;

            if (this.dbExecutor.getDataSourceModel().hasTableMetaToUpper())
                dbTableName = tableName.toUpperCase();
            else
                dbTableName = tableName;
            final ResultSet rsColumns = metaData.getIndexInfo(null, null,
                    dbTableName, false, true);
            while (rsColumns.next())
                if (rsColumns.getString("COLUMN_NAME").toLowerCase()
                        .equals(colName.toLowerCase()))
                    return rsColumns.getString("INDEX_NAME");

        } catch (final SQLException e) {
            this.logger.debug("Błąd podczas sprawdzania listy tabel", e);
            return "";
        }
        return "";
    }

    /**
     * Reads the executor's dataAsBlob flag on each call. The row readers check it once per result
     * set to choose byte or string reads.
     */
    @Override
    public Boolean isDataBlob() {
        return this.dbExecutor.dataAsBlob;
    }

    /**
     * Inner, non-static holder of per-operation flags, so each instance is tied to an enclosing
     * DbExecutorUtils.
     */
    class DbOperationParams {

        public boolean multiDataFieldsSelect = false;
        public List<String> dataFields = new ArrayList<String>();
        public Map<String, byte[]> dataFieldAsBytes = new HashMap<String, byte[]>();
        public Boolean dataFieldAsBlob = false;

        /**
         * Derived only from dataFieldAsBytes: one registered entry makes it true, whatever
         * dataFieldAsBlob says.
         */
        public Boolean dataAsBlob() {
            return this.dataFieldAsBytes.size() > 0;
        }
    }
}
