/*
 * Builds a per-task-prototype report of summed task duration and points, split into worker-group
 * columns. beforeSelect stores the filters in instance fields, and selectTasks, selectWorkers and
 * addWorkerWhereCondition read those fields, so they must be set before either select runs. Tasks
 * in the date range are grouped by task prototype and by the worker group of each task's worker,
 * and their duration and point are summed. The prototype ids found drive a third query for
 * prototype details. makeResponse folds the groups into one row per prototype, drops rows whose
 * hours and points are both zero or less, and numbers the rest.
 */
package pl.qualanix.business.common.tms.reports;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.business.common.tms.reports.option.LiveTaskSumByWorkerGroup;
import pl.qualanix.enums.GroupingHint;
import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.ReportsConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.GroupingValue;
import pl.qualanix.lib.reports.GroupingValueProvider;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementJoinBuilder;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Raport wyliczający sume punktów z tasku w podziale na grupy robocze
 */
public class TaskSumByWorkerGroupReport extends BaseLiveOptionHandler {
	/**
	 * Names of the task columns that the grouping sums; makeResponse reads the sums back under the
	 * same names.
	 */
	private final static String SUM_FIELD_DURATION = "duration";
	private final static String SUM_FIELD_POINT = "point";

	/*
	 * Parametry filtrujące.
	 */
	private DestinyPrimitive idBranza;
	/**
	 * Copied from filter_data on each beforeSelect call; idBranza and idTaskPrototype restrict the
	 * task query only when above zero.
	 */
	private DestinyArray idWorkers;
	private DestinyPrimitive workerType;
	private DestinyPrimitive idTaskPrototype;
	private DateTime startDate;
	private DateTime endDate;

	/**
	 * Appends an id list when idWorkers has a value, then a works_on_missions test chosen by
	 * workerType. With 1, only rows whose works_on_missions equals 1 pass; with 2, rows where it
	 * is null or not 1 pass; 0 or any other value adds no mission condition.
	 */
	private void addWorkerWhereCondition(StatementWhereBuilder whereBuilder, boolean useQualifier) {
		// The task query reaches worker columns through a join and needs the worker. prefix, while
		// the worker query selects the worker option directly and uses bare column names.
		String qualifier = useQualifier ? "worker." : "";

		if (idWorkers.hasValue()) {
			whereBuilder.and().isIn(qualifier + "id", idWorkers);
		}

		if (workerType.asLong() == 1) {
			whereBuilder.and().addCondition(qualifier + "works_on_missions", new DestinyPrimitive(1), StatementConst.WhereOperator.EQUAL);
		}
		else if (workerType.asLong() == 2) {
			// Brak wartości również oznacza pracownika niepracującego na misji
			whereBuilder
				.and()
				.openBracket()
				.isNull(qualifier + "works_on_missions").or()
				.addCondition(qualifier + "works_on_missions", new DestinyPrimitive(1), StatementConst.WhereOperator.DIFFERENT_THAN)
				.closeBracket();

		}
	}

