/*
 * Wraps one sys_view record, the definition of a view over a SysOption, and assembles its SQL
 * fragments. Each build method combines a static column (sql_select, sql_from, sql_where or
 * sql_group) with the matching part generated by the dynamic_sql table domain. It then replaces
 * mnemonics through MnemonicProvider, passes the text through workContext.parseSql and trims it.
 * The option definition used for generation is looked up by the name the WorkContext supplies, not
 * through this view's id_sys_option. Pivot and report checks read the row_columns and
 * sum_row_columns tables.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainAggregationLevel;
import pl.qualanix.lib.option.definitions.domains.TableDomainCrossTable;
import pl.qualanix.lib.option.definitions.domains.TableDomainDynamicSql;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysView extends DestinyOption {

    public SysView(DestinyMap data, DestinyExecutor executor) {
        super(data,executor);
    }

    public String getOptionName() {
        return "sys_view";
    }

    public DestinyPrimitive dynamicId(){
        return values.getPrimitive("dynamic_id");
    }
    public DestinyPrimitive onlySelectFields() {
        return values.getPrimitive("only_select_fields");
    }

    public void setOnlySelectFields(DestinyPrimitive value) {
        values.setParam("only_select_fields", value);
    }

    public void setDynamicId(DestinyPrimitive value) {
        values.setParam("dynamic_id", value);
    }

    public DestinyPrimitive hideBrowseDesc(){
        return values.getPrimitive("hide_browse_desc");
    }

    public void setHideBrowseDesc(DestinyPrimitive value) {
        values.setParam("hide_browse_desc", value);
    }

    public DestinyPrimitive report(){
        return values.getPrimitive("report");
    }

    public void setReport(DestinyPrimitive value) {
        values.setParam("report", value);
    }

    public DestinyPrimitive columns(){
        return values.getPrimitive("columns");
    }

    public void setColumns(DestinyPrimitive value) {
        values.setParam("columns", value);
    }

    public DestinyPrimitive treeColumns() {
        return values.getPrimitive("tree_columns");
    }

    public void setTreeColumns(DestinyPrimitive value) {
        values.setParam("tree_columns", value);
    }


    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    public DestinyPrimitive sumRowColumns() {
        return values.getPrimitive("sum_row_columns");
    }

    public void setSumRowColumns(DestinyPrimitive value) {
        values.setParam("sum_row_columns", value);
    }

    public DestinyArray params() {
        return values.getArrayParam("params");
    }

    public void setParams(DestinyPrimitive value) {
        values.setParam("params", value);
    }

    public TableDomainGridColumns sumColumns() {
        return new TableDomainGridColumns(values.getArrayParam("sum_columns"));
    }

    public void setSumColumns(DestinyArray value) {
        values.setParam("sum_columns", value);
    }

    public TableDomainAggregationLevel aggregationLevel() {
        return new TableDomainAggregationLevel(values.getArrayParam("aggregation_level"));
    }

    public DestinyPrimitive notShowDetailData() {
        return values.getPrimitive("not_show_detail_data");
    }

    public DestinyPrimitive rowColumns() {
        return values.getPrimitive("row_columns");
    }

    public void setRowColumns(DestinyPrimitive value) {
        values.setParam("row_columns", value);
    }

    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value) {
        values.setParam("id_sys_option", value);
    }

    /**
     * Filled by the first sysOption() call from id_sys_option and not reloaded afterwards, even if
     * setIdSysOption or setSysOption changes the id.
     */
    private SysOption sysOption = null;
    public SysOption sysOption() throws DestinyGlobalException {

        if ( sysOption == null ) {
            SysOption value;
            value = new SysOption(null, executor);
            value.getById(idSysOption());
            sysOption = value;
        }
        return sysOption;
    }

    public void setSysOption(SysOption value) {
        values.setParam("id_sys_option", value.id());
    }

    public DestinyPrimitive groupColumns() {
        return values.getPrimitive("group_columns");
    }

    public void setGroupColumns(DestinyPrimitive value) {
        values.setParam("group_columns", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive idSysFilterCond() {
        return values.getPrimitive("id_sys_filter_cond");
    }

    public void setIdSysFilterCond(DestinyPrimitive value) {
        values.setParam("id_sys_filter_cond", value);
    }

    public DestinyPrimitive sqlFrom() {
        return values.getPrimitive("sql_from");
    }

    public DestinyPrimitive sqlSelect() {
        return values.getPrimitive("sql_select");
    }

    public void setSqlSelect(DestinyPrimitive value) {
        values.setParam("sql_select", value);
    }


    /**
     * Static sql_from and the dynamic FROM part are joined with one space before mnemonics are
     * replaced using this view's own values. The final trim removes that space when one side is
     * empty. For example, "" and "t1" give " t1", which becomes "t1".
     */
    public String buildSqlFrom(WorkContext workContext,DestinyUserContext userContext) throws DestinyGlobalException{
    String result = "";
    String optionName = workContext.getOptionNameForSqlBuild().asString();
    DestinyMap dataForSqlBuild = workContext.getDataForSqlBuild();
    String sqlFrom = this.sqlFrom().asString(); // sql z opcji
    SysOption optionDef = userContext.manager.optionsListByName().get( optionName );
    String dynamicFrom = this.dynamicSql().getFrom(dataForSqlBuild,optionDef,userContext,workContext);
    result = sqlFrom+" "+dynamicFrom;
    MnemonicProvider mnemonicProvider = new MnemonicProvider(userContext);
    result = mnemonicProvider.replaceMnemonics(result,  this.values, optionDef, userContext.manager , executor, new DestinyPrimitive(""));
    result = workContext.parseSql(result);
    result = result.trim();
    return result;
    }

    /**
     * Same steps as buildSqlFrom, applied to sql_select and the dynamic SELECT part.
     */
    public String buildSqlSelect(WorkContext workContext,DestinyUserContext userContext) throws DestinyGlobalException{
        String result = "";
        String optionName = workContext.getOptionNameForSqlBuild().asString();
        DestinyMap dataForSqlBuild = workContext.getDataForSqlBuild();
        String sqlSelect = this.sqlSelect().asString();
        SysOption optionDef = userContext.manager.optionsListByName().get( optionName );
        String dynamicSelect = this.dynamicSql().getSelect(dataForSqlBuild,optionDef,userContext,workContext);
        result = sqlSelect+" "+dynamicSelect;

        MnemonicProvider mnemonicProvider = new MnemonicProvider(userContext);
        result = mnemonicProvider.replaceMnemonics(result,  this.values, optionDef, userContext.manager , executor, new DestinyPrimitive(""));
        result = workContext.parseSql(result);
        result = result.trim();
        return result;
        }

    /**
     * Unlike FROM and SELECT, mnemonics here are resolved against the edited data of the work
     * context's edit command, not against this view's values.
     */
    public String buildGroupBy(WorkContext workContext, DestinyUserContext userContext) throws DestinyGlobalException {
        String result = "";
        String optionName = workContext.getOptionNameForSqlBuild().asString();
        DestinyMap dataForSqlBuild = workContext.getDataForSqlBuild();
        String sqlGroupBy = this.sqlGroup().asString() ;
        SysOption optionDef = userContext.manager.optionsListByName().get( optionName );
        String dynamicWhere = this.dynamicSql().getGroupBy(dataForSqlBuild, optionDef, userContext, workContext);

        // A comma is added only when both parts are non-empty, so "a" with "" gives "a", while "a"
        // with "b" gives "a,b". A whitespace-only part still counts as non-empty.
        String joiner = "";
        if ((!"".equals(sqlGroupBy)) && (!"".equals(dynamicWhere))) { //oba niepuste
            joiner = ",";
        }
        result = sqlGroupBy + joiner + dynamicWhere;

        MnemonicProvider mnemonicProvider = new MnemonicProvider(userContext);
        result = mnemonicProvider.replaceMnemonics(result, workContext.getCommandEditParam().getEditedData(), optionDef, userContext.manager, executor, new DestinyPrimitive(""));

        result = workContext.parseSql(result);
        result = result.trim();
        return result;
        }

    /**
     * Mnemonics are resolved against the edit command's edited data, first in the dynamic part
     * alone and then again over the joined text.
     */
    public String buildSqlWhere(WorkContext workContext,DestinyUserContext userContext) throws DestinyGlobalException{
        String result = "";
        String optionName = workContext.getOptionNameForSqlBuild().asString();
        DestinyMap dataForSqlBuild = workContext.getDataForSqlBuild();
        MnemonicProvider mnemonicProvider = new MnemonicProvider(userContext);

        String sqlWhere = this.sqlWhere().asString() ;
        SysOption optionDef = userContext.manager.optionsListByName().get( optionName );
        String dynamicWhere = this.dynamicSql().getWhere(dataForSqlBuild,optionDef,userContext,workContext);
        dynamicWhere = mnemonicProvider.replaceMnemonics(dynamicWhere, workContext.getCommandEditParam().getEditedData(), optionDef, userContext.manager, executor, new DestinyPrimitive(""));
        String joiner = "";
        // Joins with " AND " only when both parts are non-empty, which avoids a dangling AND.
        if ( (!"".equals(sqlWhere))&&(!"".equals(dynamicWhere)) ) { //oba niepuste
            joiner = " AND ";
        }
        result = sqlWhere+joiner+dynamicWhere;
        result = mnemonicProvider.replaceMnemonics(result, workContext.getCommandEditParam().getEditedData(), optionDef, userContext.manager, executor, new DestinyPrimitive(""));

        result = workContext.parseSql(result);
        result = result.trim();
        // A non-empty result is wrapped in parentheses so it stays one condition when placed next
        // to other SQL. For example, "a=1" and "b=2" give "(a=1 AND b=2)". An empty result stays
        // empty.
        if ( result.length() != 0 ) {
            result = "("+result+")";
        }
        return result;
        }

    public void setSqlFrom(DestinyPrimitive value) {
        values.setParam("sql_from", value);
    }

    public DestinyPrimitive sqlWhere() {
        return values.getPrimitive("sql_where");
    }

    public DestinyPrimitive sqlGroup() {
        return values.getPrimitive("sql_group");
    }

    public void setSqlWhere(DestinyPrimitive value) {
        values.setParam("sql_where", value);
    }

    /**
     * True when select, from or where has a value, or dynamic_sql has at least one row. sql_group
     * alone does not count.
     */
    public boolean hasSqlCustomFields() {
        return (this.sqlSelect().hasValue() || this.sqlFrom().hasValue() || this.sqlWhere().hasValue() || this.dynamicSql().size() > 0 );
    }

    /**
     * Builds a new wrapper over the current dynamic_sql array on each call, so every builder sees
     * the latest array.
     */
    public TableDomainDynamicSql dynamicSql() {
        return new TableDomainDynamicSql(values.getArrayParam("dynamic_sql"),executor);
    }

    public TableDomainCrossTable crossTable() { return  new TableDomainCrossTable(values.getArrayParam("cross_table"), executor);  }
   /**
    * Reads the same row_columns key that rowColumns() returns as a primitive, here wrapped as a
    * grid-columns table.
    */
   public TableDomainGridColumns  rowToColumnTable() {
       return  new TableDomainGridColumns(values.getArrayParam("row_columns"), executor);
   }
    public TableDomainGridColumns  sumRowToColumnTable() {
        return new TableDomainGridColumns(values.getArrayParam("sum_row_columns"), executor);
    }

    /**
     * A view is a pivot only when both row_columns and sum_row_columns have at least one row. Each
     * helper call builds a new wrapper.
     */
    public boolean isPivot() {
        return rowToColumnTable() != null && rowToColumnTable().size() > 0 && sumRowToColumnTable() != null && sumRowToColumnTable().size() > 0;
    }

    /**
     * is some kind of BI Report
     */
    public boolean isBIReport() {
        // A pivot view counts as a report even when the report flag is false.
        return report().asBoolean() || isPivot();
    }
}
