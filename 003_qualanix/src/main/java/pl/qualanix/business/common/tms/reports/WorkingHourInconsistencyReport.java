/*
 * Builds a report of workers whose booked task hours on a working day differ from their expected
 * working hours. beforeSelect reads the date range and worker type from the filter, then loads
 * tasks, task prototypes and active workers through one shared statement. It groups task durations
 * by worker, task definition and day, then walks the range one day at a time, skipping non-working
 * days. For each working day it moves that day's groups out of the grouped map and compares each
 * worker's mission and personnel sums with the expected hours. Only mismatches become rows in the
 * response data, and the helper queries rely on the range, worker type and statement that
 * beforeSelect sets first.
 */
package pl.qualanix.business.common.tms.reports;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.flow.WorkDayStrategy;
import pl.qualanix.business.common.tms.flow.WorkDayStrategyDefaultImpl;
import pl.qualanix.business.common.tms.flow.WorkHourStrategy;
import pl.qualanix.business.common.tms.flow.WorkHourStrategyPcbiznesImpl;
import pl.qualanix.business.common.tms.reports.utils.WorkingHourGroupingValue;
import pl.qualanix.business.common.tms.reports.utils.WorkingHourGroupingValueProvider;
import pl.qualanix.enums.GroupingHint;
import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.ReportsConst.AggregateFunction;
import pl.qualanix.enums.StatementConst.WhereOperator;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementJoinBuilder;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class WorkingHourInconsistencyReport extends BaseLiveOptionHandler {
	
	private static final String FIELD_REPORT_DATE = "report_date";
	private static final String FIELD_FIRST_NAME = "first_name";
	private static final String FIELD_SURE_NAME = "sure_name";
	private static final String FIELD_PLANNING_GROUP = "id_planing_group";
	private static final String FIELD_WORKING_HOURS = "working_hours";
	private static final String FIELD_PERSONEL_HOURS = "personel_hours";
	private static final String FIELD_MISSION_HOURS = "mission_hours";
	private static final String FIELD_INCOSISTENCY = "incosistency";
	private static final String FIELD_WORKER_ID = "id_worker";

	private static final String GROUPING_FIELD_DATE = "date_from";
	private static final String GROUPING_FIELD_TASK_DEF = "id_task_definition";
	private static final String GROUPING_FIELD_DURATION = "duration";
	
	/**
	 * Report range, set in beforeSelect; the start is inclusive and the end exclusive in both the
	 * task query and the day loop.
	 */
	private DateTime startDate;
	private DateTime endDate;
	/**
	 * 0 applies no worker filter, 1 keeps workers with works_on_missions equal to 1, and 2 keeps
	 * the rest; findWorkerType supplies 0 when the filter omits it.
	 */
	private DestinyPrimitive workerType;
	/**
	 * Shared by all three select helpers, each of which clears it first so the option and
	 * conditions of a previous query do not carry over.
	 */
	private DestinyDBExtStatement statement;
	private WorkHourStrategy workHourStrategy;
	private WorkDayStrategy workDayStrategy;
	
	/**
	 * Returns null when the filter has no report_date entry, which makes beforeSelect stop without
	 * producing data.
	 */
	private DestinyMap findReportDate(DestinyObject userParam) {
		DestinyObject result = ReportUtils.findParam(userParam, FIELD_REPORT_DATE);
		return result == null ? null : result.asMapObject();
	}

	private DestinyPrimitive findWorkerType(DestinyObject userParam) {
		DestinyObject result = ReportUtils.findParam(userParam, "worker_type");
		return result == null ? new DestinyPrimitive(0) : result.asPrimitive();		
	}

	/**
	 * Selects tasks whose date_from lies in the half-open range from startDate up to endDate. The
	 * worker table is joined only when a worker type is set, because the works_on_missions
	 * conditions refer to it.
	 */
	private DestinyDBStatementResult selectTasks(DestinyUserContext context) throws DestinyGlobalException {
		statement.clear();
		StatementJoinBuilder joinBuilder = new StatementJoinBuilder();
		joinBuilder.setOptionName("task");
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("task.date_from", new DestinyPrimitive(endDate), WhereOperator.LESS);
		whereBuilder.and().addCondition("task.date_from", new DestinyPrimitive(startDate), WhereOperator.GREATER_OR_EQUAL);
		// Any nonzero type adds the join, but only types 1 and 2 add a condition on it.
		if (workerType.asLong() != 0) {
			joinBuilder.addJoin("id_worker", "worker", "id", JoinOperator.JOIN);
			// working on missions
			if (workerType.asLong() == 1) {
				whereBuilder.and().addCondition("worker.works_on_missions", new DestinyPrimitive(1), WhereOperator.EQUAL);
			} else if (workerType.asLong() == 2) {
				// A null flag counts as not working on missions, so type 2 takes workers whose
				// flag is null or anything but 1.
				whereBuilder.and().openBracket().isNull("worker.works_on_missions").or().addCondition("worker.works_on_missions", new DestinyPrimitive(1), WhereOperator.DIFFERENT_THAN).closeBracket();
			}
		}
		joinBuilder.setWhere(whereBuilder);
		return joinBuilder.execute(statement);
	}
	
	/**
	 * Loads every task prototype without a filter; beforeSelect hands them to the grouping
	 * provider to resolve id_task_prototype into id_task_definition.
	 */
	private DestinyDBStatementResult selectTaskPrototypes(DestinyUserContext context) throws DestinyGlobalException {
		statement.clear();
		statement.setOption(context.manager.optionsListByName().get("task_prototype"));
		return statement.executeSelect();	
	}
	
	/**
	 * Selects workers with status 1 whose employment period overlaps the report range, applying
	 * the same worker type rule as selectTasks.
	 */
	private DestinyDBStatementResult selectWorkers(DestinyUserContext context) throws DestinyGlobalException {
		statement.clear();
		statement.setOption(context.manager.optionsListByName().get("worker"));
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("status", new DestinyPrimitive(1), WhereOperator.EQUAL);
		// working on missions
		if (workerType.asLong() == 1) {
			whereBuilder.and().addCondition("works_on_missions", new DestinyPrimitive(1), WhereOperator.EQUAL);
		} else if (workerType.asLong() == 2) {
			whereBuilder.and().openBracket().isNull("works_on_missions").or().addCondition("works_on_missions", new DestinyPrimitive(1), WhereOperator.DIFFERENT_THAN).closeBracket();
		}
		// Together with the next condition this keeps workers who start before endDate and leave
		// after startDate; a missing date_in or date_out leaves that side open. The exact per-day
		// check happens later in addResponse.
		whereBuilder.and().openBracket().isNull("date_in").or().addCondition("date_in", new DestinyPrimitive(endDate), WhereOperator.LESS).closeBracket();
		whereBuilder.and().openBracket().isNull("date_out").or().addCondition("date_out", new DestinyPrimitive(startDate), WhereOperator.GREATER).closeBracket();		
		statement.setWhere(whereBuilder);
		return statement.executeSelect();
	}
	
	/**
	 * Moves every group whose day equals currentDate from grouped into a map keyed by worker id
	 * and then by group key. Removal goes through the iterator so the map can shrink while it is
	 * walked, and each later day scans only the groups left. isEqual compares instants, so a group
	 * matches only when its date_from is exactly the loop's start-of-day value.
	 */
	Map<Long, Map<WorkingHourGroupingValue, DestinyMap>> filterOnDateGroupByWorker(Map<WorkingHourGroupingValue, DestinyMap> grouped, DateTime currentDate) throws DestinyGlobalException {
		Map<Long, Map<WorkingHourGroupingValue, DestinyMap>> result = new HashMap<Long, Map<WorkingHourGroupingValue, DestinyMap>>();
		Iterator<WorkingHourGroupingValue> iterator = grouped.keySet().iterator();
		while (iterator.hasNext()) {
			WorkingHourGroupingValue key = iterator.next();
			if (key.dateFrom().asDateTime().isEqual(currentDate)) {
				long workerId = key.idWorker().asLong();
				Map<WorkingHourGroupingValue, DestinyMap> map;
				map = result.get(workerId);
				if (map == null) {
					map = new HashMap<WorkingHourGroupingValue, DestinyMap>();
					result.put(workerId, map);
				}
				map.put(key, grouped.get(key));
				iterator.remove();
			}
		}
		
		return result;
	}

	private void addResponseRow(DestinyMap responseData, DestinyMap worker, DateTime currentDate, Duration missionDuration, Duration personelDuration, Duration validDuration) {
		// Row keys are the map size before insertion, giving 0, 1, 2 and so on in the order rows
		// are added.
		int id = responseData.size();
		DestinyMap response = new DestinyMap();
		response.setParam(FIELD_REPORT_DATE, new DestinyPrimitive(currentDate));
		response.setParam(FIELD_FIRST_NAME, worker.getPrimitive("first_name"));
		response.setParam(FIELD_SURE_NAME, worker.getPrimitive("last_name"));
		response.setParam(FIELD_WORKER_ID, worker.getPrimitive("id"));
		response.setParam(FIELD_PLANNING_GROUP, worker.getPrimitive("id_planning_group"));
		response.setParam(FIELD_PERSONEL_HOURS, new DestinyPrimitive(personelDuration));
		response.setParam(FIELD_MISSION_HOURS, new DestinyPrimitive(missionDuration));
		response.setParam(FIELD_WORKING_HOURS, new DestinyPrimitive(validDuration));
		// Inconsistency is expected minus booked time: 8 hours expected with 5 mission and 2
		// personnel hours gives 1 hour, while 6 mission and 3 personnel hours give minus 1 hour.
		response.setParam(FIELD_INCOSISTENCY, new DestinyPrimitive(validDuration.minus(missionDuration).minus(personelDuration)));
		responseData.setParam(String.valueOf(id), response);
	}
	
	/**
	 * For each worker employed on currentDate, sums that day's mission and personnel durations and
	 * adds a row only when they differ from the expected hours the strategy returns. Workers
	 * without tasks that day are still checked, so 8 expected hours against no bookings yields a
	 * row with 8 hours of inconsistency.
	 */
	private void addResponse(Map<Long, Map<WorkingHourGroupingValue, DestinyMap>> tasksByWorker,
			DestinyArray workers, DestinyMap responseData, DateTime currentDate) throws DestinyGlobalException {
		int workerCount = workers.size();
		for (int i = 0; i < workerCount; i++) {
			DestinyMap worker = workers.getMap(i);
			// A worker counts when date_in is absent or not after currentDate, and date_out is
			// absent or not before it, so both boundary days are included.
			if ((!worker.hasParameter("date_in") || !worker.getPrimitive("date_in").asDateTime().isAfter(currentDate)) &&
					(!worker.hasParameter("date_out") || !worker.getPrimitive("date_out").asDateTime().isBefore(currentDate))) {
				Duration missionDuration = Duration.ZERO;
				Duration personelDuration = Duration.ZERO;
				Duration validDuration = workHourStrategy.getWorkHour(currentDate, worker.getPrimitive("id"));
				Map<WorkingHourGroupingValue, DestinyMap> tasksByDefinition = tasksByWorker.get(worker.getPrimitive("id").asLong());
				if (tasksByDefinition != null) {
					for (WorkingHourGroupingValue grouping : tasksByDefinition.keySet()) {
						// The task definition comes from the prototype lookup set up in
						// beforeSelect; definitions outside the two pairs of ids checked below add
						// to neither sum.
						Long idTaskDef = grouping.get(GROUPING_FIELD_TASK_DEF).asLong();
						DestinyMap task = tasksByDefinition.get(grouping);
						if (task != null) {
							Duration sumDuration = task.getPrimitive(GROUPING_FIELD_DURATION).asDuration();
							if (idTaskDef == 8589934596l || idTaskDef == 8589934595l) { // Mission prototype
								missionDuration = missionDuration.plus(sumDuration);
							} else if (idTaskDef == 8589934593l || idTaskDef == 8589934594l) { // Personel prototype
								personelDuration = personelDuration.plus(sumDuration);
							}
						}
					}
				}
				// The check compares only the total, so a worker whose mission and personnel time
				// together match the expected hours is left out, however the time is split.
				if (!validDuration.isEqual(personelDuration.plus(missionDuration))) {
					addResponseRow(responseData, worker, currentDate, missionDuration, personelDuration, validDuration);
				}
			}
		}
	}

	/**
	 * Builds the whole report here and stores it in response.data, returning false on every path.
	 * Without filter_data or report_date no data is set.
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		DestinyOptionData optionData = response.request.optionData;
		DestinyUserContext context = response.request.context;
		if(context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
			
			DestinyMap reportData = findReportDate(context.message.getOrder().getData_UserData().getParam("filter_data"));
			DestinyPrimitive workerType = findWorkerType(context.message.getOrder().getData_UserData().getParam("filter_data"));
			if (reportData == null) {
				return false;
			}
			
			// Created before the select helpers run, since all of them reuse this statement.
			statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
			
			startDate = new DateTime(reportData.getPrimitive("start_date").asDate());
			endDate = new DateTime(reportData.getPrimitive("end_date").asDate());
			this.workerType = workerType;
			
			workHourStrategy = new WorkHourStrategyPcbiznesImpl(context.getDataProvider().getExecutor());
			// Loads expected hours for the whole range once, before addResponse queries them per
			// day and worker.
			workHourStrategy.loadData(startDate, endDate);
			workDayStrategy = new WorkDayStrategyDefaultImpl();
			
			DestinyMap tasks = selectTasks(context).getResults();
			DestinyMap taskPrototypes = selectTaskPrototypes(context).getResults();
			DestinyArray workers = selectWorkers(context).getRows();
			
			DestinyMap responseData = new DestinyMap();
			
			GroupingMaker<WorkingHourGroupingValue> groupingMaker = new GroupingMaker<WorkingHourGroupingValue>();
			WorkingHourGroupingValueProvider groupingValueProvider = new WorkingHourGroupingValueProvider();
			// Groups tasks by worker, by task definition looked up from the prototype through
			// id_task_prototype, and by day, summing duration within each group. For example, two
			// 3-hour tasks of one definition for one worker on one day become one group with 6
			// hours.
			groupingValueProvider.addAdditionalField(FIELD_WORKER_ID);				
			groupingValueProvider.addAdditionalForeignField("id_task_prototype", taskPrototypes, GROUPING_FIELD_TASK_DEF, GroupingHint.NONE);
			groupingValueProvider.addAdditionalField(GROUPING_FIELD_DATE, GroupingHint.ONLY_DATE_FROM_DATETIME);
			groupingMaker.setGroupingProvider(groupingValueProvider);
			groupingMaker.addAggregateField(GROUPING_FIELD_DURATION, AggregateFunction.SUM);
			
			Map<WorkingHourGroupingValue, DestinyMap> groupedTasks = groupingMaker.execute(tasks);
			
			// Visits days from the start of startDate's day while they are before endDate; with
			// endDate at midnight three days later, three days are checked.
			for (DateTime currentDate = startDate.withTimeAtStartOfDay(); currentDate.isBefore(endDate); currentDate = currentDate.plusDays(1)) {
				if (workDayStrategy.isWorkDay(currentDate, (Worker) null)) {
					// Groups for skipped non-working days stay in groupedTasks and are never
					// reported.
					Map<Long, Map<WorkingHourGroupingValue, DestinyMap>> tasksByWorker = filterOnDateGroupByWorker(groupedTasks, currentDate);
					addResponse(tasksByWorker, workers, responseData, currentDate);
				}
			}
			response.data = responseData;
			return false;
		}
		return false;
	}
}
