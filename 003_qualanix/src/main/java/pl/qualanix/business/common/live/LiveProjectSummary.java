/*
 * Builds the rows of a live report in place of the normal select, in one of two modes, and always
 * returns false from beforeSelect. When the request carries filter_data, getRows reads
 * task_prototype records that overlap the requested date range and match optional state and type
 * filters, and prepareFields registers their columns. Otherwise, when the work context has an
 * id_task_prototype condition, getRowsForPeriod lists that prototype's task_period rows and
 * preparePeriodFields registers the period columns. For one fixed company id, both modes add costs
 * and hours from DB tables, external queries and grouped task durations. The per-request fields
 * thereArePZTCost and idTaskPrototypeMaster must be set in beforeSelect before the row builders
 * read them.
 */
package pl.qualanix.business.common.live;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.reportbi.BIReportUtils;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementComplex;
import pl.qualanix.plugins.pzt.PZTPlugin;

public class LiveProjectSummary extends BaseLiveOptionHandler {

	/**
	 * Recomputed on every beforeSelect call. It gates the cost enrichment in both row builders and
	 * the extra cost and budget columns in both field builders.
	 */
	boolean thereArePZTCost = false;
	/**
	 * Set to true only in the period branch of beforeSelect. Nothing in this class resets it.
	 */
	boolean isPeriodRaport = false;
	WorkContext workContext;
	/**
	 * Prototype id taken from the work context condition. preparePztPeriodData uses it as its SQL
	 * filter and task filter, and getResultRowForPeriod stamps it on every row it appends, so it
	 * must be assigned before either runs.
	 */
	DestinyPrimitive idTaskPrototypeMaster;
	
	/**
	 * Multiplier applied to whole worked hours in preparePztData. For example, 7 h 30 min gives
	 * getStandardHours() = 7, so the value is 7 × 21 = 147. The period path multiplies by its own
	 * literal 21, so changing this field affects only the project report.
	 */
	public static DestinyDecimal PZTRgbhValue = new DestinyDecimal(21);
	
