/*
 * Builds a SELECT statement as a string from a statement object, a field list, a where builder and
 * ordering, grouping and paging options, runs it on the executor's connection and turns the rows
 * into a DestinyMap. Before the SQL is built, each JSON data field in the requested list gets its
 * checksum column added to that same list so the checksum comes back with the data, and the names
 * are dropped again after the query. Failed queries are retried with a pause and are finally
 * wrapped in DestinyGlobalException carrying the SQL text. The text of the most recent statement
 * stays readable through getLastSql.
 */
package pl.qualanix.lib.utils.db.executor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.loggers.PlatformLoggerDb;
import pl.qualanix.lib.utils.db.DestinyDBUtils;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

class DbExecutorUtilsSelect extends DbExecutorUtils {


	/**
	 * Shared by all instances; each successful query is logged against the executor's database id.
	 */
	private static final PlatformLoggerDb		dbLogger				= new PlatformLoggerDb();
	/**
	 * Set as soon as the SQL string is built, so it holds the statement even when execution then
	 * fails; empty until the first select.
	 */
	private String lastSql = "";
	
	String getLastSql() {

		return lastSql;
	}


	public DbExecutorUtilsSelect(DestinyDBExecutor dbExecutor) {

		super(dbExecutor);
	}


	
	/**
	 * Runs the same query as executeSelect; only the view of the returned object differs, an array
	 * here and a map object there.
	 */
	public DestinyArray executeSelectArray(String tableName, String keyField, DestinyArray fields, StatementWhereBuilder whereValues, int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType, DestinyArray groupByFields) throws DestinyGlobalException {

		return _executeSelect(tableName, keyField, fields, whereValues, limit, stringSQL, orderCol, orderType, groupByFields,false).asArray();
	}


	public DestinyMap executeSelect(String tableName, String keyField, DestinyArray fields, StatementWhereBuilder whereValues, int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType, DestinyArray groupByFields) throws DestinyGlobalException {

		return _executeSelect(tableName, keyField, fields, whereValues, limit, stringSQL, orderCol, orderType, groupByFields,true).asMapObject();
	}
	
	
	/**
	 * Wraps tableName in a fresh ExecutorStatementObject, so the FROM clause, grouping, count mode
	 * and paging all come from that object's defaults.
	 */
	public DestinyObject _executeSelect(String tableName, String keyField, DestinyArray fields, StatementWhereBuilder whereValues, int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType, DestinyArray groupByFields,Boolean asMap) throws DestinyGlobalException {

		ExecutorStatementObject statementObject = new ExecutorStatementObject();
		statementObject.setTableName(tableName);
		
		return _executeSelect(statementObject,keyField, fields, whereValues, limit, stringSQL, orderCol, orderType, groupByFields,asMap);
	}


