/*
 * Builds a report of task sums per task prototype, worker and day over a half-open date range,
 * with an optional filter on whether workers work on missions. calculate drives the flow: it
 * creates one statement shared by every query and selects tasks. It groups them with GroupingMaker
 * on prototype, worker and date_from while summing sumFieldName. It then fetches only the workers
 * and prototypes that appear in the group keys. makeResponse joins each group with its worker and
 * prototype rows and numbers the kept rows from 1. The private methods read fields that calculate
 * sets, so they only work when called from inside it.
 */
package pl.qualanix.business.common.tms.reports;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.tms.reports.utils.TaskGroupingValue;
import pl.qualanix.business.common.tms.reports.utils.TaskGroupingValueProvider;
import pl.qualanix.enums.GroupingHint;
import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.ReportsConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementJoinBuilder;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class TaskDataSumByPrototypeCalculator
{
	/**
	 * Field names of each response row; the worker's last_name column is written under
	 * FIELD_WORKER_SURE_NAME.
	 */
	private static final String FIELD_TASK_PROTOTYPE_ID = "id_task_prototype";
	private static final String FIELD_TASK_PROTOTYPE_NAME = "task_prototype_name";
	private static final String FIELD_TASK_PROTOTYPE_DESCRIPTION = "task_prototype_description";
	private static final String FIELD_TASK_PROTOTYPE_ID_TASK_DEF = "task_prototype_id_task_definition";
	private static final String FIELD_TASK_PROTOTYPE_CODE = "task_prototype_code";
	private static final String FIELD_WORKER_ID = "id_worker";
	private static final String FIELD_WORKER_FIRST_NAME = "worker_first_name";
	private static final String FIELD_WORKER_SURE_NAME = "worker_sure_name";
	private static final String FIELD_WORKER_PLANNING_GROUP = "worker_id_planing_group";
	private static final String FIELD_DATE = "date";
	
	/**
	 * Fields the grouping key is built from; date_from is added with the ONLY_DATE_FROM_DATETIME
	 * hint, and the key's dateFrom becomes each row's date field.
	 */
	private static final String GROUPING_FIELD_PROTOTYPE = "id_task_prototype";
	private static final String GROUPING_FIELD_WORKER = "id_worker";
	private static final String GROUPING_FIELD_DATE_FROM = "date_from";
	
	/**
	 * Set by calculate and read by selectTasks; workerType must be non-null because asLong is
	 * called on it.
	 */
	private DateTime startDate;
	private DateTime endDate;
	private DestinyPrimitive workerType;
	
	/**
	 * Created anew in each calculate call and reused by all three selects, each of which clears it
	 * first so no option or where clause carries over.
	 */
	private DestinyDBExtStatement statement;
	
	/**
	 * Task field that is summed and checked for a positive total; set it before calling calculate,
	 * since grouping and row building both read it.
	 */
	private String sumFieldName = "duration";
	
	public String getSumFieldName()
	{
		return sumFieldName;
	}
	
	public void setSumFieldName(String sumFieldName)
	{
		this.sumFieldName = sumFieldName;
	}
	
	private DestinyDBStatementResult selectTasks(DestinyUserContext context)
			throws DestinyGlobalException
	{
		statement.clear();
		StatementJoinBuilder joinBuilder = new StatementJoinBuilder();
		joinBuilder.setOptionName("task");
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Half-open range: date_from must be at least startDate and strictly before endDate.
		whereBuilder.addCondition("task.date_from", new DestinyPrimitive(endDate),
                StatementConst.WhereOperator.LESS);
		whereBuilder.and();
		whereBuilder.addCondition("task.date_from", new DestinyPrimitive(startDate),
                StatementConst.WhereOperator.GREATER_OR_EQUAL);
		// 0 - all workers, 1 - workers on missions, 2 - workers not on missions
		if (workerType.asLong() != 0)
		{
			// The worker table is joined only when workerType is non-zero; a value other than 0, 1
			// or 2 joins it but adds no condition.
			joinBuilder.addJoin("id_worker", "worker", "id", JoinOperator.JOIN);
			
			if (workerType.asLong() == 1)
			{
				whereBuilder.and().addCondition("worker.works_on_missions",
                        new DestinyPrimitive(Integer.valueOf(1)), StatementConst.WhereOperator.EQUAL);
			}
			else if (workerType.asLong() == 2)
			{
				// A null works_on_missions counts as not on missions. The bracket keeps the null
				// check and the inequality together, so the OR does not bind to the date
				// conditions.
				whereBuilder.and().openBracket()
						.isNull("worker.works_on_missions")
						.or()
						.addCondition("worker.works_on_missions",
                                new DestinyPrimitive(Integer.valueOf(1)),
								StatementConst.WhereOperator.DIFFERENT_THAN)
						.closeBracket();
			}
		}
		
		joinBuilder.setWhere(whereBuilder);
		
		return joinBuilder.execute(statement);
	}
	
	/**
	 * Distinct prototype ids taken from the group keys, so only the prototypes actually used are
	 * fetched.
	 */
	private Set<Long> getUsedIdTaskPrototype(Set<TaskGroupingValue> groupingValues)
	{
		Set<Long> result = new HashSet<Long>();
		for (TaskGroupingValue value : groupingValues)
		{
			result.add(value.idTaskPrototype().asLong());
		}
		return result;
	}
	
	/**
	 * Selects task_prototype rows whose id is in prototypeIds; calculate only calls this with a
	 * non-empty set.
	 */
	private DestinyDBStatementResult selectPrototypes(DestinyUserContext context, Set<Long> prototypeIds)
			throws DestinyGlobalException
	{
		statement.clear();
		statement.setOption(context.manager.optionsListByName().get("task_prototype"));
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		DestinyArray ids = new DestinyArray();
		ids.addAll(prototypeIds);
		whereBuilder.isIn("id", ids);
		
		statement.setWhere(whereBuilder);
		
		return statement.executeSelect();
	}
	
	/**
	 * Distinct worker ids from the group keys; one worker with several prototypes or days appears
	 * once.
	 */
	private Set<Long> getUsedIdWorkers(Set<TaskGroupingValue> groupingValues)
	{
		Set<Long> result = new HashSet<Long>();
		for (TaskGroupingValue value : groupingValues)
		{
			result.add(value.idWorker().asLong());
		}
		return result;
	}
	
	/**
	 * Selects worker rows whose id is in workersIdsSet; calculate only calls this with a non-empty
	 * set.
	 */
	private DestinyDBStatementResult selectWorkers(DestinyUserContext context, Set<Long> workersIdsSet)
			throws DestinyGlobalException
	{
		statement.clear();
		statement.setOption(context.manager.optionsListByName().get("worker"));
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		DestinyArray ids = new DestinyArray();
		ids.addAll(workersIdsSet);
		whereBuilder.isIn("id", ids);
		
		statement.setWhere(whereBuilder);
		
		return statement.executeSelect();
	}
	
	/**
	 * Returns null when the summed field is missing or not greater than zero, so a group summing
	 * to 0 is dropped and one summing to 90 yields a row. worker and prototype must be the rows
	 * for the key's ids.
	 */
	private DestinyMap makeResponseRow(DestinyMap groupTask,
                                       TaskGroupingValue key, DestinyMap worker, DestinyMap prototype)
	{
		DestinyMap result = null;
		
		if (groupTask.getPrimitive(this.sumFieldName).hasValue()
				&& groupTask.getPrimitive(this.sumFieldName).asBigDecimal().compareTo(BigDecimal.ZERO) > 0)
		{
			
			result = new DestinyMap();
			
			result.setParam(FIELD_TASK_PROTOTYPE_ID, prototype.getPrimitive("id"));
			result.setParam(FIELD_TASK_PROTOTYPE_NAME, prototype.getPrimitive("name"));
			result.setParam(FIELD_TASK_PROTOTYPE_DESCRIPTION,
                    prototype.getPrimitive("description"));
			result.setParam(FIELD_TASK_PROTOTYPE_ID_TASK_DEF,
							prototype.getPrimitive("id_task_definition"));
			result.setParam(FIELD_TASK_PROTOTYPE_CODE, prototype.getPrimitive("code"));
			
			result.setParam(FIELD_WORKER_ID, worker.getPrimitive("id"));
			result.setParam(FIELD_WORKER_FIRST_NAME, worker.getPrimitive("first_name"));
			result.setParam(FIELD_WORKER_SURE_NAME, worker.getPrimitive("last_name"));
			result.setParam(FIELD_WORKER_PLANNING_GROUP,
					worker.getPrimitive("id_planing_group"));
			
			// The date comes from the grouping key, not from any single task row.
			result.setParam(FIELD_DATE, key.dateFrom());
			result.setParam(this.sumFieldName, groupTask.getPrimitive(this.sumFieldName));
			
		}
		
		return result;
	}
	
	private DestinyMap makeResponse(Map<TaskGroupingValue, DestinyMap> groupedTasks,
                                    DestinyMap workers, DestinyMap taskPrototypes)
	{
		// Row keys are consecutive strings from "1", and dropped groups use up no number, so three
		// groups with the second dropped give keys "1" and "2".
		long rowId = 1;
		DestinyMap response = new DestinyMap();
		for (Map.Entry<TaskGroupingValue, DestinyMap> entry : groupedTasks.entrySet())
		{
			// Worker and prototype rows are looked up by the id's string form in the select
			// results.
			DestinyMap worker = workers.getMapParam(entry.getKey().idWorker().asString());
			DestinyMap prototype = taskPrototypes.getMapParam(entry.getKey().idTaskPrototype().asString());
			DestinyMap responseRow = makeResponseRow(entry.getValue(), entry.getKey(), worker, prototype);
			
			if (responseRow != null)
			{
				response.setParam(String.valueOf(rowId), responseRow);
				rowId++;
			}
		}
		return response;
	}
	
	public DestinyMap calculate(DestinyUserContext context,
                                DateTime startDate, DateTime endDate, DestinyPrimitive workerType)
			throws DestinyGlobalException
	{
		statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		
		this.startDate = startDate;
		this.endDate = endDate;
		this.workerType = workerType;
		
		// Tasks must be selected and grouped first, because the worker and prototype ids come from
		// the grouped keys.
		DestinyMap tasksMap = selectTasks(context).getResults();
		
		GroupingMaker<TaskGroupingValue> groupingMaker = new GroupingMaker<TaskGroupingValue>();
		TaskGroupingValueProvider groupingValueProvider = new TaskGroupingValueProvider();
		groupingValueProvider.addAdditionalField(GROUPING_FIELD_PROTOTYPE);
		groupingValueProvider.addAdditionalField(GROUPING_FIELD_WORKER);
		groupingValueProvider.addAdditionalField(GROUPING_FIELD_DATE_FROM,
                GroupingHint.ONLY_DATE_FROM_DATETIME);
		groupingMaker.setGroupingProvider(groupingValueProvider);
		groupingMaker.addAggregateField(this.sumFieldName, ReportsConst.AggregateFunction.SUM);
		
		Map<TaskGroupingValue, DestinyMap> groupedTasks = groupingMaker.execute(tasksMap);
		
		Set<Long> workersIdsSet = getUsedIdWorkers(groupedTasks.keySet());
		DestinyMap workers;
		
		// An empty id set skips the IN query and uses an empty map; with no tasks the loop in
		// makeResponse adds nothing and the response is empty.
		if (!workersIdsSet.isEmpty()) workers = selectWorkers(context, workersIdsSet).getResults();
		else workers = new DestinyMap();
		
		Set<Long> prototypeIdsSet = getUsedIdTaskPrototype(groupedTasks.keySet());
		
		DestinyMap taskPrototypes;
		if (!prototypeIdsSet.isEmpty())
			taskPrototypes = selectPrototypes(context, prototypeIdsSet).getResults();
		else taskPrototypes = new DestinyMap();
		
		return makeResponse(groupedTasks, workers, taskPrototypes);
	}
	
}
