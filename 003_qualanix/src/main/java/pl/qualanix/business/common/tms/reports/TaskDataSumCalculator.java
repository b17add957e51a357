/*
 * Sums a task field per task prototype over a half-open date range and returns one row per
 * prototype with the prototype's details and the range start. calculate creates a statement that
 * selectTasks and selectPrototypes share and selects the tasks. It groups them by
 * id_task_prototype through ReportUtils.groupBy with sumFieldName, then loads the prototypes named
 * in the grouped rows and joins them in makeResponse. No worker filter or per-day split is
 * applied.
 */
package pl.qualanix.business.common.tms.reports;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class TaskDataSumCalculator
{
	/**
	 * Output field names; the prototype's columns are copied under the same names, plus
	 * report_date.
	 */
	private static final String FIELD_NAME = "name";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_PLANNING_GROUP = "id_planing_group";
	private static final String FIELD_CODE = "code";
	private static final String FIELD_TASK_DEFINITION = "id_task_definition";
	private static final String FIELD_REPORT_DATE = "report_date";
	
	/**
	 * Set by calculate; startDate also becomes every row's report_date.
	 */
	private DateTime startDate;
	private DateTime endDate;
	
	/**
	 * New in each calculate call and cleared before each of the two selects.
	 */
	private DestinyDBExtStatement statement;
	
	/**
	 * Task field that is summed and checked for a positive total; set it before calculate.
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
		this.statement.clear();
		this.statement.setOption(context.manager.optionsListByName().get("task"));
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Dates are passed as java.util.Date from toDate(), and the range keeps date_from at least
		// startDate and strictly before endDate.
		whereBuilder.addCondition("date_from", new DestinyPrimitive(endDate.toDate()),
                StatementConst.WhereOperator.LESS);
		whereBuilder.and();
		whereBuilder.addCondition("date_from", new DestinyPrimitive(startDate.toDate()),
                StatementConst.WhereOperator.GREATER_OR_EQUAL);
		
		this.statement.setWhere(whereBuilder);
		
		return this.statement.executeSelect();
	}
	
	/**
	 * Reads id_task_prototype from each grouped row, so the groupBy output rows must carry that
	 * field.
	 */
	private Set<Long> getUsedIdTaskPrototype(Map<Object, DestinyMap> groupedTasks)
	{
		Set<Long> result = new HashSet<Long>();
		for (DestinyMap task : groupedTasks.values())
		{
			result.add(task.getPrimitive("id_task_prototype").asLong());
		}
		return result;
	}
	
	private DestinyDBStatementResult selectPrototypes(DestinyUserContext context, Set<Long> prototypeIds)
			throws DestinyGlobalException
	{
		this.statement.clear();
		this.statement.setOption(context.manager.optionsListByName().get("task_prototype"));
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		DestinyArray ids = new DestinyArray();
		ids.addAll(prototypeIds);
		whereBuilder.isIn("id", ids);
		
		this.statement.setWhere(whereBuilder);
		
		return this.statement.executeSelect();
	}
	
	/**
	 * Returns null when the sum is missing or not positive, for example 0 or a negative total, so
	 * such groups are dropped.
	 */
	private DestinyMap makeResponseRow(DestinyMap groupTask,
			DestinyMap taskPrototype)
	{
		DestinyMap result = null;
		
		if (groupTask.getPrimitive(this.sumFieldName).hasValue()
				&& groupTask.getPrimitive(this.sumFieldName).asBigDecimal().compareTo(BigDecimal.ZERO) > 0)
		{
			
			result = new DestinyMap();
			
			result.setParam(this.sumFieldName, groupTask.getPrimitive(this.sumFieldName));
			result.setParam(FIELD_NAME, taskPrototype.getPrimitive("name"));
			result.setParam(FIELD_DESCRIPTION,
                    taskPrototype.getPrimitive("description"));
			result.setParam(FIELD_CODE, taskPrototype.getPrimitive("code"));
			result.setParam(FIELD_PLANNING_GROUP,
					taskPrototype.getPrimitive("id_planing_group"));
			result.setParam(FIELD_TASK_DEFINITION,
					taskPrototype.getPrimitive("id_task_definition"));
			// Every row carries the range start rather than a task's own date.
			result.setParam(FIELD_REPORT_DATE, new DestinyPrimitive(startDate));
			
		}
		
		return result;
	}
	
	private DestinyMap makeResponse(Map<Object, DestinyMap> groupedTasks,
			DestinyMap taskPrototypes)
	{
		// Kept rows are keyed "1", "2" and onward without gaps, since rowId only advances on a
		// kept row.
		long rowId = 1;
		DestinyMap response = new DestinyMap();
		for (DestinyMap groupedTask : groupedTasks.values())
		{
			// The prototype is looked up by the group's id_task_prototype in string form.
			DestinyMap taskPrototype = taskPrototypes.getMapParam(groupedTask
					.getPrimitiveAsString("id_task_prototype"));
			DestinyMap responseRow = makeResponseRow(groupedTask, taskPrototype);
			
			if (responseRow != null)
			{
				response.setParam(String.valueOf(rowId), responseRow);
				rowId++;
			}
		}
		return response;
	}
	
	public DestinyMap calculate(DestinyUserContext context,
                                DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{
		this.startDate = startDate;
		this.endDate = endDate;
		
		statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		
		DestinyMap tasksMap = selectTasks(context).getResults();
		Map<Object, DestinyMap> groupedTasks = ReportUtils.groupBy(tasksMap,
                "id_task_prototype", this.sumFieldName);
		
		// Prototype ids come from the grouped rows, so this query can only run after grouping.
		Set<Long> prototypeIdsSet = getUsedIdTaskPrototype(groupedTasks);
		DestinyMap taskPrototypes = selectPrototypes(context, prototypeIdsSet).getResults();
		
		return makeResponse(groupedTasks, taskPrototypes);
	}
	
}
