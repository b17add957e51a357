/*
 * Builds the column layout and the row contents of an editable scheduling grid, choosing one of
 * several layouts from the request's view_type parameter. execute copies the request parameters
 * into instance fields (current date, grouping, worker, worker type, edited prototype), and
 * constructResponse then sends control to one make...Response method per view. Each of those first
 * adds columns and their FlowRowsData entries to a FlowReturnMessage, then fills rows from
 * database queries on workers, tasks, task prototypes and budget details. Row filling finds its
 * targets by column name, so columns must exist before rows are written; tasks with an unknown
 * prototype can still append columns during filling. Daily views put one worker per row, monthly
 * views put one day per row for a single worker, and budget views put one budget category per row
 * and one month per column.
 */
package pl.qualanix.business.common.tms.flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.TaskBudgetDetails;
import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.RequestFlowViewType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.editsheet.datatype.FlowColumn;
import pl.qualanix.lib.editsheet.datatype.FlowReturnMessage;
import pl.qualanix.lib.editsheet.datatype.FlowRowsData;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Command handler whose helpers share per-request state through instance fields. Every helper that
 * reads currentDate, groupingId, workerId, workerType or idTaskPrototypeEdited depends on execute
 * having set them first in the same call.
 */
public class CommandRequestFlowEditDefinition extends AbstractCommandHandler {
	/**
	 * Returned when view_type is absent or RequestFlowViewType.getById does not recognise its
	 * number.
	 */
	public static final int ERR_CODE_INVALID_REQUEST = -1;
	/**
	 * Returned for a recognised view type that constructResponse's switch has no case for.
	 */
	public static final int ERR_INNER_ERROR = -2;

	/**
	 * Keys read from the request's option data in execute. Only view_type is checked for presence;
	 * the others are read directly.
	 */
	private final String PARAM_VIEW_TYPE = "view_type";
	private final String PARAM_CURRENT_DATE = "current_date";
	private final String PARAM_GROUPING_ID = "grouping_id";
	private final String PARAM_WORKER_ID = "worker_id";
	private final String PARAM_WORKER_TYPE = "worker_type";
	private final String PARAM_ID_TASK_PROTOTYPE = "id_task_prototype";

	/**
	 * Prefixes for hidden helper columns whose names are derived from a visible column's name. For
	 * example, the weekend flags of the "date" column live in "_is_weekend_date", and the points
	 * column of prototype column "42" is "_ext_point_42".
	 */
	private final String PREFIX_WEEKEND_COL = "_is_weekend_";
	private final String PREFIX_HOLIDAY_COL = "_is_holiday_";
	private final String PREFIX_DEFAULT_VALUE_COL = "_default_value_";
	private final String PREFIX_EXTENSION_COL = "_ext_point_";

	/**
	 * Per-request values set by execute. groupingId, workerId and workerType treat 0 as "not
	 * given": a zero groupingId adds no group filter, a zero workerType adds no worker-type
	 * filter, and a zero workerId makes the personnel month view return no data.
	 */
	private DateTime currentDate;
	private long groupingId;
	private long workerId;
	private long workerType;
	/**
	 * Prototype whose budget is shown in the budget views. It is read from the request and passed
	 * to TaskPrototype.getById and TaskBudgetDetails.getBudgetForTaskPrototype.
	 */
	private DestinyPrimitive idTaskPrototypeEdited;

	/**
	 * Decides which days count as work days. Those days get the default symbol value in the symbol
	 * and month columns.
	 */
	private WorkDayStrategy workDayStrategy = new WorkDayStrategyDefaultImpl();
	/**
	 * Created on first use by getWorkHourStrategy rather than here, because it needs
	 * destinyExecutor, which only exists once execute has run.
	 */
	private WorkHourStrategy workHourStrategy;
	/**
	 * Assigned at the start of every execute call, before any query or strategy is used.
	 */
	private DestinyExecutor destinyExecutor;

	/**
	 * Creates the work-hour strategy once, with the executor held at that moment. Later calls on
	 * the same instance reuse that object rather than rebuilding it.
	 */
	private WorkHourStrategy getWorkHourStrategy() {
		if (workHourStrategy == null) {
			workHourStrategy = new WorkHourStrategyPcbiznesImpl(destinyExecutor);
		}
		return workHourStrategy;
	}

	/**
	 * Builds a fresh response that carries only the message text and code set by
	 * TaskUtils.formatMessage. No grid data is attached, so the caller gets an error instead of a
	 * layout.
	 */
	private HandlerResponse formatErrMessage(int errCode, String errMsg) {
		HandlerResponse response = new HandlerResponse();
		TaskUtils.formatMessage(response, errMsg, errCode);
		return response;
	}

	/**
	 * Adds a read-only identity column that copies its metadata from one field of an option, plus
	 * a ROW_IDS rows entry of the same name. Later steps look that entry up by the field's name,
	 * e.g. "last_name", and addFieldDataRows writes record ids into it. fieldName must name an
	 * existing field of the option.
	 */
	private void addIdentHeaderParamsFromOption(SysOption option,
			String fieldName, FlowReturnMessage returnMessage) {
		SysField field = option.fields.get(fieldName);
		FlowColumn col = new FlowColumn();
		col.setColumnType(FlowColumn.FlowColumnType.FIELD_DATA);
		col.setIdOption(option.id().asLong());
		col.setDataDomainId(field.domain().asLong());
		col.setName(field.fieldName().asString());
		col.setTitle(field.title().asString());
		col.setReadOnly(true);
		col.setDataFieldId(field.id().asLong());
		col.setIdent(true);
		col.setDescription(field.description().asString());
		returnMessage.addColumn(col);

		// Each column needs a rows entry with the same name. ROW_IDS means its cells hold record
		// ids that the client resolves, not literal values.
		FlowRowsData rowsData = new FlowRowsData();
		rowsData.setColName(col.getName());
		rowsData.setDataType(FlowRowsData.RowDataType.ROW_IDS);
		returnMessage.addRowsData(rowsData);
	}

	/**
	 * Adds the read-only calculated "date" column used by the monthly views. addDayRows later
	 * fills it with per-day display text, which is why the rows entry is DATA_VALUES rather than
	 * ROW_IDS.
	 */
	private void addMonthDaysParam(FlowReturnMessage returnMessage) {
		FlowColumn col = new FlowColumn();
		col.setColumnType(FlowColumn.FlowColumnType.CALCULATED);
		col.setDataDomainId(1L);
		col.setName("date");
		col.setTitle("Data");
		col.setReadOnly(true);
		col.setDescription("Dzie\u0144 miesi\u0105ca");
		returnMessage.addColumn(col);

		FlowRowsData rowsData = new FlowRowsData();
		rowsData.setColName(col.getName());
		rowsData.setDataType(FlowRowsData.RowDataType.DATA_VALUES);
		returnMessage.addRowsData(rowsData);
	}

	/**
	 * Adds the read-only "month" header column for the year-symbols view, with a DATA_VALUES rows
	 * entry of the same name.
	 */
	private void addYearSymbolsHeaderColumn(FlowReturnMessage returnMessage) {
		FlowColumn monthNumCol = new FlowColumn();
		monthNumCol.setName("month");
		monthNumCol.setReadOnly(true);
		monthNumCol.setColumnType(FlowColumn.FlowColumnType.CALCULATED);
		monthNumCol.setDataDomainId(1L);
		monthNumCol.setTitle("Miesi\u0105c");
		returnMessage.addColumn(monthNumCol);

		FlowRowsData rowsData = new FlowRowsData();
		rowsData.setColName(monthNumCol.getName());
		rowsData.setDataType(FlowRowsData.RowDataType.DATA_VALUES);
		returnMessage.addRowsData(rowsData);
	}

	/**
	 * Returns the hidden weekend-flag rows entry for a column and creates it only on first
	 * request. In the monthly views, the flag column therefore exists only when at least one day
	 * of the month is a weekend, and every weekend day after the first reuses the same entry.
	 */
	private FlowRowsData getWeekendDataForCol(FlowColumn col,
			FlowReturnMessage returnMessage) {
		String extName = PREFIX_WEEKEND_COL + col.getName();
		FlowRowsData extRowData = returnMessage.getRowsByName(extName);
		if (extRowData == null) {
			return addExtensionDataForCol(extName, 4L,
					returnMessage);
		}
		return extRowData;
	}

	/**
	 * Same lookup-or-create pattern as the weekend flags, under the holiday prefix. The flag
	 * column exists only if some day in the month is a holiday.
	 */
	private FlowRowsData getHolidayDataForCol(FlowColumn col,
			FlowReturnMessage returnMessage) {
		String extName = PREFIX_HOLIDAY_COL + col.getName();
		FlowRowsData extRowData = returnMessage.getRowsByName(extName);
		if (extRowData == null) {
			return addExtensionDataForCol(extName, 4L,
					returnMessage);
		}
		return extRowData;
	}

