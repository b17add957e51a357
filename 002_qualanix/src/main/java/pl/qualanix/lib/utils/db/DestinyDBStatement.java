/*
 * A fluent builder that collects a table name, selected fields, where conditions, update or insert
 * values, order, limit and group-by, then hands them to DestinyExecutor in one of the execute
 * methods. setTableName calls clear() first, so the table name must be set before anything else is
 * added. executeSelect adds a soft-delete filter on status unless the rows visibility was changed,
 * and executeDelete performs a soft delete by setting status to 2, whereas executeRawDelete
 * removes rows. The raw SQL and PreparedStatement methods pass straight through to the executor.
 */
package pl.qualanix.lib.utils.db;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.utils.db.executor.ExecutorStatementObject;
import pl.qualanix.lib.utils.db.executor.RawSqlResult;

public class DestinyDBStatement
{
    /**
     * NOT_DELETED makes executeSelect add "status <> 2". A where on "status" switches this to
     * CUSTOM, and clear() switches CUSTOM back to NOT_DELETED, but a visibility the caller set
     * explicitly is kept.
     */
    public StatementConst.RowsVisibility rowsVisibility = StatementConst.RowsVisibility.NOT_DELETED;
    /**
     * Receives the table name in setTableName and formats field names for selects; clear() does
     * not reset it.
     */
    private ExecutorStatementObject statementObject = new ExecutorStatementObject();
    protected String tableName;
    private String selectKeyField;
    private String additionalSqlString;
    private String orderCol;
    private DestinyExecutorConst.ORDER_TYPE orderType;
    private int limit;
    private StatementWhereBuilder whereValues;
    private DestinyArray groupByFields = new DestinyArray();
    protected boolean sortByOptionColumns;
    protected String[] optionColumnsToSort;
    private DestinyMap updateValues;
    private DestinyMap insertValues;
    protected DestinyArray fields;
    private DestinyExecutor executor;
    
    /**
     * Keeps only grid column names without a dot. For example, "name" and "client.name" give
     * ["name"]. The flag becomes true whenever the grid has any columns, even when all of them
     * contain a dot and the array is empty. Because clear() resets the flag, this must be called
     * after setTableName.
     */
    public void setSortByOptionColumns(TableDomainGridColumns fieldsToSort)
    {
        this.optionColumnsToSort = new String[0];
        this.sortByOptionColumns = false;
        List<String> fieldsToSortList = new ArrayList<>();
        if(fieldsToSort.size() > 0)
        {
            this.sortByOptionColumns = true;            
            for(int i = 0; i < fieldsToSort.size(); i++)
            {                
                fieldsToSort.wrap(i);
                if(!fieldsToSort.field().asString().contains("."))
                {                    
                    fieldsToSortList.add(fieldsToSort.field().asString());
                }
            }
            this.optionColumnsToSort = new String[fieldsToSortList.size()];
            this.optionColumnsToSort = fieldsToSortList.toArray(this.optionColumnsToSort);
        }
    }
    /**
     * @return the additionalSqlString
     */
    public String getAdditionalSqlString() {
        return additionalSqlString;
    }
    
    public DestinyDBStatement setOrderType(DestinyExecutorConst.ORDER_TYPE orderType)
    {
        this.orderType = orderType;
        return this;
    }
    
    /**
     * Recreates the object when it is null, so callers always receive a usable instance.
     */
    public ExecutorStatementObject getStatementObject()
    {
        if(this.statementObject == null)
        {
            this.statementObject = new ExecutorStatementObject();
        }
        return this.statementObject;
    }

    public DestinyDBStatement setRowsVisibility(StatementConst.RowsVisibility visibility) {
        this.rowsVisibility = visibility;
        return this;
    }
        
    
    /**
     * @param additionalSqlString the additionalSqlString to set
     */
    public void setAdditionalSqlString(String additionalSqlString) {
        this.additionalSqlString = additionalSqlString;
    }

    public DestinyMap getUpdateValues() {
        return this.updateValues;
    }
    
    public DestinyMap getInsertValues() {
        return this.insertValues;
    }
    
    public String getSelectKeyField()
    {
        return this.selectKeyField;
    }
    
    public void setSelectKeyField(String selectKeyField)
    {
        this.selectKeyField = selectKeyField;
    }
    
    public StatementWhereBuilder getWhere() {
        return this.whereValues;
    }
    
    public DestinyDBStatement setWhere(StatementWhereBuilder whereValues) {
        this.whereValues = whereValues;
        return this;
    }
    
    public DestinyDBStatement addGroupBy(String field) {
        this.groupByFields.addStringParam(field);
        
        return this;
    }
    
    public DestinyExecutor getExecutor() {
        return this.executor;
    }
    
    public void setInsertValues(DestinyMap insertValues) {
        this.insertValues = insertValues;
    }
    
    /**
     * clear() creates the where builder, the field and group-by arrays, and the empty strings that
     * executeSelect relies on.
     */
    public DestinyDBStatement(DestinyExecutor executor){        
        this.executor = executor;
        clear();
    }
    