	private DestinyDBStatementResult selectTasks(DestinyUserContext ctx)
		throws DestinyGlobalException {

		DestinyDBExtStatement st = ctx.getDataProvider().getStatement();

		StatementJoinBuilder join = new StatementJoinBuilder();
		join.setOptionName("task");

		// The date filter is half-open: date_from must be at or after startDate and strictly
		// before endDate. With start at midnight of one day and end at midnight of the next, only
		// tasks starting on that day count.
		StatementWhereBuilder where = new StatementWhereBuilder();

		where
			.addCondition("task.date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS)
			.and()
			.addCondition("task.date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);

		// Powiązanie do prototypu
		join.addJoin(
			"id_task_prototype",
			"task_prototype",
			"id",
			JoinOperator.JOIN);

		// Ograniczenie do konkretnych definicji zadań
		DestinyArray tdefs = new DestinyArray();
		tdefs.addNumericParam(8589934595L);
		tdefs.addNumericParam(8589934596L);
		where.and().isIn("task_prototype.id_task_definition", tdefs);

		// A zero or negative id_branza or id_task_prototype means no restriction on that column.
		if (idBranza.asLong() > 0) {
			where.and().addCondition("task_prototype.id_branza", idBranza, StatementConst.WhereOperator.EQUAL);
		}

		if (idTaskPrototype.asLong() > 0) {
			where.and().addCondition("task.id_task_prototype", idTaskPrototype, StatementConst.WhereOperator.EQUAL);
		}

		// Ograniczenie do pożądanego pracownika lub tylko pracowników pracujących (lub nie) na
		// misji
		if (idWorkers.hasValue() || (workerType.asLong() != 0)) {
			// The worker table is joined only when a worker id list or a non-zero workerType asks
			// for a worker condition.
			join.addJoin("id_worker", "worker", "id", JoinOperator.JOIN);
			addWorkerWhereCondition(where, true);
		}

		join.setWhere(where);
		// The statement comes from the data provider, while the join builder supplies the task
		// option, the joins and the where clause.
		return join.execute(st);
	}

	/**
	 * Loads the workers whose records map each task's id_worker to a worker group. It applies the
	 * same worker filter as the task query, so the worker set matches the workers the filtered
	 * tasks can have.
	 */
	private DestinyDBStatementResult selectWorkers(DestinyUserContext ctx)
		throws DestinyGlobalException {

		DestinyDBExtStatement st = ctx.getDataProvider().getStatement();
		st.setOption(ctx.manager.optionsListByName().get("worker"));

		if (idWorkers.hasValue() || (workerType.asLong() != 0)) {
			StatementWhereBuilder where = new StatementWhereBuilder();
			addWorkerWhereCondition(where, false);
			st.setWhere(where);
		}

		return st.executeSelect();
	}

	/**
	 * Zwraca wszystkie użyte ID prototypów zadań
	 */
	private Set<Long> getUsedIdTaskPrototype(Set<ReportGroupingValue> reportRows) {
		// Collects the distinct prototype ids across all groups; two groups with prototype 5 but
		// different worker groups yield the single id 5.
		Set<Long> result = new HashSet<Long>();

		for (ReportGroupingValue row : reportRows) {
			result.add(row.idTaskPrototype().asLong());
		}

		return result;
	}

	/**
	 * Fetches the task_prototype records whose id is in ids; makeResponse takes their name,
	 * description and id_branza.
	 */
	private DestinyDBStatementResult selectPrototypes(DestinyUserContext ctx, Set<Long> ids)
		throws DestinyGlobalException {

		DestinyDBExtStatement st = ctx.getDataProvider().getStatement();
		st.setOption(ctx.manager.optionsListByName().get("task_prototype"));

		StatementWhereBuilder where = new StatementWhereBuilder();
		DestinyArray idList = new DestinyArray();
		idList.addAll(ids);
		where.isIn("id", idList);
		st.setWhere(where);

		return st.executeSelect();
	}

	/**
	 * Przygotowanie danych na wyjście
	 */
	private DestinyMap makeResponse(Map<ReportGroupingValue, DestinyMap> taskSums, DestinyMap taskPrototypes) {
		/*
		 * Tworzymy raport per prototyp
		 */

		Map<Long, LiveTaskSumByWorkerGroup> reportRows = new HashMap<Long, LiveTaskSumByWorkerGroup>();

		// Each entry is one prototype and worker group pair with its duration and point sums;
		// entries sharing a prototype accumulate into one row.
		for (Map.Entry<ReportGroupingValue, DestinyMap> row : taskSums.entrySet()) {

			ReportGroupingValue group = row.getKey();
			DestinyMap values = row.getValue();

			LiveTaskSumByWorkerGroup reportRow = reportRows.get(group.idTaskPrototype().asLong());
			// The first entry for a prototype creates its row from the prototype record, which is
			// looked up by the id in string form.
			if (reportRow == null) {
				// stwórz nową instancję związaną z prototypem
				TaskPrototype taskPrototype = new TaskPrototype(taskPrototypes.getMapParam(group.idTaskPrototype().asString()), null);

				// The row is built with null arguments and serves only to hold values that
				// getValues returns later.
				reportRow = new LiveTaskSumByWorkerGroup(null, (DestinyExecutor) null);
				reportRow.setName(taskPrototype.name());
				reportRow.setDescription(taskPrototype.description());
				reportRow.setIdBranza(taskPrototype.getValues().getPrimitive("id_branza"));
				reportRows.put(group.idTaskPrototype().asLong(), reportRow);
			}

			long idWorkerGroup = group.idWorkerGroup().asLong();

			Duration hourSum = values.getPrimitive(TaskSumByWorkerGroupReport.SUM_FIELD_DURATION).asDuration();
			// The sums are added to one column pair chosen by idWorkerGroup: three fixed ids route
			// them to the mechanic, electrician and builder columns. Each update adds to the
			// running value, so several entries for one column add up. Example: mechanic-group
			// entries of 2h/3 points and 1h/2 points give mechanic 3h/5.
			BigDecimal pointSum = values.getPrimitive(TaskSumByWorkerGroupReport.SUM_FIELD_POINT).asBigDecimal();

			// TODO: ułatwić to menadżerem przypisywanym przez listę
			if (idWorkerGroup == 4294971590967298L) {
				reportRow.setMechanicHours(new DestinyPrimitive(reportRow.mechanicHours().asDuration().plus(hourSum)));
				reportRow.setMechanicPoints(new DestinyPrimitive(reportRow.mechanicPoints().asBigDecimal().add(pointSum)));
			}
			else if (idWorkerGroup == 4294971590967299L) {
				reportRow.setElectricianHours(new DestinyPrimitive(reportRow.electricianHours().asDuration().plus(hourSum)));
				reportRow.setElectricianPoints(new DestinyPrimitive(reportRow.electricianPoints().asBigDecimal().add(pointSum)));
			}
			else if (idWorkerGroup == 4294971590967300L) {
				reportRow.setBuilderHours(new DestinyPrimitive(reportRow.builderHours().asDuration().plus(hourSum)));
				reportRow.setBuilderPoints(new DestinyPrimitive(reportRow.builderPoints().asBigDecimal().add(pointSum)));
			}
			else {
				// Any worker group id not matched above lands here, so no sum is lost.
				reportRow.setOtherHours(new DestinyPrimitive(reportRow.otherHours().asDuration().plus(hourSum)));
				reportRow.setOtherPoints(new DestinyPrimitive(reportRow.otherPoints().asBigDecimal().add(pointSum)));
			}
		}

		/*
		 * Eliminacja rekordów, których czas wykonania i punkty wynoszą 0, oraz zwrócenie mapy z numerowaniem wierszy
		 */
		DestinyMap response = new DestinyMap();
		// Keys start at "1" and grow only for kept rows, so the numbering has no gaps; row order
		// follows HashMap iteration and is not sorted by prototype.
		long iter = 0;

		for (LiveTaskSumByWorkerGroup reportRow : reportRows.values()) {
			// Totals are the sums of all four column pairs. Example: mechanic 2h/3 and other 1h/1
			// give 3h and 4 points.
			Duration hourSum = reportRow
				.mechanicHours().asDuration().plus(
					reportRow.electricianHours().asDuration().plus(
						reportRow.builderHours().asDuration().plus(
							reportRow.otherHours().asDuration())));

			BigDecimal pointSum = reportRow
				.mechanicPoints().asBigDecimal().add(
					reportRow.electricianPoints().asBigDecimal().add(
						reportRow.builderPoints().asBigDecimal().add(
							reportRow.otherPoints().asBigDecimal())));

			// A row is dropped only when both totals are zero or less; a row with zero hours but 3
			// points is kept.
			if ((hourSum.compareTo(Duration.ZERO) <= 0) && (pointSum.compareTo(BigDecimal.ZERO) <= 0)) {
				continue;
			}

			reportRow.setTotalHours(new DestinyPrimitive(hourSum));
			reportRow.setTotalPoints(new DestinyPrimitive(pointSum));
			response.setParam(String.valueOf(++iter), reportRow.getValues());
		}

		return response;
	}

	/**
	 * Przygotowania - przerwanie normalnego zapytania i przygotowanie własnego
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response)
		throws DestinyGlobalException {

		DestinyUserContext ctx = response.request.context;

		if (!ctx.message.getOrder().getData_UserData().hasParameter("filter_data")) {
			return false;
		}

		DestinyObject filterData = ctx.message.getOrder().getData_UserData().getParam("filter_data");

		DestinyMap dateMap = ReportUtils.findMap(filterData, "report_date");
		// An absent or empty report_date stops the report with response.data untouched and false
		// returned.
		if (!dateMap.hasValue()) {
			return false;
		}

		// filtry
		idBranza = ReportUtils.findPrimitive(filterData, "id_branza");
		// The filters go into fields before the selects because those methods read the fields
		// rather than take arguments.
		idTaskPrototype = ReportUtils.findPrimitive(filterData, "id_task_prototype");
		workerType = ReportUtils.findPrimitive(filterData, "worker_type");
		idWorkers = ReportUtils.findArray(filterData, "id_worker");

		startDate = new DateTime(dateMap.getPrimitive("start_date").asDate());
		endDate = new DateTime(dateMap.getPrimitive("end_date").asDate());

		// Both result sets are loaded in full before grouping starts.
		DestinyMap tasks = selectTasks(ctx).getResults();
		DestinyMap workers = selectWorkers(ctx).getResults();

		GroupingMaker<ReportGroupingValue> gm = new GroupingMaker<ReportGroupingValue>();

		// The provider holds the worker map, so each task's id_worker resolves to an
		// id_worker_group for the grouping key.
		ReportGroupingValueProvider gmp = new ReportGroupingValueProvider(workers);
		gm.setGroupingProvider(gmp);

		// musi być spreservowany typ, bo jest Destiny Duration
		gm.addAggregateField(
			SUM_FIELD_DURATION,
			ReportsConst.AggregateFunction.SUM,
			GroupingHint.PRESERVE_TYPE);

		// The point sums are read back with asBigDecimal in makeResponse.
		gm.addAggregateField(SUM_FIELD_POINT, ReportsConst.AggregateFunction.SUM);

		// Keys are the distinct prototype and worker group pairs; the values carry the duration
		// and point sums.
		Map<ReportGroupingValue, DestinyMap> taskSums = gm.execute(tasks);
		Set<Long> usedPrototypes = getUsedIdTaskPrototype(taskSums.keySet());

		// Prototype records are fetched only for ids that appear in the sums.
		DestinyMap prototypes = selectPrototypes(ctx, usedPrototypes).getResults();

		response.data = makeResponse(taskSums, prototypes);
		// true is returned only on this path, after response.data is filled; every earlier exit
		// returns false.
		return true;
	}

	/**
	 * Exposes the two fields the provider places into each grouping key.
	 */
	private static class ReportGroupingValue
		extends GroupingValue {

		public DestinyPrimitive idWorkerGroup() {
			return values.getPrimitive("id_worker_group");
		}

		public DestinyPrimitive idTaskPrototype() {
			return values.getPrimitive("id_task_prototype");
		}
	}

	private static class ReportGroupingValueProvider
		extends GroupingValueProvider<ReportGroupingValue> {

		/**
		 * Grouping uses id_task_prototype taken from each task, plus id_worker_group reached by
		 * looking up the task's id_worker in workersMap.
		 */
		private ReportGroupingValueProvider(DestinyMap workersMap) {
			// dodatkowe
			this.addAdditionalField("id_task_prototype");

			// obcy klucz
			this.addAdditionalForeignField(
				"id_worker",
				workersMap,
				"id_worker_group",
				GroupingHint.NONE);
		}

		@Override
		protected ReportGroupingValue createValueInstance() {
			// Makes GroupingMaker produce ReportGroupingValue keys, so the accessors above work on
			// the keys of its result.
			return new ReportGroupingValue();
		}
	}
}
