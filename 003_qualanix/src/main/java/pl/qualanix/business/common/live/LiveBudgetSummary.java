/*
 * Builds an in-memory result for a live view instead of reading a stored table. beforeSelect reads
 * date and filter conditions from the request's work context and stores three filters in fields.
 * getRows then queries task prototypes joined with their budget details and turns each result row
 * into a map keyed "0", "1" and so on. Prototypes without budget rows get one MECHANICY row whose
 * quantity comes from task hours. Budgeted rows carry their quantity and money values plus a
 * percentage level. prepareFields adds the column descriptions before the data is set on the
 * response.
 */
package pl.qualanix.business.common.live;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementComplex;

public class LiveBudgetSummary extends BaseLiveOptionHandler {

	/**
	 * Fixed budget category ids compared with id_budget_category. MECHANICY is the category whose
	 * usage is computed from task duration and points.
	 */
	final long MATERIAL = 4294975885934593L;
	final long SERVICE = 4294975885934594L;
	final long MECHANICY = 4294975885934596L;
	final long ELEKTRYCY = 4294975885934597L;
	final long BUDOWLANCY = 4294975885934598L;
	final long WLASNY_SPRZET = 4294975885934599L;
	/**
	 * These hold the filter conditions of the latest beforeSelect call and are read by getRows.
	 * They must be set before getRows runs, and they persist on the handler instance between
	 * calls.
	 */
	DestinyPrimitive idTaskEditState;
	DestinyPrimitive idTaskProjectType;
	DestinyPrimitive idTaskInternalState;

