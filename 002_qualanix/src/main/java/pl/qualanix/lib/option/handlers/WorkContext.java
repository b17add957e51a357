/*
 * Builds SQL WHERE and GROUP BY fragments and substitutes "$work_context" mnemonics from a nested
 * map that describes the current option, its parent, any other open options, edit-form data and
 * show-action data. The static prepareWorkContext methods wrap that map, look up the option
 * definition and walk the "condition" tree. The walk first prunes conditions and collects group-by
 * columns, then translates what remains into a StatementWhereBuilder, falling back to the view's
 * own WHERE clause when nothing is left. Callers then read getWhere, groupBySql and isSqlGroupBy,
 * or pass text through parse and parseSql. Those two resolve mnemonics through the inner
 * WorkContextMnemonicHandler, which searches the same map.
 */
package pl.qualanix.lib.option.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.Mnemonic;
import pl.qualanix.lib.mnemonics.MnemonicCustomHandler;
import pl.qualanix.lib.mnemonics.MnemonicCustomResult;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionExtField;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.text.StringJoiner;

/**
 * Holds the context map plus state built once by prepareWorkContext: the option definition, a
 * column prefix, the WHERE builder and the group-by column list. Most getters build a fresh
 * WorkContextOption wrapper over the map on every call instead of caching it.
 */
public class WorkContext {
    /**
     * Set by addCondition whenever a condition carries a "type" parameter, so the last such
     * condition processed decides the value that useViewWhereSQL reports.
     */
    private boolean noViewWhereSQL = false; 
    private DestinyExecutor executor; 
    /**
     * Option definition resolved by name in prepareWorkContext; its fields map decides which
     * conditions become SQL and which column names they use.
     */
    SysOption actOption; 
    /**
     * Prefix put in front of every field-derived column name in conditions and group-by; fixed in
     * the constructor to either "main." or "".
     */
    String tablePrefix = null; 
    /**
     * Assigned only at the end of prepareWorkContext, so getWhere and getWhereBuilder return null
     * on a context built any other way.
     */
    StatementWhereBuilder whereBuilder; 
    private DestinyMap values; 
    private DestinyManager manager; 
    /**
     * Starts true and is switched off for good as soon as one group-by or pivot field cannot be
     * mapped to a SQL column.
     */
    private Boolean sqlGroupBy = true; 
    /**
     * Comma-separated list of SQL columns gathered from group-by and pivot conditions; groupBySql
     * returns it unchanged.
     */
    private StringJoiner groupByJoiner = new StringJoiner(","); 
    private boolean disableConditionsAdd = false;

    private boolean BIReport;

    public boolean isDisableConditionsAdd() {
        return disableConditionsAdd;
    }

    public void setDisableConditionsAdd(boolean disableConditionsAdd) {
        this.disableConditionsAdd = disableConditionsAdd;
    }

    public boolean isSqlGroupBy() {
        // Grouping is reported only while it is still allowed and at least one column was
        // collected, so an empty joiner means no GROUP BY even when sqlGroupBy is true.
        return sqlGroupBy != null && sqlGroupBy && groupByJoiner.length() > 0;
    }

    public DestinyMap getValues() { 
        return values;
    }

    /**
     * Delegates to the "condition" part of the act_option map, not to the pruned copy used for the
     * WHERE clause.
     */
    public boolean hasConditions() { 
        return getActOption().getCondition().hasValues();
    }

    /**
     * Returns the text untouched when the context map is empty. Otherwise the custom handler
     * renders values as SQL literals, because its asSql flag keeps its default of true.
     */
    public String parseSql(String sql) throws DestinyGlobalException { 
        if(values.size() == 0) return sql;
        MnemonicProvider m = new MnemonicProvider();

        m.addCustomHandler(new WorkContextMnemonicHandler()); 


        // An empty data map and an empty default value are supplied, so mnemonics that resolve to
        // nothing yield the empty string unless the handler returns something else.
        return m.replaceMnemonics(sql, new DestinyMap(), null, manager, executor, new DestinyPrimitive("")); 
    }

    /**
     * Same substitution as parseSql, but values are inserted as plain strings instead of SQL
     * literals.
     */
    public String parse(String string) throws DestinyGlobalException { 
        if(values.size() == 0) return string;

        MnemonicProvider m = new MnemonicProvider();

        WorkContextMnemonicHandler wcmh = new WorkContextMnemonicHandler(); 
        // Switching this off makes getResult use asString instead of getAsSqlString.
        wcmh.asSql = false; 

        m.addCustomHandler(wcmh); 


        return m.replaceMnemonics(string, null, null, manager, executor, new DestinyPrimitive("")); 
    }

    public StatementWhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    private WorkContext() { 
        
    }

    /**
     * Only stores the map and executor and fixes tablePrefix; actOption, manager and whereBuilder
     * stay unset until prepareWorkContext fills them in.
     */
    public WorkContext(DestinyMap values, DestinyExecutor executor) throws DestinyGlobalException { 
        this.values = values; 
        this.executor = executor; 

        // tablePrefix is always null at this point, so the view is loaded whenever act_option
        // names an id_sys_view. A view with custom SQL fields is queried under the alias "main",
        // so its columns need that qualifier.
        if(tablePrefix == null && getActOption().idSysView().hasValue()) { 
            SysView view = new SysView(null,executor);
            view.get(this.getActOption().idSysView()); 
            if(view.hasSqlCustomFields()) { 
                tablePrefix = "main."; 
            }
        }

        // Without a view, or with a view that has no custom SQL fields, columns are used
        // unqualified.
        if(tablePrefix == null) { 
            tablePrefix = ""; 
        }

    }

