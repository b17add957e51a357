/*
 * Builds and runs the SQL select behind an option's data request, on top of DestinyDBExtStatement.
 * prepareFromRequest must run first: it turns the view definition, the work context and the
 * request settings into table or from SQL, where, group by, select, limit and offset on the shared
 * statement object. executeSelect then fills the response data and total row count. afterSelect
 * post-processes the rows for pivot and BI reports. For BI views, getCrossTableData runs one extra
 * select per cross-table view through the option handlers and passes the results to
 * WorkContextToBI.
 */
package pl.qualanix.lib.option.handlers;

import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.definitions.domains.TableDomainCrossTable;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.reportbi.WorkContextToBI;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringJoiner;

public class WorkContextStatement extends DestinyDBExtStatement {
        /**
         * When true, executeSelect and afterSelect do nothing and leave the response untouched.
         */
        boolean rawSql = false;

        public WorkContextStatement(DestinyExecutor executor) {
                super(executor);
        }

        public void prepareFromRequest(HandlerRequest request) throws DestinyGlobalException {

                DestinyOptionData optionData = request.optionData;

                // Null when the request has no work context or the component names no view. Every
                // later use in this method checks for null.
                SysView sysView = getSysView(request);

                String mainTablePrefix = "";
                // The alias main is chosen only when the view has custom SQL fields. The same
                // value becomes the table alias below and prefixes the summed external fields in
                // group-by mode.
                if (sysView != null && sysView.hasSqlCustomFields()) {
                        mainTablePrefix = "main";
                }
                getStatementObject().setMainTablePrefix(mainTablePrefix);

                String viewSqlFrom = "";
                String viewSqlWhere = "";
                String viewGroupBy = "";
                String viewSelect = "";
                if (sysView != null) {
                        viewSqlFrom = sysView.buildSqlFrom(request.getWorkContext(), request.context);
                        // The view's own where SQL is built only when the work context allows it.
                        // The from, group by and select are always taken from the view.
                        if (request.getWorkContext().useViewWhereSQL()) {
                                viewSqlWhere = sysView.buildSqlWhere(request.getWorkContext(), request.context);
                        }
                        viewGroupBy = sysView.buildGroupBy(request.getWorkContext(), request.context);
                        viewSelect = sysView.buildSqlSelect(request.getWorkContext(), request.context);
                        getStatementObject().setDynamicId(sysView.dynamicId().asBoolean());
                }
                // Without view from SQL, the option's table is used directly and is aliased when a
                // prefix was chosen. With view from SQL, that text replaces the table entirely.
                if ("".equals(viewSqlFrom)) {
                        if (!"".equals(mainTablePrefix)) {
                                // alias tabeli głównej potrzebny, gdy w from jest dodana inna tabela z w ktorej mogą występować te same nazwy kolumn
                                getStatementObject().setTableName(optionData.def.name().asString() + " AS " + mainTablePrefix + " ");
                        } else {
                                getStatementObject().setTableName(optionData.def.name().asString());
                        }
                } else {
                        getStatementObject().setFromSql(viewSqlFrom);
                }
                if (!"".equals(viewSqlWhere)) {
                        addWhereString(viewSqlWhere);
                }
                if (!"".equals(viewGroupBy)) {
                        getStatementObject().setGroupBy(viewGroupBy);
                }
                // Group-by mode appends the work context's group-by columns after any view group
                // by, so view a plus context b gives "a, b". It also marks the ids as dynamic.
                if (request.getWorkContext().isSqlGroupBy()) {
                        String groupBy = "";

                        if (!"".equals(viewGroupBy)) {
                                groupBy = getStatementObject().getGroupBy() + ", ";
                        }

                        groupBy = groupBy + request.getWorkContext().groupBySql();
                        getStatementObject().setGroupBy(groupBy);
                        getStatementObject().setDynamicId(true);

                        Map<String, SysField> optionFields = optionData.def.fields;
                        StringJoiner groupByJoiner = new StringJoiner(",");

                        // Every external field that is a summable number is summed under its own
                        // external name, after the cast from SysField.castExternalFieldAsNumeric.
                        // The select is replaced only when at least one such field exists, and it
                        // becomes the group-by list, a comma, then the joined sum expressions.
                        for (SysField field : optionFields.values()) {
                                if (field.isExternal() && field.fieldIsSumableNumeric()) {
                                        String fieldname = mainTablePrefix + "." + field.getExternalFieldName();
                                        fieldname = SysField.castExternalFieldAsNumeric(request.getExecutor(), fieldname, field);
                                        groupByJoiner.add("sum(" + fieldname + ")" + " as " + field.getExternalFieldName());
                                }
                        }
                        if (groupByJoiner.length() > 0) {
                                getStatementObject().setSelect(groupBy + "," + groupByJoiner.toString());
                        }
                } else if (!"".equals(viewSelect)) {
                        getStatementObject().setSelect(viewSelect);
                }
                if (sysView != null) {
                        // For each grid column with join SQL, the join text is appended to from
                        // and the column is added to select. In group-by mode the column is summed
                        // under its field name, so the select remains valid for grouped rows.
                        List<TableDomainGridColumns> columnsWIthJoinSQL = request.getWorkContext().getActOption().getColumnsWIthJoinSQL();
                        if (columnsWIthJoinSQL.size() > 0) {
                                for (TableDomainGridColumns gridColumn : columnsWIthJoinSQL) {
                                        String from = getStatementObject().getFrom();
                                        from = from + " " + gridColumn.columnJoinSql();
                                        String select = getStatementObject().getSelect();
                                        if (request.getWorkContext().isSqlGroupBy()) {
                                                select = select + ", sum(" + gridColumn.getFieldWithPrefix() + ")" + " as " + gridColumn.field().asString();

                                        } else {
                                                select = select + "," + gridColumn.getFieldWithPrefix();
                                        }
                                        getStatementObject().setSelect(select);
                                        getStatementObject().setFrom(from);
                                }
                        }
                        // Column SQL is appended to the select with only a space, so each
                        // column_sql value has to carry its own leading separator.
                        List<TableDomainGridColumns> columnsWIthSQL = request.getWorkContext().getActOption().getColumnsWithSQL();
                        if (columnsWIthSQL.size() > 0) {
                                for (TableDomainGridColumns gridColumn : columnsWIthSQL) {
                                        String select = getStatementObject().getSelect();
                                        select = select + " " + gridColumn.columnSql();
                                        getStatementObject().setSelect(select);
                                }
                        }
                }
                // Register options also select the option and row identifier columns.
                if (optionData.def.isRegister()) {
                        addField(getStatementObject().formatFieldNameSelect("_sys_id_option"));
                        addField(getStatementObject().formatFieldNameSelect("_sys_id_row"));
                }

                // _sys_row_status is selected only when the manager reports HAS_SYS_ROW_STATUS and
                // the option needs a commit.
                if (request.context.manager.getProperty(DestinyManagerMeta.HAS_SYS_ROW_STATUS).asBoolean()
                                && optionData.def.commitNeeded().asBoolean()) {
                        addField(getStatementObject().formatFieldNameSelect("_sys_row_status"));
                }

                // The default id and data columns are skipped only when the view limits the select
                // to its own fields and also supplies its own from SQL.
                boolean dontAddDefaultColumns = sysView != null && sysView.onlySelectFields().asBoolean()
                                && !"".equals(viewSqlFrom);

                if (!dontAddDefaultColumns) {
                        addField(getStatementObject().formatFieldNameSelect("id"));
                        addField(getStatementObject().formatFieldNameSelect("data"));
                }

                // Normal reads filter on status 1. Showing only deleted rows switches visibility
                // to CUSTOM and filters on status 2 instead.
                if (!request.showOnlyDeleted) {
                        addWhere(getStatementObject().formatFieldName("status"), 1);
                } else {
                        setRowsVisibility(StatementConst.RowsVisibility.CUSTOM);
                        addWhere(getStatementObject().formatFieldName("status"), 2);
                }

                // When conditions exist but adding them is disabled, neither the conditions nor
                // dataWhere are added. getCrossTableData relies on this to leave out the original
                // request's conditions.
                if (request.getWorkContext().hasConditions() && !request.getWorkContext().isDisableConditionsAdd()) {
                        // Jesli sa warunki przekazane i nie sa one wylaczone, to je dopniemy
                        addWhereString(request.getWorkContext().getWhere());
                } else if (!request.getWorkContext().hasConditions()) {
                        // czasem pojawiaja sie formatki z ustawionym dataWhere, a nie maja warunkow przekazanych, takie sytuacje musimy zabezpieczyc
                        addWhereString(request.dataWhere.asString());
                }

                // A specific option id narrows the select to that single row.
                if (optionData.hasId()) {
                        addWhere(getStatementObject().formatFieldName("id"), optionData.id);
                }

                // The offset is applied only together with a positive limit; a limit of zero means
                // no paging.
                if (request.getRowsLimit() > 0) {
                        getStatementObject().setLimit(request.getRowsLimit());
                        getStatementObject().setOffset(request.getRowsOffset());
                }
        }