	/**
	 * fields is changed in place: checksum names are appended before the query and removed again
	 * afterwards. With a group-by on the statement object the field list is ignored and the
	 * object's own select text is used instead. whereValues, stringSQL, orderCol and groupByFields
	 * are read without null checks, so callers pass empty values rather than null.
	 */
	public DestinyObject _executeSelect(ExecutorStatementObject statementObject,String keyField, DestinyArray fields, StatementWhereBuilder whereValues, int limit, String stringSQL, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType, DestinyArray groupByFields,Boolean asMap) throws DestinyGlobalException {

		dbExecutor.checkConnection();
		
		DbOperationParams operationParams = prepareParams(fields);

		for (String dataField: operationParams.dataFields) {
			String checksumFieldname = "";
			// A single multi-data field anywhere in the list switches every data field to the
			// multi-data checksum naming.
			if (operationParams.multiDataFieldsSelect){
				checksumFieldname = DestinyDBUtils.getMultiDataFieldChecksum(dataField);
			}else{
				checksumFieldname = DestinyDBUtils.getChecksumFieldname(dataField);
			}
			// Names already requested are skipped so the column is not selected twice.
			if (!fields.hasValue(checksumFieldname)) {
				fields.addStringParam(statementObject.formatFieldNameSelect( checksumFieldname ));
			}
		}

		String SELECT_SQL = "";
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		
		if ("".equals(statementObject.getGroupBy())){
			if (statementObject.isCountOnly()){
				sb.append( " count(*) as count " );
			}else{
				sb.append(fields.getValuesAsSqlSelectString());
			}
			// Extra select text from the statement object is joined after the field list with a
			// comma, but not in count mode, where only the count column is wanted.
			if (statementObject.getSelect()!=null && !"".equals(statementObject.getSelect()) && !statementObject.isCountOnly()){
				sb.append( "," );
				sb.append(statementObject.getSelect());
			}
		}else{
			if (statementObject.isCountOnly()){
				sb.append( " count(*) as count " );
			}else{
				sb.append(statementObject.getSelect());
			}
		}
		
		sb.append(" FROM ");
		
		sb.append(statementObject.getFrom());
		
		if (!whereValues.isEmpty()) {
			sb.append(" WHERE ");
			sb.append(whereValues.getSqlWhere());
		}
		
		// stringSQL is appended raw right after the WHERE clause, so it must bring its own leading
		// space and keyword, for example " and x = 1".
		sb.append(stringSQL);
		// When the statement object carries its own group-by, no ORDER BY is generated here,
		// though orderType below may still append asc or desc.
		if (!"".equals(statementObject.getGroupBy())){
			sb.append(" group by ");
			sb.append(statementObject.getGroupBy());
		}else{
			if (groupByFields.size() > 0) {
				sb.append(" group by ");
				sb.append(groupByFields.getValuesAsSqlSelectString());
				sb.append(" ");
			}
			if (!statementObject.isCountOnly()){
			//jesli ustalono, ze SELECT nie zwraca wartości to nie dodajemy ORDER BY	
				if (!orderCol.equals("")) {
					sb.append(" order by " + statementObject.formatFieldName(orderCol) + " ");
				}else {
					sb.append(" order by " + statementObject.formatFieldName(keyField));
				}
			}
		}

		if (orderType != null) {
			switch (orderType) {
				case ASC:
					sb.append(" asc ");
					break;
				case DESC:
					sb.append(" desc ");
					break;
				default:
					break;
			}
		}
		// The limit argument is applied even in count mode, while the statement object's own limit
		// and offset below are skipped for counts.
		if (limit > 0) {
			sb.append(" limit ");
			sb.append(limit);
		}
		if (!statementObject.isCountOnly()){
			if (statementObject.getLimit()>0){
				sb.append(" limit ");
				sb.append(statementObject.getLimit());
			}
			if (statementObject.getOffset()>0){
				sb.append(" offset ");
				sb.append(statementObject.getOffset());
			}
		}
		
		SELECT_SQL = sb.toString();
		lastSql = SELECT_SQL;
		ResultSet results = null;
		DestinyMap resultMap = null;

		Statement stmt = null;

		try {

			Boolean tableIsCachable = false;
			if (resultMap == null || tableIsCachable == false) {
				
				stmt = dbExecutor.connection.createStatement();

				Exception primaryException = null;
				// Allows six attempts in total: the counter reaches 6 on the sixth failure, which
				// exceeds 5 and rethrows the first error seen; attempts are 500 ms apart.
				int repeatCounter = 0;
				boolean executionOk = false;

				while(!executionOk){
					try{
						// odpalenie zapytania SELECT
						results = stmt.executeQuery(SELECT_SQL);
						// In count mode the map holds a single "count" entry, and stays empty if
						// the query returned no row.
						if (statementObject.isCountOnly()){
							resultMap = new DestinyMap();
							if (results.next()){
								resultMap.setNumericParam("count", results.getLong("count"));
							}
						}else{
							// przeksztalcanie wyników zapytania do formatu mapy
							resultMap = resultsToMap(keyField, results,statementObject);
						}
						
						results.close();
						stmt.close();
						executionOk = true;
					}catch(Exception e){
						if (repeatCounter == 0){
							primaryException = e;
						}
						
						if (++repeatCounter > 5){
							throw primaryException;
						}

						try {
							Thread.sleep(500);
						} catch (InterruptedException ex) {
						}
					}
				}
			
				// Reached only after an attempt succeeded, so failed statements are not logged
				// here.
				dbLogger.log(dbExecutor.getDBId().asLong(), SELECT_SQL);
			}
		} catch (Exception ex) {

			// The statement and result set are closed before the error is wrapped with the SQL
			// text added to its details.
			try {
				if (stmt != null) {
					stmt.close();
				}
				logger.debug("WYJATEK", ex);
			} catch (SQLException eee) {
			}

			if (results != null) {
				try {
					results.close();
				} catch (SQLException ex1) {
					logger.debug("WYJATEK", ex1);
				}
			}
			DestinyGlobalException e = new DestinyGlobalException(new ErrorDb(ex).addToDetails(SELECT_SQL));
			resultMap = new DestinyMap();
			throw e;
		}

		// Checksum names are removed once per map row, so with an empty result or no map rows the
		// names added before the query stay in fields.
		DestinyArray valuesAsArray = resultMap.getValuesAsArray();
		for (Object o : valuesAsArray) {
			if (((DestinyObject) o).isMap()) {
				for (String dataField: operationParams.dataFields) {
					String checksumFieldname = "";
					if (operationParams.multiDataFieldsSelect){
						checksumFieldname = DestinyDBUtils.getMultiDataFieldChecksum(dataField);
					}else{
						checksumFieldname = DestinyDBUtils.getChecksumFieldname(dataField);
					}
					if (fields.hasValue(checksumFieldname)) {
						fields.remove(checksumFieldname);
					}
				}
			}
		}

		// The statement is recorded in the executor status only when the platform runs in debug
		// mode.
		if (DestinyPlatformManager.getInstance().prop().isDebug())
			dbExecutor.executorStatus.addOperation(DestinyExecutorConst.ACTION_TYPE.SELECT, SELECT_SQL);

		return resultMap;
	}
	
	/**
	 * Scans the requested names once: any multi-data field sets the flag for the whole select, and
	 * names recognised as JSON fields are collected as data fields whose checksum columns must be
	 * fetched. Each entry is cast to DestinyPrimitive, so fields may hold only primitive values.
	 */
	private DbOperationParams prepareParams(DestinyArray fields){
		DbOperationParams params = new DbOperationParams();
		for(Object field : fields){
			String fieldAsPrimitive = ((DestinyPrimitive) field).asString();	
				if (isMultiDataField(fieldAsPrimitive)){
					params.multiDataFieldsSelect = true;
				}
			if (isJsonField(fieldAsPrimitive)) {
				params.dataFields.add(fieldAsPrimitive);
			}
		}
		return params;
	}

}