    /**
     * Returns the WHERE text built by prepareWorkContext, which may be the view's own clause when
     * the conditions produced nothing.
     */
    public String getWhere() throws DestinyGlobalException { 
        return whereBuilder.getSqlWhere(); 

    }

    /**
     * Builds a minimal context map from the option and view, then runs the full preparation on it
     * with the view as fallback.
     */
    public static WorkContext prepareWorkContext(SysOption sysOption, SysView view, DestinyManager manager, DestinyExecutor executor, DestinyUserContext userContext) throws DestinyGlobalException { 
        DestinyMap context  = prepareWorkContextMap(sysOption, view); 
        return prepareWorkContext(context, manager, executor, view, userContext); 
    }

    /**
     * Produces {act_option: {option_name, component: {params?}, id_sys_view?}}. The view parts are
     * added only when the view exists, and no "condition" array is created.
     */
    public static DestinyMap prepareWorkContextMap(SysOption sysOption, SysView view) { 
        DestinyMap map = new DestinyMap(); 
        DestinyMap actOption = new DestinyMap(); 
        DestinyMap component = new DestinyMap(); 
        actOption.setParam("component",component); 

        actOption.setParam("option_name",sysOption.name()); 

        if(view != null && view.exists()) { 
            component.setParam("params",view.params()); 
            actOption.setParam("id_sys_view",view.id()); 
        }
        map.setParam("act_option",actOption); 

        return map; 
    }


    public static WorkContext prepareWorkContext(DestinyMap workContextMap, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
        return prepareWorkContext(workContextMap, manager, executor, null, null);
    }

    /**
     * Order matters here. actOption must be set before the conditions are pruned, because
     * dontAddFieldToWhere and the group-by checks read its fields map. tablePrefix must already be
     * fixed by the constructor, because the group-by columns are prefixed with it.
     */
    public static WorkContext prepareWorkContext(DestinyMap workContextMap, DestinyManager manager, DestinyExecutor executor, SysView view, DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyMap actOptionMap = workContextMap.getMapParam("act_option");

        WorkContext result = new WorkContext(workContextMap, executor);
        // The option definition is found by the name stored in the map, so a name the manager does
        // not know leaves actOption null.
        result.actOption = manager.optionsListByName().get(actOptionMap.getPrimitive("option_name").asString());

        result.manager = manager; 


        DestinyArray conditionsArray = actOptionMap.getArrayParam("condition");
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        DestinyArray conditionsArrayCopyToSqlWhere;
        // The condition tree is pruned on a clone so that the array stored in the context map is
        // not shrunk by the removal below. That array is what findConditionField and the mnemonics
        // search later.
        try {
            conditionsArrayCopyToSqlWhere = (DestinyArray) conditionsArray.clone();
        } catch (CloneNotSupportedException e) {
            // Cloning failures are rethrown as the library's checked exception so callers have
            // only one failure type to handle.
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }

        conditionsArrayCopyToSqlWhere = result.prepareConditionsArray(conditionsArrayCopyToSqlWhere, manager);

        // Pivot grouping is added only when the group-by conditions did not already rule out SQL
        // grouping.
        if (result.sqlGroupBy)
            result.checkPivotCondition(manager);

        // The top level of the condition tree is joined with AND.
        result.getItems(whereBuilder, conditionsArrayCopyToSqlWhere, Operator.AND);
        // The view's own WHERE clause is used only when the conditions produced no SQL at all;
        // otherwise the view clause is not added.
        if (view != null && whereBuilder.getSqlWhere().isEmpty()) {
            whereBuilder = new StatementWhereBuilder().addWhereString(view.buildSqlWhere(result, userContext));
        }

        result.whereBuilder = whereBuilder; 
        return result;
    }

    /**
     * Works in place and recurses into nested "items" through removeFromConditions. Every
     * condition, kept or removed, is also checked for group-by columns. Removal is done after the
     * loop so that indexes stay valid while iterating.
     */
    private DestinyArray prepareConditionsArray(DestinyArray conditionsArray, DestinyManager manager) { 
        List<DestinyMap> mapsToRemove = new ArrayList<>();
        for (int i = 0; i < conditionsArray.size(); i++) {
            DestinyMap cond = conditionsArray.getMap(i);
            if (removeFromConditions(cond, manager))
                mapsToRemove.add(cond);
            checkGroupByConditions(cond, manager);
        }
        for (DestinyMap map : mapsToRemove) {
            conditionsArray.remove(map);
        }

        return conditionsArray; 
    }

    /**
     * For a pivot option, the pivot column's condition adds a group-by column, unless that
     * condition is already marked group_by and so was handled earlier. An explicit sqlname wins,
     * then the external name of an external field. Any other field makes SQL grouping impossible.
     */
    private void checkPivotCondition(DestinyManager manager) {
        WorkContextOption actOption = getActOption();

        if (actOption.isPivot()) {
            DestinyMap condition = actOption.findConditionField(actOption.getPivotColumnName());

            // Nothing to do when the pivot column has no condition, the condition has no field, or
            // it is already grouped.
            if (condition == null || !condition.hasParameter("fieldname") || condition.hasParameter("group_by"))
                return;

            String fieldname = condition.getPrimitiveAsString("fieldname");
            if (condition.hasParameter("sqlname")) {
                groupByJoiner.add(condition.getPrimitive("sqlname").asString());
            } else if (this.actOption.fields.containsKey(fieldname) && this.actOption.fields.get(fieldname).isExternal()) {
                groupByJoiner.add(tablePrefix + this.actOption.fields.get(fieldname).getExternalFieldName());
            } else {
                // The pivot field has no SQL column, so the whole GROUP BY is abandoned rather
                // than grouping by only some columns.
                sqlGroupBy = false;
            }
        }
    }

