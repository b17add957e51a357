/*
 * Runs stored queries and raw SQL against an external data source, keeping the query definition,
 * its data source and an executor for that source cached between calls. Each entry point loads the
 * query by id, reloading only when the id changes, then its data source, then an executor; the
 * executor is dropped and rebuilt whenever the data source changes. Named ':name' placeholders are
 * handled in one of three ways: inlined as SQL literals on the executeSql paths, turned into JDBC
 * '?' markers for a cached PreparedStatement, or turned into '?' markers with a position map for a
 * cached CallableStatement. In executeExternalQuery, data sources of type 287 are routed to a
 * WebserviceDataSource instead of SQL.
 */
package pl.qualanix.lib.externalsource;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.SysExternalQuery;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.db.executor.RawSqlResult;
import pl.qualanix.lib.utils.db.executor.pool.DConnPool;

/**
 * Every execute method reads and updates the cached fields below, so calls on one instance depend
 * on what earlier calls loaded.
 */
public class ExternalSourceQuery {

    /**
     * Current data source; requested ids are compared with its id to decide whether to reload it
     * and drop the executor.
     */
    private SysExternalDataSource externalDataSource = null;
    /**
     * Executor for externalDataSource; null means loadExternalSourceExecutor must build one on the
     * next call.
     */
    private DestinyExecutor externalSourceExecutor = null;
    private SysExternalQuery sysExternalQuery = null;
    /**
     * Created on the first type-287 query from the data source loaded at that time, then kept for
     * later calls.
     */
    private WebserviceDataSource webserviceDataSource = null;
    
    /**
     * Cached statement for runPreparedStatement; it is set to null when the query changes, so
     * prepareStatement rebuilds it.
     */
    private PreparedStatement preparedStatement = null;
    /**
     * Placeholder names in the order their '?' markers appear in preparedStatement, so JDBC
     * position i+1 is bound from element i.
     */
    private List<String> preparedStatementParameters = null;
    
    /**
     * Cached callable statement for executeExternalProc, closed and prepared again when the query
     * changes.
     */
    private CallableStatement procedureStatement = null;
    private ProcedureInfo procedureInfo = null;
	private WorkContext workContext = null;
    /**
     * Whether executors obtained by this object run in auto-commit mode.
     */
    private boolean autoCommit = true;

	public WorkContext getWorkContext() {
		return workContext;
	}

	public void setWorkContext(WorkContext workContext) {
		this.workContext = workContext;
	}

    public boolean isAutoCommit() {
		return autoCommit;
	}

    /**
     * Null until a data source and an executor have been loaded.
     */
    public DestinyExecutor getExternalSourceExecutor() {
		return externalSourceExecutor;
	}

    /**
     * The new value does not reach an executor that already exists; it is applied the next time
     * loadExternalSourceExecutor obtains one.
     */
    public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

    /**
     * Leaves all state empty; a query or data source must be loaded through an execute or prepare
     * method before the executor is used.
     */
    public ExternalSourceQuery(){}

	/**
	 * Loads the query by id unconditionally, then its data source and an executor; a later call
	 * with the same query id reuses all three.
	 */
	public ExternalSourceQuery(DestinyPrimitive idExternalQuery, DestinyExecutor executor) throws DestinyGlobalException {

		SysExternalQuery externalQuery = new SysExternalQuery(null, executor);
		externalQuery.getById(idExternalQuery);
		sysExternalQuery = externalQuery;

		loadExternalDataSourceFromQuery();
		loadExternalSourceExecutor(executor);
    }

    /**
     * Replaces the data source with the given object and always clears the executor, so a fresh
     * one is obtained even when the id matches the current source.
     */
    public void prepareExternalDataSource(SysExternalDataSource externalDataSrc, DestinyExecutor executor) throws DestinyGlobalException {
        externalSourceExecutor = null;
        externalDataSource = externalDataSrc;
        loadExternalSourceExecutor(executor);
    }