    public void executeUpdateSQL(String sql) throws DestinyGlobalException{
        executor.executeUpdateSQL(sql);
    }
    
    public DestinyMap executeSelectSQL(String sql, String keyField) throws DestinyGlobalException{
        return executor.executeSelectSQL(sql, keyField);
    }
    
    public DestinyDBStatementResult executeSelectSQLRes(String sql, String keyField) throws DestinyGlobalException{
        DestinyMap map = executor.executeSelectSQL(sql, keyField);        
        return new DestinyDBStatementResult(map);
    }    
    
    public void executeProcedure(String keyField, String sql, CallableStatement statement, DestinyMap params, Map<Integer, String> paramInfo) throws DestinyGlobalException{                    
        executor.executeProcedure(keyField, sql, statement, params, paramInfo);                
    }
    
    public DestinyArray executeSelectSQLArray(String sql) throws DestinyGlobalException{        
        return executor.executeSelectSQLArray(sql);
    }
    
    public RawSqlResult executeSelectSQLRaw(String sql) throws DestinyGlobalException
    {        
        return executor.executeSelectSQLRaw(sql);
    }
    
    public DestinyMap executeStatement(PreparedStatement statement, String keyField) throws DestinyGlobalException{                               
        return executor.executePreparedStatement(statement, keyField);
    }
    
    public void executeStatement(PreparedStatement statement) throws DestinyGlobalException{                               
        executor.executePreparedStatement(statement);
    }
    
    public RawSqlResult executeStatementSelect(PreparedStatement statement) throws DestinyGlobalException{     
        return executor.executePreparedStatementSelect(statement);        
    }    

    /**
     * @param tableName the tableName to set
     */
    public DestinyDBStatement setTableName(String tableName)
    {
        // clear() runs first, so any fields, where conditions or values added before this call are
        // discarded.
        clear();
        this.tableName = tableName;
        this.statementObject.setTableName(tableName);
        return this;
    }    
    
    public DestinyDBStatement setOrderCol(String orderCol)
    {
        this.orderCol = orderCol;
        
        return this;
    }
    public DestinyDBStatement setLimit(int limit)
    {
        this.limit = limit;
        
        return this;
    }
    public DestinyDBStatement addField(String field){
        if(this.fields == null)
        {
            this.fields = new DestinyArray();
        }
        this.fields.addStringParam(field);
        return this;
    }
    
    public DestinyDBStatement addFields(String ... fields){
        if(fields != null)
        {
            for(String field : fields)
            {
                this.addField(field);
            }
        }
        return this;
    }
        
    /**
     * Only the results map is replaced. DestinyDBStatementResult computed keys and rows at
     * construction, so getKeys, getRows and getRow keep the unsorted order, while getResults and
     * getValuesAsMap see the sorted map.
     */
    public DestinyDBStatementResult sort(DestinyDBStatementResult result)
    {
        if(sortByOptionColumns)
        {
            DestinyMap sortedResults = result.getResults().sort(optionColumnsToSort);
            result.setResults(sortedResults);
        }
               
        
        return result;
    }
    
    public DestinyDBStatement addUpdate(String key, DestinyObject value){
        if(this.updateValues == null)
        {
            this.updateValues = new DestinyMap();
            this.updateValues.setAcceptEmptyValues(true);
        }
        this.updateValues.setParam(key, value);
        return this;
    }
    
     public DestinyDBStatement addInsert(String key, DestinyObject value){
        if(this.insertValues == null)
        {
            this.insertValues = new DestinyMap();
            this.insertValues.setAcceptEmptyValues(true);
        }
        this.insertValues.setParam(key, value);
        return this;
    }
    
    /**
     * Zero values for id_remote, id_order and id leave those columns out of the insert, while
     * data, rev and status 1 are always set. For example, (0, 5, "x", 3, 0) gives id_order 5, data
     * "x", status 1 and rev 3.
     */
    public DestinyDBStatement addOptionInsert(int id_remote, int id_order, String data, int rev, long id){        
        
        if(this.insertValues == null)
        {
            this.insertValues = new DestinyMap();
        }
        
        if(id_remote != 0)
        {
            this.insertValues.setNumericParam("id_remote", id_remote);
        }
        if(id_order != 0)
        {
            this.insertValues.setNumericParam("id_order", id_order);
        }
        
        this.insertValues.setStringParam("data", data);
        
        this.insertValues.setNumericParam("status", 1);
        this.insertValues.setNumericParam("rev", rev);
        if(id != 0)
        {            
            this.insertValues.setNumericParam("id", id);
        }
        return this;
    }
    
    public DestinyDBStatement addWhere(String key, Object value)
    {    
        return this.addWhere(key, value, StatementConst.WhereOperator.EQUAL);
    }
    
