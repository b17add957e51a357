/*
 * Turns the distinct values of one pivot column into separate value columns and titles each one
 * with the referenced record's identity string. pivotRow names a column from the row's pivot value
 * and registers it in columnList the first time it appears. addFields and addSumableFields expose
 * only the columns registered so far, so they must run after all rows are pivoted. setContext has
 * to come first: it stores the contexts used for title lookups and, for a pivot option, sets the
 * pivot column and the single value column.
 */
package pl.qualanix.lib.reportbi.pivot;

import java.util.ArrayList;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class IdFkPivotRowToColumn implements PivotRowToColumn {

	private SysView sysView;
	private WorkContext workContext;
	private DestinyUserContext context;
	
	public String pivotColumnName;
	protected final static String baseColumnName = "id";
	public TableDomainGridColumns valueColumns;
	DestinyArray columnList = new DestinyArray();

	@Override
	public void pivotRow(DestinyMap row) throws DestinyGlobalException {
		
		// Each configured value column gets its own pivoted column; wrap(j) moves to row j so that
		// field() reads that column's name.
		for (int j=0;j< valueColumns.size() ;j++) {
			valueColumns.wrap(j);
			DestinyPrimitive data = row.getPrimitive(pivotColumnName);
			String colName = getColumnNameFor(data, valueColumns.field().asString());
			row.setParam(colName, row.getPrimitive(valueColumns.field().asString()));
		}
	}

	private String getColumnNameFor(DestinyPrimitive data, String fieldName) {

		// For example, field amount, pivot column id_client and value 7 give
		// "_pvt:amount:id_client:id_7". columnList keeps one entry per name, so a repeated value
		// adds no field and repeats no title lookup.
		String result = "_pvt:"+fieldName+":"+pivotColumnName+":"+baseColumnName+"_" + data.asString();
		if (!columnList.hasRowWithParamValue("fieldname", new DestinyPrimitive(result))) {
			DestinyMap row = new DestinyMap();
			row.setStringParam("fieldname", result);
			row.setStringParam("title", getTitleFromId(data));
			
			columnList.add(row);
		}
		return result;
	}

	SysOption sysOptionToPivot = null;
	DestinyOption optionRowToPivot = null;
	
	private String getTitleFromId(DestinyPrimitive id) {
		DestinyMap row = null;
		try {
			// Resolves the target option once, following the view's filter condition row, its
			// condition for the pivot column, that condition's action and the action's option. Any
			// missing link returns the raw id, and because optionRowToPivot then stays null, the
			// chain is tried again for the next new id.
			if (optionRowToPivot == null) {
				row = SQLUtils.getTableRowWhere(context, "sys_filtrer_cond", "id = " + sysView.idSysFilterCond().asSQLString(SQLDataType.LONG));
				if (!row.hasValue()) return id.asString();
				DestinyArray array = row.asArray().getMap(0).getArrayParam("conditions");
				DestinyMap rowCond = array.getRowWithParamValue("param_name", new DestinyPrimitive(pivotColumnName));
				if (rowCond == null || !rowCond.getPrimitive("id_sys_action").hasValue()) return id.asString();
				DestinyPrimitive idSysAction = rowCond.getPrimitive("id_sys_action");
				
				DestinyPrimitive idSysOption = SQLUtils.getTableRowWhere(context, "sys_action", "id = " + idSysAction.asSQLString(SQLDataType.LONG)).asArray().getMap(0).getPrimitive("id_sys_option");
				sysOptionToPivot = context.manager.optionListById().get(idSysOption);
				if (sysOptionToPivot == null) return id.asString();
				
				// Anonymous option that reports the resolved option's name; it is kept and reused
				// for every later id.
				optionRowToPivot = new DestinyOption(null,context.getDataProvider().getExecutor())  {
	    			
					
					@Override
					public String getOptionName() {
						return sysOptionToPivot.name().asString(); 
					}
					
				
				};
			}
			// Loads the record by id and renders its identity string as the column title.
			optionRowToPivot.getById(id);
			return DestinyOption.getFkIdentityString(null, sysOptionToPivot, optionRowToPivot.getValues(), context.manager, context.getDataProvider().getExecutor());
			
		} catch (DestinyGlobalException e) {
			return id.asString();
		}
	}

	@Override
	public void addFields(HandlerResponse response) {
		for (int i=0;i<columnList.size();i++) {
			DestinyMap row = columnList.getMap(i);
			response.addField(SysField.simpleField(
					row.getPrimitive("fieldname").asString(),
					row.getPrimitive("title").asString(),
					SysConstDomain.DOMAIN_CURRENCY));
		}
	}
	@Override
	public void addSumableFields(ArrayList<String> sumFields) {
		for (int i=0;i<columnList.size();i++) {
			DestinyMap row = columnList.getMap(i);
			sumFields.add(row.getPrimitive("fieldname").asString());
		}
	}

	@Override
	public void setContext(SysView sysView, WorkContext workContext, DestinyUserContext context) throws DestinyGlobalException {
		this.sysView = sysView;
		this.workContext = workContext;
		this.context = context;
		// Outside a pivot option, pivotColumnName and valueColumns stay unchanged, and pivotRow
		// reads both.
		if (workContext.getActOption().isPivot()) {
			pivotColumnName = workContext.getActOption().getPivotColumnNameNoDate();
			String column = workContext.getActOption().pivotParam("value_column_name").asString();
			
			DestinyMap row = new DestinyMap();
			row.setStringParam("field", column);
			// A one-row column table holding only the configured value column name, so pivotRow
			// writes one pivoted column per row.
			valueColumns = new TableDomainGridColumns(null,null);
			valueColumns.newRow(row);
		}
		
	}

}