    /**
     * Same column resolution as the pivot check, but only for conditions carrying a "group_by"
     * parameter. Any one unresolvable field disables SQL grouping for the whole context.
     */
    private void checkGroupByConditions(DestinyMap condition, DestinyManager manager) {
        if (!condition.hasParameter("fieldname") || !condition.hasParameter("group_by"))
            return;

        String fieldname = condition.getPrimitiveAsString("fieldname");
        if (condition.hasParameter("sqlname")) {
            groupByJoiner.add(condition.getPrimitive("sqlname").asString());
            return;
        } else if (actOption.fields.containsKey(fieldname) && actOption.fields.get(fieldname).isExternal()) {
            // External fields are grouped by their external column name, qualified with the view
            // alias when one is in use.
            groupByJoiner.add(tablePrefix + actOption.fields.get(fieldname).getExternalFieldName());
            return;
        } else {
            sqlGroupBy = false;
        }

    }

    /**
     * Group conditions are never removed themselves; only their children are pruned, and the
     * pruned array is written back into the condition. Leaf conditions go through
     * dontAddFieldToWhere; conditions with neither items nor fieldname are kept.
     */
    private boolean removeFromConditions(DestinyMap condition, DestinyManager manager) {
        if (condition.hasParameter("items")) {
            condition.setParam("items", prepareConditionsArray(condition.getArrayParam("items"), manager));
            return false;
        }

        if (condition.hasParameter("fieldname")) {
            return dontAddFieldToWhere(condition, condition.getPrimitive("fieldname"));
        }
        return false;
    }
    /**
     * Appends each condition to the builder, followed by the joining operator if it is not the
     * last one. It returns whether at least one condition produced SQL, which lets callers drop
     * empty brackets. Example with AND over [A, B] where B is dropped: A is added, then AND, then
     * B is skipped. Because B is last, removeLastOperator strips the trailing AND, leaving just A.
     */
    private boolean getItems(StatementWhereBuilder whereBuilder, DestinyArray conditions, Operator operator)
            throws DestinyGlobalException {
        boolean anythingAdded = false;
        for (int i = 0; i < conditions.size(); i++) {
            boolean lastItem = i == (conditions.size() - 1);

            DestinyMap conditionMap = conditions.getMap(i);
            DestinyPrimitive fieldname = conditionMap.getPrimitive("fieldname");

            boolean dontAddFieldToWhere = false;
            // The field check runs only inside AND groups; conditions inside OR groups are always
            // turned into SQL.
            if (fieldname.hasValue() & operator.equals(Operator.AND)) {
                dontAddFieldToWhere = dontAddFieldToWhere(conditionMap, fieldname);

                if (dontAddFieldToWhere) {
                    if (lastItem) {
                        whereBuilder.removeLastOperator();
                    }
                    continue;
                }
            }

            // nested group of conditions goes into brackets
            if (conditionMap.hasParameter("kind") && conditionMap.hasParameter("items")) {

                // A non-empty group is bracketed and joined with its own "kind" operator. A group
                // with no items adds nothing, so the operator written after the previous item is
                // removed.
                if (conditionMap.getArrayParam("items").size() > 0) {
                    whereBuilder.openBracket();

                    boolean lastFilterEmpty = !getItems(whereBuilder, conditionMap.getArrayParam("items"),
                            kindToOperator(conditionMap.getPrimitiveAsString("kind")));
                    if (!anythingAdded && !lastFilterEmpty)
                        anythingAdded = true;
                    whereBuilder.closeBracket();
                    // When every child of the group was skipped, the bracket pair just written is
                    // empty and is removed again.
                    if (lastFilterEmpty)
                        whereBuilder.removeEmptyBrackets();
                } else {
                    whereBuilder.removeLastOperator();
                }

            } else {
                // Set before addCondition even though addCondition may still write nothing, for
                // example for a group_by condition with no value.
                anythingAdded = true;
                addCondition(conditionMap, whereBuilder, tablePrefix);
            }

            // No operator is written until something has been added, so leading skipped conditions
            // do not leave a dangling AND or OR.
            if (!lastItem && anythingAdded)
                addOperator(operator, whereBuilder);
        }

        // Final cleanup in case nested removals left empty bracket pairs at this level.
        whereBuilder.removeEmptyBrackets();
        return anythingAdded;
    }

    /**
     * Decides whether a leaf condition is left out of the WHERE clause. "id" and conditions with
     * an explicit sqlname are always kept. Group-by, sum or pivot markers without a value are
     * dropped. Otherwise the field is kept only if it resolves to an external column, either in
     * the option's fields or among its external fields.
     */
    private boolean dontAddFieldToWhere(DestinyMap conditions, DestinyPrimitive fieldname) {
        if ("id".equals(fieldname.asString()))
            return false;

        // Such a condition only requests grouping or aggregation; with neither "value" nor
        // "start_value" there is nothing to filter on.
        if ((conditions.hasParameter("group_by") || conditions.hasParameter("sum_position")
                || conditions.hasParameter("pivot")) && !conditions.hasParameter("value")
                && !conditions.hasParameter("start_value"))
            return true;

        if (conditions.hasParameter("sqlname"))
            return false;

        boolean optionHasField = actOption.fields.containsKey(fieldname.asString()),
                fieldIsExternal = false;

        if (optionHasField)
            fieldIsExternal = actOption.fields.get(fieldname.asString()).isExternal();

        // A name missing from the fields map may still be an external field's own name, or the
        // external name of one of the fields, compared without regard to case.
        if (!optionHasField) {
            ArrayList<SysOptionExtField> externalFields = actOption.getExternalFields();
            for (SysOptionExtField externalField : externalFields) {
                if (externalField.name().asString().equals(fieldname.asString())) {
                    optionHasField = true;
                    fieldIsExternal = true;
                    break;
                }
            }

            if (!fieldIsExternal) {
                Map<String, SysField> fields = actOption.fields;
                for (SysField sysField : fields.values()) {
                    if (!sysField.isExternal()
                            || !sysField.externalName().asString().equalsIgnoreCase(fieldname.asString()))
                        continue;
                    optionHasField = true;
                    fieldIsExternal = true;
                    break;
                }
            }
        }
        // This reduces to "not external": a field that is unknown, or known but not external, is
        // left out of the SQL.
        return (optionHasField && !fieldIsExternal) || !optionHasField;
    }