        private SysView getSysView(HandlerRequest request) throws DestinyGlobalException {
                SysView sysView = null;
                if (request.hasWorkContext()) {
                        sysView = request.getWorkContext().getActOption().getSysView(request);
                }
                return sysView;
        }

        /**
         * Wykonuje select.
        */
        public void executeSelect(HandlerResponse returnHandlerResponse) throws DestinyGlobalException {
                // Count-only requests skip fetching rows and go straight to the count query.
                if (!rawSql) {
                        try {
                                HandlerRequest request = returnHandlerResponse.request;
                                if (!request.isCountOnly()) {
                                        returnHandlerResponse.data = executeSelect().getResults();
                                }

                                // When the page comes back shorter than the limit, the total is
                                // taken from the fetched rows; otherwise a separate count select
                                // runs. Example: limit 50 with 12 rows returned gives totalRows 12
                                // with no count query, while 50 returned rows trigger the count.
                                // The count-only flag is reset afterwards so the statement can run
                                // a normal select again.
                                if (request.getRowsLimit() > 0 || request.isCountOnly()) {
                                        if (returnHandlerResponse.data.size() != request.getRowsLimit() && !request.isCountOnly()) {
                                                returnHandlerResponse.totalRows = returnHandlerResponse.data.size();
                                        } else {
                                                getStatementObject().setCountOnly(true);
                                                returnHandlerResponse.totalRows = executeSelect().getResults().getPrimitive("count")
                                                                .asInt();
                                                getStatementObject().setCountOnly(false);
                                        }
                                }
                        } catch (DestinyGlobalException e) {
                                throw e;
                        }
                }
        }