    /**
     * Reloads the data source only when none is loaded or the id differs; otherwise the current
     * source and its executor are reused.
     */
    public void prepareExternalDataSource(DestinyPrimitive idSysExternalDataSource, DestinyExecutor executor) throws DestinyGlobalException {
        if (externalDataSource == null || externalDataSource.id().asLong() != idSysExternalDataSource.asLong()) {
			externalSourceExecutor = null;
        	externalDataSource = new SysExternalDataSource(null, executor);
        	externalDataSource.get(idSysExternalDataSource);
        }
        loadExternalSourceExecutor(executor);
    }
    
    public SysExternalQuery getSysExternalQuery() {
		return sysExternalQuery;
	}

	public void setSysExternalQuery(SysExternalQuery sysExternalQuery) {
		this.sysExternalQuery = sysExternalQuery;
	}

	/**
	 * Returns true when a different query was loaded; callers use this to discard statements
	 * prepared from the previous query's SQL.
	 */
	private boolean loadExternalQueryFromId(DestinyPrimitive idQuery, DestinyExecutor executor) throws DestinyGlobalException {
		boolean queryChanged = false;
        if (sysExternalQuery == null || idQuery.asLong() != sysExternalQuery.id().asLong()) {
        	 
    		SysExternalQuery externalQuery = new SysExternalQuery(null, executor);
    		externalQuery.getById(idQuery);
    		sysExternalQuery = externalQuery;
    		queryChanged = true;
    	}
        return queryChanged;		
	}

	/**
	 * Same id check as prepareExternalDataSource, but loads through getById and clears the
	 * executor only when the source actually changes.
	 */
	private void loadExternalDataSourceFromId(DestinyPrimitive idSysExternalDataSource, DestinyExecutor executor) throws DestinyGlobalException {
		if (externalDataSource == null || externalDataSource.id().asLong() != idSysExternalDataSource.asLong()) {
			SysExternalDataSource dataSource = new SysExternalDataSource(null, executor);
			dataSource.getById(idSysExternalDataSource);
			externalDataSource = dataSource;
			externalSourceExecutor = null;
		}
	}

	/**
	 * Requires sysExternalQuery to be loaded; switches to the query's data source when its id
	 * differs from the cached one, clearing the executor.
	 */
	private void loadExternalDataSourceFromQuery() throws DestinyGlobalException {
		if (externalDataSource == null || sysExternalQuery.idSysExtDataSource().asLong() != externalDataSource.id().asLong()) {
			externalSourceExecutor = null;
    		externalDataSource = sysExternalQuery.getExternalDataSource();
    	}
	}

	/**
	 * Acts only when no executor is cached. A data source with id 0 is handed to the factory as an
	 * object; any other id is first looked up in DConnPool for the caller's company, and the
	 * factory builds one by id when no pool exists.
	 */
	private void loadExternalSourceExecutor(DestinyExecutor executor) throws DestinyGlobalException{
		if (externalSourceExecutor == null) {
			if (externalDataSource.id().asLong() == 0) {
				ExternalSourceProviderFactory externalSourceFactory	= new ExternalSourceProviderFactory();
				externalSourceExecutor =  externalSourceFactory.
				getExternalSourceExecutor(externalDataSource, executor);
			}
			else if (DConnPool.hasPool(externalDataSource.id().asLong(), executor.getCompanyId())) {
				externalSourceExecutor = DConnPool.getExecutor(externalDataSource.id().asLong(), executor.getCompanyId());
			} else {
				ExternalSourceProviderFactory externalSourceFactory	= new ExternalSourceProviderFactory();
				externalSourceExecutor =  externalSourceFactory.
				getExternalSourceExecutor(externalDataSource.id().asLong(), executor);
			}
			// The auto-commit mode is set on every newly obtained executor, pooled ones included.
			if (isAutoCommit()) externalSourceExecutor.enableAutoCommit();
			else externalSourceExecutor.disableAutoCommit();
		}
	}

