/*
 * Wraps a DestinyMap of request values and reads and writes its entries by fixed keys: the current
 * option, the active row, selected rows, the component with its columns and params, conditions,
 * pivot settings and the executed action. All accessors share the one map passed to the
 * constructor, so setters change what later getters and getValues return. The grid-column helpers
 * pick out columns that carry join SQL or column SQL for statement building. getSysView loads the
 * view definition named by the component. The pivot and BI checks combine the pivot map with the
 * first condition group.
 */
package pl.qualanix.lib.option.handlers;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Klasa do komunikacji między requestami a zrodlami danych
 * 
 * @see HandlerRequest
 * @see HandlerResponse
 */
public class WorkContextOption {

	/**
	 * Backing map held by reference, not copied, so every setParam made here is visible to anyone
	 * holding the same map.
	 */
	private DestinyMap values;
	private Object columnToGroup;

	public WorkContextOption(DestinyMap values) {
		this.values = values;
	}

	public DestinyPrimitive optionName() {
		return values.getPrimitive("option_name");
	}

	public void setOptionName(DestinyPrimitive value) {
		values.setParam("option_name", value);
	}

	public DestinyPrimitive optionId() {
		return values.getPrimitive("option_id");
	}

	public void setOptionId(DestinyPrimitive value) {
		values.setParam("option_id", value);
	}

	/**
	 * Returns the active row whether actrow was sent as an array, in which case the first map is
	 * taken, or as a single map. An absent or differently typed value yields a new empty map
	 * rather than null.
	 */
	public DestinyMap actrow() {
		DestinyObject actrow = values.getParam("actrow");
		if (actrow.hasValue()) {
			if (actrow.isArray()) {
				return actrow.asArray().getMap(0);
			} else if (actrow.isMap()) {
				return actrow.asMapObject();
			}
		}
		return new DestinyMap();
	}

	/*
	 * Dzięki tej metodzie możemy wyciągnac actualny id z wiersza view
	 */
	public DestinyPrimitive actRowId() {
		// Reads actrow directly as a map, so unlike actrow() it does not unwrap the array form.
		return values.getMapParam("actrow").getPrimitive("id");
	}

	/**
	 * Accepts selectedrow entries either as bare ids or as row maps, taking the id entry from each
	 * map. Example: [5, {id:7,...}] gives [5, 7]. Any non-primitive entry is cast to DestinyMap.
	 */
	public DestinyArray getSelectedRowIds() {
		DestinyArray source = values.getArrayParam("selectedrow");
		DestinyArray result = new DestinyArray();
		for (int i = 0; i < source.size(); i++) {
			DestinyObject row = source.getObject(i);
			if (row.isPrimitive()) {
				result.add(row.asPrimitive());
			} else {
				DestinyMap map = (DestinyMap) row;
				result.add(map.getPrimitive("id"));
			}
		}
		return result;
	}

	public DestinyArray selectedRow(DestinyUserContext context) throws DestinyGlobalException {
		DestinyArray ids = getSelectedRowIds();
		if (ids.size() > 0) {
			DestinyArray source = values.getArrayParam("selectedrow");
			// The first entry decides the form for the whole list. If it is a bare id, all entries
			// are treated as ids; otherwise the passed rows are returned as they are.
			if (source.size() > 0 && source.getObject(0).isPrimitive()) {
				// only ids were passed, so the full rows are read from the table
				return SQLUtils.getTableRowWhere(context, optionName().asString(),
						ids.getValuesAsSqlInStringWithoutWhere("id")).asArray();
			} else {
				return source;
			}
		} else {
			return new DestinyArray();
		}
	}

	@Deprecated
	public DestinyArray selectedRow() {
		return values.getArrayParam("selectedrow");
	}

	public void setActrow(DestinyMap value) {
		values.setParam("actrow", value);
	}

	public DestinyMap getComponent() {
		return values.getMapParam("component");
	}

	/**
	 * Returns null when there is no component map. componentColumnGridExist and
	 * componentColumnGridSQLCalulate turn that into false or an empty string.
	 */
	public DestinyArray getComponentColumns() {
		DestinyMap component = values.getMapParam("component");
		if (component == null)
			return null;
		return component.getArrayParam("columns");
	}

	public DestinyArray getComponentParams() {
		DestinyMap component = values.getMapParam("component");
		if (component == null)
			return null;
		return component.getArrayParam("params");
	}