	/**
	 * Returns the hidden default-value rows entry for a column, creating it on first use. It takes
	 * the visible column's own data domain, so the defaults have the same type as the values the
	 * user edits.
	 */
	private FlowRowsData getDefaultValueDataForCol(FlowColumn col,
			FlowReturnMessage returnMessage) {
		String extName = PREFIX_DEFAULT_VALUE_COL + col.getName();
		FlowRowsData extRowData = returnMessage.getRowsByName(extName);
		if (extRowData == null) {
			return addExtensionDataForCol(extName, col.getDataDomainId(),
					returnMessage);
		}
		return extRowData;
	}

	/**
	 * Creates an invisible, read-only calculated column together with its DATA_VALUES rows entry,
	 * and returns that entry so the caller can write per-row values into it. Callers look the
	 * entry up by extName first, so each name is added only once.
	 */
	private FlowRowsData addExtensionDataForCol(String extName,
			long idSysDomain, FlowReturnMessage returnMessage) {
		FlowColumn extensionCol = new FlowColumn();
		extensionCol.setColumnType(FlowColumn.FlowColumnType.CALCULATED);
		extensionCol.setDataDomainId(idSysDomain);
		extensionCol.setName(extName);
		extensionCol.setReadOnly(true);
		extensionCol.setInvisible(true);
		returnMessage.addColumn(extensionCol);

		FlowRowsData rowsData = new FlowRowsData();
		rowsData.setColName(extensionCol.getName());
		rowsData.setDataType(FlowRowsData.RowDataType.DATA_VALUES);
		returnMessage.addRowsData(rowsData);
		return rowsData;
	}

	/**
	 * Turns one task_prototype row into an editable ROW_DATA column bound to the given task field.
	 * The column is named after the prototype's id as text, which is what lets the row-filling
	 * loops find it with getRowsByName(idTaskPrototype.asString()). The title and description come
	 * from the prototype row's name and description.
	 */
	private FlowColumn createColFromRow(DestinyMap rowValues, SysOption option,
			SysField field) {

		FlowColumn col = new FlowColumn();
		col.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
		col.setIdOption(option.id().asLong());
		col.setSourceRowId(rowValues.getPrimitive("id").asLong());
		col.setDataDomainId(field.domain().asLong());
		col.setName(rowValues.getPrimitive("id").asString());
		col.setTitle(rowValues.getPrimitive("name").asString());
		col.setDataFieldId(field.id().asLong());
		col.setReadOnly(false);
		col.setDescription(rowValues.getPrimitive("description").asString());
		DestinyPrimitive idTaskDef = rowValues
				.getPrimitive("id_task_definition");
		// Only two id_task_definition values set a Tag: 8589934595L gets 0 and 8589934596L gets 1.
		// Any other definition leaves Tag unset. The mission responses call sortColumnsWithTag
		// after all columns are built.
		if (idTaskDef.asLong() == 8589934595L) {
			col.Tag = new DestinyPrimitive(0);
		} else if (idTaskDef.asLong() == 8589934596L) {
			col.Tag = new DestinyPrimitive(1);
		}
		return col;

	}

	/**
	 * Builds the hidden companion column for a prototype column, bound to the extension field (the
	 * task's "point" field) of the same source row. It copies the parent's title and description
	 * and records the parent's name. For example, parent column "42" gets the companion
	 * "_ext_point_42" with parent name "42".
	 */
	private FlowColumn createExtColFromRow(FlowColumn parentCol,
			DestinyMap rowValues, SysOption option, SysField extField) {
		FlowColumn pointCol = new FlowColumn();
		pointCol.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
		pointCol.setIdOption(option.id().asLong());
		pointCol.setSourceRowId(rowValues.getPrimitive("id").asLong());
		pointCol.setDataDomainId(extField.domain().asLong());
		pointCol.setName(PREFIX_EXTENSION_COL + parentCol.getName());
		pointCol.setTitle(parentCol.getTitle());
		pointCol.setDataFieldId(extField.id().asLong());
		pointCol.setReadOnly(false);
		pointCol.setDescription(parentCol.getDescription());
		pointCol.setInvisible(true);
		pointCol.setParentColName(parentCol.getName());
		return pointCol;
	}

	/**
	 * Appends rather than inserts, by passing -1 as the position sentinel understood by
	 * insertRowParamFromRow.
	 */
	private FlowRowsData addRowParamFromRow(DestinyMap rowValues,
			SysOption option, SysField primalField, SysField extField,
			FlowReturnMessage returnMessage, boolean addExt) {
		return insertRowParamFromRow(-1, rowValues, option, primalField,
				extField, returnMessage, addExt);
	}

	/**
	 * Adds a prototype column at a given position, or at the end when index is -1. Its ROW_IDS
	 * rows entry and any points companion are always appended, whatever the index. The companion
	 * is added only when addExt is true and extField is non-null. The parent column lists the
	 * companion's name, but the companion gets no rows entry of its own.
	 */
	private FlowRowsData insertRowParamFromRow(int index,
			DestinyMap rowValues, SysOption option, SysField primalField,
			SysField extField, FlowReturnMessage returnMessage, boolean addExt) {
		FlowColumn col = createColFromRow(rowValues, option, primalField);
		if (index == -1) {
			returnMessage.addColumn(col);
		} else {
			returnMessage.insertColumn(index, col);
		}

		FlowRowsData row = new FlowRowsData();
		row.setColName(col.getName());
		row.setDataType(FlowRowsData.RowDataType.ROW_IDS);
		returnMessage.addRowsData(row);

		if (addExt && extField != null) {
			FlowColumn pointCol = createExtColFromRow(col, rowValues, option,
					extField);
			returnMessage.addColumn(pointCol);
			col.addExtensionColumnName(pointCol.getName());
		}
		return row;
	}

