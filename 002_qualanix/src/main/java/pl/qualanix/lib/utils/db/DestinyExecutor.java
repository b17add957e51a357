/*
 * Declares the database executor contract: table-level insert, update, delete and select calls,
 * raw SQL and prepared statement execution, stored procedure calls, transaction and auto-commit
 * control, connection closing, and access to status counters, logs, metadata utilities and the
 * data source model. In this document the factory builds an executor and sets its type straight
 * away. The empty-database creator enables auto-commit, runs its statements, then commits, and
 * closes the connection only if it obtained the executor itself.
 */
package pl.qualanix.lib.utils.db;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.utils.db.executor.ExecutorStatementObject;
import pl.qualanix.lib.utils.db.executor.QueryExecutionResult;
import pl.qualanix.lib.utils.db.executor.RawSqlResult;

public interface DestinyExecutor {
	/**
	 * Each factory path in this document calls this with DESTINY_PLATFORM immediately after
	 * constructing the executor.
	 */
	void setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE type);
	DestinyExecutorConst.EXECUTOR_TYPE executorType();
	Long executeInsert(String tableName, DestinyMap row) throws DestinyGlobalException;
	Boolean executeUpdate(String tableName, DestinyMap updates, StatementWhereBuilder where, String primaryKey) throws DestinyGlobalException;
	Boolean executeDelete(String tableName, StatementWhereBuilder where, String primaryKey) throws DestinyGlobalException;
	void executeUpdateSQL(String sql) throws DestinyGlobalException;
	DestinyMap executeSelectSQL(String sql, String primaryKey) throws DestinyGlobalException;
	void executeProcedure(String prepareSql, String callSql,
						  CallableStatement cs, DestinyMap requestValues, Map<Integer, String> missedParams) throws DestinyGlobalException;
	DestinyArray executeSelectSQLArray(String sql) throws DestinyGlobalException;
	RawSqlResult executeSelectSQLRaw(String sql) throws DestinyGlobalException;

	DestinyMap executePreparedStatement(PreparedStatement createUserPreparedStatement, String primaryKey) throws DestinyGlobalException;

	void executePreparedStatement(PreparedStatement preparedStatement) throws DestinyGlobalException;
	RawSqlResult executePreparedStatementSelect(PreparedStatement preparedStatement) throws DestinyGlobalException;
	DestinyMap executeSelect(ExecutorStatementObject statementObject, String primaryKey, DestinyArray fields, StatementWhereBuilder where,
			int fromIndex, String join, String orderField, DestinyExecutorConst.ORDER_TYPE orderType, DestinyArray joinOptions) throws DestinyGlobalException;

	DestinyMap executeSelect(String pkPrefix,
							 String tableName, DestinyArray fields, StatementWhereBuilder where, int fromIndex, String group ,
							 String orderField,
							 final DestinyExecutorConst.ORDER_TYPE mysqlOrderType,
							 DestinyArray joinOptions) throws DestinyGlobalException;

	/**
	 * The empty-database creator calls this once after building the whole schema, even on an
	 * executor it switched to auto-commit.
	 */
	void	commitTransaction();
	void	rollbackTransaction();
	String getDriverClassName();
	DestinyExecutor cloneExecutor() throws  DestinyGlobalException;
	/**
	 * The empty-database creator calls this only for an executor it obtained from the factory; an
	 * executor passed in by the caller stays open.
	 */
	void closeConnection();
	void closeIfConnectionFromPool();
	void
	enableAutoCommit() throws DestinyGlobalException;
	void disableAutoCommit() throws DestinyGlobalException;
	DestinyExecutorStatus getStatus();
	void clean();
	DataSourceModel getDataSourceModel();
	DestinyExecutorUtils getExecutorUtils();

	void setLoggingOn(boolean log);
	List<QueryExecutionResult> getLogs();
	Long getCompanyId();
}
