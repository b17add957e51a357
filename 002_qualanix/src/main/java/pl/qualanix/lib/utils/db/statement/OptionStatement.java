/*
 * Builds a SQL SELECT from per-option lists of select, aggregate, group-by and order-by fields, a
 * root option, a where tree and a limit, then runs it and turns each result row into a
 * StatementRow. buildSql chooses whether grouping and aggregation go into SQL: they do only when
 * every group-by and aggregate field is external according to its option. Otherwise the fields are
 * selected plainly and execute groups in memory through StatementResult. analyzeWhere splits the
 * where tree into the part sent as SQL and the non-external part, which is checked on each fetched
 * row. setOption must be called before buildSql or execute, because both dereference the root
 * option.
 */
package pl.qualanix.lib.utils.db.statement;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPair;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElement;
import pl.qualanix.lib.utils.db.statement.where.WhereElementComplex;

public class OptionStatement {
    /**
     * Group-by fields are also added here, so they always appear in the SELECT list even when
     * grouping is done in memory.
     */
    private Map<Option, List<OptionField>> selectFields = new HashMap<>();
    private Map<Option, List<OptionField>> aggregateFields = new HashMap<>();
    private Map<Option, List<OptionField>> groupBy = new HashMap<>();
    /**
     * Each pair holds a field name and an OrderType; getOrderBySql writes the OrderType through
     * its toString.
     */
    private Map<Option, List<DestinyPair>> orderBy = new HashMap<>();
    private Option option;
    /**
     * Zero or a negative value means no LIMIT clause is written.
     */
    private int limit = 0;
    private Where where;
    /**
     * Maps each generated data alias to its option; the map's size numbers the next alias, so
     * aliases stay unique while entries are only added.
     */
    private Map<String, Option> optionBySysDataAlias = new HashMap<>();

  /************************************************************************************************
   Add methodes
   ***********************************************************************************************/

    public void addField(final Option o, final String name) {
        addField(o, new OptionField(name, ""));
    }

    public void addField(final Option o, final String name, final String alias) {
        addField(o, new OptionField(name, alias));
    }

    /**
     * System fields are written into the SELECT, but addFieldsToStatementRow skips them, so they
     * never become ordinary row fields.
     */
    protected void addSystemField(final Option o, final String name, final String alias) {
        final OptionField f = new OptionField(name, alias);
        f.setSystemField(true);
        addField(o, f);
    }

    public void addAggregateField(final Option o, final String name, final String alias, final AggregationFunction function) {
        addAggregateField(o, new OptionField(name, alias, function));
    }

    /**
     * The same OptionField instance goes into groupBy and selectFields, so the GROUP BY column is
     * selected and getGroupKey can read its value when grouping runs in memory.
     */
    public void addGroupByField(final Option o, final String name) {
        final OptionField of = new OptionField(name, "");
        addGroupByField(o, of);
        addField(o, of);
    }

    public void addGroupByField(final Option o, final String name, final String alias) {
        final OptionField of = new OptionField(name, alias);
        addGroupByField(o, of);
        addField(o, of);
    }

    /**
     * The list for an option is created on first use; duplicates are kept, so adding a field twice
     * selects it twice.
     */
    protected void addField(final Option o, final OptionField field) {
        if (!selectFields.containsKey(o)) {
            selectFields.put(o, new ArrayList<OptionField>());
        }
        selectFields.get(o).add(field);
    }

    protected void addAggregateField(final Option o, final OptionField field) {
        if (!aggregateFields.containsKey(o)) {
            aggregateFields.put(o, new ArrayList<OptionField>());
        }
        aggregateFields.get(o).add(field);
    }

    protected void addGroupByField(final Option o, final OptionField field) {
        if (!groupBy.containsKey(o)) {
            groupBy.put(o, new ArrayList<OptionField>());
        }
        groupBy.get(o).add(field);
    }

    public void addOrderBy(final Option o, final String name, final OrderType orderType) {
        if (!orderBy.containsKey(o)) {
            orderBy.put(o, new ArrayList<DestinyPair>());
        }
        orderBy.get(o).add(new DestinyPair<>(name, orderType));
    }


