/*
 * Reads table and column metadata from an external data source and runs ad-hoc or stored SQL
 * against it, returning results as Destiny data objects. Each call builds its own factory or
 * ExternalSourceQuery from the user context's executor, so no state is shared between calls.
 * getExternalSourceQuery and runPreparedStoredSqlQuery work as a pair: the first loads and
 * prepares a query definition once, and the second can run it many times with different parameter
 * maps.
 */
package pl.qualanix.lib.dbexplorer;

import java.lang.reflect.Field;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceProviderFactory;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.definitions.SysExternalQuery;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.executor.ColumnMetaData;
import pl.qualanix.lib.utils.db.executor.PrimaryKeyMetaData;
import pl.qualanix.lib.utils.db.executor.RawSqlResult;
import pl.qualanix.lib.utils.db.executor.TableMetaData;

/**
 * 
 * Narzędzie do eksplorowania struktury bazy danych
 *
 */
public class DbExplorer {
	
	/**
	 * Pobiera wszystkie tabele z zewnętrznego źródła danych
	 * 
	 * @param idExternalDataSource
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	public DestinyArray getTables(DestinyPrimitive idExternalDataSource, DestinyUserContext context) throws DestinyGlobalException {
		ExternalSourceProviderFactory externalSourceFactory = new ExternalSourceProviderFactory();
		// The external source id is read as a long. The context's own executor is handed to the
		// factory, which returns an executor for that source.
		DestinyExecutor externalSourceExecutor = externalSourceFactory.getExternalSourceExecutor(idExternalDataSource.asLong(), context.getDataProvider().getExecutor());
		
		List<TableMetaData> tables = externalSourceExecutor.getExecutorUtils().getTables();
		
		DestinyArray result = new DestinyArray();
		
		// Only table names are kept: one string primitive per table, in the order the metadata
		// list returns them. The array is empty when the source has no tables.
		for (TableMetaData metaData : tables) {
			result.add(new DestinyPrimitive(metaData.getTableName()));
		}
		
		return result;
	}
	
	/**
	 * Zwraca mapę kodów typów JDBC w istniejące w dostępnych bazach danych
	 * 
	 * @return
	 */
	public static Map<Integer, String> getJdbcTypeNameMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		
	    // getFields returns the public constants of java.sql.Types, which are static int fields,
	    // so get(null) needs no instance and yields a boxed Integer. The map goes from type code
	    // to constant name; for example, the code of Types.VARCHAR maps to "VARCHAR". If two
	    // constants shared a code, the later field would win.
	    final Field[] fields = Types.class.getFields();
	    for (int i = 0; i < fields.length; i++) {
	        try {
	            final String name = fields[i].getName();
	            final Integer value = (Integer) fields[i].get(null);
	            map.put(value, name);
	        } catch (IllegalAccessException e) {
	        	//ciekawe by bylo gdyby to sie zawsze udawalo
	        }
	    }
	    return map;
	}
	
	
	/**
	 * Pobiera info o kolumnach w tabeli
	 * 
	 * @param idExternalDataSource
	 * @param tableName
	 * 
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	public List<TableColumn> getColumnsForTable(DestinyPrimitive idExternalDataSource, String tableName, DestinyUserContext context) throws DestinyGlobalException {
		ExternalSourceProviderFactory externalSourceFactory = new ExternalSourceProviderFactory();
		DestinyExecutor externalSourceExecutor = externalSourceFactory.getExternalSourceExecutor(idExternalDataSource.asLong(), context.getDataProvider().getExecutor());
		
		List<ColumnMetaData> columnsMeta = externalSourceExecutor.getExecutorUtils().getColumnsForTable(tableName);
		List<PrimaryKeyMetaData> pksMeta = externalSourceExecutor.getExecutorUtils().getPrimaryKeysForTable(tableName);
		// Primary keys are indexed by exact column name so that each column below needs only one
		// lookup. The match is case-sensitive.
		Map<String, PrimaryKeyMetaData> pkDataByColName =new HashMap<String, PrimaryKeyMetaData>();
		for (PrimaryKeyMetaData pkMeta : pksMeta) {
			pkDataByColName.put(pkMeta.getColumnName(), pkMeta);
		}
		Map<Integer, String> typesMap = getJdbcTypeNameMap();
		
		List<TableColumn> columns = new ArrayList<TableColumn>(columnsMeta.size());
		
		for (ColumnMetaData colMeta : columnsMeta) {
			TableColumn col = new TableColumn();
			col.setName(new DestinyPrimitive(colMeta.getColumnName()));
			// A type code missing from the java.sql.Types map gives a null name wrapped in a
			// primitive, not an error.
			col.setDataType(new DestinyPrimitive(typesMap.get(colMeta.getDataType())));
			col.setDefaultValue(new DestinyPrimitive(colMeta.getColumnDef()));
			// Only an explicit "NO", in any case, marks the column not null. "YES", an empty
			// string or a missing value all give false.
			boolean isNotNull = colMeta.isNullable()!=null && colMeta.isNullable().equalsIgnoreCase("no");
			col.setNotNull(new DestinyPrimitive(isNotNull));
			PrimaryKeyMetaData pkMetaData = pkDataByColName.get(colMeta.getColumnName());
			// Columns outside the primary key get no primary_key entry at all, so readers must
			// treat a missing value as false.
			if(pkMetaData!=null) {
				col.setPrimaryKey(new DestinyPrimitive(Boolean.TRUE));
			}
			
			columns.add(col);
		}
		
		return columns;
	}
	
	/**
	 * Wykonuje polecenie sql na zewnątrznym źródle danych i zwraca wynik
	 * 
	 * @param idExternalDataSource
	 * @param sql
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	public RawSqlResult runSqlQuery(DestinyPrimitive idExternalDataSource, String sql, DestinyUserContext context) throws DestinyGlobalException {
		ExternalSourceQuery query = new ExternalSourceQuery();
		
		// Leading whitespace and case are ignored, so " SELECT * FROM t" counts as a select. Any
		// other leading keyword is passed with isSelect false, even if the statement returns rows.
		boolean isSelect = sql.trim().toLowerCase().startsWith("select");
		
		// This variant returns the raw columns-and-rows result, while runJsonSqlQuery returns the
		// rows as a map.
		return query.executeExternalSqlRaw(sql, idExternalDataSource, context.getDataProvider().getExecutor(), null, isSelect);
	}
	
	/**
	 * Wykonuje polecenie sql na zewnątrznym źródle danych i zwraca wynik w formie JSON
	 * 
	 * @param idExternalDataSource
	 * @param sql
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	public DestinyMap runJsonSqlQuery(DestinyPrimitive idExternalDataSource, String sql, DestinyUserContext context) throws DestinyGlobalException {
		ExternalSourceQuery query = new ExternalSourceQuery();
		
		boolean isSelect = sql.trim().toLowerCase().startsWith("select");
		
		// Select detection is the same as in runSqlQuery, but the result comes back as a map of
		// rows.
		return query.executeExternalSql(sql, idExternalDataSource, context.getDataProvider().getExecutor(), null, isSelect);
	}
	
	/**
	 * Wykonuje prepared statement na zewnętrznym źródle danych
	 * 
	 * @param idExternalSourceQuery
	 * @param idExternalDataSource
	 * @param params
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	public RawSqlResult runStoredSqlQuery(DestinyPrimitive idExternalSourceQuery, DestinyPrimitive idExternalDataSource, DestinyMap params, DestinyUserContext context) throws DestinyGlobalException {
		ExternalSourceQuery query = new ExternalSourceQuery();
		
		SysExternalQuery queryDef = new SysExternalQuery(null, context.getDataProvider().getExecutor());
		
		// getById loads the stored definition into queryDef. The data source override is applied
		// afterwards, so a non-empty idExternalDataSource replaces the stored source, while a null
		// or empty one keeps it.
		queryDef.getById(idExternalSourceQuery);
		if(idExternalDataSource!=null && idExternalDataSource.hasValue()) {
			queryDef.setIdSysExternalDataSource(idExternalDataSource);
		}
		query.setSysExternalQuery(queryDef);
		
		// The stored definition decides the mode: a query flagged as an update runs with isSelect
		// false, and anything else runs as a select.
		boolean isSelect = !queryDef.isUpdate().asBoolean();
		
		return query.executeExternalQueryRaw(idExternalSourceQuery, context.getDataProvider().getExecutor(), params, null, isSelect);
	}
	
	/**
	 * Pobiera definicję zapytania do zewnętrznego źródła danych 
	 * 
	 * @param idExternalSourceQuery
	 * @param idExternalDataSource
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	public ExternalSourceQuery getExternalSourceQuery(DestinyPrimitive idExternalSourceQuery, DestinyPrimitive idExternalDataSource, DestinyUserContext context) throws DestinyGlobalException {
		ExternalSourceQuery query = new ExternalSourceQuery();
		
		SysExternalQuery queryDef = new SysExternalQuery(null, context.getDataProvider().getExecutor());
		
		queryDef.getById(idExternalSourceQuery);
		if(idExternalDataSource!=null && idExternalDataSource.hasValue()) {
			queryDef.setIdSysExternalDataSource(idExternalDataSource);
		}
		query.setSysExternalQuery(queryDef);
		
		return query;
	}
	
	/**
	 * Uruchamia predefiniowane zapytanie do zewnętrznego źródła danych
	 * 
	 * @param query
	 * @param paramValues
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	public RawSqlResult runPreparedStoredSqlQuery(ExternalSourceQuery query, DestinyMap paramValues, DestinyUserContext context) throws DestinyGlobalException {
		// The query must already hold its definition from getExternalSourceQuery, because its id
		// is read back from that definition.
		return query.runPreparedStatement(query.getSysExternalQuery().id(), context.getDataProvider().getExecutor(), paramValues);
	}
	
}