	/**
	 * Runs the query's procedure and discards the map executeExternalProc returns.
	 */
	public void executeExternalProcedureSelect(DestinyPrimitive idQuery,
			DestinyExecutor executor, DestinyMap parameters) throws DestinyGlobalException {
		
		executeExternalProc(idQuery, executor, parameters, null);
	}
	
	public DestinyMap executeExternalQuery(DestinyPrimitive idQuery,
			DestinyExecutor executor, DestinyMap parameters) throws DestinyGlobalException {

		return executeExternalQuery(idQuery, executor, parameters, null);
	}
	
	/**
	 * Follows the same path as executeExternalQuery with select false, so the SQL runs as an
	 * update and an empty map comes back.
	 */
	public DestinyMap executeExternalUpdate(DestinyPrimitive idQuery,
			DestinyExecutor executor, DestinyMap parameters) throws DestinyGlobalException {

		return executeExternalQuery(idQuery, executor, parameters, null, false);
	}
	
	public DestinyMap executeExternalQuery(DestinyPrimitive idQuery,
										   DestinyExecutor executor, DestinyMap parameters,
                                           StatementWhereBuilder additionalWhere) throws DestinyGlobalException {

        return executeExternalQuery(idQuery, executor, parameters, additionalWhere, true);
    }
    
    /**
     * Puts the data source's database name (when one is loaded), the SQL, the parameters when
     * given, and the caught exception's details on separate lines.
     */
    private String getErrorMsgForException(String sql, DestinyMap parameters, DestinyGlobalException ex) throws DestinyGlobalException{
        StringBuilder exMsgBuilder = new StringBuilder();
        exMsgBuilder.append("Wystąpił błąd podczas wywoływania zapytania na zewnętrznym źródle danych : ");
        if (externalDataSource!= null)
        	exMsgBuilder.append(externalDataSource.getDBName());
        exMsgBuilder.append("\n");
        exMsgBuilder.append(", o treści : ");
        exMsgBuilder.append(sql);

        if (parameters!=null){
        	exMsgBuilder.append("\n");
        	exMsgBuilder.append(", z parametrami");
            exMsgBuilder.append(parameters.toString());
        }
        exMsgBuilder.append("\n");
        exMsgBuilder.append("Wyjątek : ");
        exMsgBuilder.append(ex.getDetails());
        return exMsgBuilder.toString();
    }
    
    /**
     * Keys each row by its position as a string, so rows 0, 1 and 2 get keys "0", "1" and "2".
     */
    private DestinyMap rewriteToMap(DestinyArray array){
    	DestinyMap result = new DestinyMap();
    	int id = 0;
    	for(int i=0; i<array.size(); i++){
    		result.setParam(String.valueOf(id++), array.getValue(i));
    	}
    	return result;
    }