	/**
	 * Chooses the report mode. The filter_data branch takes precedence, and the period branch is
	 * tried only when filter_data is absent. Each branch fills response data and columns itself.
	 * When neither applies, no data or fields are set. All three exits return false.
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {

		final DestinyUserContext context = response.request.context;
		final WorkContext workContext = response.request.getWorkContext();

		
		// Must run before getRows and prepareFields, which both read this flag. It is recalculated
		// per request, so a handler instance reused across users does not keep an earlier user's
		// result.
		thereArePZTCost = context.user.getCompanyId().asLong()==1010913;
		
		// Each filter is looked up in the same filter_data parameter. Filters that are missing or
		// empty are skipped later in getRows by their hasValue checks.
		if (context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
			DestinyObject idTaskEditState = ReportUtils.findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "id_sys_const_list-task_edit_state");
			DestinyObject idTaskProjectType = ReportUtils.findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "id_task_project_type");
			DestinyObject idTaskInternalState = ReportUtils.findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "id_sys_const_list-task_internal_state");
			// The open_date filter is read as a map holding start_date and end_date. getRows uses
			// these two values as the bounds of its overlap test.
			DestinyMap dateRange = ReportUtils.findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "open_date").asMapObject();
			DestinyPrimitive openDate = dateRange.getPrimitive("start_date");
			DestinyPrimitive endDate = dateRange.getPrimitive("end_date");
			
			// Rows are built before the columns, but prepareFields depends only on
			// thereArePZTCost, which is already set by this point.
			DestinyMap data = getRows(context, idTaskEditState, idTaskProjectType, idTaskInternalState, openDate, endDate);
	
			prepareFields(response);
			response.setData(data);
			return false;
		} 
		
		// raport dla etapów
		
		idTaskPrototypeMaster = workContext.findConditionFieldGetValue("id_task_prototype");
		
		// Only a present condition with a value switches to the period report. A condition without
		// a value falls through to the bare return false.
		if (idTaskPrototypeMaster!=null && idTaskPrototypeMaster.hasValue()) {
			isPeriodRaport = true;

			DestinyMap data = getRowsForPeriod(context, idTaskPrototypeMaster); 
			
			preparePeriodFields(response);
			response.setData(data);
			return false;
			
		}
		return false;
	}

	/**
	 * Returns one row per task_period of the given prototype, keyed by the period's id string. The
	 * period fields come from task_period. The order number, kwota and budget come from the joined
	 * task_prototype, so every row repeats the same prototype values.
	 */
	private DestinyMap getRowsForPeriod(DestinyUserContext context,
			DestinyPrimitive idTaskPrototypeMaster) throws DestinyGlobalException {
		
		OptionStatement statement = new OptionStatement();
		Option taskPrototype = new Option(context.manager, "task_prototype");
		Option taskPeriod = new Option(context.manager, "task_period");
		taskPrototype.join(taskPeriod, "id_task_prototype", "id", OptionJoin.JoinType.INNER);

		// Restricts the join to the master prototype's periods. If there are none, the map stays
		// empty, but cost enrichment still runs.
		Where where = new Where(Operator.EQUAL, taskPeriod, "id_task_prototype", idTaskPrototypeMaster);
		
		statement.setWhere(where);
		statement.setOption(taskPrototype);
		
		statement.addDataFieldsFromOption(taskPrototype);
		statement.addDataFieldsFromOption(taskPeriod);
		
		StatementResult result = statement.execute(context.getDataProvider().getExecutor());

		DestinyMap optionResult = new DestinyMap();

		int id=0;

		
		List<StatementRow> rows = result.getRows();

		for (StatementRow row: rows) {

			DestinyMap taskPrototypeData = row.getData(taskPrototype);
			DestinyMap taskPeriodData = row.getData(taskPeriod);

			
			DestinyMap destinyMapRow = new DestinyMap();
			
			destinyMapRow.setParam("name", taskPeriodData.getPrimitive("name"));
			destinyMapRow.setParam("date_from", taskPeriodData.getPrimitive("date_from"));
			destinyMapRow.setParam("date_to", taskPeriodData.getPrimitive("date_to"));
			destinyMapRow.setParam("id_task_prototype", idTaskPrototypeMaster);
			destinyMapRow.setParam("id_zlec", taskPrototypeData.getPrimitive("id_zlec"));
			
			// kwota is kwota1 multiplied by ilosc. For example, 12.50 × 4 gives 50.00.
			DestinyDecimal kwota = taskPrototypeData.getPrimitive("kwota1").asDD().multiply(taskPrototypeData.getPrimitive("ilosc").asDD());
			
			destinyMapRow.setParam("kwota", new DestinyPrimitive(kwota));
			
			destinyMapRow.setParam("budget", taskPrototypeData.getPrimitive("budget"));
			optionResult.setParam(taskPeriodData.getPrimitive("id").asString(), destinyMapRow);
		}
		
		// Unlike getRows, there is no emptiness check here. preparePztPeriodData falls back to
		// id_zlec "0" and getResultRowForPeriod creates rows when none exist, so costs can produce
		// rows even with no periods.
		if (thereArePZTCost) {
			preparePztPeriodData(context, optionResult);
		}

		
		return optionResult;
		
	}

	
	/**
	 * Returns a map of project rows keyed by the task_prototype id string. preparePztData depends
	 * on that key format: it builds its SQL IN lists from the keys and looks up rows by
	 * id_task_prototype. kwota is derived as kwota1 × ilosc, and the remaining fields are copied
	 * as they are.
	 */
	private DestinyMap getRows(DestinyUserContext context,
			DestinyObject idTaskEditState, DestinyObject idTaskProjectType,
			DestinyObject idTaskInternalState, DestinyPrimitive openDate, DestinyPrimitive endDate) throws DestinyGlobalException {
		
		OptionStatement statement = new OptionStatement();
		
		
		
		Option taskPrototype = new Option(context.manager, "task_prototype");

		// Every project row is limited to a single fixed task definition id. The optional filters
		// below are ANDed onto this condition.
		Where where = new Where(Operator.EQUAL, taskPrototype, "id_task_definition", new DestinyPrimitive(0x200000003L));

		// Together with the next line, this is an overlap test. A prototype is kept when it has no
		// open_date or opened before end_date, and when it has no close_date or closed on or after
		// start_date. For example, a project that opened before the range ends and is still open
		// passes both halves.
		Where dateStartWhere = new Where(Operator.IS_NULL, taskPrototype, "open_date", new DestinyPrimitive(0)).or(Operator.LESS, taskPrototype, "open_date", endDate);
		Where dateEndWhere = new Where(Operator.IS_NULL, taskPrototype, "close_date", new DestinyPrimitive(0)).or(Operator.GREATER_OR_EQUAL, taskPrototype, "close_date", openDate);

		WhereElementComplex dateWhere = new WhereElementComplex(dateStartWhere, Operator.AND, dateEndWhere);		
		Where whereBuilder = new Where(dateWhere);
		
		where.and(whereBuilder);

		// Each optional filter adds an equality condition only when its value is present, so an
		// empty filter leaves that column unrestricted.
		if (idTaskEditState != null && idTaskEditState.hasValue()) {
			where.and(new Where(Operator.EQUAL, taskPrototype, "task_edit_state", idTaskEditState.asPrimitive()));
		}

		if (idTaskProjectType != null && idTaskProjectType.hasValue()) {
			where.and(new Where(Operator.EQUAL, taskPrototype, "id_task_project_type", idTaskProjectType.asPrimitive()));
		}

		if (idTaskInternalState != null && idTaskInternalState.hasValue()) {
			where.and(new Where(Operator.EQUAL, taskPrototype, "task_internal_state", idTaskInternalState.asPrimitive()));
		}
		
		statement.setWhere(where);
		statement.setOption(taskPrototype);
		
		statement.addDataFieldsFromOption(taskPrototype);
		
		StatementResult result = statement.execute(context.getDataProvider().getExecutor());

		DestinyMap optionResult = new DestinyMap();

		int id=0;

		
		List<StatementRow> rows = result.getRows();

		for (StatementRow row: rows) {

			DestinyMap taskPrototypeData = row.getData(taskPrototype);

			
			DestinyMap destinyMapRow = new DestinyMap();
			
			destinyMapRow.setParam("name", taskPrototypeData.getPrimitive("name"));
			destinyMapRow.setParam("open_date", taskPrototypeData.getPrimitive("open_date"));
			destinyMapRow.setParam("close_date", taskPrototypeData.getPrimitive("close_date"));
			destinyMapRow.setParam("id_planing_group", taskPrototypeData.getPrimitive("id_planing_group"));			
			destinyMapRow.setParam("id_sys_const_list-task_internal_state", taskPrototypeData.getPrimitive("id_sys_const_list-task_internal_state"));
			destinyMapRow.setParam("id_task_project_type", taskPrototypeData.getPrimitive("id_task_project_type"));
			destinyMapRow.setParam("id_sys_const_list-taks_period_type", taskPrototypeData.getPrimitive("id_sys_const_list-taks_period_type"));
			
			destinyMapRow.setParam("id_kontrah_stream", taskPrototypeData.getPrimitive("id_kontrah_stream"));
			destinyMapRow.setParam("id_worker", taskPrototypeData.getPrimitive("id_worker"));
			destinyMapRow.setParam("id_zlec", taskPrototypeData.getPrimitive("id_zlec"));
			
			destinyMapRow.setParam("progress", taskPrototypeData.getPrimitive("progress"));
			
			DestinyDecimal kwota = taskPrototypeData.getPrimitive("kwota1").asDD().multiply(taskPrototypeData.getPrimitive("ilosc").asDD());
			
			destinyMapRow.setParam("due_date", taskPrototypeData.getPrimitive("due_date"));
			destinyMapRow.setParam("kwota", new DestinyPrimitive(kwota));
			
			destinyMapRow.setParam("budget", taskPrototypeData.getPrimitive("budget"));
			// A duplicate id would overwrite the earlier row, but ids from a single select are
			// expected to be distinct keys here.
			optionResult.setParam(taskPrototypeData.getPrimitive("id").asString(), destinyMapRow);
		}
		
		// Skipped when no prototypes matched, because the later SQL IN lists would otherwise be
		// built from an empty key list.
		if (thereArePZTCost && optionResult.size() > 0) {
			preparePztData(context, optionResult);
		}

		
		return optionResult;
	}