    /**
     * Any kind other than "and" or "or" falls back to AND.
     */
    private Operator kindToOperator(String kind) {
        if (kind.equals("and"))
            return Operator.AND;
        if (kind.equals("or"))
            return Operator.OR;
        return Operator.AND;
    }

    private StatementWhereBuilder addOperator(Operator operator, StatementWhereBuilder whereBuilder) {
        switch (operator) {
        case AND:
            whereBuilder.and();
            break;
        case OR:
            whereBuilder.or();
            break;
        default:
            break;
        }

        return whereBuilder;
    }

    /**
     * Prefers the edit form's data when it holds any entries. Otherwise it returns the current
     * row, or a new empty map so that callers never receive null.
     */
    public DestinyMap getDataForSqlBuild() {

        if (getCommandEditParam().getEditedData().size() > 0)
            return getCommandEditParam().getEditedData();

        DestinyMap actrow = getActOption().actrow();
        if (actrow == null)
            actrow = new DestinyMap();

        return actrow;
    }

    /**
     * Returns an empty string when no group-by column was collected.
     */
    public String groupBySql() {
        return groupByJoiner.toString();
    }

    /**
     * The edited option's name takes precedence over the current option's name whenever the edit
     * form names one.
     */
    public DestinyPrimitive getOptionNameForSqlBuild() {

        if (getCommandEditParam().getEditedOption().hasValue())
            return getCommandEditParam().getEditedOption();
        return getActOption().optionName();
    }