    /**
     * Placeholders are inlined as literal text before the statement runs, so the executed SQL
     * already contains the values.
     */
    protected DestinyMap executeSql(String sql, DestinyMap parameters, boolean select) throws DestinyGlobalException{
        if (parameters!=null){
            sql = prepareParameters(parameters, sql);
        }

        // workContext substitutions are applied after the parameter values have been inlined.
        if (workContext!= null)
            sql = workContext.parseSql(sql);

        DestinyDBExtStatement statement = new DestinyDBExtStatement(externalSourceExecutor);
        DestinyMap results = new DestinyMap();
        try {
        	if (select){
        		// With a key field set, it is passed to executeSelectSQL; without one, the array
        		// result is keyed by row position through rewriteToMap.
        		if (sysExternalQuery!=null && sysExternalQuery.sqlKeyField().hasValue()){
        			results = statement.executeSelectSQL(sql, sysExternalQuery.sqlKeyField().asString());
        		} else {
        			DestinyArray array = statement.executeSelectSQLArray(sql);
        			results = rewriteToMap(array);
        		}
        	}
        	else
        		statement.executeUpdateSQL(sql);
            // Updates return the still-empty map.
            return results;
        }
        catch(DestinyGlobalException ex){
            String errMsg = getErrorMsgForException(sql, parameters, ex);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(errMsg));
        }
        catch(Exception ex){
        	throw new DestinyGlobalException(new ErrorDb(ex));
        }
    }
    
    /**
     * Inlines parameters the same way as executeSql, but the SQL skips workContext and the raw
     * result type is returned; updates give an empty RawSqlResult.
     */
    protected RawSqlResult executeSqlRaw(String sql, DestinyMap parameters, boolean select) throws DestinyGlobalException{
        if (parameters!=null){
            sql = prepareParameters(parameters, sql);
        }

        DestinyDBExtStatement statement = new DestinyDBExtStatement(externalSourceExecutor);
        try {
            if (select)
        		return statement.executeSelectSQLRaw(sql);
            else {
                statement.executeUpdateSQL(sql);
                return new RawSqlResult();
            }
        }
        catch(DestinyGlobalException ex){
            String errMsg = getErrorMsgForException(sql, parameters, ex);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(errMsg));
        }
        catch(Exception ex){
            throw new DestinyGlobalException(new ErrorDb(ex));
        }
    }
    
    /**
     * A null data source id keeps whatever source is currently loaded; the executor is rebuilt
     * only if loading cleared it.
     */
    public DestinyMap executeExternalSql(String sql, DestinyPrimitive idSysExternalDataSource,
                                                   DestinyExecutor executor, DestinyMap parameters, Boolean select) throws DestinyGlobalException {
    	if (idSysExternalDataSource!=null)
    		loadExternalDataSourceFromId(idSysExternalDataSource, executor);
        loadExternalSourceExecutor(executor);
        return executeSql(sql, parameters, select);
    }
    
    /**
     * The given data source id is always checked against the cached one before the SQL runs.
     */
    public RawSqlResult executeExternalSqlRaw(String sql, DestinyPrimitive idSysExternalDataSource,
                                         DestinyExecutor executor, DestinyMap parameters, Boolean select) throws DestinyGlobalException {
    	loadExternalDataSourceFromId(idSysExternalDataSource, executor);
        loadExternalSourceExecutor(executor);
        return executeSqlRaw(sql, parameters, select);
    }
    
    
    /**
     * Rewrites the query's SQL into a callable statement once per query and reuses it while the
     * query id stays the same; the parameters and the position-to-name map are handed to
     * executeProcedure on every call.
     */
    private DestinyMap executeExternalProc(DestinyPrimitive idQuery,
			DestinyExecutor executor, DestinyMap parameters,
			StatementWhereBuilder additionalWhere) throws DestinyGlobalException{
    	boolean queryChanged = loadExternalQueryFromId(idQuery, executor);
        loadExternalDataSourceFromQuery();
        loadExternalSourceExecutor(executor);

        // prepare
        if (queryChanged || procedureInfo == null || procedureStatement == null) {
			try {
				// The previous callable statement is closed before a new one replaces it.
				if (procedureStatement != null) procedureStatement.close();
				procedureInfo = prepareProcedureParameters(parameters, sysExternalQuery.sql().asString());
				// Needs externalSourceExecutor to be a DestinyDBExecutor to reach its JDBC
				// connection.
				procedureStatement = ((DestinyDBExecutor)externalSourceExecutor).getConnection().prepareCall(procedureInfo.sql);
			} catch (SQLException e) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
			}
        }

        DestinyDBExtStatement statement = new DestinyDBExtStatement(externalSourceExecutor);
        DestinyMap results = new DestinyMap();
        try {
        	statement.executeProcedure(getSysExternalQuery().sqlKeyField().asString(), "", procedureStatement, parameters, procedureInfo.paramsByIndex);
            // results is never filled here, so callers always receive an empty map.
            return results;
        }
        catch(DestinyGlobalException ex){
            String errMsg = getErrorMsgForException("", parameters, ex);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(errMsg));
        }
        catch(Exception ex){
        	throw new DestinyGlobalException(new ErrorDb(ex));
        }
    	
    }

    /**
     * Type 287 data sources skip executor loading and SQL building and go to the webservice
     * handler. All other sources build the SQL from the stored text, the stored where clause and
     * additionalWhere, then run it through executeSql.
     */
    public DestinyMap executeExternalQuery(DestinyPrimitive idQuery, DestinyExecutor executor,
                                           DestinyMap parameters, StatementWhereBuilder additionalWhere, Boolean select)
            throws DestinyGlobalException {

        loadExternalQueryFromId(idQuery, executor);
        loadExternalDataSourceFromQuery();

        if (externalDataSource.getDataSourceTypeId().asLong() == 287L) {
        	if (webserviceDataSource == null)
        		webserviceDataSource = new WebserviceDataSource(externalDataSource);

        	return webserviceDataSource.executeExternalQuery(sysExternalQuery, parameters);
        }

        loadExternalSourceExecutor(executor);

        String sql = buildSql(additionalWhere);

        if (workContext!= null)
            sql = workContext.parseSql(sql);

        return executeSql(sql, parameters, select);
    }
    
    /**
     * Raw variant of executeExternalQuery, without the webservice branch or workContext parsing.
     */
    public RawSqlResult executeExternalQueryRaw(DestinyPrimitive idQuery, DestinyExecutor executor,
                                           DestinyMap parameters, StatementWhereBuilder additionalWhere, Boolean select)
            throws DestinyGlobalException {
        loadExternalQueryFromId(idQuery, executor);
        loadExternalDataSourceFromQuery();
        loadExternalSourceExecutor(executor);
        String sql = buildSql(additionalWhere);
        return executeSqlRaw(sql, parameters, select);
    }

    /**
     * Binds values by name into a cached PreparedStatement and runs it as a select or an update,
     * as the query's isUpdate flag decides.
     */
    public RawSqlResult runPreparedStatement(DestinyPrimitive idQuery, DestinyExecutor executor,
								            DestinyMap paramValues) throws DestinyGlobalException {

    	boolean queryChanged = loadExternalQueryFromId(idQuery, executor);
    	// A different query makes the cached statement stale, so it is dropped before
    	// prepareStatement runs.
    	if (queryChanged) preparedStatement = null;
        loadExternalDataSourceFromQuery();
        loadExternalSourceExecutor(executor);

        DestinyPrimitive paramValue;
        // Collects "name:value Type, " entries that become the error's user message if anything
        // fails.
        StringBuilder parameters = new StringBuilder();

        try {
	        prepareStatement(idQuery);
	        int i = 1;
	        for (String parameter : preparedStatementParameters) {
	        	paramValue = paramValues.getPrimitive(parameter);
	        	parameters.append(parameter).append(":").append(paramValue).append(" ");

	        	// BigDecimal is tested before the general number case, so decimal values are bound
	        	// with setBigDecimal instead of being cut to a long by setLong.
	        	if (paramValue.isString()) {
		        	preparedStatement.setString(i++, paramValue.asString());
		        	parameters.append("String");
		        }
		        else if (paramValue.isBigDecimal()) {
		        	preparedStatement.setBigDecimal(i++, paramValue.asBigDecimal());
		        	parameters.append("BigDecimal");
		        }
		        else if (paramValue.isNumber()) {
		        	preparedStatement.setLong(i++, paramValue.asLong());
		        	parameters.append("Number");
		        }
		        else if (paramValue.isDate()) {
		        	preparedStatement.setDate(i++, paramValue.asDateSql());
		        	parameters.append("Date");
		        }
		        else if (paramValue.isBoolean()) {
		        	preparedStatement.setBoolean(i++, paramValue.asBoolean());
		        	parameters.append("Boolean");
		        }
		        parameters.append(", ");
	        }

	        DestinyDBExtStatement statement = new DestinyDBExtStatement(externalSourceExecutor);
	        if (!sysExternalQuery.isUpdate().asBoolean())
	        	return statement.executeStatementSelect(preparedStatement);
	        else {
                statement.executeStatement(preparedStatement);
                return new RawSqlResult();
            }
        }
        catch (Exception e) {
        	pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(e);
        	error.setUserMessage(parameters.toString());
        	throw new DestinyGlobalException(error);
        }
    }

    /**
     * Rebuilds the statement when it is missing; names are read from the cleaned SQL, so their
     * order matches the '?' positions that replace them.
     */
    private void prepareStatement(DestinyPrimitive idQuery) throws SQLException {
    	if (idQuery.asLong() != sysExternalQuery.id().asLong() || preparedStatement == null) {

    		String sql = externalSourceExecutor.getExecutorUtils().removeSpecialCharsFromSql(sysExternalQuery.sql().asString());
    		preparedStatementParameters = getParameters(sql);

			// replace named ":param" placeholders with JDBC "?" markers
			for (String parameter: preparedStatementParameters) {
				// Each replacement includes the following separator, so ':id ' is never matched
				// inside ':idx '. Example: 'where a = :id and b like :pat%' becomes 'where a = ?
				// and b like ?%'.
				sql = sql.replace(":" + parameter + ",", "?,");
				sql = sql.replace(":" + parameter + ")", "?)");
				sql = sql.replace(":" + parameter + " ", "? ");
				sql = sql.replace(":" + parameter + "\n", "?\n");
				sql = sql.replace(":" + parameter + "\r", "?\r");
				sql = sql.replace(":" + parameter + "%", "?%");
				// A name at the very end has no separator after it, so it is cut off and replaced
				// here.
				if (sql.endsWith(":" + parameter))
					sql = sql.substring(0, sql.length() - parameter.length() - 1) + "?";
			}

			preparedStatement = ((DestinyDBExecutor)externalSourceExecutor).getConnection().prepareStatement(sql);
		}
    }

    /**
     * Example: text 'select * from t', stored where 'a = 1' and a builder giving 'b = 2' produce
     * 'select * from t WHERE a = 1 and b = 2 '. Without a stored where clause, the builder's text
     * follows the SQL and no WHERE keyword is added here.
     */
    protected String buildSql(StatementWhereBuilder additionalWhere) throws DestinyGlobalException {
        StringBuilder sql = new StringBuilder(sysExternalQuery.sql().asString());

        if (sysExternalQuery.sqlWhere().hasValue()) {
            sql.append(" WHERE ").append(sysExternalQuery.sqlWhere().asString());
        }

        if (additionalWhere != null){
            if(sysExternalQuery.sqlWhere().hasValue())
                sql.append(" and");
            sql.append(" ").append(additionalWhere.getSqlWhere()).append(" ");
        }

        return sql.toString();
    }
    
    /**
     * Each ':' after the first character starts a name that runs to the nearest separator from
     * locateEndParamIndex, and the next search starts at that separator. Quotes are not
     * considered, so a colon inside a string literal also counts. Example: 'a = :id and b = :name'
     * gives [id, name]; a repeated name is listed once per occurrence.
     */
    public static List<String> getParameters(String sql){
		List<String> parameters = new ArrayList<String>();
		
		int paramStartIndex = 0;
		int startIndex = 0;
		int stopIndex = 0;
		String param = "";
		
		while (paramStartIndex != -1){
			param = "";
			paramStartIndex = sql.indexOf(':', startIndex);
			if (paramStartIndex > 0){
				stopIndex = locateEndParamIndex(sql, paramStartIndex);
				
				if (stopIndex != -1){
					param = sql.substring(paramStartIndex, stopIndex).substring(1);
				}
				
				parameters.add(param);
			}
			startIndex = stopIndex;
		}
		
		return parameters;
	}

    /**
     * Copies the text between placeholders, puts each value's getAsSqlString form in place of
     * ':name', and appends the rest of the SQL after the last placeholder. A colon followed
     * directly by a separator yields an empty name and only the colon is dropped: 'x : y' becomes
     * 'x  y'.
     */
    public String prepareParameters(DestinyMap parameters, String sql){
    	StringBuilder returnSql = new StringBuilder();
    	
    	int paramStartIndex = 0;
    	int startIndex = 0;
    	int stopIndex = 0;
    	String param = "";
    	
    	while (paramStartIndex != -1){
    		param = "";
    		paramStartIndex = sql.indexOf(':', startIndex);
    		if (paramStartIndex > 0){
    			
    			stopIndex = locateEndParamIndex(sql, paramStartIndex);
    
    			if (stopIndex != -1){
    				param = sql.substring(paramStartIndex, stopIndex).substring(1);
    			}

    			returnSql.append(sql.substring(startIndex, paramStartIndex));
    			
    			if (!param.equals(""))
    				returnSql.append(parameters.getPrimitive(param).getAsSqlString());
    		}
    		else
    			returnSql.append(sql.substring(startIndex, sql.length()));
    		startIndex = stopIndex;
    	}
    	
    	return returnSql.toString();
    }
    
    /**
     * Same scan as prepareParameters, but each named placeholder becomes '?' and its name is
     * recorded under its 1-based position. Example: 'call p(:a, :b)' gives 'call p(?, ?)' with
     * {1=a, 2=b}.
     */
    public ProcedureInfo prepareProcedureParameters(DestinyMap parameters, String sql){
    	StringBuilder returnSql = new StringBuilder();
    	
    	int paramStartIndex = 0;
    	int startIndex = 0;
    	int stopIndex = 0;
    	String param = "";
    	Map<Integer, String> paramsByIndex = new HashMap<Integer, String>();
    	int paramIndex = 1;
    	
    	while (paramStartIndex != -1){
    		param = "";
    		paramStartIndex = sql.indexOf(':', startIndex);
    		if (paramStartIndex > 0){
    			
    			stopIndex = locateEndParamIndex(sql, paramStartIndex);
    
    			if (stopIndex != -1){
    				param = sql.substring(paramStartIndex, stopIndex).substring(1);
    			}
    			
    			paramsByIndex.put(paramIndex++, param);
    			
    			returnSql.append(sql.substring(startIndex, paramStartIndex));
    			
    			if (!param.equals(""))
    				returnSql.append("?");
    		}
    		else
    			returnSql.append(sql.substring(startIndex, sql.length()));
    		startIndex = stopIndex;
    	}
    	
    	ProcedureInfo procedureInfo = new ProcedureInfo();
    	procedureInfo.paramsByIndex = paramsByIndex;
    	procedureInfo.sql = returnSql.toString();
    	
    	return procedureInfo;    	
    }
    
    // returns the index of the nearest separator after the parameter start, or the end of the sql
    private static int locateEndParamIndex(String sql, int startIndex){
		String[] separators = new String[]{"%", ",", ")", " ", "\n", "\r\n"};
		int stop = sql.length();
		int lastStop = -1;
		
		for(int i=0; i<separators.length; i++){
			lastStop = sql.indexOf(separators[i], startIndex);
			if (lastStop != -1 && lastStop < stop)
				stop = lastStop;
		}
		
		return stop;
	}
    
    /**
     * Pairs the procedure SQL rewritten with '?' markers with a map from 1-based marker position
     * to parameter name.
     */
    private class ProcedureInfo{
    	public Map<Integer, String> paramsByIndex = new HashMap<Integer, String>();
    	public String sql;
    }

}