        /**
         *  Modyfikacja wyników zapytania {@link #executeSelect(HandlerResponse)}.
         */
        public void afterSelect(HandlerResponse returnHandlerResponse) throws DestinyGlobalException {
                if (!rawSql) {
                        try {
                                returnHandlerResponse.data = modifyResultData(returnHandlerResponse.request, returnHandlerResponse.data);
                        } catch (DestinyGlobalException e) {
                                throw e;
                        }
                }
        }

        @SuppressWarnings("deprecation")
        private DestinyMap modifyResultData(HandlerRequest request, DestinyMap resultData) throws DestinyGlobalException {

                // Pivot reports get an extra hidden field named _pivot_empty added to the response
                // fields before any BI processing.
                if (request.getWorkContext().getActOption().isPivotReport()) {
                        SysField field = SysField.simpleField("_pivot_empty", "Do ukrycia", SysConstDomain.DOMAIN_CURRENCY);
                        field.setHide(new DestinyPrimitive(true));
                        request.getResponse().addField(field);
                }

                SysView sysView = getSysView(request);
                // BI processing is triggered either by the view or by the work context.
                // Cross-table data is fetched only in the view case and is null otherwise.
                boolean isBIReport = (sysView != null && sysView.isBIReport()) ||request.getWorkContext().isBIReport();
                if (isBIReport) {
                        DestinyMap crossTableData = null;
                        if (sysView != null && sysView.isBIReport()) {
                                crossTableData = getCrossTableData(request, sysView);
                        }
                        WorkContextToBI workContextToBI = new WorkContextToBI();
                        return workContextToBI.modify(request, resultData, crossTableData, sysView);
                }

                return resultData;
        }

        private DestinyMap getCrossTableData(HandlerRequest request, SysView sysView) throws DestinyGlobalException {
                DestinyUserContext context = request.context;
                DestinyManager manager = context.manager;
                // Maps each cross-table view id to the data its select returned. It stays empty
                // when the view defines no cross tables.
                DestinyMap crossTableValues = new DestinyMap();
                TableDomainCrossTable crossTables = sysView.crossTable();

                if (crossTables.size() > 0) {
                        try {
                                // The work context values are cloned and prepared into a new
                                // context with conditions adding disabled, so the cross-table
                                // selects leave out the original request's conditions. A
                                // CloneNotSupportedException is wrapped as a
                                // DestinyGlobalException.
                                DestinyMap clonedWorkContext = (DestinyMap)request.getWorkContext().getValues().clone();
                                WorkContext newWorkContext = WorkContext.prepareWorkContext(clonedWorkContext, manager, context.getDataProvider().getExecutor());
                                newWorkContext.setDisableConditionsAdd(true);

                                // One SysView instance and one work context are reused for all
                                // cross tables. Each iteration reloads the view and resets the
                                // view id, so entry i is selected through view i only.
                                SysView crossTableView = new SysView(null, request.getExecutor());
                                // Pobierz dane z sysviewow wszystkich zdefiniwanych
                                for (int i = 0; i < crossTables.size(); i++) {
                                        crossTables.wrap(i);
                                        crossTableView.get(crossTables.idSysView());
                                        // The option definition is looked up by the view's option
                                        // id. The handler registered for that option's name then
                                        // runs the select.
                                        SysOption optionDef = manager.optionListById().get(crossTableView.idSysOption().asString());
                                        HandlerRequest crossViewRequest = HandlerRequestFactory
                                                        .getSelectRequest(optionDef, context);

                                        // Ignorujemy warunki zasiegowe, do crossTable
                                        newWorkContext.getActOption().setIdSysView(crossTableView.id());
                                        crossViewRequest.setWorkContext(newWorkContext);
                                        BaseOptionHandler optionHandler = DestinyHandlersFactory
                                                        .getOptionHandler(optionDef.name().asString());
                                        HandlerResponse crossViewResponse = optionHandler.select(crossViewRequest);
                                        // Entries are keyed by view id, so two cross tables that
                                        // point at the same view keep only the later result.
                                        crossTableValues.setParam(crossTableView.id().asString(), crossViewResponse.data);
                                }
                        } catch ( CloneNotSupportedException e ){
                                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
                        }
                }
                return crossTableValues;
        }
}
