/*
 * Implements DestinyExecutor with no database behind it. Every void method does nothing, and every
 * method with a return value returns null, so callers get no rows, ids, logs, utilities or clones
 * from it. The manager given to the constructor is kept in a field.
 */
package pl.qualanix.lib.utils.db.executor;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorStatus;
import pl.qualanix.lib.utils.db.DestinyExecutorUtils;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DestinyForwardMessageExecutor implements DestinyExecutor {
    private DestinyManager manager;

    public DestinyForwardMessageExecutor(DestinyManager manager)
    {
        this.manager = manager;
    }

    /**
     * The type is not stored, so executorType() returns null whatever is set here.
     */
    @Override
    public void setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE type) {

    }

    @Override
    public DestinyExecutorConst.EXECUTOR_TYPE executorType() {
        return null;
    }

    /**
     * Returns null rather than an id, so a caller that unboxes the result to a long gets a
     * NullPointerException.
     */
    @Override
    public Long executeInsert(String tableName, DestinyMap values) throws DestinyGlobalException {
        return null;
    }

    /**
     * A null Boolean result is neither true nor false; unboxing it throws a NullPointerException,
     * as it does for executeDelete.
     */
    @Override
    public Boolean executeUpdate(String tableName, DestinyMap newValues,
        StatementWhereBuilder whereValues, String stringSQL) throws DestinyGlobalException {
        return null;
    }

    @Override
    public Boolean executeDelete(String tableName, StatementWhereBuilder whereValues, String stringSQL) throws DestinyGlobalException {
        return null;
    }

    @Override
    public void executeUpdateSQL(String sql) throws DestinyGlobalException {

    }

    /**
     * No query is run, so select methods return null instead of an empty map or array.
     */
    @Override
    public DestinyMap executeSelectSQL(String sql, String keyField) throws DestinyGlobalException {
        return null;
    }

    @Override
    public void executeProcedure(String keyField, String sql, CallableStatement statement, DestinyMap params,
        Map<Integer, String> paramInfo) throws DestinyGlobalException {

    }

    @Override
    public DestinyArray executeSelectSQLArray(String sql) throws DestinyGlobalException {
        return null;
    }

    @Override
    public RawSqlResult executeSelectSQLRaw(String sql) throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyMap executePreparedStatement(PreparedStatement statement, String keyField) throws DestinyGlobalException {
        return null;
    }

    @Override
    public void executePreparedStatement(PreparedStatement statement) throws DestinyGlobalException {

    }

    @Override
    public RawSqlResult executePreparedStatementSelect(PreparedStatement statement) throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyMap executeSelect(ExecutorStatementObject statementObject, String keyField, DestinyArray fields, StatementWhereBuilder whereValues,
        int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType,
        DestinyArray groupByFields) throws DestinyGlobalException {
        return null;
    }


    @Override
    public DestinyMap executeSelect(String tableName, String keyField, DestinyArray fields,
        StatementWhereBuilder whereValues, int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType,
        DestinyArray groupByFields) throws DestinyGlobalException {
        return null;
    }

    /**
     * There is no transaction to end, so commit and rollback do nothing.
     */
    @Override
    public void commitTransaction() {

    }

    @Override
    public void rollbackTransaction() {

    }

    @Override
    public String getDriverClassName() {
        return null;
    }

    /**
     * Returns null, so callers expecting a fresh executor must test the result before using it.
     */
    @Override
    public DestinyExecutor cloneExecutor() throws DestinyGlobalException {
        return null;
    }

    @Override
    public void closeConnection() {

    }

    @Override
    public void closeIfConnectionFromPool() {

    }

    @Override
    public void enableAutoCommit() throws DestinyGlobalException {

    }

    @Override
    public void disableAutoCommit() throws DestinyGlobalException {

    }

    /**
     * No status object exists here, so nothing is registered with or removed from the platform
     * list.
     */
    @Override
    public DestinyExecutorStatus getStatus() {
        return null;
    }

    @Override
    public void clean() {

    }

    @Override
    public DataSourceModel getDataSourceModel() {
        return null;
    }

    /**
     * Returns null, so metadata calls such as table or column lookups cannot be made through this
     * executor.
     */
    @Override
    public DestinyExecutorUtils getExecutorUtils(){
        return null;
    }

    @Override
    public void setLoggingOn(boolean value){
    }

    /**
     * Returns null even after setLoggingOn(true), unlike DestinyDBExecutor, which creates an empty
     * list on demand.
     */
    @Override
    public List<QueryExecutionResult> getLogs(){
        return null;
    }

    /**
     * No company id is held, so null is returned rather than the -1 that DestinyDBExecutor uses
     * for an absent id.
     */
    @Override
    public Long getCompanyId() {
        return null;
    }

}