	/**
	 * Adds one editable duration column per prototype row, in the order of the query result, all
	 * bound to the "task" option's duration field. addPoints decides whether each column also gets
	 * a hidden points companion tied to the "point" field.
	 */
	private void addEditableRowParamsFromPrototypes(
			DestinyDBStatementResult rows, DestinyUserContext context,
			FlowReturnMessage returnMessage, boolean addPoints) {
		SysOption taskOption = context.manager.optionsListByName().get(
				"task");
		SysField durationField = taskOption.fields.get("duration");
		SysField pointField = taskOption.fields.get("point");
		int rowCount = rows.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			DestinyMap rowValues = rows.getRow(i).getValues();
			addRowParamFromRow(rowValues, taskOption, durationField,
					pointField, returnMessage, addPoints);
		}
	}

	/**
	 * Adds one editable column per day number, from 1 up to getMaximumValueOverall, which is 31 in
	 * the ISO calendar. The count is therefore the same for every month. Each column is bound to
	 * the task's id_task_prototype field and carries system action 8589934637L.
	 */
	private void addYearSymbolsEditableColumns(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		SysOption taskOption = context.manager.optionsListByName().get(
				"task");
		SysField fkTaskPrototypeField = taskOption.fields
				.get("id_task_prototype");
		// getMaximumValueOverall ignores which month currentDate falls in, so short months still
		// get columns 29 to 31.
		int maxDayOfMonth = currentDate.dayOfMonth().getMaximumValueOverall();
		for (int i = 1; i <= maxDayOfMonth; i++) {
			FlowColumn col = new FlowColumn();
			col.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
			col.setDataFieldId(fkTaskPrototypeField.id().asLong());
			col.setIdOption(taskOption.id().asLong());
			col.setDataDomainId(fkTaskPrototypeField.domain().asLong());
			col.setName(String.valueOf(i));
			col.setTitle(String.valueOf(i));
			col.setReadOnly(false);
			col.setDescription(col.getTitle());
			col.setIdSysAction(8589934637L);
			returnMessage.addColumn(col);
			FlowRowsData row = new FlowRowsData();
			row.setColName(col.getName());
			row.setDataType(FlowRowsData.RowDataType.ROW_IDS);
			returnMessage.addRowsData(row);
		}
	}

	/**
	 * Adds one editable column per day that actually exists in currentDate's month;
	 * getMaximumValue gives, for example, 30 for a 30-day month. Each column is named by its day
	 * number, titled with the day and its short weekday text in the default locale (for example
	 * "5(" + weekday + ")"), flagged for weekend and holiday, and given the default symbol on work
	 * days. addFullMonthRows later finds these columns by the bare day number.
	 */
	private void addEditableFullMonthRowParmas(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		SysOption taskOption = context.manager.optionsListByName().get(
				"task");
		SysField fkTaskPrototypeField = taskOption.fields
				.get("id_task_prototype");
		int lastDayOfMonth = currentDate.dayOfMonth().getMaximumValue();
		for (int i = 1; i <= lastDayOfMonth; i++) {
			DateTime actDate = currentDate.withDayOfMonth(i);
			FlowColumn col = new FlowColumn();
			col.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
			col.setDataFieldId(fkTaskPrototypeField.id().asLong());
			col.setIdOption(taskOption.id().asLong());
			col.setDataDomainId(fkTaskPrototypeField.domain().asLong());
			col.setName(String.valueOf(i));
			col.setTitle(
					String.valueOf(i) + "("
							+ actDate.dayOfWeek().getAsShortText() + ")");
			col.setReadOnly(false);
			col.setDescription(col.getTitle());
			col.setIdSysAction(8589934637L);
			col.setIsWeekend(TaskUtils.isWeekend(actDate));
			col.setIsHoliday(TaskUtils.isHoliDay(actDate));
			// No worker is passed, so one date-based answer decides the default for the whole
			// column, for every worker row.
			if (workDayStrategy.isWorkDay(actDate, (Worker) null)) {
				col.setDefaultValue(new DestinyPrimitive(
						8589934593L));
			}
			returnMessage.addColumn(col);
			FlowRowsData row = new FlowRowsData();
			row.setColName(col.getName());
			row.setDataType(FlowRowsData.RowDataType.ROW_IDS);
			returnMessage.addRowsData(row);
		}
	}

	/**
	 * Adds the single "symbol" column, bound to the task's id_task_prototype field. Daily views
	 * ask for a default value, which is then set only if currentDate is a work day. Monthly views
	 * pass defaultValue false and instead write per-day defaults into a hidden column through
	 * addDefaultSymbolValuesForMonth. Mission views make the column read-only; personnel views
	 * leave it editable.
	 */
	private void addSymbolColumn(DestinyUserContext context,
			FlowReturnMessage returnMessage, boolean readonly,
			boolean defaultValue) throws DestinyGlobalException {
		SysOption taskOption = context.manager.optionsListByName().get(
				"task");
		SysField fkTaskPrototypeField = taskOption.fields
				.get("id_task_prototype");
		FlowColumn col = new FlowColumn();
		col.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
		col.setDataFieldId(fkTaskPrototypeField.id().asLong());
		col.setIdOption(taskOption.id().asLong());
		col.setDataDomainId(fkTaskPrototypeField.domain().asLong());
		col.setName("symbol");
		col.setTitle("Symbol ewidencji");
		col.setDataFieldId(fkTaskPrototypeField.id().asLong());
		col.setReadOnly(readonly);
		col.setDescription(col.getTitle());
		col.setIdSysAction(8589934637L);
		if (defaultValue && workDayStrategy.isWorkDay(currentDate, (Worker) null)) {
			col.setDefaultValue(new DestinyPrimitive(
					8589934593L));
		}
		returnMessage.addColumn(col);
		FlowRowsData row = new FlowRowsData();
		row.setColName(col.getName());
		row.setDataType(FlowRowsData.RowDataType.ROW_IDS);
		returnMessage.addRowsData(row);
	}

	/**
	 * Adds one editable column per prototype whose id_task_definition is 8589934593L, without
	 * points companions.
	 */
	private void addPersonelEditableColumns(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		DestinyDBStatementResult statementResult = selectPersonelPrototypes(context);
		addEditableRowParamsFromPrototypes(statementResult, context,
				returnMessage, false);
	}

	/**
	 * Full-month columns are the per-day columns; no prototype query is needed for them.
	 */
	private void addFullMonthEditableColums(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		addEditableFullMonthRowParmas(context, returnMessage);
	}

	/**
	 * Returns only the ids of prototypes that match either of two definitions. Those with
	 * 8589934596L match whatever their dates. Those with 8589934595L match only if they overlap
	 * the range: open_date before endDate, and close_date either null or on or after startDate.
	 * For example, a prototype closed on the very day startDate falls on still counts.
	 */
	private DestinyArray selectMissionPrototypesIds(DestinyUserContext context,
			DateTime startDate, DateTime endDate) throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider()
				.getStatement();
		statement.setTableName("task_prototype")
				.addField("id");
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder
				.addCondition("id_task_definition",
						new DestinyPrimitive(8589934596L),
						StatementConst.WhereOperator.EQUAL)
				.or()
				.openBracket()
				.addCondition("id_task_definition",
						new DestinyPrimitive(8589934595L),
						StatementConst.WhereOperator.EQUAL)
				.and()
				.openBracket()
				.addCondition("open_date",
						new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS)
				.and()
				.openBracket()
				.isNull("close_date")
				.or()
				.addCondition("close_date",
						new DestinyPrimitive(startDate),
						StatementConst.WhereOperator.GREATER_OR_EQUAL).closeBracket()
				.closeBracket().closeBracket();
		statement.setWhere(whereBuilder);

		return statement.executeSelect().getKeys();
	}

	/**
	 * Loads full prototype rows with the same date-overlap test as selectMissionPrototypesIds,
	 * sorted by id_task_definition in ascending order so columns of the same definition stay
	 * together. The brackets place the optional planning-group filter inside the 8589934595L
	 * branch only. Prototypes with definition 8589934596L are returned for every group.
	 */
	private DestinyDBStatementResult selectMissionPrototypes(
			DestinyUserContext context, DateTime startDate, DateTime endDate)
			throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider()
				.getStatement();
		statement.setOption(context.manager.optionsListByName().get(
				"task_prototype"));
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.openBracket()
				.addCondition("id_task_definition",
						new DestinyPrimitive(8589934596L),
						StatementConst.WhereOperator.EQUAL)
				.or()
				.openBracket()
				.addCondition("id_task_definition",
						new DestinyPrimitive(8589934595L),
						StatementConst.WhereOperator.EQUAL);
		if (groupingId != 0)
			whereBuilder
					.and()
					.addCondition("id_planing_group",
							new DestinyPrimitive(groupingId), StatementConst.WhereOperator.EQUAL);
		whereBuilder
				.and()
				.openBracket()
				.addCondition("open_date",
						new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS)
				.and()
				.openBracket()
				.isNull("close_date")
				.or()
				.addCondition("close_date",
						new DestinyPrimitive(startDate),
						StatementConst.WhereOperator.GREATER_OR_EQUAL).closeBracket()
				.closeBracket().closeBracket().closeBracket();
		statement.setOrderCol("id_task_definition");
		statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.ASC);
		statement.setWhere(whereBuilder);
		return statement.executeSelect();
	}

	/**
	 * Loads tasks whose date_from falls within [startDate, endDate) and whose id_worker is in the
	 * list. An empty list returns an empty result at once, so no query runs with an empty IN set.
	 */
	private DestinyDBStatementResult selectTasksBetweenForWorkers(
			DestinyUserContext context, DateTime startDate, DateTime endDate,
			DestinyArray workerIds) throws DestinyGlobalException {
		if (workerIds.size() == 0)
			return new DestinyDBStatementResult(new DestinyMap());
		DestinyDBExtStatement statement = context.getDataProvider()
				.getStatement();
		statement.setOption(context.manager.optionsListByName().get(
				"task"));
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("date_from", new DestinyPrimitive(endDate),
				StatementConst.WhereOperator.LESS);
		whereBuilder.and();
		whereBuilder.addCondition("date_from",
				new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
		whereBuilder.and();
		whereBuilder.isIn("id_worker", workerIds);
		statement.setWhere(whereBuilder);
		return statement.executeSelect();
	}

	/**
	 * Returns the ids of prototypes whose id_task_definition is 8589934593L. The row-filling loops
	 * use them to sum durations rather than to fill columns.
	 */
	private DestinyArray selectPersonelPrototypesIds(DestinyUserContext context)
			throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());
		statement
				.setTableName("task_prototype")
				.addField("id")
				.addWhere("id_task_definition",
						new DestinyPrimitive(8589934593L),
						StatementConst.WhereOperator.EQUAL);
		return statement.executeSelect().getKeys();
	}

	/**
	 * Loads the full rows of the same 8589934593L prototypes, through the task_prototype option,
	 * so they can become columns.
	 */
	private DestinyDBStatementResult selectPersonelPrototypes(
			DestinyUserContext context) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());
		statement
				.setOption(
						context.manager.optionsListByName().get(
								"task_prototype"))
				.addWhere("id_task_definition",
						new DestinyPrimitive(8589934593L),
						StatementConst.WhereOperator.EQUAL);
		return statement.executeSelect();
	}

	/**
	 * Returns the ids of prototypes whose id_task_definition is 8589934594L. Tasks with these
	 * prototypes are placed in the "symbol" column or in the day columns.
	 */
	private DestinyArray selectSymbolsPrototypesIds(DestinyUserContext context)
			throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());
		statement
				.setTableName("task_prototype")
				.addField("id")
				.addWhere("id_task_definition",
						new DestinyPrimitive(8589934594L),
						StatementConst.WhereOperator.EQUAL);
		return statement.executeSelect().getKeys();
	}

	/**
	 * Loads the full rows of the 8589934594L prototypes through the task_prototype option.
	 */
	private DestinyDBStatementResult selectSymbolsPrototypes(
			DestinyUserContext context) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());
		statement
				.setOption(
						context.manager.optionsListByName().get(
								"task_prototype"))
				.addWhere("id_task_definition",
						new DestinyPrimitive(8589934594L),
						StatementConst.WhereOperator.EQUAL);
		return statement.executeSelect();
	}

	/**
	 * Adds one editable column with a points companion for each prototype that
	 * selectMissionPrototypes returns for the range.
	 */
	private void addMissionEditableColumns(DestinyUserContext context,
			FlowReturnMessage returnMessage, DateTime startDate,
			DateTime endDate) throws DestinyGlobalException {
		DestinyDBStatementResult statementResult = selectMissionPrototypes(
				context, startDate, endDate);
		addEditableRowParamsFromPrototypes(statementResult, context,
				returnMessage, true);
	}

	/**
	 * Adds the read-only hour-sum column. It shares the name "xxx_calculated_1" with the personnel
	 * sum column, so the row-filling code can look it up under one name in every view. Each view
	 * adds only one of the two. The column uses data domain 161 and is filled as DATA_VALUES from
	 * the summed durations.
	 */
	private void addMissionSumColumn(DestinyUserContext context,
			FlowReturnMessage returnMessage) {

		FlowColumn col = new FlowColumn();
		col.setColumnType(FlowColumn.FlowColumnType.CALCULATED);
		col.setDataDomainId(161L);
		col.setName("xxx_calculated_1");
		col.setTitle("Kadry");
		col.setReadOnly(true);
		col.setDescription("Suma godzin z kadr");
		returnMessage.addColumn(col);

		FlowRowsData rowsData = new FlowRowsData();
		rowsData.setColName(col.getName());
		rowsData.setDataType(FlowRowsData.RowDataType.DATA_VALUES);
		returnMessage.addRowsData(rowsData);
	}

	/**
	 * Personnel-view counterpart of addMissionSumColumn. It uses the same name and domain but its
	 * own title.
	 */
	private void addPersonelSumColumn(DestinyUserContext context,
			FlowReturnMessage returnMessage) {

		FlowColumn col = new FlowColumn();
		col.setColumnType(FlowColumn.FlowColumnType.CALCULATED);
		col.setDataDomainId(161L);
		col.setName("xxx_calculated_1");
		col.setTitle("Suma godzin zlece\u0144");
		col.setReadOnly(true);
		col.setDescription("Suma godzin zlece\u0144");
		returnMessage.addColumn(col);

		FlowRowsData rowsData = new FlowRowsData();
		rowsData.setColName(col.getName());
		rowsData.setDataType(FlowRowsData.RowDataType.DATA_VALUES);
		returnMessage.addRowsData(rowsData);
	}

	/**
	 * Returns the message's data without adding any columns or rows.
	 */
	private DestinyMap makeFullResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		return returnMessage.getData();
	}

	/**
	 * Writes each id into the row equal to its position, so row i of an identity column holds
	 * workersIds[i]. The other loops rely on this when they find a worker's row by its position in
	 * the same array. rowsData must already exist, which addIdentHeaderParamsFromOption guarantees
	 * for last_name and first_name.
	 */
	private void addFieldDataRows(DestinyArray workersIds, FlowRowsData rowsData) {
		for (int i = 0; i < workersIds.size(); i++) {
			rowsData.addRowId(i, workersIds.getPrimitive(i).asLong());
		}
	}

	/**
	 * Loads the workers active in the range, ordered by last_name and then first_name through a
	 * raw-SQL order expression. A worker counts as active when date_in is null or before endDate,
	 * and date_out is null or after startDate. With a grouping, a worker matches through either
	 * id_planing_group or id_planing_group_main.
	 */
	private DestinyDBStatementResult selectWorkers(DestinyUserContext context,
			boolean onlyOnMissions, DateTime startDate, DateTime endDate)
			throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider()
				.getStatement();
		statement.setOption(context.manager.optionsListByName().get(
				"worker"));
		statement.setOrderCol(
				new DestinyPrimitive("last_name, first_name").setRawSql(true).asString());
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		if (groupingId != 0)
			whereBuilder
					.and()
					.openBracket()
					.addCondition("id_planing_group",
							new DestinyPrimitive(groupingId), StatementConst.WhereOperator.EQUAL)
					.or()
					.addCondition("id_planing_group_main",
							new DestinyPrimitive(groupingId), StatementConst.WhereOperator.EQUAL)
					.closeBracket();

		// onlyOnMissions wins over workerType. Otherwise workerType 1 keeps workers with
		// works_on_missions = 1, workerType 2 keeps workers where it is null or any other value,
		// and any other workerType adds no filter.
		if (onlyOnMissions) {
			whereBuilder
					.and()
					.addCondition("works_on_missions",
							new DestinyPrimitive(1), StatementConst.WhereOperator.EQUAL);
		} else {
			if (workerType != 0) {
				if (workerType == 1) {
					whereBuilder
							.and()
							.addCondition("works_on_missions",
									new DestinyPrimitive(1), StatementConst.WhereOperator.EQUAL);
				} else if (workerType == 2) {
					whereBuilder
							.and()
							.openBracket()
							.isNull("works_on_missions")
							.or()
							.addCondition("works_on_missions",
									new DestinyPrimitive(1),
									StatementConst.WhereOperator.DIFFERENT_THAN).closeBracket();
				}
			}
		}
		whereBuilder
				.and()
				.openBracket()
				.isNull("date_in")
				.or()
				.addCondition("date_in", new DestinyPrimitive(endDate),
						StatementConst.WhereOperator.LESS)
				.closeBracket()
				.and()
				.openBracket()
				.isNull("date_out")
				.or()
				.addCondition("date_out",
						new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER)
				.closeBracket();
		statement.setWhere(whereBuilder);

		return statement.executeSelect();
	}

	/**
	 * Groups task rows by id_worker and drops workers not in workersIdSet; within each list the
	 * query order is kept. HashMap iteration order does not affect the grid, because callers place
	 * each worker's tasks by the worker's position in workersIds, not by map order.
	 */
	private HashMap<Long, List<DestinyMap>> GetFilteredByIdTaskMap(
			DestinyDBStatementResult selectTasksResult,
			Set<Long> workersIdSet) {
		HashMap<Long, List<DestinyMap>> filteredTaskMap = new HashMap<Long, List<DestinyMap>>();
		for (int i = 0; i < selectTasksResult.getRowCount(); i++) {
			DestinyMap taskData = selectTasksResult.getRow(i).getValues();
			long workerId = taskData.getPrimitive("id_worker").asLong();
			if (workersIdSet.contains(workerId)) {
				if (filteredTaskMap.containsKey(workerId)) {
					List<DestinyMap> taskList = filteredTaskMap.get(workerId);
					taskList.add(taskData);
				} else {
					List<DestinyMap> list = new ArrayList<DestinyMap>();
					list.add(taskData);
					filteredTaskMap.put(workerId, list);
				}
			}
		}
		return filteredTaskMap;
	}

	/**
	 * Keeps the task rows whose id_worker equals workerId, in query order.
	 */
	private List<DestinyMap> GetFilteredByIdTaskList(
			DestinyDBStatementResult selectTasksResult, Long workerId) {
		List<DestinyMap> filteredList = new ArrayList<DestinyMap>();
		for (int i = 0; i < selectTasksResult.getRowCount(); i++) {
			DestinyMap taskData = selectTasksResult.getRow(i).getValues();
			long resourceId = taskData.getPrimitive("id_worker").asLong();
			if (resourceId == workerId) {
				filteredList.add(taskData);
			}
		}
		return filteredList;
	}

	/**
	 * Converts ids to a set so the loops can test membership in constant time instead of scanning
	 * the array once per task.
	 */
	private Set<Long> makeLongSetFromArray(DestinyArray workersIds) {
		Set<Long> result = new HashSet<Long>(workersIds.size());
		for(int i=0;i<workersIds.size();i++){
			result.add(workersIds.getPrimitive(i).asLong());
		}
		return result;
	}

	/**
	 * Fills the daily mission grid. Each row is one worker with works_on_missions = 1 who is
	 * active on currentDate. Each of that day's tasks goes to one place, by its prototype: an
	 * existing column with the prototype's id; the "symbol" column for symbol prototypes; the sum
	 * column for personnel prototypes; otherwise a new column loaded through insertRowColumn. The
	 * checks run in that order, so an existing column wins even if the prototype also belongs to
	 * one of the sets.
	 */
	private void addMissionRows(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		// The day is the half-open range [midnight, next midnight). A task starting exactly at the
		// next midnight belongs to the following day.
		DateTime startDate = currentDate.withTimeAtStartOfDay();
		DateTime endDate = startDate.plusDays(1);

		DestinyDBStatementResult selectWorkersResult = selectWorkers(context,
				true, startDate, endDate);
		
		int rowCount = selectWorkersResult.getRowCount();
		returnMessage.setRowCount(rowCount);
		DestinyArray workersIds = selectWorkersResult.getKeys();

		addFieldDataRows(workersIds, returnMessage.getRowsByName("last_name"));
		addFieldDataRows(workersIds, returnMessage.getRowsByName("first_name"));
		
		Set<Long> workersIdSet = makeLongSetFromArray(workersIds);
		DestinyDBStatementResult selectTasksResult = selectTasksBetweenForWorkers(
				context, startDate, endDate, workersIds);
		Map<Long, List<DestinyMap>> filteredTaskMap = GetFilteredByIdTaskMap(
				selectTasksResult, workersIdSet);

		// Holds one running duration total per row. For example, personnel tasks of 2h and 3h in
		// the same row leave 5h. The first value is stored as read, and later ones are added
		// through asDuration.
		Map<Integer, DestinyPrimitive> sumMap = new HashMap<Integer, DestinyPrimitive>(
				rowCount);
		FlowRowsData sumRowsData = returnMessage
				.getRowsByName("xxx_calculated_1");
		
		DestinyArray personelPrototypesIds = selectPersonelPrototypesIds(context);
		Set<Long> calcPrototypesId = makeLongSetFromArray(personelPrototypesIds);
		
		FlowRowsData symbolRowsData = returnMessage
				.getRowsByName("symbol");
		DestinyArray symbolPrototypesIds = selectSymbolsPrototypesIds(context);
		Set<Long> symPrototypesId = makeLongSetFromArray(symbolPrototypesIds);
		

		// One statement is shared by every insertRowColumn call in the loop, and each call clears
		// it before building its own query.
		DestinyDBExtStatement statement = context.getDataProvider()
				.getStatement();
		// Dla każdego rezasa kolejne zlecenia
		for (Map.Entry<Long, List<DestinyMap>> e : filteredTaskMap.entrySet()) {
			List<DestinyMap> tasks = e.getValue();
			// A worker's row is its position in workersIds, which is the same order
			// addFieldDataRows used for the name columns.
			int rowNum = workersIds.values.indexOf(new DestinyPrimitive(e.getKey().toString()));
			// dla każdego zlecenia dla danego rezasa dodaj wiersz
			for (DestinyMap task : tasks) {
				DestinyPrimitive idTaskPrototype = task
						.getPrimitive("id_task_prototype");
				// Prototype columns are named by prototype id, so this lookup answers whether the
				// prototype already has a column.
				FlowRowsData rowsData = returnMessage.getRowsByName(idTaskPrototype.asString());
				if (rowsData != null) {
					rowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
					continue;
				} 
				if(symPrototypesId.contains(idTaskPrototype.asLong())){
					symbolRowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
					continue;
				}
				if (calcPrototypesId.contains(idTaskPrototype.asLong())) {					
					DestinyPrimitive value = task.getPrimitive("duration");
					DestinyPrimitive sum = sumMap.get(rowNum);
					if (sum == null) {
						sum = value;
					} else {
						sum = new DestinyPrimitive(sum.asDuration().plus(
								value.asDuration()));
					}
					sumMap.put(rowNum, sum);
					continue;
				} 			
				// The new column is appended with a points companion, and later tasks with the
				// same prototype find it through getRowsByName above.
				rowsData = insertRowColumn(idTaskPrototype, returnMessage, statement, context, true);
				rowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
			} 
		}
		// Sums are written only after every task is seen, so each row gets its total once rather
		// than a partial value per task.
		for (Map.Entry<Integer, DestinyPrimitive> e : sumMap.entrySet()) {
			sumRowsData.addRowValue(e.getKey(), e.getValue());
		}
		
		// The i-th worker row of the result lines up with grid row i, because the same result
		// produced workersIds.
		addValidWorkingHourForDay(selectWorkersResult.getRows(), currentDate, returnMessage, context.getDataProvider().getExecutor());
	}

	/**
	 * Loads one task_prototype row by id and appends it as a duration column, with a points
	 * companion if addPoints is true. It takes row 0 of the result, so the id must exist. The
	 * shared statement is cleared first, so no conditions from an earlier lookup remain.
	 */
	private FlowRowsData insertRowColumn(DestinyPrimitive idTaskPrototype,
			FlowReturnMessage returnMessage, DestinyDBExtStatement statement, DestinyUserContext context, boolean addPoints) throws DestinyGlobalException {
		statement.clear();
		statement.setOption(context.manager.optionsListByName().get("task_prototype"));
		statement.addWhere("id", idTaskPrototype,StatementConst.WhereOperator.EQUAL);
		DestinyMap prototypeRow = statement.executeSelect().getRow(0).getValues();
		SysOption taskOption = context.manager.optionsListByName().get("task");
		SysField durationField = taskOption.fields.get("duration");
		SysField pointsField = taskOption.fields.get("point");
		return addRowParamFromRow(prototypeRow, taskOption, durationField,
				pointsField, returnMessage, addPoints);
	}

	/**
	 * Writes one display row per day of currentDate's month into the given rows entry and returns
	 * the day count, which callers use as the row count. Day d goes to row d-1, so the 15th is row
	 * 14. Weekend and holiday flags are created lazily, only for qualifying days, in hidden
	 * columns named after the target column.
	 */
	private int addDayRows(DestinyUserContext context, FlowRowsData rowsData,
			FlowReturnMessage returnMessage) {
		int lastDay = currentDate.dayOfMonth().getMaximumValue();
		FlowColumn column = returnMessage.getColsByName(rowsData.getColName());
		for (int day = 1; day <= lastDay; day++) {
			int rowNum = day - 1;
			DateTime actDate = currentDate.withDayOfMonth(day);
			if (TaskUtils.isWeekend(actDate)) {
				FlowRowsData weekendData = getWeekendDataForCol(column,
						returnMessage);
				weekendData
						.addRowValue(rowNum, new DestinyPrimitive(Boolean.TRUE));
			}
			if (TaskUtils.isHoliDay(actDate)) {
				FlowRowsData holidayData = getHolidayDataForCol(column,
						returnMessage);
				holidayData
						.addRowValue(rowNum, new DestinyPrimitive(Boolean.TRUE));
			}
			String rowValue = String.valueOf(day) + "("
					+ actDate.dayOfWeek().getAsShortText() + ")";
			rowsData.addRowValue(rowNum, new DestinyPrimitive(rowValue));
		}
		return lastDay;
	}

	/**
	 * Writes the default symbol 8589934593L into the hidden default-value column of the symbol
	 * column, for each work day of the month. The hidden column is created even if no day
	 * qualifies. Day d goes to row d-1, matching addDayRows.
	 */
	private void addDefaultSymbolValuesForMonth(FlowColumn symbolCol,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		int lastDay = currentDate.dayOfMonth().getMaximumValue();
		FlowRowsData defaultSymbolRowsData = getDefaultValueDataForCol(symbolCol, returnMessage);
		for (int day = 1; day <= lastDay; day++) {
			int rowNum = day - 1;
			DateTime actDate = currentDate.withDayOfMonth(day);
			if(workDayStrategy.isWorkDay(actDate, (Worker) null)){
				defaultSymbolRowsData
				.addRowValue(rowNum, new DestinyPrimitive(8589934593L));
			}
		}
	}

	/**
	 * Fills the month grid for one worker on the mission layout. There is one row per day, and the
	 * worker's tasks come from the month [first day at midnight, first day of next month). Tasks
	 * are classified as in addMissionRows: an existing prototype column, then symbol, then
	 * personnel sum, otherwise a new column. Defaults, sums and working hours are added after the
	 * loop.
	 */
	private void addMissionMonthRows(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());
		FlowRowsData monthRowsData = returnMessage.getRowsByName("date");
		int rowCount = addDayRows(context, monthRowsData, returnMessage);
		returnMessage.setRowCount(rowCount);
		DateTime startDate = currentDate.withDayOfMonth(1).withTimeAtStartOfDay();
		DateTime endDate = startDate.plusMonths(1);

		DestinyArray workerIds = new DestinyArray();
		// tu może trzeba będzie sprawdzać dateout
		workerIds.add(new DestinyPrimitive(workerId));
		DestinyDBStatementResult selectTasksResult = selectTasksBetweenForWorkers(
				context, startDate, endDate, workerIds);

		List<DestinyMap> filteredTaskList = GetFilteredByIdTaskList(
				selectTasksResult, workerId);

		Map<Integer, DestinyPrimitive> sumMap = new HashMap<Integer, DestinyPrimitive>(
				rowCount);
		FlowRowsData sumRowsData = returnMessage
				.getRowsByName("xxx_calculated_1");
		
		DestinyArray personelPrototypesIds = selectPersonelPrototypesIds(context);
		Set<Long> calcPrototypesId = makeLongSetFromArray(personelPrototypesIds);
			
		FlowRowsData symbolRowsData = returnMessage
				.getRowsByName("symbol");
		DestinyArray symbolPrototypesIds = selectSymbolsPrototypesIds(context);
		Set<Long> symPrototypesId = makeLongSetFromArray(symbolPrototypesIds);

		for (DestinyMap task : filteredTaskList) {

			// The row is the day of the task's date_from minus one, so a task starting on the 3rd
			// lands in row 2.
			int rowNum = new DateTime(task.getPrimitive("date_from").asDate())
					.getDayOfMonth() - 1;
			DestinyPrimitive idTaskPrototype = task
					.getPrimitive("id_task_prototype");
			FlowRowsData rowsData = returnMessage
					.getRowsByName(idTaskPrototype.asString());
			if (rowsData != null) {
				rowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
				continue;
			} 
			if(symPrototypesId.contains(idTaskPrototype.asLong())){
				symbolRowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
				continue;
			}
			if (calcPrototypesId.contains(idTaskPrototype.asLong())) {
				DestinyPrimitive value = task.getPrimitive("duration");
				DestinyPrimitive sum = sumMap.get(rowNum);
				if (sum == null) {
					sum = value;
				} else {
					sum = new DestinyPrimitive(sum.asDuration().plus(
							value.asDuration()));
				}
				sumMap.put(rowNum, sum);
				continue;
			} 			
			rowsData = insertRowColumn(idTaskPrototype, returnMessage, statement, context, true);
			rowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
		} 
		// Defaults go into a separate hidden column, so they do not overwrite task ids already
		// placed in the symbol column.
		this.addDefaultSymbolValuesForMonth(returnMessage.getColsByName("symbol"), returnMessage);
		for (Map.Entry<Integer, DestinyPrimitive> e : sumMap.entrySet()) {
			sumRowsData.addRowValue(e.getKey(), e.getValue());
		}
		addValidWorkingHourForMonth(
				new DestinyPrimitive(workerId), currentDate, returnMessage,
				context.getDataProvider().getExecutor());
	}

	/**
	 * Fills the month grid for one worker on the personnel layout, with one row per day. Its sum
	 * column totals the durations of mission prototypes active during the month, not personnel
	 * ones. Tasks that match no existing column and neither set are skipped; no column is added
	 * for them.
	 */
	private void addPersonelMonthRows(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		FlowRowsData monthRowsData = returnMessage.getRowsByName("date");
		int rowCount = addDayRows(context, monthRowsData, returnMessage);
		returnMessage.setRowCount(rowCount);
		DateTime startDate = currentDate.withDayOfMonth(1).withTimeAtStartOfDay();
		DateTime endDate = startDate.plusMonths(1);

		DestinyArray workerIds = new DestinyArray();
		// tu może trzeba będzie sprawdzać dateout
		workerIds.add(new DestinyPrimitive(workerId));
		DestinyDBStatementResult selectTasksResult = selectTasksBetweenForWorkers(
				context, startDate, endDate, workerIds);

		List<DestinyMap> filteredTaskList = GetFilteredByIdTaskList(
				selectTasksResult, workerId);

		Map<Integer, DestinyPrimitive> sumMap = new HashMap<Integer, DestinyPrimitive>(
				rowCount);
		FlowRowsData sumRowsData = returnMessage
				.getRowsByName("xxx_calculated_1");
		
		// Mission prototypes are chosen by the same month range used for the tasks.
		DestinyArray missionPrototypesIds = selectMissionPrototypesIds(context, startDate, endDate);
		Set<Long> calcPrototypesId = makeLongSetFromArray(missionPrototypesIds);
		FlowRowsData symbolRowsData = returnMessage
				.getRowsByName("symbol");
		DestinyArray symbolPrototypesIds = selectSymbolsPrototypesIds(context);
		Set<Long> symPrototypesId = makeLongSetFromArray(symbolPrototypesIds);

		for (DestinyMap task : filteredTaskList) {

			int rowNum = new DateTime(task.getPrimitive("date_from").asDate())
					.getDayOfMonth() - 1;
			DestinyPrimitive idTaskPrototype = task
					.getPrimitive("id_task_prototype");
			FlowRowsData rowsData = returnMessage
					.getRowsByName(idTaskPrototype.asString());
			if (rowsData != null) {
				rowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
				continue;
			} 
			if(symPrototypesId.contains(idTaskPrototype.asLong())){
				symbolRowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
				continue;
			}
			if (calcPrototypesId.contains(idTaskPrototype.asLong())) {
				DestinyPrimitive value = task.getPrimitive("duration");
				DestinyPrimitive sum = sumMap.get(rowNum);
				if (sum == null) {
					sum = value;
				} else {
					sum = new DestinyPrimitive(sum.asDuration().plus(
							value.asDuration()));
				}
				sumMap.put(rowNum, sum);
				continue;
			} 			
		} 
		this.addDefaultSymbolValuesForMonth(returnMessage.getColsByName("symbol"), returnMessage);
		for (Map.Entry<Integer, DestinyPrimitive> e : sumMap.entrySet()) {
			sumRowsData.addRowValue(e.getKey(), e.getValue());
		}
		addValidWorkingHourForMonth(
				new DestinyPrimitive(workerId), currentDate, returnMessage,
				context.getDataProvider().getExecutor());
	}

	/**
	 * Fills the daily personnel grid. Rows are the active workers filtered by workerType; each
	 * row's sum is the total duration of that worker's mission-prototype tasks on currentDate.
	 * Existing prototype columns and the symbol column receive task ids as in the mission view.
	 * Tasks that fit nowhere are skipped instead of creating columns.
	 */
	private void addPersonelRows(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		DateTime startDate = currentDate.withTimeAtStartOfDay();
		DateTime endDate = startDate.plusDays(1);
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());
		DestinyDBStatementResult selectWorkersResult = selectWorkers(context,
				false, startDate, endDate);
		int rowCount = selectWorkersResult.getRowCount();
		returnMessage.setRowCount(rowCount);
		DestinyArray workersIds = selectWorkersResult.getKeys();

		addFieldDataRows(workersIds, returnMessage.getRowsByName("last_name"));
		addFieldDataRows(workersIds, returnMessage.getRowsByName("first_name"));
		
		Set<Long> workersIdSet = makeLongSetFromArray(workersIds);
		DestinyDBStatementResult selectTasksResult = selectTasksBetweenForWorkers(
				context, startDate, endDate, workersIds);
		Map<Long, List<DestinyMap>> filteredTaskMap = GetFilteredByIdTaskMap(
				selectTasksResult, workersIdSet);

		Map<Integer, DestinyPrimitive> sumMap = new HashMap<Integer, DestinyPrimitive>(
				rowCount);
		FlowRowsData sumRowsData = returnMessage.getRowsByName("xxx_calculated_1");
		DestinyArray missionPrototypesIds = selectMissionPrototypesIds(context, startDate, endDate);
		Set<Long> calcPrototypesId = makeLongSetFromArray(missionPrototypesIds);
		FlowRowsData symbolRowsData = returnMessage
				.getRowsByName("symbol");
		DestinyArray symbolPrototypesIds = selectSymbolsPrototypesIds(context);
		Set<Long> symPrototypesId = makeLongSetFromArray(symbolPrototypesIds);
		// Dla każdego rezasa kolejne zlecenia
		for (Map.Entry<Long, List<DestinyMap>> e : filteredTaskMap.entrySet()) {
			List<DestinyMap> tasks = e.getValue();
			int rowNum = workersIds.values.indexOf(new DestinyPrimitive(e.getKey().toString()));
			// dla każdego zlecenia dla danego rezasa dodaj wiersz
			for (DestinyMap task : tasks) {
				DestinyPrimitive idTaskPrototype = task
						.getPrimitive("id_task_prototype");
				FlowRowsData rowsData = returnMessage.getRowsByName(idTaskPrototype.asString());
				if (rowsData != null) {
					rowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
					continue;
				} 
				if(symPrototypesId.contains(idTaskPrototype.asLong())){
					symbolRowsData.addRowId(rowNum, task.getPrimitive("id").asLong());
					continue;
				}
				if (calcPrototypesId.contains(idTaskPrototype.asLong())) {					
					DestinyPrimitive value = task.getPrimitive("duration");
					DestinyPrimitive sum = sumMap.get(rowNum);
					if (sum == null) {
						sum = value;
					} else {
						sum = new DestinyPrimitive(sum.asDuration().plus(
								value.asDuration()));
					}
					sumMap.put(rowNum, sum);
					continue;
				} 				
			}
		}
		for (Map.Entry<Integer, DestinyPrimitive> e : sumMap.entrySet()) {
			sumRowsData.addRowValue(e.getKey(), e.getValue());
		}
		addValidWorkingHourForDay(selectWorkersResult.getRows(), currentDate, returnMessage, context.getDataProvider().getExecutor());
	}

	private void addYearSymbolsRows(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());

		FlowRowsData monthRowsData = returnMessage
				.getRowsByName("month");

	}

	/**
	 * Fills the month overview. Rows are the workers active at any time in the month, and columns
	 * are day numbers. Only tasks with symbol prototypes are placed: each goes into the column
	 * named by the day of its date_from and the row of its worker. Tasks for which no day column
	 * exists are dropped.
	 */
	private void addFullMonthRows(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {

		DateTime startDate = currentDate.withDayOfMonth(1)
				.withTimeAtStartOfDay();
		DateTime endDate = startDate.plusMonths(1);
		DestinyDBStatementResult selectWorkersResult = selectWorkers(context,
				false, startDate, endDate);
		int rowCount = selectWorkersResult.getRowCount();
		returnMessage.setRowCount(rowCount);
		DestinyArray workersIds = selectWorkersResult.getKeys();
		addFieldDataRows(workersIds, returnMessage.getRowsByName("last_name"));
		addFieldDataRows(workersIds, returnMessage.getRowsByName("first_name"));

		Set<Long> workersIdSet = makeLongSetFromArray(workersIds);
		DestinyDBStatementResult selectTasksResult = selectTasksBetweenForWorkers(
				context, startDate, endDate, workersIds);
		Map<Long, List<DestinyMap>> filteredTaskMap = GetFilteredByIdTaskMap(
				selectTasksResult, workersIdSet);
		DestinyArray symbolPrototypes = selectSymbolsPrototypesIds(context);
		Set<Long> symPrototypesId = makeLongSetFromArray(symbolPrototypes);
		// Dla każdego rezasa kolejne zlecenia
		for (Map.Entry<Long, List<DestinyMap>> e : filteredTaskMap.entrySet()) {
			List<DestinyMap> tasks = e.getValue();
			int rowNum = workersIds.values.indexOf(new DestinyPrimitive(e.getKey().toString()));
			// dla każdego zlecenia dla danego rezasa dodaj wiersz
			for (DestinyMap task : tasks) {
				DestinyPrimitive idTaskPrototype = task
						.getPrimitive("id_task_prototype");
				if (symPrototypesId.contains(idTaskPrototype.asLong())) {
					int day = new DateTime(task.getPrimitive("date_from")
							.asDate()).getDayOfMonth();
					FlowRowsData rowsData = returnMessage.getRowsByName(String
							.valueOf(day));
					if (rowsData != null) {
						rowsData.addRowId(rowNum, task.getPrimitive("id")
								.asLong());
					}
				}
			}
		}
	}

	/**
	 * Loads work-hour data for the day, then records the expected hours for each grid row by
	 * asking the strategy about the i-th worker in workers. It runs up to
	 * returnMessage.getRowCount(), so the caller must have set the row count from the same worker
	 * result first.
	 */
	private void addValidWorkingHourForDay(DestinyArray workers, DateTime day,
			FlowReturnMessage returnMessage, DestinyExecutor executor)
			throws DestinyGlobalException {
		DateTime startDate = day.withTimeAtStartOfDay();
		DateTime endDate = startDate.plusDays(1);

		getWorkHourStrategy().loadData(day.withTimeAtStartOfDay(), endDate);

		for (int i = 0; i < returnMessage.getRowCount(); i++) {
			DestinyMap worker = workers.getMap(i);// idworker for current row
			Duration workingHour = getWorkHourStrategy().getWorkHour(day,
					worker.getPrimitive("id"));
			returnMessage.addValidRowSumValue(i, new DestinyPrimitive(
					workingHour));
		}
	}

	/**
	 * Loads work-hour data for the month starting at currentDate's first day, then records one
	 * worker's expected hours for each day. Day i goes to row i-1, the same numbering as
	 * addDayRows.
	 */
	private void addValidWorkingHourForMonth(DestinyPrimitive workerId,
			DateTime month, FlowReturnMessage returnMessage,
			DestinyExecutor executor) throws DestinyGlobalException {
		DateTime startDate = month.withDayOfMonth(1);
		DateTime endDate = startDate.plusMonths(1);
		getWorkHourStrategy().loadData(startDate, endDate);
		Worker worker = new Worker(executor, new DestinyPrimitive(workerId));
		for (int i = 1; i <= month.dayOfMonth().getMaximumValue(); i++) {
			DateTime actDate = month.withDayOfMonth(i);
			Duration workingHour = getWorkHourStrategy().getWorkHour(actDate,
					worker);
			returnMessage.addValidRowSumValue(i - 1, new DestinyPrimitive(
					workingHour));
		}
	}

	/**
	 * Builds the daily mission layout in column order: surname, first name, mission prototype
	 * columns, a read-only symbol column with a work-day default, then the sum. Rows are filled
	 * after the columns, because row filling may append columns for unseen prototypes, and the tag
	 * sort runs last so those appended columns are included.
	 */
	private DestinyMap makeMissionResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		SysOption workerOption = context.manager.optionsListByName().get(
				"worker");
		addIdentHeaderParamsFromOption(workerOption,
				"last_name", returnMessage);
		addIdentHeaderParamsFromOption(workerOption,
				"first_name", returnMessage);

		DateTime startDate = currentDate.withTimeAtStartOfDay();
		DateTime endDate = startDate.plusDays(1);
		addMissionEditableColumns(context, returnMessage, startDate, endDate);
		addSymbolColumn(context, returnMessage, true, true);
		addMissionSumColumn(context, returnMessage);
		addMissionRows(context, returnMessage);
		returnMessage.sortColumnsWithTag();
		return returnMessage.getData();
	}

	/**
	 * Builds the daily personnel layout: surname and first name, an editable symbol column with a
	 * work-day default, personnel prototype columns, and the sum column. Rows are filled last
	 * because they look columns up by name.
	 */
	private DestinyMap makePersonelResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		SysOption workerOption = context.manager.optionsListByName().get(
				"worker");
		addIdentHeaderParamsFromOption(workerOption,
				"last_name", returnMessage);
		addIdentHeaderParamsFromOption(workerOption, "first_name",
				returnMessage);
		addSymbolColumn(context, returnMessage, false, true);
		addPersonelEditableColumns(context, returnMessage);
		addPersonelSumColumn(context, returnMessage);
		addPersonelRows(context, returnMessage);

		return returnMessage.getData();
	}

	/**
	 * Builds the month overview: surname and first name, one column per day, then worker rows.
	 */
	private DestinyMap makeFullMonthResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		SysOption workerOption = context.manager.optionsListByName().get(
				"worker");
		addIdentHeaderParamsFromOption(workerOption,
				"last_name", returnMessage);
		addIdentHeaderParamsFromOption(workerOption, "first_name",
				returnMessage);
		addFullMonthEditableColums(context, returnMessage);
		addFullMonthRows(context, returnMessage);
		return returnMessage.getData();
	}

	/**
	 * Builds the year-symbols layout: the month header and 31 day columns, then its rows.
	 */
	private DestinyMap makeYearSymbolsResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		addYearSymbolsHeaderColumn(returnMessage);
		addYearSymbolsEditableColumns(context, returnMessage);
		addYearSymbolsRows(context, returnMessage);
		return returnMessage.getData();
	}

	/**
	 * Builds one worker's personnel month: the date column, an editable symbol column without a
	 * column-wide default (defaults are written per day instead), personnel prototype columns, the
	 * sum, then day rows.
	 */
	private DestinyMap makePersonelMonthResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		addMonthDaysParam(returnMessage);
		addSymbolColumn(context, returnMessage, false, false);
		addPersonelEditableColumns(context, returnMessage);
		addPersonelSumColumn(context, returnMessage);
		addPersonelMonthRows(context, returnMessage);
		return returnMessage.getData();
	}

	/**
	 * Builds one worker's mission month: the date column, a read-only symbol column, mission
	 * prototype columns for the month, the sum, then day rows, and finally the tag sort so that
	 * columns added during row filling are sorted too.
	 */
	private DestinyMap makeMissionMonthResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage) throws DestinyGlobalException {
		addMonthDaysParam(returnMessage);
		addSymbolColumn(context, returnMessage, true, false);
		DateTime startDate = currentDate.withDayOfMonth(1).withTimeAtStartOfDay();
		DateTime endDate = currentDate.plusMonths(1);
		addMissionEditableColumns(context, returnMessage, startDate, endDate);
		addMissionSumColumn(context, returnMessage);
		addMissionMonthRows(context, returnMessage);
		returnMessage.sortColumnsWithTag();
		return returnMessage.getData();
	}

	/**
	 * Sends each view type to its builder and copies the built message's data into the response.
	 * Budget views build their own message through budgetEdit. Any other type returns an
	 * ERR_INNER_ERROR message that names it.
	 */
	private HandlerResponse constructResponse(DestinyUserContext context,
			RequestFlowViewType viewType) throws DestinyGlobalException {
		FlowReturnMessage returnMessage = new FlowReturnMessage();
		HandlerResponse response = new HandlerResponse();
		switch (viewType) {
		case FULL_VIEW:
			makeFullResponse(context, returnMessage);
			response.data = returnMessage.getData();
			return response;
		case MISSION_VIEW:
			makeMissionResponse(context, returnMessage);
			response.data = returnMessage.getData();
			return response;
		case PERSONEL_VIEW:
			makePersonelResponse(context, returnMessage);
			response.data = returnMessage.getData();
			return response;
		case MONTH_VIEW:
			makeFullMonthResponse(context, returnMessage);
			response.data = returnMessage.getData();
			return response;
		case PERSONEL_MONTH_VIEW:
			// Without a worker the personnel month view has no rows to build, so the response is
			// returned without data instead.
			if (workerId != 0) {
				makePersonelMonthResponse(context, returnMessage);
				response.data = returnMessage.getData();
			}
			return response;
		case MISSION_MONTH_VIEW:
			makeMissionMonthResponse(context, returnMessage);
			response.data = returnMessage.getData();
			return response;
		case YEAR_SYMBOLS_VIEW:
			makeYearSymbolsResponse(context, returnMessage);
			response.data = returnMessage.getData();
			return response;
		case BUDGET_VIEW:
			return budgetEdit(context, viewType);
		case BUDGET_VIEW_RBH:
			return budgetEdit(context, viewType);
		default:
			return formatErrMessage(ERR_INNER_ERROR, "Nie obs\u0142u\u017cono "
					+ viewType.name());
		}
	}

	/**
	 * Entry point. It stores the executor, validates and converts view_type, copies the remaining
	 * parameters into fields, then builds the response. The executor is set before anything else
	 * because later queries and getWorkHourStrategy read it.
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		destinyExecutor = handlerContext.getDataProvider().getExecutor();
		// A missing view type stops the request before any parameter is read or any query runs.
		if (optionData.getOptionData().hasParameter(PARAM_VIEW_TYPE) == false) {
			return formatErrMessage(ERR_CODE_INVALID_REQUEST,
					"Brak parametru okre\u015blaj\u0105cego typ widoku");
		}
		int viewTypeAsInt = optionData.getOptionData().getPrimitive(
				PARAM_VIEW_TYPE).asInt();
		RequestFlowViewType viewType = RequestFlowViewType
				.getById(viewTypeAsInt);
		if (viewType == null) {
			return formatErrMessage(ERR_CODE_INVALID_REQUEST,
					"Nieznany parametr okre\u015blaj\u0105cy typ widoku");
		}

		// The other parameters are read without a presence check, and only after view_type has
		// proved valid.
		currentDate = new DateTime(optionData.getOptionData().getPrimitive(
				PARAM_CURRENT_DATE).asDate());
		groupingId = optionData.getOptionData().getPrimitive(PARAM_GROUPING_ID)
				.asLong();
		workerId = optionData.getOptionData().getPrimitive(PARAM_WORKER_ID)
				.asLong();
		workerType = optionData.getOptionData().getPrimitive(PARAM_WORKER_TYPE)
				.asLong();
		idTaskPrototypeEdited = optionData.getOptionData().getPrimitive(
				PARAM_ID_TASK_PROTOTYPE);
		return constructResponse(handlerContext, viewType);
	}

	/**
	 * Budget views get a separate message and response, built by makeBudgetResponse.
	 */
	private HandlerResponse budgetEdit(DestinyUserContext context,
			RequestFlowViewType viewType) throws DestinyGlobalException {
		FlowReturnMessage returnMessage = new FlowReturnMessage();
		HandlerResponse response = new HandlerResponse();
		makeBudgetResponse(context, returnMessage, viewType);
		response.data = returnMessage.getData();
		return response;
	}

	/**
	 * Builds the budget grid: one identity column from budget_category's "name" field, one column
	 * per month of the edited prototype's lifetime, then rows of budget categories holding budget
	 * detail ids, with the tag sort last.
	 */
	private DestinyMap makeBudgetResponse(DestinyUserContext context,
			FlowReturnMessage returnMessage, RequestFlowViewType viewType)
			throws DestinyGlobalException {
		SysOption budgetCategoryOption = context.manager
				.optionsListByName()
				.get("budget_category");
		addIdentHeaderParamsFromOption(budgetCategoryOption,
				"name", returnMessage);

		DateTime startDate = currentDate.withTimeAtStartOfDay();
		DateTime endDate = startDate.plusDays(1);
		addBudgetEditableColumns(context, returnMessage, startDate, endDate);
		addBudgetRows(context, returnMessage, viewType);
		returnMessage.sortColumnsWithTag();
		return returnMessage.getData();
	}

	/**
	 * Replaces the given range with the edited prototype's lifetime. It runs from the prototype's
	 * open date to its close date, or to one year after opening minus a day when there is no close
	 * date. One column is added per month, starting at the first day of the opening month, while
	 * that first day is not after the end. Opening on the 1st gives 12 columns; opening on the
	 * 15th gives 13, because the 1st of the thirteenth month still precedes the end date.
	 */
	private void addBudgetEditableColumns(DestinyUserContext context,
			FlowReturnMessage returnMessage, DateTime startDate,
			DateTime endDate) throws DestinyGlobalException {
		SysOption taskBudgetOption = context.manager.optionsListByName().get(
				"task_budget_details");
		SysField fkTaskPrototypeField = taskBudgetOption.fields
				.get("budget");
		TaskPrototype taskPrototype = new TaskPrototype(null,
				context.getDataProvider().getExecutor());
		taskPrototype.getById(idTaskPrototypeEdited);
		startDate = taskPrototype.openDate().asDateTime();
		if (taskPrototype.closeDate().hasValue()) {
			endDate = taskPrototype.closeDate().asDateTime();
		} else {
			endDate = taskPrototype.openDate().asDateTime().plusYears(1)
					.minusDays(1);
		}
		DateTime actDate = startDate.withDayOfMonth(1);
		while (actDate.isBefore(endDate) || actDate.isEqual(endDate)) {
			FlowColumn col = new FlowColumn();
			col.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
			col.setDataFieldId(fkTaskPrototypeField.id().asLong());
			col.setIdOption(taskBudgetOption.id().asLong());
			col.setDataDomainId(fkTaskPrototypeField.domain().asLong());
			// The column name is year times 100 plus month. addBudgetRows looks columns up with
			// the text of DateTimeUtils2.toMonthYear, so both must produce the same string or the
			// budget is skipped.
			col.setName(new DestinyPrimitive(actDate.getYear() * 100
					+ actDate.getMonthOfYear()).toString());
			col.setTitle(DateTimeUtils2.monthToStringUpperFirstLetter(actDate)
					+ " " + actDate.getYear());
			col.setReadOnly(false);
			col.setDescription(col.getTitle());
			returnMessage.addColumn(col);
			FlowRowsData row = new FlowRowsData();
			row.setColName(col.getName());
			row.setDataType(FlowRowsData.RowDataType.ROW_IDS);
			returnMessage.addRowsData(row);
			actDate = actDate.plusMonths(1);
		}
	}

	/**
	 * Lists a fixed set of budget category ids as rows, then places each budget detail of the
	 * edited prototype in the row of its category and the column of its period's starting month.
	 * Details whose month has no column are skipped.
	 */
	private void addBudgetRows(DestinyUserContext context,
			FlowReturnMessage returnMessage, RequestFlowViewType viewType)
			throws DestinyGlobalException {
		DateTime startDate = currentDate.withTimeAtStartOfDay();
		DateTime endDate = startDate.plusDays(1);

		DestinyArray budgetIds = new DestinyArray();
		// BUDGET_VIEW shows five categories; the other budget view (BUDGET_VIEW_RBH) shows four.
		// The order of these additions is the row order.
		if (viewType == RequestFlowViewType.BUDGET_VIEW) {
			budgetIds.add(new DestinyPrimitive(4294975885934602L));
			budgetIds.add(new DestinyPrimitive(4294975885934594L));
			budgetIds.add(new DestinyPrimitive(4294975885934593L));
			budgetIds.add(new DestinyPrimitive(4294975885934599L));
			budgetIds.add(new DestinyPrimitive(4294975885934601L));
		} else {
			budgetIds.add(new DestinyPrimitive(4294975885934596L));
			budgetIds.add(new DestinyPrimitive(4294975885934597L));
			budgetIds.add(new DestinyPrimitive(4294975885934598L));
			budgetIds.add(new DestinyPrimitive(4294975885934600L));
		}
		addFieldDataRows(budgetIds,
				returnMessage.getRowsByName("name"));

		List<TaskBudgetDetails> budgetList = TaskBudgetDetails
				.getBudgetForTaskPrototype(context, idTaskPrototypeEdited);
		for (TaskBudgetDetails budget : budgetList) {
			DestinyPrimitive month = DateTimeUtils2.toMonthYear(budget
					.taskPeriod().dateFrom().asDateTime());
			FlowRowsData rowsData = returnMessage.getRowsByName(month.asString());
			// The row is the category's position in budgetIds, the same order addFieldDataRows
			// used for the name column.
			int rowNum = budgetIds.values.indexOf(budget.idBudgetCategory());
			if (rowsData != null) {
				rowsData.addRowId(rowNum, budget.id().asLong());
			}
		}

	}
}