	/**
	 * Enriches each project row in place. It adds equipment cost from dur, material, service,
	 * salary and bonus costs from external queries keyed by order number, and hours and their
	 * values per worker group from task durations. It then adds category budgets from
	 * task_budget_details and finally computes total budget, cost and realization percent. Each
	 * stage writes into the same optionResult rows, so the totals step must run last.
	 */
	private void preparePztData(DestinyUserContext context,
			DestinyMap optionResult) throws DestinyGlobalException {
		
		String idPrototypeIn;
		// The row keys joined as an SQL list are inserted directly into the dur and
		// task_budget_details queries.
		idPrototypeIn = optionResult.getKeysAsSqlString();

		DestinyArray idArrayPrototypeIn = optionResult.getKeysAsArray();

		
		
		// Unique order numbers are collected so that each external query receives each order
		// number once in its list parameter.
		DestinyArray idZlecArray = BIReportUtils.getUniqueValuesFromMap(optionResult, "id_zlec");
		
		String idPCBZlec = idZlecArray.getValuesAsSqlSelectString();
		
		
		
		// czytanie danych o DURze
		
		DestinyDBExtStatement durStatement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		

		
		// dur values are summed per prototype and keyed by prototype id. Each id comes from the IN
		// list, so the getMapParam lookup below finds a row. The sum replaces any equipment_cost
		// already present.
		DestinyMap durMap = durStatement.executeSelectSQL("select id_task_prototype_zlec, sum(value) as value from dur where id_task_prototype_zlec in (" + idPrototypeIn + ") group by id_task_prototype_zlec", "id_task_prototype_zlec");
		
		for (int i=0; i<durMap.size(); i++) {
			DestinyMap durRow = durMap.getValue(i).asMapObject();
			DestinyMap resultRow = optionResult.getMapParam(durRow.getPrimitive("id_task_prototype_zlec").asString());
			
			resultRow.setParam("equipment_cost", durRow.getParam("value"));
		}

		// czytanie danych o materiałach
		
		DestinyPrimitive queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_MATERIAL_PROJECT);
		
		DestinyMap params = new DestinyMap();

		DestinyPrimitive idZlecParam = new DestinyPrimitive(idPCBZlec);
		// With no quotes, the comma-separated id list is substituted as bare SQL values rather
		// than as one quoted string.
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		ExternalSourceQuery externalQuery = new ExternalSourceQuery();
		DestinyMap results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		DestinyArray materialMap = results.getValuesAsArray();
		
		// Each project row takes the first material row with the same id_zlec. The net value is
		// added to the row's existing material_cost. Projects that share an order number each
		// receive that order's full value.
		for (int i=0; i<optionResult.size(); i++) {
			DestinyMap resultRow = optionResult.getValue(i).asMapObject();
			
			DestinyMap materialRow = materialMap.getRowWithParamValue("id_zlec", resultRow.getPrimitive("id_zlec"));
			if (materialRow!=null) {
				resultRow.setParam("material_cost", resultRow.getDecimal("material_cost").add(materialRow.getDecimal("wartnetto")).toPrimitive());
			}
		}
		
		
		
		// czytanie danych o wykonanych taskach
		
		OptionStatement statement = new OptionStatement();
		Option task = new Option(context.manager, "task");
		Option worker = new Option(context.manager, "worker");
		// The LEFT join keeps tasks that have no worker. For those tasks, id_worker_group is read
		// from empty worker data.
		task.join(worker, "id", "id_worker", OptionJoin.JoinType.LEFT);
		Where where = new Where(Operator.IN, task, "id_task_prototype", idArrayPrototypeIn);
		statement.setWhere(where);
		statement.setOption(task);
		
		statement.addDataFieldsFromOption(task);
		statement.addDataFieldsFromOption(worker);
		
		StatementResult result = statement.execute(context.getDataProvider().getExecutor());