    /**
     * Appends one leaf condition to the builder and returns the same builder. The comparison comes
     * from "user_condition" when it holds one of the four recognised ids, and otherwise from
     * "comparison" together with the "is_null" flag. The column is "sqlname", or the field's
     * external name, qualified with prefix unless sqlname was given. An unrecognised comparison
     * writes nothing.
     */
    public StatementWhereBuilder addCondition(DestinyMap condition, StatementWhereBuilder whereBuilder, String prefix)
            throws DestinyGlobalException {

        Boolean includeNullValues = false;
        String comparison = "";

        boolean usedUserCOndition = false;

        // Ids 545, 546, 548 and 547 map to "in", "notin", "isnull" and "isnotnull". Any other id
        // falls through to the regular comparison handling.
        if (condition.getParam("user_condition").hasValue()) {
            long idCond = condition.getPrimitive("user_condition").asLong();
            if (idCond == 545) {
                comparison = "in"; 
                usedUserCOndition = true;
            }

            if (idCond == 546) {
                comparison = "notin";
                usedUserCOndition = true;
            }

            if (idCond == 548) {
                comparison = "isnull";
                usedUserCOndition = true;
            }

            if (idCond == 547) {
                comparison = "isnotnull";
                usedUserCOndition = true;
            }
        }

        // The is_null flag is read only for regular comparisons, so user conditions never add the
        // extra OR IS NULL.
        if (!usedUserCOndition) {
            includeNullValues = condition.getPrimitive("is_null").asBoolean();
            comparison = condition.getPrimitiveAsString("comparison");
        }

        String fieldname = condition.getPrimitiveAsString("fieldname");
        if (condition.hasParameter("sqlname"))
            fieldname = condition.getPrimitiveAsString("sqlname");

        // "id" is never translated. For option fields, a simple-table option drops non-external
        // fields, and other fields switch to their external column name when they have one.
        if (actOption.fields.containsKey(fieldname) && !"id".equals(fieldname)) {
            SysField field = actOption.fields.get(fieldname);

            if (actOption.isSimpleTableOption() && !field.isExternal())
                return whereBuilder;// skip that condition


            if (field.externalName().hasValue())
                fieldname = field.externalName().asString();
        }

        String fieldnameWithPrefix = fieldname; 
        // An explicit sqlname is used verbatim, without the table prefix.
        if (!condition.hasParameter("sqlname")) {
            fieldnameWithPrefix = prefix + fieldname; 
        }

        DestinyObject value = condition.getParam("value");

        // A group-by condition with no value or start value only asks for grouping and adds no
        // filter.
        if (condition.hasParameter("group_by") && !value.hasValue() && !condition.hasParameter("start_value"))
            return whereBuilder;
        // Numeric conditions are turned into BigDecimal primitives so that the builder writes them
        // as numbers rather than text.
        if (condition.hasParameter("value_type") && "number".equals(condition.getPrimitiveAsString("value_type")))
            value = new DestinyPrimitive(value.asPrimitive().asBigDecimal());

        // With is_null set, the whole comparison is wrapped as "(comparison OR column IS NULL)";
        // the bracket is closed at the end of the method.
        if (includeNullValues)
            whereBuilder.openBracket();

        if (condition.hasParameter("type")) {
            noViewWhereSQL = "no_view_where_sql".equals(condition.getPrimitiveAsString("type"));
        }

        if (comparison.equals("=")) {

            // For boolean-domain fields, "= false" also matches NULL, written as (col = false OR
            // col IS NULL), while "= true" stays a plain equality.
            if (actOption.fields.containsKey(fieldname)
                    && actOption.fields.get(fieldname).hasDomain(SysConstDomain.DOMAIN_BOOLEAN, SysFieldConst.DOMAIN_TYPE.DOMAIN)) {

                if (!value.asPrimitive().asBoolean()) {
                    whereBuilder.openBracket();
                    whereBuilder.addCondition("" + fieldnameWithPrefix, value.asPrimitive(),
                            StatementConst.WhereOperator.EQUAL);
                    whereBuilder.or();
                    whereBuilder.isNull(fieldnameWithPrefix);
                    whereBuilder.closeBracket();
                } else {
                    whereBuilder.addCondition("" + fieldnameWithPrefix, value.asPrimitive(),
                            StatementConst.WhereOperator.EQUAL);
                }

            } else {
                // A one-element array is compared by its single element; any other value is
                // compared through asPrimitive.
                if (value.isArray() && value.asArray().size() == 1) {
                    whereBuilder.addCondition(fieldnameWithPrefix, value.asArray().getPrimitive(0),
                            StatementConst.WhereOperator.EQUAL);
                }
                else 
                    whereBuilder.addCondition(fieldnameWithPrefix, value.asPrimitive(), StatementConst.WhereOperator.EQUAL);
            }

        } else if (comparison.equalsIgnoreCase("isnull"))
            whereBuilder.isNull(fieldnameWithPrefix);
        else if (comparison.equalsIgnoreCase("isnotnull"))
            whereBuilder.isNotNull(fieldnameWithPrefix);

        else if (comparison.equalsIgnoreCase("in")) {
            // An array becomes an IN list. A single non-empty value is rendered as a LONG SQL
            // literal. An empty value adds nothing.
            if (value.isArray()) 
                whereBuilder.isIn(fieldnameWithPrefix, value.asArray());
            else if (value.hasValue())
                whereBuilder.isIn(fieldnameWithPrefix,
                        value.asPrimitive().asSQLString(SQLDataType.LONG));
        }
        else if (comparison.equalsIgnoreCase("notin")) {
            if (value.isArray())
                whereBuilder.isNotIn(fieldnameWithPrefix, value.asArray());
            else if (value.hasValue())
                whereBuilder.isNotIn(fieldnameWithPrefix,
                        value.asPrimitive().asSQLString(SQLDataType.LONG));
        }

        else if (comparison.equalsIgnoreCase("between")) {
            // A half-open range: start_value inclusive and end_value exclusive, for example start
            // 10 and end 20 match 10 through 19.
            DestinyPrimitive to = condition.getPrimitive("end_value");
            DestinyPrimitive from = condition.getPrimitive("start_value");

            whereBuilder.addCondition(fieldnameWithPrefix, from, StatementConst.WhereOperator.GREATER_OR_EQUAL)
                    .and()
                    .addCondition(fieldnameWithPrefix, to, StatementConst.WhereOperator.LESS);
        }
        else if (comparison.equalsIgnoreCase("between_date_time")) {
            DestinyPrimitive to = condition.getPrimitive("end_value");
            DestinyPrimitive from = condition.getPrimitive("start_value");

            // A plain date end value is moved back one day before the inclusive BETWEEN is built.
            if(to.isDate())
                to = new DestinyPrimitive(to.asDateTime().minusDays(1));

            whereBuilder.isBetween(fieldnameWithPrefix, from, to);
        }
        else if (comparison.equalsIgnoreCase("between_date")) {
            DestinyPrimitive to = condition.getPrimitive("end_value");
            DestinyPrimitive from = condition.getPrimitive("start_value");

            whereBuilder.isBetween(fieldnameWithPrefix, from, to);
        }
        else if ("".equalsIgnoreCase(comparison)) {
            // With no comparison at all, a raw "sql" fragment is bracketed and inserted as it
            // stands; without one, nothing is added.
            if (condition.hasParameter("sql")) {
                whereBuilder.openBracket();
                whereBuilder.addWhereString(condition.getPrimitiveAsString("sql"));
                whereBuilder.closeBracket();
            }
        } else if (comparison.equalsIgnoreCase("like")) {
            // The value's string form is appended after LIKE exactly as it is.
            whereBuilder.addWhereString(fieldnameWithPrefix + " LIKE " + value.toString());
        } else if (comparison.trim().equalsIgnoreCase("IN")) {
            // Reached only when the comparison is "in" with surrounding spaces, because the exact
            // "in" is matched by an earlier branch.
            whereBuilder.isIn(fieldnameWithPrefix, value.asArray());
        } else if (comparison.equalsIgnoreCase(">")) {
            whereBuilder.addCondition(fieldnameWithPrefix, value.asPrimitive(), StatementConst.WhereOperator.GREATER);
        } else if (comparison.equalsIgnoreCase("<")) {
            whereBuilder.addCondition(fieldnameWithPrefix, value.asPrimitive(), StatementConst.WhereOperator.LESS);
        } else if (comparison.equalsIgnoreCase(">=")) {
            whereBuilder.addCondition(fieldnameWithPrefix, value.asPrimitive(),
                    StatementConst.WhereOperator.GREATER_OR_EQUAL);             
        } else if (comparison.equalsIgnoreCase("<=")) {
            whereBuilder.addCondition(fieldnameWithPrefix, value.asPrimitive(),
                    StatementConst.WhereOperator.LESS_OR_EQUAL);
        } else if (comparison.equalsIgnoreCase("<>")) {
            whereBuilder.addCondition(fieldnameWithPrefix, value.asPrimitive(),
                    StatementConst.WhereOperator.DIFFERENT_THAN);
        }
        else if (comparison.equalsIgnoreCase("period")) {
            // Matches a validity period that overlaps the range. The record must start before
            // end_value or have no start, and must end on or after start_value or have no end. The
            // second column is named by "fieldname-second" and always gets the prefix.
            DestinyPrimitive from = condition.getPrimitive("start_value");
            DestinyPrimitive to = condition.getPrimitive("end_value");
            
            String fieldnameSecond = prefix + condition.getPrimitiveAsString("fieldname-second");
            String sql = String.format("(%s is null or %s < %s) and (%s is null or %s >= %s)", fieldnameWithPrefix, fieldnameWithPrefix, to.getAsSqlString(), fieldnameSecond, fieldnameSecond, from.getAsSqlString());
            whereBuilder.addWhereString(sql);
        }


        // Closes the bracket opened above after adding "OR column IS NULL".
        if (includeNullValues) {
            whereBuilder.or();
            whereBuilder.isNull(fieldnameWithPrefix);
            whereBuilder.closeBracket();
        }
        return whereBuilder;
    }