    public DestinyDBStatement addWhere(String key, Object value, StatementConst.WhereOperator operator)
    {        
        // Only the exact key "status" counts. Setting CUSTOM here stops executeSelect from adding
        // its own status condition, so it does not clash with the caller's.
        if("status".equals(key))
        {
            this.rowsVisibility = StatementConst.RowsVisibility.CUSTOM;
        }
        // Each new condition is joined to the earlier ones with AND, and values that are not a
        // DestinyPrimitive are wrapped in one.
        if(!this.whereValues.isEmpty())
        {                    
            this.whereValues.and();
        }
        if(value instanceof DestinyPrimitive)
        {
            this.whereValues.addCondition(key, (DestinyPrimitive)value, operator);
        }
        else
        {
            this.whereValues.addCondition(key, new DestinyPrimitive(value), operator);
        }
        
        return this;
    }
    
    public void addWhereString(String where)
    {
        // AND is inserted only when both the new string and the existing conditions are non-empty,
        // but an empty string is still passed on to the builder. A null string throws
        // NullPointerException.
        if(where.length() > 0)
        {            
            if(!this.whereValues.isEmpty())
            {
                this.whereValues.and();                
            }
        }
        this.whereValues.addWhereString(where);
    }
    
    
    public Boolean executeUpdate() throws DestinyGlobalException{    
        return executor.executeUpdate(tableName, updateValues, whereValues, additionalSqlString);
    }
    
    public Boolean executeDelete() throws DestinyGlobalException{    
        // Soft delete: status 2 is merged into any pending update values, and the rows are kept
        // but hidden from later NOT_DELETED selects.
        this.addUpdate("status", new DestinyPrimitive(2));        
        return executor.executeUpdate(tableName, updateValues, whereValues, additionalSqlString);
    }
    
    public Boolean executeRawDelete() throws DestinyGlobalException{   
        Boolean success = false;
        // Unlike executeDelete, this removes rows through the executor, using only the where
        // conditions and any additional SQL.
        success = executor.executeDelete(tableName, whereValues, additionalSqlString);
        return success;
    }
    
    public long executeInsert() throws DestinyGlobalException{
        return executor.executeInsert(tableName, insertValues);
    }
        
    public DestinyDBStatementResult executeSelect() throws DestinyGlobalException {                  
        String keyField = this.selectKeyField;
        
        // With no key field set, rows are keyed by "id", and the formatted id column is added to
        // the selected fields when missing. A key field the caller sets is not added
        // automatically.
        if(keyField.equals(""))
        {
            keyField = "id";
            if(!this.fields.hasValue(this.getStatementObject().formatFieldNameSelect(keyField)))
            {
                this.fields.addStringParam(this.getStatementObject().formatFieldNameSelect(keyField));
            }
        }
            
        
        // The soft-delete filter is skipped for sys_option_block tables (the contains check also
        // covers the _ext table), for relation and order tables, and for any executor other than
        // the platform type.
        if(
            (this.rowsVisibility == StatementConst.RowsVisibility.NOT_DELETED) && 
            (!this.tableName.contains("sys_option_block")) && 
            (!this.tableName.contains("sys_option_block_ext")) && 
            (!this.tableName.endsWith("_rel")) &&
            (!this.tableName.endsWith("_order")) &&
            (executor.executorType() == DestinyExecutorConst.EXECUTOR_TYPE.DESTINY_PLATFORM)
        )
        {
            // Bracketing keeps an OR in earlier conditions from escaping the filter, giving "(a OR
            // b) AND status <> 2". This changes whereValues itself, so a second executeSelect
            // without clear() appends the condition again.
            this.whereValues.wrapInBrackets();
            this.whereValues.and();
            this.whereValues.addCondition(this.getStatementObject().formatFieldName("status"), new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        } 
        DestinyDBStatementResult result = new DestinyDBStatementResult(executor.executeSelect(this.statementObject, keyField, this.fields, this.whereValues, this.limit, this.additionalSqlString, this.orderCol, this.orderType, groupByFields));         
        
        if(sortByOptionColumns)
        {
            result = sort(result);
        }
        return result;
          
    }
    
    public void closeConnection()
    {
        this.executor.closeConnection();
    }
    
    /**
     * statementObject and optionColumnsToSort are not reset here. A CUSTOM visibility, set by a
     * where on status, returns to NOT_DELETED; a visibility set by the caller stays.
     */
    public void clear()
    {
        if (this.rowsVisibility == StatementConst.RowsVisibility.CUSTOM)
            this.rowsVisibility = StatementConst.RowsVisibility.NOT_DELETED;
        this.orderType = null;
        this.sortByOptionColumns = false;
        this.tableName = "";
        this.limit = 0;
        this.orderCol = "";
        this.whereValues = new StatementWhereBuilder();
        this.updateValues = null;
        this.insertValues = null;
        this.groupByFields = new DestinyArray();
        this.fields = new DestinyArray();
        this.selectKeyField = "";
        this.additionalSqlString = "";
    }    
    
}