	/**
	 * This method will create budget summary for AU, compare real hours for
	 * MECHANIK and other categories and prepare row for this category
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException {

		DestinyUserContext context = response.request.context;
		WorkContext workContext = response.request.getWorkContext();

		// Start and end of the single open_date condition bound the date window. Either may be
		// null, and then the date filter is dropped.
		DestinyPrimitive openDate = workContext
				.findConditionFieldGetStartValue("open_date");
		DestinyPrimitive closeDate = workContext
				.findConditionFieldGetEndValue("open_date");
		idTaskEditState = workContext
				.findConditionFieldGetValue("id_sys_const_list-task_edit_state");
		idTaskProjectType = workContext
				.findConditionFieldGetValue("id_task_project_type");
		idTaskInternalState = workContext
				.findConditionFieldGetValue("id_sys_const_list-task_internal_state");

		// Rows are built first, then the field descriptions are added, and only then is the data
		// attached to the response.
		DestinyMap data = getRows(context, openDate, closeDate);

		prepareFields(response);
		response.setData(data);

		return false;
	}

	private DestinyMap getRows(DestinyUserContext context,
			DestinyPrimitive openDate, DestinyPrimitive endDate)
			throws DestinyGlobalException {

		// The task_prototype option is the driving table. The LEFT join keeps prototypes that have
		// no budget details, which then arrive with an empty budget map.
		OptionStatement statement = new OptionStatement();
		Option taskPrototype = new Option(context.manager, "task_prototype");
		Option taskBudget = new Option(context.manager, "task_budget_details");
		taskPrototype.join(taskBudget, "id_task_prototype", "id",
				OptionJoin.JoinType.LEFT);

		// define where clause
		Where where = new Where(Operator.EQUAL, taskPrototype,
				"id_task_definition",
				new DestinyPrimitive(8589934595L));

		// The date condition is added only when both dates are given. Otherwise prototypes are
		// read without a date filter. The date test is an overlap: open before the end (or no
		// open date) and close on or after the start (or no close date). Example: for the window
		// Jan 1 to Feb 1, a prototype open Dec 15 and closed Jan 10 is included.
		if (endDate != null && openDate != null) {

			Where dateStartWhere = new Where(Operator.IS_NULL, taskPrototype,
					"open_date", new DestinyPrimitive(0)).or(Operator.LESS,
					taskPrototype, "open_date", endDate);

			Where dateEndWhere = new Where(Operator.IS_NULL, taskPrototype,
					"close_date", new DestinyPrimitive(0)).or(
					Operator.GREATER_OR_EQUAL, taskPrototype, "close_date",
					openDate);

			WhereElementComplex dateWhere = new WhereElementComplex(
					dateStartWhere, Operator.AND, dateEndWhere);
			where.and(new Where(dateWhere));
		}
		// whereBuilder is only another reference to where, not a copy, so the filters below are
		// added to the same object later passed to setWhere.
		Where whereBuilder = where;

			// Each filter is added only when its condition exists and holds a value. An absent or
			// empty condition leaves that column unfiltered.
			if (idTaskEditState != null && idTaskEditState.hasValue()) {
				Where w = new Where(Operator.EQUAL, taskPrototype,
						"task_edit_state", idTaskEditState.asPrimitive());
				whereBuilder.and(w);
			}

			if (idTaskProjectType != null && idTaskProjectType.hasValue()) {
				Where w = new Where(Operator.EQUAL, taskPrototype,
						"id_task_project_type", idTaskProjectType.asPrimitive());
				whereBuilder.and(w);
			}

			if (idTaskInternalState != null && idTaskInternalState.hasValue()) {
				Where w = new Where(Operator.EQUAL, taskPrototype,
						"task_internal_state", idTaskInternalState.asPrimitive());
				whereBuilder.and(w);
			}

		statement.setWhere(where);
		statement.setOption(taskPrototype);

		statement.addDataFieldsFromOption(taskPrototype);
		statement.addDataFieldsFromOption(taskBudget);

		StatementResult result = statement.execute(context.getDataProvider()
				.getExecutor());
		DestinyMap optionResult = new DestinyMap();
		int id = 0;
		List<StatementRow> rows = result.getRows();
		for (StatementRow row : rows) {
			DestinyMap taskPrototypeData = row.getData(taskPrototype);
			DestinyMap taskBudgetData = row.getData(taskBudget);

			// An empty budget map means the join found no budget row. The prototype still yields
			// one row, booked under MECHANICY, with its measured quantity but no budget or level.
			if (taskBudgetData.size() == 0) {
				DestinyMap destinyMapRow = new DestinyMap();

				destinyMapRow.setParam("id_task_prototype",
						taskPrototypeData.getPrimitive("id"));
				destinyMapRow.setParam("id_budget_category",
						new DestinyPrimitive(MECHANICY));
				DestinyPrimitive valueUse = getQuantityRBHFor(context,
						MECHANICY, taskPrototypeData.getPrimitive("id"), 0);
				destinyMapRow.setParam("quantity", valueUse);
				optionResult.setParam(String.valueOf(id++), destinyMapRow);
				continue;
			}

			DestinyMap destinyMapRow = new DestinyMap();

			destinyMapRow.setParam("id_task_prototype",
					taskPrototypeData.getPrimitive("id"));
			destinyMapRow.setParam("id_budget_category",
					taskBudgetData.getPrimitive("id_budget_category"));
			DestinyPrimitive valueBud = taskBudgetData
					.getPrimitive("budget_quantity");
			DestinyPrimitive valueUse = new DestinyPrimitive("");
			// Usage is measured only for the MECHANICY category. Other categories keep the empty
			// primitive as their usage value.
			if (taskBudgetData.getPrimitive("id_budget_category").asLong() == MECHANICY) {
				valueUse = getQuantityRBHFor(context, MECHANICY,
						taskPrototypeData.getPrimitive("id"), 0);
			}
			destinyMapRow.setParam("budget_quantity", valueBud);
			// level is usage as a percent of budgeted quantity. For example, usage 30 against
			// budget_quantity 120 gives 30/120*100 = 25. A zero budget quantity skips the
			// division.
			if (!valueBud.asDD().isEqualZero()) {
				destinyMapRow.setParam("level", valueUse.asDD()
						.divide(valueBud.asDD()).multiply(new DestinyDecimal(100)).toPrimitive());

			}

			valueBud = taskBudgetData.getPrimitive("budget");
			valueUse = taskBudgetData.getPrimitive("cost");
			destinyMapRow.setParam("budget", valueBud);
			// The same level key is set again from cost over budget. For example, cost 250 against
			// budget 1000 gives 25. A zero budget skips it.
			if (!valueBud.asDD().isEqualZero()) {
				destinyMapRow.setParam("level", valueUse.asDD()
						.divide(valueBud.asDD()).multiply(new DestinyDecimal(100)).toPrimitive());

			}
			optionResult.setParam(String.valueOf(id++), destinyMapRow);
		}

		return optionResult;
	}

	private DestinyPrimitive getQuantityRBHFor(DestinyUserContext context,
			long category, DestinyPrimitive id_task_prototype,
			int id_task_periot) throws DestinyGlobalException {

		// The prototype id is inserted into the SQL text through asSQLString with the LONG type.
		String sql = "select * from task t where t.id_task_prototype =  " + id_task_prototype.asSQLString(SQLDataType.LONG);
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context
				.getDataProvider().getExecutor());

		DestinyDBStatementResult result = new DestinyDBStatementResult(
				statement.executeSelectSQL(sql, "id"));
		DestinyArray arr = result.getRows();

		// A prototype with no tasks reports zero rather than grouping an empty array.
		if (arr.size() == 0)
			return new DestinyPrimitive(DestinyDecimal.ZERO);

		List<String> field = new ArrayList<>();
		field.add("id_task_protoype");
		List<String> values = new ArrayList<>();
		values.add("duration");
		values.add("point");
		
		// Task rows are grouped on the listed key field with duration and point as value columns.
		// Only the first group is read below.
		DestinyMap sumRow = arr.getGroupBy(field, values);

		// Duration is converted to whole standard hours, so fractions are dropped. For example,
		// 2h30m becomes 2, and with 1.5 points the result is 3.5.
		DestinyDecimal hour = new DestinyDecimal(sumRow.getValue(0)
				.asMapObject().getPrimitive("duration").asDuration()
				.toStandardHours().getHours());

		return hour.add(
				sumRow.getValue(0).asMapObject().getPrimitive("point").asDD())
				.toPrimitive();

	}

	/**
	 * Registers eight display fields with their captions, in the order shown. Two of them also get
	 * an extra primitive argument.
	 */
	private void prepareFields(HandlerResponse response) {
		response.addField(SysField.simpleField("open_date", "Data otwarcia",
				10L));
		response.addField(SysField.simpleField("close_date", "Data zamknięcia",
				10L));
		response.addField(SysField.simpleField("name", "Numer",
				1L));
		response.addField(SysField.simpleField(
				"id_sys_const_list-task_internal_state", "Stan",
				9L));
		response.addField(SysField.simpleField("id_task_project_type", "Typ",
				3L, new DestinyPrimitive(
						8589934783L)));
		response.addField(SysField.simpleField(
				"id_sys_const_list-taks_period_type", "Etapy",
				9L));
		
		response.addField(SysField.simpleField("id_worker", "Wykonawca",
				3L, new DestinyPrimitive(
						8589934625L)));
		response.addField(SysField.simpleField("due_date", "Termin",
				10L));
	}
}