	public boolean componentParamsHasValue(String paramName, String paramValue) {
		DestinyMap component = values.getMapParam("component");
		if (component == null)
			return false;

		DestinyArray params = component.getArrayParam("params");
		if (params == null)
			return false;

		// The existence check runs first so that getRowWithParamValue is only called for a name
		// present in params. The value comparison is an exact string match.
		if (!params.hasRowWithParamValue("name", new DestinyPrimitive(paramName))) {
			return false;
		}
		DestinyMap row = params.getRowWithParamValue("name", new DestinyPrimitive(paramName));
		return row.getPrimitive("value").asString().equals(paramValue);
	}

	/**
	 * 
	 * @param columnName value of the "field" parameter of the grid column
	 * @return true if exist, false if not
	 */
	public boolean componentColumnGridExist(String columnName) {
		DestinyArray columns = getComponentColumns();
		if (columns == null)
			return false;
		return columns.hasRowWithParamValue("field", new DestinyPrimitive(columnName));
	}

	/**
	 * Walks the component columns by moving the shared cursor with wrap(i). Each column whose join
	 * SQL has a value is placed in its own one-element TableDomainGridColumns, so callers can
	 * iterate the results independently of the cursor.
	 */
	public List<TableDomainGridColumns> getColumnsWIthJoinSQL() {
		List<TableDomainGridColumns> returnList = new ArrayList<TableDomainGridColumns>();
		TableDomainGridColumns gridColumns = new TableDomainGridColumns(getComponentColumns());
		for (int i = 0; i < gridColumns.size(); i++) {
			gridColumns.wrap(i);
			if (gridColumns.columnJoinSql().hasValue()) {
				returnList.add(new TableDomainGridColumns(new DestinyArray().addMapParam(gridColumns.getValues())));
			}
		}
		return returnList;
	}

	/**
	 * Same walk as getColumnsWIthJoinSQL, but it keeps the columns whose column_sql has a value.
	 */
	public List<TableDomainGridColumns> getColumnsWithSQL() {
		List<TableDomainGridColumns> returnList = new ArrayList<TableDomainGridColumns>();
		TableDomainGridColumns gridColumns = new TableDomainGridColumns(getComponentColumns());
		for (int i = 0; i < gridColumns.size(); i++) {
			gridColumns.wrap(i);
			if (gridColumns.columnSql().hasValue()) {
				returnList.add(new TableDomainGridColumns(new DestinyArray().addMapParam(gridColumns.getValues())));
			}
		}
		return returnList;
	}

	/**
	 * 
	 * @param columnName value of the "field" parameter of the grid column
	 * @return the column's "column_sql", or an empty string if there is no such column
	 */
	public String componentColumnGridSQLCalulate(String columnName) {
		DestinyArray columns = getComponentColumns();
		if (columns == null) {
			return "";
		}
		DestinyMap column = columns.getRowWithParamValue("field", new DestinyPrimitive(columnName));
		if (column == null) {
			return "";
		}
		return column.getPrimitive("column_sql").asString();
	}

	/**
	 * Uses id_sys_const_list-synch_type from the component when present, and otherwise falls back
	 * to 380.
	 */
	public long synchType() {
		DestinyMap component = values.getMapParam("component");
		if (component != null && component.getPrimitive("id_sys_const_list-synch_type").hasValue()) {
			return component.getPrimitive("id_sys_const_list-synch_type").asLong();
		}
		return 380;
	}

	/**
	 * A new WorkContextCondition is built on every call from the condition array. The find helpers
	 * below all go through it.
	 */
	public WorkContextCondition getCondition() {
		return new WorkContextCondition(values.getArrayParam("condition"));
	}
	
	public DestinyMap findConditionField(String name) {
		return getCondition().findConditionField(name);
	}

	/**
	 * Returns null rather than an empty primitive when no condition field has that name, so
	 * callers must check for null. The end and plain value helpers below behave the same way.
	 */
	public DestinyPrimitive findConditionFieldGetStartValue(String paramName) {
		DestinyMap condition = findConditionField(paramName);
		DestinyPrimitive value = null;
		if (condition != null) {
			value = condition.getPrimitive("start_value");
		}
		return value;
	}

	public DestinyPrimitive findConditionFieldGetEndValue(String paramName) {
		DestinyMap condition = findConditionField(paramName);
		DestinyPrimitive value = null;
		if (condition != null) {
			value = condition.getPrimitive("end_value");
		}
		return value;
	}

	public DestinyPrimitive findConditionFieldGetValue(String paramName) {
		DestinyMap condition = findConditionField(paramName);
		DestinyPrimitive value = null;
		if (condition != null) {
			value = condition.getPrimitive("value");
		}
		return value;
	}