    /**
     * Appends the option's own selectFields to this statement's list for it; an entry for the
     * option is created even when the option has no fields, which makes it a key in selectFields.
     */
    public void addFieldsFromOption(final Option o) {
        List<OptionField> optionFields = selectFields.get(o);
        if (optionFields == null) {
            optionFields = new ArrayList<>();
            selectFields.put(o, optionFields);
        }

        if (o.selectFields != null) {
            optionFields.addAll(o.selectFields);
        }
    }

  /************************************************************************************************
   End Add methodes
   ***********************************************************************************************/

    public void addDataFieldsFromOption(final Option o) {
        // The first call yields "data_sys_field_1" plus "checksum_data_sys_field_1" and
        // "id_data_sys_field_1", and the next call uses suffix 2; only the data alias is read
        // back, in addOptionDataToStatementRow.
        final String multiDataAlias = "data_sys_field_" + (optionBySysDataAlias.size() + 1);
        optionBySysDataAlias.put(multiDataAlias, o);
        addSystemField(o, "data", multiDataAlias);
        addSystemField(o, "checksum", "checksum_" + multiDataAlias);
        addSystemField(o, "id", "id_" + multiDataAlias);
    }


    public Option getOption() {
        return option;
    }

    public void setOption(final Option option) {
        this.option = option;
    }