    /**
     * Wraps the act_option map anew on every call, so this never returns null.
     */
    public WorkContextOption getActOption() {

        return new WorkContextOption(values.getMapParam("act_option"));
    }

    public WorkContextCommandEditParam getActEditRow() {
        return getCommandEditParam();
    }

    /**
     * Wraps the "form_edit_data" part of the context map.
     */
    public WorkContextCommandEditParam getCommandEditParam() {
        return new WorkContextCommandEditParam(values.getMapParam("form_edit_data"));
    }

    /**
     * Reads the synchronisation type from the current option.
     */
    public long synchType() { 
        if (getActOption() != null)
            return getActOption().synchType();
        return 380;
    }

    /**
     * Linear search of the edit form's rest_option list by option name; returns null when nothing
     * matches.
     */
    public WorkContextOption getEditFormOption(String option) {
        DestinyArray restOptionArray = values.getMapParam("form_edit_data").getArrayParam("rest_option");
        for (Object o : restOptionArray) {
            WorkContextOption workContextOption = new WorkContextOption((DestinyMap) o);
            if (workContextOption.optionName().equals(option))
                return workContextOption;
        }
        return null;
    }

    /**
     * Returns null when the edit form lists no other options.
     */
    public WorkContextOption getEditFormFirstOption() {
        DestinyArray restOptionArray = values.getMapParam("form_edit_data").getArrayParam("rest_option");
        if(restOptionArray.size() > 0) {
            return new WorkContextOption(restOptionArray.getMap(0)); 
        } else { 
            return null; 
        }

    }

    /**
     * Wraps the "show_action_data" part of the context map.
     */
    public WorkContextOption getShowActionParentOption() {
        return new WorkContextOption(values.getMapParam("show_action_data"));
    }

    public DestinyPrimitive getShowActionParentIdRow() { 
        WorkContextOption option = new WorkContextOption(values.getMapParam("show_action_data"));
        if (option != null)
            return option.actRowId();
        return DestinyPrimitive.ZERO;
    }

    /**
     * Matches on both option name and component name within getAllOption's order, so the first
     * match in that order wins.
     */
    public WorkContextOption getFromAllOption(String option, String componentName) {
        List<WorkContextOption> workOptions = getAllOption();
        for (WorkContextOption workOption : workOptions) {
            if (workOption.optionName().equals(option) && workOption.getComponentName().equals(componentName))
                return workOption;
        }
        return null;
    }

    public WorkContextOption getOptionByComponentNameFrom(String componentName) {
        List<WorkContextOption> optionsArray = getAllOption();
        for (WorkContextOption workOption : optionsArray) {
            if (workOption.getComponentName().equals(componentName)) {
                return workOption;
            }
        }
        return null;
    }

    /**
     * Options in the context map other than the current one and its parent.
     */
    private DestinyArray getRestOption() { 
        return values.getArrayParam("rest_option");

    }

    /**
     * Order is the current option, its parent, then each rest option followed by its own parent.
     * The search helpers rely on this order to decide which duplicate wins.
     */
    public List<WorkContextOption> getAllOption() {
        List<WorkContextOption> result = new ArrayList<WorkContextOption>();
        WorkContextOption opt = getActOption();
        if (opt != null)
            result.add(opt);
        opt = getActOption().getParentOption();
        if (opt != null)
            result.add(opt);
        DestinyArray optionsArray = getRestOption();
        for (Object o : optionsArray) {
            WorkContextOption workContextOption = new WorkContextOption((DestinyMap) o);
            if (workContextOption != null) {
                result.add(workContextOption);
                opt = workContextOption.getParentOption();
                if (opt != null)
                    result.add(opt);

            }
        }
        return result;
    }

    /**
     * Searches for a condition on the named field in a fixed order: current option, its parent,
     * rest options, then the show-action option. The first condition found that has a value is
     * returned, and null is returned when none qualifies.
     */
    public DestinyMap findConditionField(String paramName) { 

        DestinyMap result = getActOption().findConditionField(paramName);
        if (result != null && result.hasValue()) { 
            return result;
        }

        WorkContextOption parentOption = getActOption().getParentOption();
        if (parentOption != null) { 
            result = parentOption.findConditionField(paramName);
            if (result != null && result.hasValue()) { 
                return result;
            }
        }

        DestinyArray rest = getRestOption();
        if (rest != null) {
            for (int i = 0; i < rest.size(); i++) {

                WorkContextOption option = new WorkContextOption(rest.getMap(i));
                result = option.findConditionField(paramName);
                if (result != null && result.hasValue()) {
                    return result;
                }
            }
        }

        if (getShowActionParentOption() != null) {
            result = getShowActionParentOption().findConditionField(paramName);
            if (result != null && result.hasValue()) {
                return result;
            }
        }
        return null;
    }

