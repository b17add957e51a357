/*
 * Runs all database work for one company database, or for an external database reached through a
 * driver, URL and properties, over a single JDBC connection. createConnection opens that
 * connection, either from the platform utility using the company id or from
 * extSourceConnectionProps, and registers executorStatus with the platform manager.
 * prepareConnection then sets isolation and auto-commit from the matching DataSourceModel for
 * non-pooled connections, and in every case records whether sys_option.data is a BLOB column and
 * whether the sys_option_rev sequence exists. Inserts, updates, deletes, selects and procedure
 * calls are handed to helper objects built with this executor, so they share its connection and
 * flags. commitTransaction commits only while the tracked auto-commit state is off, then restores
 * the data source default.
 */
package pl.qualanix.lib.utils.db.executor;

import com.zaxxer.hikari.pool.HikariProxyConnection;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.externalsource.DataSourceModelFactory;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.crypto.DestinyCrypt;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorStatus;
import pl.qualanix.lib.utils.db.DestinyExecutorUtils;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyDBExecutor implements DestinyExecutor {
/**
 * Klasa zawierająca połączenie z bazą danych
 * W jej zakresie odbywają się wszystkie operacje na bazie danych
 */
    private List<QueryExecutionResult> logs;
    /**
     * When true, and once a connection has been made, checkConnection skips the isClosed probe and
     * trusts the current connection.
     */
    private boolean disableConnectionCheck = false;
    private boolean connected = false;
    private boolean loggingOn = false;
    /**
     * Holds the calling thread's stack, captured at each createConnection, which getStackTrace
     * renders as text.
     */
    public StackTraceElement[] createStackTrace;
    static final int MAX_REPEAT_COUNT = 5;
    static final int REPEAT_INTERVAL = 500;
    static final int MAX_NO_COMMIT_INSERT_COUNTER = 100000000;
    /**
     * When non-null, createConnection connects through this driver, URL and properties instead of
     * the platform utility, and cloneExecutor can rebuild an EXTERNAL executor from it.
     */
    public DestinyDBExecutorExt extSourceConnectionProps = null;

    /**
     * Prints one stack element per line; createStackTrace is null until createConnection has run,
     * so call this only on an executor that opened its own connection.
     */
    public String getStackTrace() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : createStackTrace) {
            sb.append(stackTraceElement);
            sb.append("\n");
        }
        return sb.toString();
    }

    public void setDisableConnectionCheck(boolean disableConnectionCheck) {
        this.disableConnectionCheck = disableConnectionCheck;
    }

    /**
     * Replaced on every createConnection or setConnection; all helper objects work through the
     * executor that owns this field.
     */
    Connection connection;
    /**
     * -1 means no company id was given; cloneExecutor treats that value as absent and tries the
     * external source instead.
     */
    private long companyId = -1L;
    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
    /**
     * defaultAutoCommit is the data source model's preferred mode and is restored after commit or
     * rollback; actAutoCommitState mirrors the last mode set through this class.
     */
    private Boolean defaultAutoCommit = true;
    private Boolean actAutoCommitState = true;
    Boolean dataAsBlob = false;
    private boolean tableRevisionsFromSequence = false;
    DestinyManager manager;
    /**
     * Reset to 0 whenever commitTransaction actually commits.
     */
    int insertWithNoCommitCounter = 0;
    /**
     * Added to the platform manager's executors list when a connection is opened and removed by
     * closeConnection.
     */
    DestinyExecutorStatus executorStatus = new DestinyExecutorStatus();
    /**
     * The order matters: the connection must be assigned before prepareConnection, and connected
     * is set only after preparation succeeds. While preparing, setAutoCommit calls
     * checkConnection, which finds a non-null, open connection and returns without reconnecting.
     */
    public Connection createConnection() throws DestinyGlobalException {
        createStackTrace = Thread.currentThread().getStackTrace();
        // The contains test keeps a reconnect from registering the same status object twice.
        if(!DestinyPlatformManager.getInstance().executors.contains(executorStatus)) {
            DestinyPlatformManager.getInstance().executors.add(executorStatus);
        }
        // In debug mode the stack of every connect is stored, so one status can hold several
        // traces.
        if(DestinyPlatformManager.getInstance().prop().isDebug()){
            executorStatus.createStackTrace.add(Thread.currentThread().getStackTrace());
        }
        if(extSourceConnectionProps!=null) {
            try {
                this.connection = extSourceConnectionProps.driver.connect(extSourceConnectionProps.url, extSourceConnectionProps.properties);
            } catch (SQLException e) {
                throw new DestinyGlobalException(new ErrorDb(e));
            }
        } else {
            // getDBId prefers the manager's company id property over the companyId field.
            this.connection = DestinyPlatformManager.getInstance().getUtility().getConnection(getDBId().asLong());
            getDataSourceModel().connected(this.connection);
        }
        prepareConnection(this.connection);
        connected = true;
        return this.connection;
    }

    private List<String> tablesToRecache = new ArrayList<String>();
    /**
     * Appends the table name as given, so repeated calls store duplicates.
     */
    void addTableToRecache(String table)
    {
        tablesToRecache.add(table);
        try {
            if(connection.getAutoCommit()) {
            }

        } catch (SQLException e) {

        }
    }

    /**
     * Field initializers run before either constructor body, so these helpers exist before
     * createConnection, whose BLOB check goes through dbExecutorUtils.
     */
    private DbExecutorUtilsSelect dbExecutorUtilsSelect = new DbExecutorUtilsSelect(this);
    private DbExecutorUtilsUpdate dbExecutorUtilsUpdate = new DbExecutorUtilsUpdate(this);
    private DbExecutorUtilsDelete dbExecutorUtilsDelete = new DbExecutorUtilsDelete(this);
    private DbExecutorUtilsInsert dbExecutorUtilsInsert = new DbExecutorUtilsInsert(this);

    /**
     * A separate select helper serves the generic SQL, procedure and table-metadata calls, while
     * the typed helpers above serve table-level operations.
     */
    private DbExecutorUtils dbExecutorUtils = new DbExecutorUtilsSelect(this);




    /**
     * With a null manager, companyId stays -1 and no connection is opened; the caller must then
     * supply one through setConnection, as cloneExecutor does.
     */
    public DestinyDBExecutor(DestinyManager manager) throws DestinyGlobalException {
        this.manager = manager;
        if(manager!=null)
            this.companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();
        if(manager!=null)
            this.createConnection();
    }

    /**
     * Closes the connection if it is still open when the executor is finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        if(this.connection != null && !this.connection.isClosed()){
            this.connection.close();
        }
    }

    public DestinyDBExecutor(long companyId) throws DestinyGlobalException {
        this.companyId = companyId;
        this.createConnection();
    }

    /**
     * A pooled connection keeps the pool's isolation and auto-commit settings; only the
     * database-specific checks are run on it.
     */
    private void prepareConnection(Connection conn) throws DestinyGlobalException {
        /**
         * Metoda ustawiająca przekazane połącznie a także sprawdzająca czy przy nowym połączeniu baza danych ma kolumnę z danymi typu BLOB
         * @param conn
         * @throws DestinyGlobalException
         */
        if(connectionFromPool(conn)) {
            setDatabaseSettings();
            return;
        }
        try {
            DataSourceModelFactory factory = new DataSourceModelFactory();
            // The provider is looked up by the class of the connection reached through the
            // metadata, which resolves to the driver's own connection class rather than a wrapper.
            DataSourceModel dataSourceModel = factory.getProviderByClassname(conn.getMetaData().getConnection().getClass().getName());
            connection.setTransactionIsolation(dataSourceModel.getTransactionIsolation());
            // defaultAutoCommit is stored before switching, so later commits and rollbacks return
            // to this same mode.
            defaultAutoCommit = dataSourceModel.isAutoCommit();
            setAutoCommit(dataSourceModel.isAutoCommit());
        } catch (SQLException e) {
            DestinyGlobalException ex = new DestinyGlobalException(new ErrorDb(e));
            throw ex;
        }
        setDatabaseSettings();
    }

    /**
     * Detects the BLOB column first and then the revision sequence; both query the live
     * connection.
     */
    private void setDatabaseSettings() throws DestinyGlobalException {
        checkBlobData();
        checkOptionsRevFromSequence();
    }

    public boolean isTableRevisionsFromSequence() {
        return tableRevisionsFromSequence;
    }


    /**
     * The result decides isTableRevisionsFromSequence for every later caller of this executor.
     */
    private void checkOptionsRevFromSequence() throws DestinyGlobalException {
        tableRevisionsFromSequence = getDataSourceModel().sequenceExists(this, "sys_option_rev");
    }

    /**
     * The result is cached per company in the company manager's properties. With no manager for
     * this database id, the table is probed on every connect. With a manager but no HAS_BLOB
     * property, the table is probed and the result stored. Once the property exists, the stored
     * value is reused without any query.
     */
    private void checkBlobData() throws DestinyGlobalException {
        Boolean hasCompanyManager = DestinyPlatformManager.getInstance().companyManagers
            .containsKey(getDBId().asString());
        Boolean hasBlobProperty = false;
        if(hasCompanyManager)
            hasBlobProperty = DestinyPlatformManager.getInstance().companyManagers.get(getDBId().asString())
                .properties().hasParameter(DestinyManagerMeta.PROPERTY_HAS_BLOB);
        if(!hasCompanyManager) {
            dataAsBlob = checkTableDataBlob();
            return;
        }
        if(!hasBlobProperty) {
            dataAsBlob = checkTableDataBlob();
            DestinyPlatformManager.getInstance().companyManagers.get(getDBId().asString())
                .setProperty(DestinyManagerMeta.PROPERTY_HAS_BLOB, dataAsBlob);
            return;
        }
        dataAsBlob = DestinyPlatformManager.getInstance().companyManagers.get(getDBId().asString())
            .getProperty(DestinyManagerMeta.PROPERTY_HAS_BLOB).asBoolean();
    }

    /**
     * Compares the column type with the model's BLOB column name, ignoring case, so "BLOB" and
     * "blob" both give true. A missing sys_option table also gives true.
     */
    private Boolean checkTableDataBlob() throws DestinyGlobalException {
        if(dbExecutorUtils.isTablePresent("sys_option")) {
            if(getExecutorUtils().getColumnType("sys_option", "data").toLowerCase().equals(getDataSourceModel()
                .getBlobColName().toLowerCase())) {
                return true;
            } else
                return false;
        }
        return true;
    }

    public Connection getConnection() {
        return connection;
    }


    /**
     * Brings the tracked state in line with the connection's real auto-commit mode; if the read
     * fails, the previous tracked value stays.
     */
    public void setAutoCommitFromConnection() {
        try {
            actAutoCommitState = connection.getAutoCommit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike createConnection, this sets no isolation or auto-commit, does not set connected and
     * does not register executorStatus. Errors from the settings checks are swallowed, so
     * dataAsBlob and the revision flag keep their earlier values.
     */
    public void setConnection(Connection conn) {
        connection = conn;
        try {
            setDatabaseSettings();
        } catch (DestinyGlobalException e) {
            //DO NOTHING
        }
    }


    /**
     * A null connection is opened at once. Otherwise a closed connection is reopened through
     * createConnection, which runs the full preparation again.
     */
    public void checkConnection() throws DestinyGlobalException {
        /**
         * Metoda sprawdzająca czy połączenie z bazą danych jest otwarte
         */
        if(connection == null) {
            this.createConnection();
            return;
        }
        // The skip applies only after a successful connect, so the first connect is always
        // checked.
        if(connected && disableConnectionCheck)
            return;

        try {
            if(!connection.isClosed())
                return;
            this.createConnection();
        } catch (SQLException e) {
            DestinyGlobalException ex = new DestinyGlobalException(new ErrorDb(e));
            throw ex;
        }
    }
    String enryptDatabaseAsString(DestinyPrimitive value, DestinyManager manager, String checksum)
    {
        // With database encryption on, the value is encrypted using this database id and the
        // checksum; otherwise its plain string form is returned.
        if(DestinyPlatformManager.getInstance().prop().encryptDB()) {
            DestinyCrypt crypto = new DestinyCrypt();
            String encryptedData = crypto.encrypt(getDBId(), value.asString(), checksum);
            return encryptedData;
        } else {
            return value.asString();
        }
    }

    byte[] enryptDatabaseStringAsBytes(DestinyPrimitive value, DestinyManager manager, String checksum)
    {
        if(DestinyPlatformManager.getInstance().prop().encryptDB()) {
            DestinyCrypt crypto = new DestinyCrypt();
            byte[] encryptedData = crypto.encryptBytes(getDBId(), value.asString(), checksum);
            return encryptedData;
        } else {
            // Without encryption, the bytes come from String.getBytes(), which uses the platform
            // default charset.
            return value.asString().getBytes();
        }
    }

    /**
     * A manager's company id property takes precedence; without a manager, the id given to the
     * constructor is wrapped.
     */
    public DestinyPrimitive getDBId()
    {
        if(manager!=null)
            return manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        return new DestinyPrimitive(companyId);
    }

    @Override
    public void enableAutoCommit() throws DestinyGlobalException {
        // checkConnection may reopen a closed connection first. An SQL failure is only logged, and
        // the tracked state then stays unchanged.
        checkConnection();
        try {
            connection.setAutoCommit(true);
            actAutoCommitState = true;
        } catch (SQLException e) {
            logger.debug("Błąd podczas ustanawiania autocommit", e);
        }
    }

    @Override
    public void disableAutoCommit() throws DestinyGlobalException {
        checkConnection();
        try {
            connection.setAutoCommit(false);
            actAutoCommitState = false;
        } catch (SQLException e) {
            logger.debug("Błąd podczas ustanawiania autocommit", e);
        }
    }

    /**
     * Reconnect failures are ignored here, so the call tries to set the mode on whatever
     * connection is present.
     */
    private void setAutoCommit(Boolean autoCommit)
    {
        try {
            checkConnection();
        } catch (DestinyGlobalException e) {
            //do nothing
        }
        try {
            connection.setAutoCommit(autoCommit);
            actAutoCommitState = autoCommit;
        } catch (SQLException e) {
            logger.debug("Błąd podczas ustanawiania autocommit", e);
        }
    }

    @Override
    public DestinyExecutorStatus getStatus() {
        return null;
    }

    /**
     * Closes without removing executorStatus from the platform list, unlike closeConnection, and
     * ignores close errors.
     */
    @Override
    public void clean() {
        try {
            connection.close();
        } catch(SQLException e) {

        }
    }


    @Override
    public DataSourceModel getDataSourceModel() {
        Class<? extends Connection> connectionClassName = getConnection().getClass();
        // For a HikariCP proxy, the driver connection's class is read through the metadata so that
        // the provider lookup matches the real driver; if that read fails, the proxy's class is
        // used.
        if(getConnection() instanceof  HikariProxyConnection) {
            try {
                connectionClassName = getConnection().getMetaData().getConnection().getClass();
            } catch (SQLException e) {}
        }
        return (new DataSourceModelFactory()).getProviderByClassname(connectionClassName.getName());
    }

    /**
     * Creates the list on first access, so callers always get a list, even with logging off.
     */
    @Override
    public List<QueryExecutionResult> getLogs() {
        if(logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

    @Override
    public Long getCompanyId() {
        return companyId;
    }

    @Override
    public DestinyExecutorUtils getExecutorUtils(){
        return dbExecutorUtils;
    }

    /**
     * Turning logging off keeps the entries already collected.
     */
    @Override
    public void setLoggingOn(boolean value){
        loggingOn = value;
        if(loggingOn && logs == null){
            logs = new ArrayList<>();
        }
    }

    private DestinyExecutorConst.EXECUTOR_TYPE executorType;

    @Override
    public void setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE type) {
        executorType = type;
    }

    @Override
    public DestinyExecutorConst.EXECUTOR_TYPE executorType() {
        return executorType;
    }

    /**
     * Table-level inserts, updates and deletes go to their dedicated helpers; plain SQL,
     * procedures and prepared statements go to dbExecutorUtils.
     */
    @Override
    public Long executeInsert(String tableName, DestinyMap values) throws DestinyGlobalException {
        return dbExecutorUtilsInsert.executeInsert(tableName, values);
    }

    @Override
    public Boolean executeUpdate(String tableName, DestinyMap newValues, StatementWhereBuilder whereValues,
        String stringSQL) throws DestinyGlobalException{
        return dbExecutorUtilsUpdate.executeUpdate(tableName, newValues, whereValues, stringSQL);
    }

    @Override
    public Boolean executeDelete(String tableName, StatementWhereBuilder whereValues, String stringSQL) throws DestinyGlobalException{
        return dbExecutorUtilsDelete.executeDelete(tableName, whereValues, stringSQL);
    }

    @Override
    public void executeUpdateSQL(String sql) throws DestinyGlobalException {
        dbExecutorUtils.executeUpdateSQL(sql);
    }

    @Override
    public DestinyMap executeSelectSQL(String sql, String keyField) throws DestinyGlobalException {
        return dbExecutorUtils.executeSelectSQL(sql, keyField);
    }

    @Override
    public void executeProcedure(String keyField, String sql, CallableStatement statement,
        DestinyMap params, Map<Integer, String> paramInfo) throws DestinyGlobalException{
        dbExecutorUtils.executeProcedure(keyField, sql, statement, params, paramInfo);
    }


    @Override
    public DestinyArray executeSelectSQLArray(String sql) throws DestinyGlobalException {
        return dbExecutorUtilsSelect.executeSelectSQLArray(sql);
    }

    @Override
    public DestinyMap executePreparedStatement(PreparedStatement statement, String keyField) throws DestinyGlobalException {
        return dbExecutorUtils.executePreparedStatement(statement, keyField);
    }

    @Override
    public void executePreparedStatement(PreparedStatement statement) throws DestinyGlobalException {
        dbExecutorUtils.executePreparedStatement(statement);
    }

    @Override
    public RawSqlResult executePreparedStatementSelect(PreparedStatement statement) throws DestinyGlobalException {
        return dbExecutorUtilsSelect.executePreparedStatementSelect(statement);
    }

    @Override
    public DestinyMap executeSelect(ExecutorStatementObject statementObject, String keyField, DestinyArray fields, StatementWhereBuilder whereValues,
        int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType,
        DestinyArray groupByFields) throws DestinyGlobalException {
        // Passes true as the final flag and casts the helper's result to DestinyMap.
        return (DestinyMap) dbExecutorUtilsSelect._executeSelect(statementObject, keyField, fields, whereValues, limit, stringSQL, orderCol, orderType, groupByFields, true);
    }

    @Override
    public RawSqlResult executeSelectSQLRaw(String sql) throws DestinyGlobalException {
        return dbExecutorUtils.executeSelectSQLRaw(sql);
    }

    @Override
    public DestinyMap executeSelect(String tableName, String keyField, DestinyArray fields, StatementWhereBuilder whereValues,
        int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType, DestinyArray groupByFields)
            throws DestinyGlobalException{

        DestinyMap result =  dbExecutorUtilsSelect.executeSelect(tableName, keyField, fields, whereValues, limit,  stringSQL, orderCol, orderType, groupByFields);
        // Only this table-name select records a log entry, pairing the helper's last generated SQL
        // with its result.
        if(loggingOn){
            getLogs().add(
                new QueryExecutionResult(dbExecutorUtilsSelect.getLastSql(), result)
            );
        }
        return result;
    }


    /**
     * Example: after disableAutoCommit with a default of true, the pending work is committed, the
     * counter is reset and auto-commit is switched back on. While auto-commit is tracked as on,
     * nothing is committed, though debug mode still records a COMMIT.
     */
    @Override
    public void commitTransaction() {
        try {
            if(!actAutoCommitState) {
                // The connection is checked again, so a closed connection or one already in
                // auto-commit mode is not committed.
                if(!connection.isClosed() && !connection.getAutoCommit()) {
                    connection.commit();
                    insertWithNoCommitCounter=0;
                }
                setAutoCommit(defaultAutoCommit);
            }
        } catch (SQLException e) {
            logger.debug("Błąd podczas commit", e);
        }
        if(DestinyPlatformManager.getInstance().prop().isDebug()){
            executorStatus.addOperation(DestinyExecutorConst.ACTION_TYPE.COMMIT);
        }

    }

    /**
     * Rolls back whatever the tracked state is, and restores auto-commit only when it is the
     * default. SQL errors are logged, and reconnect errors are dropped.
     */
    @Override
    public void rollbackTransaction() {
        try {
            connection.rollback();
            if(defaultAutoCommit)
                enableAutoCommit();
        } catch (SQLException e) {
            logger.debug("Błąd podczas rollback", e);
        } catch (DestinyGlobalException d) {
            //DO NOTHING
        }
        if(DestinyPlatformManager.getInstance().prop().isDebug()){
            executorStatus.addOperation(DestinyExecutorConst.ACTION_TYPE.ROLLBACK);
        }
    }

    @Override
    public String getDriverClassName()
    {
        try {
            // Reaches the driver's own connection class through the metadata; if the metadata call
            // fails, the connection's own class is used.
            return connection.getMetaData().getConnection().getClass().getName();
        } catch (SQLException e) {
            return connection.getClass().getName();
        }
    }

    @Override
    public void closeConnection()
    {
        try {
            connection.close();
            DestinyPlatformManager.getInstance().executors.remove(executorStatus);
        } catch (SQLException e) {
            logger.debug("Błąd podczas zamykania połączenia", e);
        }
    }

    /**
     * A pooled connection here is a HikariCP proxy; closing it returns the connection to the pool.
     */
    private boolean connectionFromPool(Connection conn)
    {
        /**
         * Metoda sprawdzająca czy bieżące połączenie jest połączeniem z puli połączeń czy nie
         * @param conn - połączenie z bazą danych
         * @return
         */
        return connection instanceof HikariProxyConnection;
    }


    /**
     * A non-pooled connection is left open. A failed close is logged to the platform exceptions
     * logger, and executorStatus stays registered.
     */
    @Override
    public void closeIfConnectionFromPool()
    {
        /**
         * Metoda sprawdzająca czy bieżące połączenie jest połączeniem pulowym
         * Jeśli tak, to zostanie zamknięte
         */
        if(connectionFromPool(connection)) {
            try {
                connection.close();
            } catch (SQLException e) {
                DestinyLoggerFactory.getPlatformExceptionsLogger().error("Zamykanie połączenia puli połączeń", e);
            }
        }
    }

    /**
     * Sources are tried in order: manager, then company id, then an external source marked
     * EXTERNAL. Each clone gets its own new connection and keeps this executor's type.
     */
    @Override
    public DestinyExecutor cloneExecutor()
        throws DestinyGlobalException{
        /**
         * Metoda klonująca obiekt executora
         * @return
         */
        if(manager!=null) {
            DestinyDBExecutor executor = new DestinyDBExecutor(manager);
            executor.setExecutorType(executorType);
            return executor;
        } else if(companyId!=-1) {
            DestinyDBExecutor executor = new DestinyDBExecutor(companyId);
            executor.setExecutorType(executorType);
            return executor;
        } else if(extSourceConnectionProps != null && DestinyExecutorConst.EXECUTOR_TYPE.EXTERNAL.equals(executorType)) {
            Driver driver;
            Connection conn;
            try {
                // The driver is looked up from the URL through DriverManager rather than taken
                // from the stored driver field.
                driver = DriverManager.getDriver(extSourceConnectionProps.url);
                conn = driver.connect(extSourceConnectionProps.url, extSourceConnectionProps.properties);
            } catch(Exception e) {
                DestinyGlobalException ex = new DestinyGlobalException(new pl.qualanix.lib.errors.Error("NIE MOZNA SKLONOWAĆ OBIEKTU EXECUTOR DLA BAZY DANYCH"));
                throw ex;
            }
            // A null manager opens no connection, so setConnection supplies the one just made, and
            // the copied external properties let a later reconnect use the same source.
            DestinyDBExecutor executor = new DestinyDBExecutor((DestinyManager)null);
            executor.setConnection(conn);
            executor.extSourceConnectionProps = extSourceConnectionProps;
            executor.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.EXTERNAL);
            return executor;
        }

        else {
            DestinyGlobalException ex = new DestinyGlobalException(new pl.qualanix.lib.errors.Error("NIE MOZNA SKLONOWAĆ OBIEKTU EXECUTOR DLA BAZY DANYCH"));
            throw ex;
        }
    }

}