    /**
     * True only when the map is non-empty and every field is external for its option, so an empty
     * map gives false; the break leaves only the inner loop, but result is never set back to true.
     */
    protected boolean isExternal(final Map<Option, List<OptionField>> map) {
        boolean result = false;
        if (!map.isEmpty()) {
            result = true;
            for (final Option o : map.keySet()) {
                final List<OptionField> fieldList = map.get(o);
                for (final OptionField f : fieldList) {
                    if (!o.isExternal(f)) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    protected boolean isGroupByExternal() {
        return isExternal(groupBy);
    }

    protected boolean isAggregateExternal() {
        return isExternal(aggregateFields);
    }

    /**
     * Recurses into splittable complex nodes. Any other node that is not external is ANDed into
     * internalWhere and detached from its parent, so what stays in the tree becomes the SQL part.
     * A splittable node left empty is detached as well. The root has no parent and is never
     * detached, so analyzeWhere judges it separately.
     */
    private void traverseWhereTree(final WhereElement element, final WhereElementComplex parent, final Where internalWhere) {
        if (element instanceof WhereElementComplex) {
            final WhereElementComplex complex = (WhereElementComplex) element;
            if (complex.allowsSplitting()) {
                traverseWhereTree(complex.getLeft(), complex, internalWhere);
                traverseWhereTree(complex.getRight(), complex, internalWhere);
                if (complex.isEmpty() && parent != null) {
                    parent.removeChild(complex);
                }
            } else if (!element.isExternal()) {
                internalWhere.and(element);
                if (parent != null) {
                    parent.removeChild(element);
                }
            }
        } else if (!element.isExternal()) {
            internalWhere.and(element);
            if (parent != null) {
                parent.removeChild(element);
            }
        }
    }

    protected WhereAnalyzeResult analyzeWhere() {
        final WhereAnalyzeResult result = new WhereAnalyzeResult();
        if (where != null) {
            // The traversal detaches nodes from the tree reached through whereCopy, which is the
            // one later rendered as SQL.
            final Where whereCopy = new Where(where);
            final Where internalWhere = new Where();
            final WhereElement root = whereCopy.getWhereElement();
            traverseWhereTree(root, null, internalWhere);
            if (!internalWhere.isEmpty()) {
                result.internalWhere = internalWhere;
            }
            // A splittable root has moved when all of its children have moved. Any other root has
            // moved when it is not external, because traverseWhereTree then ANDed it into
            // internalWhere. A moved root leaves externalWhere null, so SQL gets at most the
            // status filter.
            final boolean rootMoved = root instanceof WhereElementComplex && ((WhereElementComplex) root).allowsSplitting()
                    ? ((WhereElementComplex) root).isEmpty() : !root.isExternal();
            if (!rootMoved) {
                result.externalWhere = whereCopy;
            }
        }
        return result;
    }

    /**
     * When both maps hold an option, a new list with first's fields followed by second's is
     * stored; otherwise second's list is put as it is. The lists of first are never modified.
     */
    private Map<Option, List<OptionField>> joinFieldMaps(final Map<Option, List<OptionField>> first, final Map<Option, List<OptionField>> second) {
        final Map<Option, List<OptionField>> result = new HashMap<>(first);
        for (final Map.Entry<Option, List<OptionField>> entry : second.entrySet()) {
            final Option o = entry.getKey();
            final List<OptionField> fieldList = entry.getValue();
            final List<OptionField> resultFieldList = result.get(o);

            if (resultFieldList == null) {
                result.put(o, fieldList);
            } else {
                final List<OptionField> mergedFieldList = new ArrayList<>(resultFieldList);
                mergedFieldList.addAll(fieldList);
                result.put(o, mergedFieldList);
            }
        }
        return result;
    }

    public SqlBuiltResult buildSql() {
        final StringBuilder sb = new StringBuilder();

        // Aliases are prepared first because field prefixes and the join SQL are built from option
        // aliases.
        prepareOptionAliases();

        // Each of groupBy and aggregateFields must be empty or wholly external. Example: external
        // group-by fields with no aggregates give sqlGrouping true, groupByExternal true and
        // aggregateExternal false. One non-external group-by field makes both flags false, so
        // execute groups in memory.
        final boolean sqlGrouping = (groupBy.isEmpty() || isGroupByExternal())
                && (aggregateFields.isEmpty() || isAggregateExternal());
        final boolean groupByExternal = !groupBy.isEmpty() && sqlGrouping;
        final boolean aggregateExternal = !aggregateFields.isEmpty() && sqlGrouping;
        final WhereAnalyzeResult whereAnalyzeResult = analyzeWhere();
        sb.append("SELECT ");
        // Aggregates are selected in SQL only when every aggregate and group-by field is external.
        // Otherwise execute computes them in memory.
        if (aggregateExternal) {
            sb.append(getSelectFieldSql(selectFields, aggregateFields));
        } else {
            sb.append(getSelectFieldSql(selectFields));
        }
        sb.append(" FROM ");
        sb.append(option.getSqlOptionName());
        sb.append(getJoinsSql());

        // externalWhere may be null; getWhereSql can still emit the status filter.
        sb.append(getWhereSql(whereAnalyzeResult.externalWhere));
        if (groupByExternal) {
            sb.append(getFieldListSql(" GROUP BY", groupBy, true));
        }
        sb.append(getOrderBySql());

        if (limit > 0) {
            sb.append(" LIMIT ");
            sb.append(limit);
        }

        final String sql = sb.toString();
        // True when grouping or aggregation was written into SQL; execute uses it to skip
        // in-memory grouping.
        final boolean external = groupByExternal || aggregateExternal;
        return new SqlBuiltResult(sql, external, whereAnalyzeResult.internalWhere);
    }

    /**
     * With no fields at all the statement selects "*".
     */
    private String getSelectFieldSql(final Map<Option, List<OptionField>> fieldsByOptions) {
        final String selectFields = getFieldListSql("", fieldsByOptions, false);
        return selectFields.isEmpty() ? "*" : selectFields;
    }

    private String getSelectFieldSql(final Map<Option, List<OptionField>> first, final Map<Option, List<OptionField>> second) {
        final Map<Option, List<OptionField>> allFields = joinFieldMaps(first, second);
        return getSelectFieldSql(allFields);
    }

    /**
     * onlyFieldNames renders bare prefixed names without functions or aliases, which is the form
     * the GROUP BY list uses.
     */
    private String getFieldListSql(final String sqlName, final Map<Option, List<OptionField>> fieldsByOptions, final boolean onlyFieldNames) {
        if (fieldsByOptions == null || fieldsByOptions.size() == 0) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();

        if (!"".equals(sqlName)) {
            sb.append(" ");
            sb.append(sqlName);
            sb.append(" ");
        }
        sb.append(getFieldsWithPrefixes(fieldsByOptions, onlyFieldNames));
        return sb.toString();
    }

    private String getJoinsSql() {
        return getOption().getJoinsSql();
    }

    public OptionStatement setWhere(final Where whereObject) {
        this.where = whereObject;
        return this;
    }

    private void prepareOptionAliases() {
        option.prepareAliases(null);
    }

    /**
     * Example: option alias "t1" and field "amount" with a function and alias "total" give the
     * function's toString, then "(t1.amount) as total". Options come in HashMap key order, so
     * column order across options is not fixed. The trailing comma is removed at the end.
     */
    protected String getFieldsWithPrefixes(final Map<Option, List<OptionField>> fieldsByOptions, final boolean onlyFieldNames) {
        StringBuilder sb = new StringBuilder();
        for (final Option option : fieldsByOptions.keySet()) {
            String optionPrefix = "";
            if (!"".equals(option.getAlias())) {
                optionPrefix = option.getAlias() + ".";
            }
            List<OptionField> fieldsInOption = fieldsByOptions.get(option);
            for (final OptionField field : fieldsInOption) {
                if (onlyFieldNames) {
                    sb.append(optionPrefix);
                    sb.append(field.getFieldName());
                } else {
                    boolean closeBracket = false;
                    if (field.getFunction() != AggregationFunction.NONE) {
                        sb.append(field.getFunction().toString()).append("(");
                        closeBracket = true;
                    }
                    sb.append(optionPrefix);
                    sb.append(field.getFieldName());
                    if (closeBracket) {
                        sb.append(")");
                    }
                    if (!field.getAlias().isEmpty()) {
                        sb.append(" as ").append(field.getAlias());
                    }
                }
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Trace for one ascending field "name" on alias "t1": the prefix "  ORDER BY  " is followed by
     * "t1.name  ASC ,", and the final comma is deleted. The extra spaces do not change the SQL.
     * addOrderBy always adds a pair when it creates a list, so the deleted character is a comma.
     */
    public String getOrderBySql() {
        if (orderBy == null || orderBy.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(" ORDER BY ");
        sb.append(" ");
        for (final Option option : orderBy.keySet()) {
            String optionPrefix = "";
            if (!"".equals(option.getAlias())) {
                optionPrefix = option.getAlias() + ".";
            }
            List<DestinyPair> fieldsInOption = orderBy.get(option);
            for (final DestinyPair f : fieldsInOption) {
                sb.append(optionPrefix);
                sb.append(f.getFirst());
                sb.append(" ");
                sb.append(f.getSecond());
                sb.append(",");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }


    /**
     * When the root option's row visibility is NOT_DELETED, a "status" DIFFERENT_THAN 2 condition
     * on the root option is ANDed in front of the given where, or stands alone when where is null.
     * With neither present, nothing is appended.
     */
    public String getWhereSql(final Where where) {
        if (where != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(" WHERE ");
            if (option.getRowVisibility() == Option.RowVisibility.NOT_DELETED) {
                Where newWhere = new Where(Operator.DIFFERENT_THAN, getOption(), "status", new DestinyPrimitive(Integer.valueOf(2))).and(where.getWhereElement());
                sb.append(newWhere.getSql());
            } else {
                sb.append(where.getSql());
            }
            return sb.toString();
        } else {
            if (option.getRowVisibility() == Option.RowVisibility.NOT_DELETED) {
                final StringBuilder sb = new StringBuilder();
                sb.append(" WHERE ");
                Where newWhere = new Where(Operator.DIFFERENT_THAN, getOption(), "status", new DestinyPrimitive(Integer.valueOf(2)));
                sb.append(newWhere.getSql());
                return sb.toString();
            }
        }
        return "";
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The root option comes first, followed by its connected options; execute uses this list as
     * the result's options.
     */
    public List<Option> getStatementOptions() {
        List<Option> result = new ArrayList<>();
        result.add(option);
        result.addAll(option.getConnectedOptions());
        return result;
    }

    /**
     * Copies each non-system field's value under its result-set name into the row, keyed by its
     * option; null values are skipped.
     */
    private void addFieldsToStatementRow(final Map<Option, List<OptionField>> fieldsDef, final DestinyMap dbRow, final StatementRow row) {
        for (final Map.Entry<Option, List<OptionField>> entry : fieldsDef.entrySet()) {
            final Option option = entry.getKey();
            final List<OptionField> fieldList = entry.getValue();
            for (final OptionField f : fieldList) {
                if (!f.isSystemField()) {
                    DestinyObject value = dbRow.getParam(f.getResultSetFieldName());
                    if (value != null) {
                        row.addDataObjectToOption(option, f.getResultSetFieldName(), value);
                    }
                }
            }
        }
    }

    /**
     * Puts the map read from each registered data alias under its option's alias; these maps are
     * the initial data of the StatementRow.
     */
    private void addOptionDataToStatementRow(final DestinyMap dbRow, final Map<String, DestinyMap> resultRow) {
        for (final Map.Entry<String, Option> entry : optionBySysDataAlias.entrySet()) {
            final String alias = entry.getKey();
            final Option option = entry.getValue();
            resultRow.put(option.getAlias(), dbRow.getMapParam(alias));
        }
    }

    /**
     * Concatenates each group-by value as a string followed by '|', in groupBy iteration order;
     * for example, "A" and 7 give "A|7|". When a row has no data for an option, only separators
     * are appended for that option's fields.
     */
    private String getGroupKey(final StatementRow row) {
        final StringBuilder keyBuilder = new StringBuilder();
        for (final Map.Entry<Option, List<OptionField>> entry : groupBy.entrySet()) {
            final DestinyMap optionValues = row.getData(entry.getKey());
            final List<OptionField> fieldList = entry.getValue();
            for (final OptionField field : fieldList) {
                if (optionValues != null) {
                    keyBuilder.append(optionValues.getPrimitive(field.getResultSetFieldName()).asString());
                }
                keyBuilder.append('|');
            }
        }
        return keyBuilder.toString();
    }

    /**
     * Registers every aggregate field on the interim result, then merges the rows that share a
     * group key. The grouped rows come from HashMap values, so the SQL row order is not kept.
     */
    protected StatementResult groupBy(final StatementResult interimResult) {
        for (final Map.Entry<Option, List<OptionField>> entry : aggregateFields.entrySet()) {
            for (final OptionField field : entry.getValue()) {
                interimResult.addAggregateField(entry.getKey(), field.getResultSetFieldName(), field.getFunction());
            }
        }
        final Map<String, StatementRow> grouped = interimResult.groupByOption(new GroupingFunction<String>() {
            @Override
            public String group(final StatementRow row) {
                return getGroupKey(row);
            }
        });
        return new StatementResult(Lists.newArrayList(grouped.values()), interimResult.getOptions());
    }

    public StatementResult execute(final DestinyExecutor executor) throws DestinyGlobalException {
        // Builds the SQL, fetches the rows, wraps each row as a StatementRow, filters by the
        // internal where, and groups in memory when SQL did not.
        final SqlBuiltResult sqlBuiltResult = buildSql();
        final DestinyArray rowsFromDb = executor.executeSelectSQLArray(sqlBuiltResult.getSqlValue());
        final List<StatementRow> statementRows = new ArrayList<>(rowsFromDb.size());
        for (int i = 0; i < rowsFromDb.size(); i++) {
            final DestinyMap dbRow = rowsFromDb.getMap(i);
            final Map<String, DestinyMap> resultRow = new HashMap<>();
            addOptionDataToStatementRow(dbRow, resultRow);
            StatementRow stmtRow = new StatementRow(resultRow);
            addFieldsToStatementRow(aggregateFields, dbRow, stmtRow);
            addFieldsToStatementRow(selectFields, dbRow, stmtRow);
            // Rows rejected by the internal where are dropped before grouping, so in-memory
            // aggregates count only accepted rows.
            if (sqlBuiltResult.getInternalWhere() == null || sqlBuiltResult.getInternalWhere().accept(stmtRow)) {
                statementRows.add(stmtRow);
            }
        }
        StatementResult statementResult = new StatementResult(statementRows, getStatementOptions());
        // In-memory grouping runs only when SQL did not group and group-by fields exist; with no
        // group-by fields the rows are returned ungrouped.
        if (!sqlBuiltResult.isGroupByExternal() && !groupBy.isEmpty()) {
            statementResult = groupBy(statementResult);
        }
        return statementResult;
    }

    /**
     * Carries the SQL text, whether grouping or aggregation was done in SQL, and the internal
     * where, which is null when nothing was moved.
     */
    private static class SqlBuiltResult {
        private String sqlValue;
        private boolean groupByExternal;
        private Where internalWhere;

        private SqlBuiltResult(final String sqlValue, final boolean groupByExternal, final Where internalWhere) {
            this.sqlValue = sqlValue;
            this.groupByExternal = groupByExternal;
            this.internalWhere = internalWhere;
        }

        private String getSqlValue() {
            return sqlValue;
        }

        private boolean isGroupByExternal() {
            return groupByExternal;
        }

        private Where getInternalWhere() {
            return internalWhere;
        }
    }

    /**
     * externalWhere is null when there is no where or the whole tree moved; internalWhere is null
     * when nothing moved.
     */
    private static class WhereAnalyzeResult {
        private Where externalWhere;
        private Where internalWhere;
    }
}