    /**
     * Tries, in order: the show-action option's current row id when its name matches, the value of
     * a condition on fieldName, and the row id of any option with that name and an empty component
     * name. It returns 0 when all of these fail.
     */
    public DestinyPrimitive findOptionConditionId(String optionName, String fieldName) { 
        if (getShowActionParentOption().optionName().asString().equalsIgnoreCase(optionName))
            return getShowActionParentOption().actRowId();
        if (findConditionField(fieldName) != null) {
            return findConditionFieldGetValue(fieldName);
        }

        if (getFromAllOption(optionName, "") != null) {
            return getFromAllOption(optionName, "").actRowId();
        }

        return new DestinyPrimitive(Integer.valueOf(0));
    }

    /**
     * Returns an empty-string primitive, never null, when no condition matches.
     */
    public DestinyPrimitive findConditionFieldGetValue(String paramName) { 
        DestinyMap condition = findConditionField(paramName);
        DestinyPrimitive value = new DestinyPrimitive("");
        if (condition != null)
            value = condition.getPrimitive("value");
        return value;
    }

    /**
     * Unlike the plain value lookup, this returns null when no condition matches; the end-value
     * lookup below behaves the same way.
     */
    public DestinyPrimitive findConditionFieldGetStartValue(String paramName) { 
        DestinyMap condition = findConditionField(paramName);
        DestinyPrimitive value = null;
        if (condition != null)
            value = condition.getPrimitive("start_value");
        return value;
    }

    public DestinyPrimitive findConditionFieldGetEndValue(String paramName) { 
        DestinyMap condition = findConditionField(paramName);
        DestinyPrimitive value = null;
        if (condition != null)
            value = condition.getPrimitive("end_value");
        return value;
    }

    /**
     * A context counts as a BI report when the option says so, or when columns must be grouped but
     * no SQL GROUP BY could be built for them.
     */
    public boolean isBIReport() {
        if (getActOption().isBIReport())
            return true;

        List<String> list = getActOption().getCondition().getColumnToGroup();

        if (list.size() > 0 && !isSqlGroupBy())
            return true;

        return false;
    }

    /**
     * Resolves mnemonics starting with "$work_context" against this context. Recognised second
     * parts are has_condition, condition, for_option, act_option, show_parent_row and
     * form_edit_data. It is an inner class so that it can reach the enclosing context's lookups
     * and addCondition.
     */
    class WorkContextMnemonicHandler implements MnemonicCustomHandler {
        /**
         * True renders values as SQL literals; parse sets it to false for plain text.
         */
        public boolean asSql = true;

        private MnemonicCustomResult getResult(DestinyPrimitive value, DestinyMap conditionMap) {
            // An empty value on a numeric condition becomes 0, so the generated SQL gets a number
            // instead of an empty literal.
            if ("".equals(value.asString()) && conditionMap.hasParameter("value_type")
                    && conditionMap.getPrimitiveAsString("value_type").equals("number"))
                value = new DestinyPrimitive(Integer.valueOf(0));

            MnemonicCustomResult res;
            if (asSql) {
                res = new MnemonicCustomResult(true, value.getAsSqlString());
            } else {
                res = new MnemonicCustomResult(true, value.asString());
            }
            return res;
        }