	public WorkContextOption getParentOption() {
		return new WorkContextOption(values.getMapParam("parent_option"));
	}

	/**
	 * Writes into the component map, so idSysView and getSysView see the new id on their next
	 * call. getCrossTableData in WorkContextStatement uses this to point a context at each
	 * cross-table view in turn.
	 */
	public void setIdSysView(DestinyPrimitive idSysView) {
		values.getMapParam("component").setParam("id_sys_view", idSysView);
	}

	public DestinyPrimitive idSysView() {
		return values.getMapParam("component").getPrimitive("id_sys_view");
	}

	public DestinyPrimitive idSysEditForm() {
		return values.getMapParam("component").getPrimitive("id_sys_edit_form");
	}

	/**
	 * Returns null when the component has no id_sys_view. Otherwise the view definition is loaded
	 * through the request's executor on every call.
	 */
	public SysView getSysView(HandlerRequest request) throws DestinyGlobalException {
		SysView sysView = null;
		if (idSysView().hasValue()) {
			sysView = new SysView(null, request.context.getDataProvider().getExecutor());
			sysView.get(idSysView());
		}
		return sysView;
	}

	public String getComponentName() {
		return getComponent().getPrimitive("name").asString();
	}

	/**
	 * A missing excute_action map or column_name gives an empty string; actionUseType falls back
	 * to 0 in the same way.
	 */
	public String actionColumnName() {
		DestinyMap executeAction = values.getMapParam("excute_action");
		if (executeAction == null) {
			return "";
		}
		DestinyPrimitive result = executeAction.getPrimitive("column_name");
		if (result == null) {
			return "";
		}
		return result.asString();
	}

	public long actionUseType() {
		DestinyMap executeAction = values.getMapParam("excute_action");
		if (executeAction == null) {
			return 0;
		}
		DestinyPrimitive result = executeAction.getPrimitive("use_type");
		if (result == null) {
			return 0;
		}
		return result.asLong();
	}

	/**
	 * A report counts as BI when it is a pivot or when the conditions name at least one column to
	 * sum.
	 */
	public boolean isBIReport() {
		if (isPivot()) {
			return true;
		}
		List<String> list = getCondition().getColumnToSum();
		if (list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A pivot report needs only value_column_name in the pivot map, while isPivot looks at the
	 * grain type, the date column or a condition marked as pivot.
	 */
	public boolean isPivotReport() {
		return values.getMapParam("pivot").hasValue()
				&& values.getMapParam("pivot").getPrimitive("value_column_name").hasValue();
	}

	/**
	 * Because && binds tighter than ||, this is true either when the pivot map has both grain_type
	 * and pivot_date_column_name, or when some condition is marked as a pivot field, whatever the
	 * pivot map holds.
	 */
	public boolean isPivot() {
		return values.getMapParam("pivot").hasValue()
				&& values.getMapParam("pivot").getPrimitive("grain_type").hasValue()
				&& values.getMapParam("pivot").getPrimitive("pivot_date_column_name").hasValue()
				|| !getPivotColumnNameNoDate().isEmpty();
	}

	/**
	 * When grain_type is set, the date column name is returned even if it is empty. Otherwise the
	 * pivot field from the conditions is returned, or an empty string.
	 */
	public String getPivotColumnName() {
		if (values.getMapParam("pivot").hasValue()
				&& values.getMapParam("pivot").getPrimitive("grain_type").hasValue()) {
			return values.getMapParam("pivot").getPrimitive("pivot_date_column_name").asString();
		}
		return getPivotColumnNameNoDate();
	}

	/**
	 * Będzie istniała gdy nie ma pivota dynamicznego
	 */
	public String getPivotColumnNameNoDate() {
		// Only condition[0].items[0].items is searched, and the first row with both a fieldname
		// and a pivot key wins. Example: items [{fieldname:a},{fieldname:b,pivot:x}] give b.
		DestinyArray conditionsArray = values.getArrayParam("condition");
		if (conditionsArray.size() == 0) {
			return "";
		}
		conditionsArray = conditionsArray.getMap(0).getArrayParam("items").getMap(0).getArrayParam("items");
		DestinyMap condition;
		for (int i = 0; i < conditionsArray.size(); i++) {
			condition = conditionsArray.getMap(i);
			if (condition.hasParameter("fieldname") && condition.hasParameter("pivot")) {
				return condition.getPrimitiveAsString("fieldname");
			}
		}
		return "";
	}

	public DestinyPrimitive pivotParam(String fieldname) {
		return values.getMapParam("pivot").getPrimitive(fieldname);
	}

	public DestinyMap getValues() {
		return values;
	}

}