		DestinyMap taskResult = new DestinyMap();
		
		List<StatementRow> rows = result.getRows();

		for (StatementRow row: rows) {

			DestinyMap taskData = row.getData(task);
			DestinyMap workerData = row.getData(worker);


			
			DestinyMap destinyMapRow = new DestinyMap();
			
			destinyMapRow.setParam("id_task_prototype", taskData.getPrimitive("id_task_prototype"));
			destinyMapRow.setParam("duration", taskData.getPrimitive("duration"));
			destinyMapRow.setParam("id_worker_group", workerData.getPrimitive("id_worker_group"));
			
			// Keyed by task id so that each task counts once before grouping.
			taskResult.setParam(taskData.getPrimitive("id").asString(), destinyMapRow);
		}
		

		List<String> groupField = new ArrayList<String>();
		groupField.add("id_task_prototype");
		groupField.add("id_worker_group");

		List<String> sumField = new ArrayList<String>();
		sumField.add("duration");
		
		// Collapses tasks into one row per prototype and worker group with summed duration. For
		// example, two tasks of 3 h and 4 h in the same group become one 7 h row.
		taskResult = taskResult.getGroupBy(groupField, sumField);
		
		for (int i=0; i<taskResult.size(); i++) {
			DestinyMap taskRow = taskResult.getValue(i).asMapObject();
			DestinyMap resultRow = optionResult.getMapParam(taskRow.getPrimitive("id_task_prototype").asString());
			
			
			// Only three fixed worker group ids are reported, as the rbhm, rbhe and rbhb columns.
			// Durations of any other group are dropped. The quantity keeps the full duration,
			// while the value uses whole hours only.
			if (taskRow.getPrimitive("id_worker_group").asLong()==4294971590967298L) {
				resultRow.setParam("rbhm_quantity", taskRow.getParam("duration"));
				
				resultRow.setParam("rbhm_value", new DestinyDecimal(taskRow.getPrimitive("duration").asDuration().getStandardHours()).multiply(PZTRgbhValue).toPrimitive());

			} else if (taskRow.getPrimitive("id_worker_group").asLong()==4294971590967299L) {
				resultRow.setParam("rbhe_quantity", taskRow.getParam("duration"));
				resultRow.setParam("rbhe_value", new DestinyDecimal(taskRow.getPrimitive("duration").asDuration().getStandardHours()).multiply(PZTRgbhValue).toPrimitive());

			} else if (taskRow.getPrimitive("id_worker_group").asLong()==4294971590967300L) {
				resultRow.setParam("rbhb_quantity", taskRow.getParam("duration"));
				resultRow.setParam("rbhb_value", new DestinyDecimal(taskRow.getPrimitive("duration").asDuration().getStandardHours()).multiply(PZTRgbhValue).toPrimitive());

			}
			
		}
		
		// dopisanie wartości usług obcych
		
		queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_SERVICE_PROJECT);
		
		params = new DestinyMap();

		idZlecParam = new DestinyPrimitive(idPCBZlec);
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		externalQuery = new ExternalSourceQuery();
		results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		DestinyArray serviceMap = results.getValuesAsArray();
		
		for (int i=0; i<optionResult.size(); i++) {
			DestinyMap resultRow = optionResult.getValue(i).asMapObject();
			
			// Service and salary results are matched on their own id column against the row's
			// id_zlec. Unlike materials, the value replaces rather than adds.
			DestinyMap serviceRow = serviceMap.getRowWithParamValue("id", resultRow.getPrimitive("id_zlec"));
			if (serviceRow!=null) {
				resultRow.setParam("service_cost", serviceRow.getParam("wartosc"));
			}
		}
		
		// dopisanie wartości wynagrodzeń
		

		
		queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_SALARIES_PROJECT);
		
		params = new DestinyMap();

		idZlecParam = new DestinyPrimitive(idPCBZlec);
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		externalQuery = new ExternalSourceQuery();
		results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		DestinyArray salariesMap = results.getValuesAsArray();
		
		for (int i=0; i<optionResult.size(); i++) {
			DestinyMap resultRow = optionResult.getValue(i).asMapObject();
			
			DestinyMap salariesRow = salariesMap.getRowWithParamValue("id", resultRow.getPrimitive("id_zlec"));
			if (salariesRow!=null) {
				resultRow.setParam("salaries_cost", salariesRow.getParam("wartosc"));
			}
		}

		
		queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_SALARIES_BONUS_PROJECT);
		
		params = new DestinyMap();

		idZlecParam = new DestinyPrimitive(idPCBZlec);
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		externalQuery = new ExternalSourceQuery();
		results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		salariesMap = results.getValuesAsArray();
		
		for (int i=0; i<optionResult.size(); i++) {
			DestinyMap resultRow = optionResult.getValue(i).asMapObject();
			
			DestinyMap salariesRow = salariesMap.getRowWithParamValue("id", resultRow.getPrimitive("id_zlec"));
			if (salariesRow!=null) {
				resultRow.setParam("salaries_bonus_cost", salariesRow.getParam("wartosc"));
			}
		}

		
		// tutaj wyciągamy budżety z budżetu dla zleceń trzeba go podzielić na kategorie

		
		DestinyDBExtStatement periodBudget = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		// Budgets are summed per prototype and category, with null budgets counted as 0. The
		// prototype ids come from the same key list, so every result row has a matching project
		// row.
		DestinyArray periodBudgetMap = periodBudget.executeSelectSQLArray("select id_task_prototype, id_budget_category, sum(coalesce(budget, 0)) as budget from task_budget_details where id_task_prototype in (" + idPrototypeIn + ") group by id_task_prototype, id_budget_category");
		
		for (int i=0; i<periodBudgetMap.size(); i++) {
			DestinyMap periodBudgetRow = periodBudgetMap.getValue(i).asMapObject();
			DestinyMap resultRow = optionResult.getMapParam(periodBudgetRow.getPrimitive("id_task_prototype").asString());
			
			// Six fixed category ids map to six budget columns. Any other category is ignored.
			if (4294975885934593L == periodBudgetRow.getPrimitive("id_budget_category").asLong()) {
				resultRow.setParam("material_budget", periodBudgetRow.getPrimitive("budget"));
			} 
			
			if (4294975885934594L == periodBudgetRow.getPrimitive("id_budget_category").asLong()) {
				resultRow.setParam("service_budget", periodBudgetRow.getPrimitive("budget"));
			}
			if (4294975885934599L == periodBudgetRow.getPrimitive("id_budget_category").asLong()) {
				resultRow.setParam("equipment_budget", periodBudgetRow.getPrimitive("budget"));
			}
			
			if (4294975885934596L == periodBudgetRow.getPrimitive("id_budget_category").asLong()) {
				resultRow.setParam("rbhm_value_budget", periodBudgetRow.getPrimitive("budget"));
			}
			if (4294975885934597L == periodBudgetRow.getPrimitive("id_budget_category").asLong()) {
				resultRow.setParam("rbhe_value_budget", periodBudgetRow.getPrimitive("budget"));
			}
			if (4294975885934598L == periodBudgetRow.getPrimitive("id_budget_category").asLong()) {
				resultRow.setParam("rbhb_value_budget", periodBudgetRow.getPrimitive("budget"));
			}
			
			// Recomputed after every category row of a prototype, so the value left at the end
			// reflects all three hour budgets. For example, 1000 + 500 + 250 gives 1750.
			resultRow.setParam("salaries_budget", resultRow.getDecimal("rbhm_value_budget").add(resultRow.getDecimal("rbhe_value_budget").add(resultRow.getDecimal("rbhb_value_budget"))).toPrimitive());

		}
		
		for (int i=0; i<optionResult.size(); i++) {
			DestinyMap resultRow = optionResult.getValue(i).asMapObject();
			
			// When at least one category has a budget, their sum replaces the task_prototype
			// budget. When the sum is zero, the original budget stays.
			DestinyDecimal budget = resultRow.getDecimal("material_budget").add(resultRow.getDecimal("service_budget").add(resultRow.getDecimal("equipment_budget").add(resultRow.getDecimal("rbhm_value_budget").add(resultRow.getDecimal("rbhe_value_budget").add(resultRow.getDecimal("rbhb_value_budget"))))));
			
			if (!budget.isEqualZero()) {
				resultRow.setParam("budget", budget.toPrimitive());
			}
			
			// Cost is the sum of materials, services, equipment, salaries and bonuses. The
			// computed rbh values are not part of it.
			DestinyDecimal cost = resultRow.getDecimal("material_cost").add(resultRow.getDecimal("service_cost").add(resultRow.getDecimal("equipment_cost").add(resultRow.getDecimal("salaries_cost").add(resultRow.getDecimal("salaries_bonus_cost")))));
			resultRow.setParam("cost", cost.toPrimitive());
			
			// The percentage is computed only from a non-zero category sum, which avoids division
			// by zero. For example, cost 1200 with budget 1000 gives 1200 × 100 / 1000 = 120.00,
			// which exceeds 100 and marks the row with a fixed state id.
			if (!budget.isEqualZero()) {
				DestinyDecimal percent = cost.multiply(DestinyDecimal.HUNDRED).divide(budget, 2);
				resultRow.setParam("realized_percent", percent.toPrimitive());
				
				if (percent.biggerThan(DestinyDecimal.HUNDRED)) {
					resultRow.setParam("id_sys_const_list-report_row_state", new DestinyPrimitive(8589935517L));
				}

			}

		}

	}

	/**
	 * Distributes the master prototype's costs and hours over its period rows by date. Each dated
	 * source row goes to the period containing its date through getResultRowForPeriod, which
	 * appends new rows for dates outside every period. Costs are accumulated with add, so several
	 * dates within one period sum together.
	 */
	private void preparePztPeriodData(DestinyUserContext context,
			DestinyMap optionResult) throws DestinyGlobalException {
		String idPrototypeIn;
		// A single id rendered as an SQL long value, used in the dur query IN list.
		idPrototypeIn = idTaskPrototypeMaster.asSQLString(SQLDataType.LONG);
		
		
		// All period rows come from one prototype and share its id_zlec, so the first row's value
		// is used. "0" stands in when there are no periods, so the external queries still receive
		// a value.
		String idPCBZlec="0";
		if (optionResult.size()>0) {
			idPCBZlec = optionResult.getValue(0).asMapObject().getPrimitive("id_zlec").asSQLString(SQLDataType.LONG);
		}
		
		// czytanie danych o DURze
		
		DestinyDBExtStatement durStatement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		

		
		// dur is summed per date here rather than per prototype, so each date can be routed to its
		// own period.
		DestinyMap durMap = durStatement.executeSelectSQL("select date, sum(value) as value from dur where id_task_prototype_zlec in (" + idPrototypeIn + ") group by date", "date");
		
		for (int i=0; i<durMap.size(); i++) {
			DestinyMap durRow = durMap.getValue(i).asMapObject();
			DestinyMap resultRow = getResultRowForPeriod(optionResult, durRow.getPrimitive("date"));
			
			resultRow.setParam("equipment_cost", resultRow.getPrimitive("equipment_cost").asDD().add(durRow.getPrimitive("value").asDD()).toPrimitive());
		}

		// czytanie danych o materiałach
		
		DestinyPrimitive queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_MATERIAL_GROUP_DATA);
		
		DestinyMap params = new DestinyMap();

		DestinyPrimitive idZlecParam = new DestinyPrimitive(idPCBZlec);
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		ExternalSourceQuery externalQuery = new ExternalSourceQuery();
		DestinyMap results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		DestinyArray materialMap = results.getValuesAsArray();
		
		for (int i=0; i<materialMap.size(); i++) {
			DestinyMap materialRow = materialMap.getValue(i).asMapObject();
			// Material rows are dated by their daterow column. Service and salary rows below use
			// datadok instead.
			DestinyMap resultRow = getResultRowForPeriod(optionResult, materialRow.getPrimitive("daterow"));
			
			resultRow.setParam("material_cost", resultRow.getPrimitive("material_cost").asDD().add(materialRow.getPrimitive("wartnetto").asDD()).toPrimitive());
			
		}
		
		
		
		// czytanie danych o wykonanych taskach
		
		OptionStatement statement = new OptionStatement();
		Option task = new Option(context.manager, "task");
		Option worker = new Option(context.manager, "worker");
		task.join(worker, "id", "id_worker", OptionJoin.JoinType.LEFT);
		// Unlike the project path, the tasks are limited to the single master prototype.
		Where where = new Where(Operator.EQUAL, task, "id_task_prototype", idTaskPrototypeMaster);
		statement.setWhere(where);
		statement.setOption(task);
		
		statement.addDataFieldsFromOption(task);
		statement.addDataFieldsFromOption(worker);
		
		StatementResult result = statement.execute(context.getDataProvider().getExecutor());

		DestinyMap taskResult = new DestinyMap();
		
		List<StatementRow> rows = result.getRows();

		for (StatementRow row: rows) {

			DestinyMap taskData = row.getData(task);
			DestinyMap workerData = row.getData(worker);


			
			DestinyMap destinyMapRow = new DestinyMap();
			
			destinyMapRow.setParam("date_from", taskData.getPrimitive("date_from"));
			destinyMapRow.setParam("duration", taskData.getPrimitive("duration"));
			destinyMapRow.setParam("id_worker_group", workerData.getPrimitive("id_worker_group"));
			
			taskResult.setParam(taskData.getPrimitive("id").asString(), destinyMapRow);
		}
		

		List<String> groupField = new ArrayList<String>();
		groupField.add("id_worker_group");
		groupField.add("date_from");

		List<String> sumField = new ArrayList<String>();
		sumField.add("duration");
		
		// Groups by worker group and start date, so each group–date pair becomes one row routed by
		// its date_from.
		taskResult = taskResult.getGroupBy(groupField, sumField);
		
		for (int i=0; i<taskResult.size(); i++) {
			DestinyMap taskRow = taskResult.getValue(i).asMapObject();
			DestinyMap resultRow = getResultRowForPeriod(optionResult, taskRow.getPrimitive("date_from"));
			
			
			// The same three worker group ids as the project report. Here setParam replaces the
			// period's current values instead of adding to them.
			if (taskRow.getPrimitive("id_worker_group").asLong()==4294971590967298L) {
				resultRow.setParam("rbhm_quantity", taskRow.getParam("duration"));
				
				resultRow.setParam("rbhm_value", new DestinyDecimal(taskRow.getPrimitive("duration").asDuration().getStandardHours()).multiply(new DestinyDecimal(21)).toPrimitive());

			} else if (taskRow.getPrimitive("id_worker_group").asLong()==4294971590967299L){
				resultRow.setParam("rbhe_quantity", taskRow.getParam("duration"));
				resultRow.setParam("rbhe_value", new DestinyDecimal(taskRow.getPrimitive("duration").asDuration().getStandardHours()).multiply(new DestinyDecimal(21)).toPrimitive());

			} else if (taskRow.getPrimitive("id_worker_group").asLong()==4294971590967300L) {
				resultRow.setParam("rbhb_quantity", taskRow.getParam("duration"));
				resultRow.setParam("rbhb_value", new DestinyDecimal(taskRow.getPrimitive("duration").asDuration().getStandardHours()).multiply(new DestinyDecimal(21)).toPrimitive());

			}
			
		}
		
		// dopisanie wartości usług obcych
		
		queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_SERVICE_GROUP_DATA);
		
		params = new DestinyMap();

		idZlecParam = new DestinyPrimitive(idPCBZlec);
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		externalQuery = new ExternalSourceQuery();
		results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		DestinyArray serviceMap = results.getValuesAsArray();
		
		for (int i=0; i<serviceMap.size(); i++) {
			DestinyMap serviceRow = serviceMap.getValue(i).asMapObject();
			DestinyMap resultRow = getResultRowForPeriod(optionResult, serviceRow.getPrimitive("datadok"));
			// Adds to the period's running service cost, so several documents dated within one
			// period sum together.
			resultRow.setParam("service_cost", resultRow.getPrimitive("service_cost").asDD().add(serviceRow.getPrimitive("wartosc").asDD()).toPrimitive());
		}
		
		// dopisanie wartości wynagrodzeń
		

		
		queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_SALARIES_GROUP_DATA);
		
		params = new DestinyMap();

		idZlecParam = new DestinyPrimitive(idPCBZlec);
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		externalQuery = new ExternalSourceQuery();
		results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		DestinyArray salariesMap = results.getValuesAsArray();
		
		for (int i=0; i<salariesMap.size(); i++) {
			DestinyMap salariesRow = salariesMap.getValue(i).asMapObject();
			DestinyMap resultRow = getResultRowForPeriod(optionResult, salariesRow.getPrimitive("datadok"));
			resultRow.setParam("salaries_cost", resultRow.getPrimitive("salaries_cost").asDD().add(salariesRow.getPrimitive("wartosc").asDD()).toPrimitive());
		}

		
		queryToExecute = new DestinyPrimitive(PZTPlugin.EXT_QUERY_SALARIES_BONUS_GROUP_DATA);
		
		params = new DestinyMap();

		idZlecParam = new DestinyPrimitive(idPCBZlec);
		idZlecParam.setSqlNoQuotes(true);

		params.setParam("aid_zlec_param", idZlecParam);
		


		externalQuery = new ExternalSourceQuery();
		results = externalQuery.executeExternalQuery(queryToExecute, context.getDataProvider().getExecutor(), params);
		
		salariesMap = results.getValuesAsArray();
		
		for (int i=0; i<salariesMap.size(); i++) {
			DestinyMap salariesRow = salariesMap.getValue(i).asMapObject();
			DestinyMap resultRow = getResultRowForPeriod(optionResult, salariesRow.getPrimitive("datadok"));
			resultRow.setParam("salaries_bonus_cost", resultRow.getPrimitive("salaries_bonus_cost").asDD().add(salariesRow.getPrimitive("wartosc").asDD()).toPrimitive());
		}
				
	}

	/**
	 * Returns the first period row, in map order, whose date_from–date_to range contains the given
	 * date. If none does, it appends a new period before the earliest or after the latest one and
	 * returns it. Callers add their amounts to whatever row comes back, so rows created here
	 * collect costs for later dates in their range too.
	 */
	private DestinyMap getResultRowForPeriod(DestinyMap optionResult,
			DestinyPrimitive date) throws DestinyGlobalException {

		// poszukanie minimum i maksimum etapów i zwrócenie etapu zawierającego datę lub dopisanie nowego etapu przed minimum albo po maksimum

		DateTime dateRow = date.asDateTime();
		DateTime dateFrom = null;
		DateTime dateTo = null;
		DateTime minDate = null;
		DateTime maxDate = null;
		
		// With no rows, min and max both become the given date. The date is then not before min,
		// so the after-the-latest branch builds the new row.
		if (optionResult.size()==0) {
			minDate = dateRow;
			maxDate = dateRow;
		}
		
		for (int i=0; i<optionResult.size(); i++) {
			DestinyMap resultRow = optionResult.getValue(i).asMapObject();
			dateFrom = resultRow.getPrimitive("date_from").asDateTime();
			dateTo = resultRow.getPrimitive("date_to").asDateTime();

			// min and max are tracked only up to the matching row. They matter only when no row
			// matches, and by then every row has been scanned.
			if (i==0) {
				minDate = dateFrom;
				maxDate = dateTo;
			} else {
				if (minDate.isAfter(dateFrom)) {
					minDate = dateFrom;
				}
				if (maxDate.isBefore(dateTo)) {
					maxDate = dateTo;
				}
			}
			
			
			if (DateTimeUtils2.dateIsBeetween(dateRow.toLocalDate(), dateFrom.toLocalDate(), dateTo.toLocalDate())) {
				return resultRow;
			}
		}
		
		// data poza etapami - dodanie nowego wiersza

		DestinyMap resultRow = new DestinyMap();

		// Appended rows carry only the prototype id and their dates. Their other fields come
		// solely from the caller's additions.
		resultRow.setParam("id_task_prototype", idTaskPrototypeMaster);

		// Before the earliest row, the new row ends the day before it and starts on the 1st of
		// the given day's month. If the earliest row starts on the 10th and the day is in that
		// month, the new row runs from the 1st to the 9th. After the latest row, the new row ends
		// at the end of the month of the given day, or of the day after the latest row.
		if (dateRow.isBefore(minDate)) {
			resultRow.setParam("date_to", new DestinyPrimitive(minDate.minusDays(1)));
			resultRow.setParam("date_from", new DestinyPrimitive(dateRow.withDayOfMonth(1)));
		} else {
			// Example: the latest period ends on the 20th. A date on the 25th of that month gives
			// a row from the 21st to that month's last day. A date on the 5th of the next month
			// gives a row from the 21st to the end of the next month.
			DateTime lastDay = dateRow.isAfter(maxDate) ? dateRow : maxDate.plusDays(1);
			resultRow.setParam("date_from", new DestinyPrimitive(maxDate.plusDays(1)));
			resultRow.setParam("date_to", new DestinyPrimitive(lastDay.withDayOfMonth(1).plusMonths(1).minusDays(1)));
		}
		
		// The key is the current row count plus one, as a string.
		optionResult.setParam(String.valueOf(optionResult.size()+1), resultRow);
		
		return resultRow;
		
	}
	
	
	/**
	 * Registers the project report columns in display order. Those that depend on thereArePZTCost
	 * are added only for the cost-enabled company, matching the values preparePztData writes.
	 */
	private void prepareFields(HandlerResponse response) {
		
		response.addField(SysField.simpleField("open_date", "Data otwarcia", 10L));		
		response.addField(SysField.simpleField("close_date", "Data zamknięcia", 10L));
		response.addField(SysField.simpleField("name", "Numer", 1L));
		response.addField(SysField.simpleField("id_planing_group", "Brygada", 3L, new DestinyPrimitive(8589934633L)));
		response.addField(SysField.simpleField("id_sys_const_list-task_internal_state", "Stan", 9L));
		
		response.addField(SysField.simpleField("id_task_project_type", "Typ", 3L, new DestinyPrimitive(8589934783L)));
		
		response.addField(SysField.simpleField("id_sys_const_list-taks_period_type", "Etapy", 9L));
		response.addField(SysField.simpleField("id_kontrah_stream", "Kontrahent", 3L, new DestinyPrimitive(4294971590967307L)));
		
		if (thereArePZTCost) {
			response.addField(SysField.simpleField("invoce_count_missing", "Ilość brakujących faktur", 8L));
			
			response.addField(SysField.simpleField("budget", "Budżet", 12L));
			response.addField(SysField.simpleField("cost", "Koszt", 12L));
			response.addField(SysField.simpleField("realized_percent", "Procent realizacji", 82L));
			
			response.addField(SysField.simpleField("material_cost", "Koszt materiałów", 12L));
			response.addField(SysField.simpleField("material_budget", "Budżet materiałów", 12L));
			
			response.addField(SysField.simpleField("service_cost", "Koszt usług obcych", 12L));
			response.addField(SysField.simpleField("service_budget", "Budżet usług obcych", 12L));
			
			response.addField(SysField.simpleField("equipment_cost", "Koszt użycia sprzętu", 12L));
			response.addField(SysField.simpleField("equipment_budget", "Budżet użycia sprzętu", 12L));
			
			
			response.addField(SysField.simpleField("rbhm_quantity", "RBH mechanicy", 161L));
			response.addField(SysField.simpleField("rbhm_value", "Wartość mechanicy", 12L));
			response.addField(SysField.simpleField("rbhm_value_budget", "Budżet mechanicy", 12L));
			
			response.addField(SysField.simpleField("rbhe_quantity", "RBH elektrycy", 161L));
			response.addField(SysField.simpleField("rbhe_value", "Wartość elektrycy", 12L));
			response.addField(SysField.simpleField("rbhe_value_budget", "Budżet elektrycy", 12L));
			
			response.addField(SysField.simpleField("rbhb_quantity", "RBH budowniczy", 161L));
			response.addField(SysField.simpleField("rbhb_value", "Wartość budowniczy", 12L));
			response.addField(SysField.simpleField("rbhb_value_budget", "Budżet budowniczy", 12L));
			
			response.addField(SysField.simpleField("salaries_cost", "Wynagrodzenie FK", 12L));
			response.addField(SysField.simpleField("salaries_bonus_cost", "Premie FK", 12L));
			response.addField(SysField.simpleField("salaries_budget", "Budżet pracowniczy", 12L));
			
			// The list id is set on the same SysField object after it has been passed to addField.
			SysField field = SysField.simpleField("id_sys_const_list-report_row_state", "Status przekroczenia budżetu", 9L);
			response.addField(field);		
			field.setidSysConstList(new DestinyPrimitive(8589934782L));
		}
		
		response.addField(SysField.simpleField("progress", "Postęp", 82L));
		response.addField(SysField.simpleField("id_worker", "Wykonawca", 3L, new DestinyPrimitive(8589934625L)));
		response.addField(SysField.simpleField("due_date", "Termin", 10L));
		
	}

	/**
	 * Registers the period report columns. It has no budget, total cost or percent columns,
	 * because preparePztPeriodData computes none of those.
	 */
	private void preparePeriodFields(HandlerResponse response) {
		
		response.addField(SysField.simpleField("date_from", "Start etapu", 10L));		
		response.addField(SysField.simpleField("date_to", "Koniec etapu", 10L));		
		
		if (thereArePZTCost) {

			
			response.addField(SysField.simpleField("material_cost", "Koszt materiałów", 12L));
			response.addField(SysField.simpleField("service_cost", "Koszt usług obcych", 12L));
			response.addField(SysField.simpleField("equipment_cost", "Koszt użycia sprzętu", 12L));
			
			
			response.addField(SysField.simpleField("rbhm_quantity", "RBH mechanicy", 161L));
			response.addField(SysField.simpleField("rbhm_value", "Wartość mechanicy", 12L));
			
			response.addField(SysField.simpleField("rbhe_quantity", "RBH elektrycy", 161L));
			response.addField(SysField.simpleField("rbhe_value", "Wartość elektrycy", 12L));
			
			response.addField(SysField.simpleField("rbhb_quantity", "RBH budowniczy", 161L));
			response.addField(SysField.simpleField("rbhb_value", "Wartość budowniczy", 12L));
			
			response.addField(SysField.simpleField("salaries_cost", "Wynagrodzenie FK", 12L));
			response.addField(SysField.simpleField("salaries_bonus_cost", "Premie FK", 12L));
			
			SysField field = SysField.simpleField("id_sys_const_list-report_row_state", "Status przekroczenia budżetu", 9L);
			response.addField(field);		
			field.setidSysConstList(new DestinyPrimitive(8589934782L));
		}
		
	}

}