        /**
         * Returns null for mnemonics not starting with "$work_context" or lacking a second part,
         * so the provider handles them itself. Recognised prefixes start from an empty-string
         * result that is returned when nothing more specific is found.
         */
        @Override
        public MnemonicCustomResult getMnemonic(String mnemonic, DestinyMap data, SysOption optionDef, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultValue) throws DestinyGlobalException {
            Mnemonic m = new Mnemonic(mnemonic);
            m.first();
            MnemonicCustomResult result = null;

            if (m.equals("$work_context") && m.hasNext()) {
                result = new MnemonicCustomResult(true, "");
                m.next();

                // "has_condition.X" yields "true" or "false" depending on whether
                // findConditionField finds a condition for X. Without a field name it returns a
                // result built with false.
                if (m.equals("has_condition")) {
                    if (m.hasNext())
                        return new MnemonicCustomResult(true,
                                (findConditionField(m.getNext().getValue()) != null ? "true" : "false"));
                    else
                        return new MnemonicCustomResult(false, "");
                } else if (m.equals("condition") && m.hasNext()) {
                    // "condition.X" yields the condition's value. "condition.X.param" yields
                    // another parameter of the condition. "condition.X.value.Y" applies the
                    // mnemonic Y to the value. "condition.X.sql(...)" yields a SQL fragment for
                    // the condition.
                    m.next();
                    String fieldName = m.getActElement().getValue();

                    DestinyPrimitive value = defaultValue;

                    DestinyMap conditionMap = findConditionField(fieldName);

                    if (conditionMap != null) {
                        DestinyObject conditionValue = null;

                        if (m.hasNext()) {
                            m.next();
                            if (m.getActElement().getValue().equals("sql")) {
                                m.next();
                                List<String> parameters = m.getActElement().getParameters();

                                // The first sql parameter is stored as "sqlname" in the condition
                                // map found in the context, so the column name also applies to
                                // later uses of that condition. The second parameter is placed
                                // before the fragment, for example a keyword like AND.
                                if (parameters.size() > 0)
                                    conditionMap.setParam("sqlname", new DestinyPrimitive(parameters.get(0)));

                                // Built with an empty prefix on a fresh builder, so the fragment
                                // holds only this condition.
                                StatementWhereBuilder builder = addCondition(conditionMap,
                                        new StatementWhereBuilder(), "");
                                String sqlWhere = builder.getSqlWhere();
                                if (parameters.size() > 1)
                                    sqlWhere = parameters.get(1) + " " + sqlWhere;

                                result = new MnemonicCustomResult(true, sqlWhere);

                            } else if (m.getActElement().getValue().equals("value")) {
                                if (m.hasNext())
                                    conditionValue = conditionMap.getPrimitive(m.getActElement().getValue())
                                            .getMnemonic(m.getNext().getValue());
                                else
                                    conditionValue = conditionMap.getParam(m.getActElement().getValue());

                            } else {
                                conditionValue = conditionMap.getParam(m.getActElement().getValue());
                            }

                        } else {
                            // With no further part, the condition's "value" parameter is used.
                            conditionValue = conditionMap.getParam("value");
                        }

                        if (conditionValue != null) {
                            // Array values are rendered through getFieldsAsSql; single values go
                            // through getResult and so follow the asSql setting.
                            if (conditionValue.isArray()) {
                                result = new MnemonicCustomResult(true,
                                        conditionValue.asArray().getFieldsAsSql());
                            } else {
                                value = conditionValue.asPrimitive();
                                result = getResult(value, conditionMap);
                            }
                        }

                    } else {
                        // When no condition exists, the default value passed in by the provider is
                        // returned as a string.
                        result = new MnemonicCustomResult(true, value.asString());
                    }

                } else if (m.equals("for_option") && m.hasNext()) {
                    // The option name comes from the first parameter of the for_option element,
                    // and only options with an empty component name are found.
                    String optionName = m.getActElement().getParameters().get(0);
                    SysOption forOptionDef = manager.optionsListByName().get(optionName);
                    WorkContextOption workContextOption  = getFromAllOption(optionName, "");
                    result = getMnemonicForOption(manager, executor, defaultValue, m, result, forOptionDef, workContextOption);

                } else if (m.equals("act_option")) {

                    WorkContextOption workContextOption = getActOption();
                    SysOption forOptionDef = manager.optionsListByName().get(workContextOption.optionName().asString());
                    result = getMnemonicForOption(manager, executor, defaultValue, m, result, forOptionDef, workContextOption);


                } else if (m.equals("show_parent_row") && m.hasNext()) {
                    WorkContextOption actionParentOption = getShowActionParentOption();
                    SysOption forOptionDef = manager.optionsListByName().get(actionParentOption.optionName().asString());
                    result = getMnemonicCustomResult(manager, executor, defaultValue, m, result, actionParentOption.actrow(), forOptionDef);
                    
                } else if (m.equals("form_edit_data") && m.hasNext()) {
                    // Resolves the rest of the mnemonic against the edit form's data using the
                    // edited option's definition. If the data has no "id", the form's own id is
                    // copied into it first; this changes the context map itself.
                    SysOption forOptionDef = manager.optionsListByName().get(getValues().getMapParam("form_edit_data").getPrimitive("edited_option").asString());
                    if(!getValues().getMapParam("form_edit_data").getMapParam("edited_data").hasParameter("id")) { 
                        getValues().getMapParam("form_edit_data").getMapParam("edited_data").setParam("id", getValues().getMapParam("form_edit_data").getPrimitive("id")); 
                    }
                    result = getMnemonicCustomResult(manager, executor, defaultValue, m, result,
                            getValues().getMapParam("form_edit_data").getMapParam("edited_data"), forOptionDef);
                }
            }
            return result;
        }

        /**
         * "selected_rows" yields the ids of the selected rows joined with commas, or the current
         * row id when nothing is selected. Any other path is resolved against the option's current
         * row. A missing option returns the result passed in unchanged.
         */
        private MnemonicCustomResult getMnemonicForOption(DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultValue, Mnemonic m, MnemonicCustomResult result, SysOption forOptionDef, WorkContextOption workContextOption) {
            if(workContextOption != null) {
                if(m.hasNext() && m.getNext().getValue().equals("selected_rows")) { 
                   DestinyArray selectedRow = workContextOption.selectedRow();
                    if ( selectedRow.size() > 0 ) {
                        StringJoiner joiner = new StringJoiner(",");
                        for(Object row : selectedRow) {
                            DestinyObject rowAsObject = (DestinyObject) row;

                            // Selected rows may be full row maps, whose "id" is used, or bare
                            // primitive ids.
                            if(rowAsObject.isMap()) { 
                                joiner.add(((DestinyMap) row).getPrimitiveAsString("id"));
                            } else { 
                                joiner.add(((DestinyPrimitive) row).asString()); 
                            }
                        }
                        return new MnemonicCustomResult(true,joiner.toString()); 
                    } else { 
                        return new MnemonicCustomResult(true,workContextOption.actRowId().asString()); 
                    }
                } else { 
                    result = getMnemonicCustomResult(manager, executor, defaultValue, m, result,
                                    workContextOption.actrow(), forOptionDef);
                }
            }

            return result;
        }

        /**
         * Found text values are returned without change.
         */
        @Override
        public DestinyPrimitive handleFoundTextValue(DestinyPrimitive textValue) {
            return textValue;

        }

    }

    /**
     * Hands the rest of the mnemonic path to a new MnemonicProvider using the given row and option
     * definition. If that fails, the error is ignored and the result passed in is returned, which
     * is the empty-string result set by getMnemonic.
     */
    private MnemonicCustomResult getMnemonicCustomResult(DestinyManager manager, DestinyExecutor executor,
                                                         DestinyPrimitive defaultValue, Mnemonic m,
                                                         MnemonicCustomResult result, DestinyMap actrow, SysOption forOptionDef) {
        MnemonicProvider mp = new MnemonicProvider();
        try {
            String value = mp.getMnemonic(m.getRest(), actrow, forOptionDef, manager, executor, defaultValue);
            result = new MnemonicCustomResult(true, value);
        } catch (DestinyGlobalException e) {
        }
        return result;
    }

    /**
     * False once the last condition with a "type" parameter had the value "no_view_where_sql".
     */
    public boolean useViewWhereSQL() { 

        return !noViewWhereSQL; 
    }
}
