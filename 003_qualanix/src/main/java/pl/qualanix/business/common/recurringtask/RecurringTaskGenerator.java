/*
 * Creates tasks from recurring task prototypes over a date range. generateForPeriod first loads
 * the prototypes whose open and close window overlaps the range, along with a map of the tasks
 * already dated within it. generateTasks then loads all time periods and task definitions once and
 * asks generateTasksForPrototype for each prototype's occurrences. An occurrence that already has
 * a task for the same prototype and cycle date is skipped, and each new task takes its dates and
 * duration from its definition's task type. All tasks are built in memory before the first one is
 * saved.
 */
package pl.qualanix.business.common.recurringtask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;

import pl.qualanix.base.systask.OccurrenceIterator;
import pl.qualanix.base.systask.TableDomainPeriodicity;
import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.TaskDefinition;
import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.business.common.options.TimePeriod;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class RecurringTaskGenerator
{
	/**
	 * Its data provider's executor backs every query and created task, and each save receives it.
	 */
	protected DestinyUserContext context;

	//~--- constructors ---------------------------------------------------------

	public RecurringTaskGenerator(DestinyUserContext context)
	{
		this.context = context;
	}
	
	//~--- methods --------------------------------------------------------------

	protected List<TaskPrototype> selectRecurringPrototypes(DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		// Selects prototypes of one fixed task kind whose active window touches the range, where a
		// missing open or close date counts as unbounded. For example, a prototype open from day
		// 10 to day 20 matches a run over days 15 to 30 but not a run over days 21 to 30.
		whereBuilder
		.addCondition("task_kind", new DestinyPrimitive(8589934946L), StatementConst.WhereOperator.EQUAL).and()
		.openBracket()
			.isNull("open_date").or()
			.addCondition("open_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS_OR_EQUAL)
		.closeBracket().and()
		.openBracket()
			.isNull("close_date").or()
			.addCondition("close_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
		.closeBracket();
		
		TaskPrototype taskPrototypeOption = new TaskPrototype(null, this.context.getDataProvider().getExecutor());
		
		List<TaskPrototype> taskPrototypeList = taskPrototypeOption.getByFieldsAsList(whereBuilder);
		
		return taskPrototypeList;
	}
	
	protected PlannedTaskMap selectPlannedTasks(DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		// Both bounds are inclusive, and there is no prototype or kind filter, so every task with
		// a cycle date in the range goes into the map.
		whereBuilder
		.addCondition("cycle_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
		.addCondition("cycle_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS_OR_EQUAL);
		
		Task taskOption = new Task(null, this.context.getDataProvider().getExecutor());
		
		List<Task> taskList = taskOption.getByFieldsAsList(whereBuilder);
		
		PlannedTaskMap taskMap = new PlannedTaskMap();
		
		for(Task task: taskList)
		{
			taskMap.put(task);
		}
		
		return taskMap;
	}
	
	protected Map<Long, TimePeriod> selectTimePeriods() throws DestinyGlobalException
	{
		TimePeriod timePeriodOption = new TimePeriod(null, this.context.getDataProvider().getExecutor());
		
		return timePeriodOption.getAllAsMapById();
	}
	
	protected Map<Long, TaskDefinition> selectTaskDefinitions() throws DestinyGlobalException
	{
		TaskDefinition taskDefinitionOption = new TaskDefinition(null, this.context.getDataProvider().getExecutor());
		
		return taskDefinitionOption.getAllAsMapById();
	}
	
	protected Task createTaskFromPrototype(TaskPrototype prototype, DateTime cycleDate, Map<Long, TaskDefinition> taskDefinitionMap) throws DestinyGlobalException
	{
		Task task = new Task(null, this.context.getDataProvider().getExecutor());
		
		// Together with the cycle date, the prototype id is the key that later runs use to
		// recognise this task as already planned.
		task.setIdTaskPrototype(prototype.id());		
		
		task.setIdTaskDefinition(prototype.idTaskDefinition());		
		task.setCycleDate(new DestinyPrimitive(cycleDate));
		task.setIdCustomer(prototype.idCustomer());
		
		// Both dates default to the occurrence. The type branches below may overwrite dateFrom,
		// but dueDate is not changed afterwards.
		task.setDateFrom(new DestinyPrimitive(cycleDate));
		task.setDueDate(new DestinyPrimitive(cycleDate));
		
		task.setIdWorker(prototype.idWorker());
		task.setIdPlaningGroup(prototype.idPlaningGroup());
		
		task.setName(prototype.name());
		task.setDescription(prototype.description());
		
		// The map holds every definition, loaded once per run, and the definition's task type
		// selects which branch below adjusts the dates.
		TaskDefinition taskDefinition = taskDefinitionMap.get(prototype.idTaskDefinition().asLong());
		
		// Adjust dates and duration according to the task type
		
		if (taskDefinition.idTaskType().asLong() == 8589934694L)
        {
            // Type 8589934694 spans a whole day: an occurrence at 14:00 gets dateFrom at 00:00
            // that day, dateTo at 00:00 the next day, and a duration of 24 hours.
            task.setDateFrom(new DestinyPrimitive(cycleDate.withTimeAtStartOfDay()));
            task.setDateTo(new DestinyPrimitive(task.dateFrom().asDateTime().plusDays(1)));
            task.setDuration(new DestinyPrimitive(Duration.standardHours(24)));
        }
		else if (taskDefinition.idTaskType().asLong() == 8589934697L)
        {
			// Only the hour and minute of the prototype times are kept, and seconds are zeroed.
			// For example, 08:30 to 10:15 gives a duration of 1h45m. An end time before the start
			// time places the end on the following day.
			String prototypeStartTime	= prototype.startTime().asString();
			String prototypeEndTime		= prototype.endTime().asString();

			DateTime startTime	= TaskUtils.timeFormater.parseDateTime(prototypeStartTime);
			DateTime endTime		= TaskUtils.timeFormater.parseDateTime(prototypeEndTime);            
			
            task.setDateFrom(new DestinyPrimitive(cycleDate.withTime(startTime.getHourOfDay(), startTime.getMinuteOfHour(), 0, 0)));
            DateTime dateTo = cycleDate.withTime(endTime.getHourOfDay(), endTime.getMinuteOfHour(), 0, 0);
            // The one-day shift keeps dateTo from falling before dateFrom, which the Interval
            // below needs, because Joda rejects an interval that ends before it starts. Equal
            // start and end times give a zero duration.
            if (dateTo.isBefore(task.dateFrom().asDateTime()))
            {
                dateTo = dateTo.plusDays(1);
            }
            task.setDateTo(new DestinyPrimitive(dateTo));
            task.setDuration(new DestinyPrimitive(new Interval(task.dateFrom().asDateTime(), task.dateTo().asDateTime()).toDuration()));
            
        }
		else if (taskDefinition.idTaskType().asLong() == 8589934696L)
        {
            // Types 8589934696 and 8589934695 only move dateFrom to the start of the day and leave
            // dateTo and duration unset.
            task.setDateFrom(new DestinyPrimitive(cycleDate.withTimeAtStartOfDay()));
        }
		else if (taskDefinition.idTaskType().asLong() == 8589934695L)
        {
            task.setDateFrom(new DestinyPrimitive(cycleDate.withTimeAtStartOfDay()));
        }
		else if (taskDefinition.idTaskType().asLong() == 8589934701L)
        {
            // Type 8589934701 starts at the start of the day with a fixed eight-hour duration and
            // no dateTo. Any other type keeps dateFrom and dueDate at the occurrence itself.
            task.setDateFrom(new DestinyPrimitive(cycleDate.withTimeAtStartOfDay()));
            task.setDuration(new DestinyPrimitive(Duration.standardHours(8)));
        }
		
		return task;
	}
	
	protected List<Task> generateTasksForPrototype(TaskPrototype prototype, PlannedTaskMap plannedTasks, Map<Long, TimePeriod> timePeriodMap, Map<Long, TaskDefinition> taskDefinitionMap, DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{
		List<Task> result = new ArrayList<Task>();
		
		TableDomainPeriodicity periodicity = null;
		// A prototype linked to a time period uses that period's cycle, and its own cycle is used
		// only when no period id is set. A period id missing from the map leaves periodicity null
		// rather than falling back to the prototype's cycle.
		if (prototype.idTimePeriod().hasValue())
		{
			TimePeriod timePeriod = timePeriodMap.get(prototype.idTimePeriod().asLong());
			if (timePeriod != null)
			{
				periodicity = timePeriod.cycle();
			}
		}
		else
		{
			periodicity = prototype.cycle();
		}
		
		// Without a periodicity nothing is generated for this prototype; the other prototypes are
		// still processed.
		if (periodicity == null || !periodicity.hasValue())
		{
			return result;
		}
		
		// The range is narrowed to the prototype's own window. A run over days 1 to 31 for a
		// prototype open from day 10 to day 20 iterates only days 10 to 20, and the reassignment
		// affects only this call.
		if (prototype.openDate().hasValue() && prototype.openDate().asDateTime().isAfter(startDate))
		{
			startDate = prototype.openDate().asDateTime();
		}
		
		if (prototype.closeDate().hasValue() && prototype.closeDate().asDateTime().isBefore(endDate))
		{
			endDate = prototype.closeDate().asDateTime();
		}
		
		OccurrenceIterator occurrenceIterator = new OccurrenceIterator(periodicity);
		occurrenceIterator.setStartDate(startDate);
		occurrenceIterator.setEndDate(endDate);
		
		// The loop ends when moveNext returns null. Each occurrence becomes a cycle date unless
		// the planned map already holds a task for this prototype on that date.
		DateTime taskOccurrence = occurrenceIterator.moveNext();
		while(taskOccurrence != null)
		{
			if (!plannedTasks.contains(prototype.id(), new DestinyPrimitive(taskOccurrence)))
			{
				result.add(createTaskFromPrototype(prototype, taskOccurrence, taskDefinitionMap));
			}
			
			taskOccurrence = occurrenceIterator.moveNext();
		}
		
		return result;
	}
	
	protected List<Task> generateTasks(List<TaskPrototype> prototypeList, PlannedTaskMap plannedTasks, DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{
		List<Task> result = new ArrayList<Task>();
		
		// Loaded once per call and shared by every prototype in the list.
		Map<Long, TimePeriod> timePeriodMap = this.selectTimePeriods();
		Map<Long, TaskDefinition> taskDefinitionMap = this.selectTaskDefinitions();
		
		for(TaskPrototype prototype: prototypeList)
		{
			List<Task> prototypeTasks	= generateTasksForPrototype(prototype, plannedTasks, timePeriodMap, taskDefinitionMap, startDate, endDate);
			
			result.addAll(prototypeTasks);
		}
		
		return result;
	}
	
	public void generateForPeriod(DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{
		List<TaskPrototype> prototypeList = this.selectRecurringPrototypes(startDate, endDate);
		// The planned map is read once before generation, so tasks saved during this run are not
		// in it.
		PlannedTaskMap plannedTasks = this.selectPlannedTasks(startDate, endDate);
		
		List<Task> tasksToSave = this.generateTasks(prototypeList, plannedTasks, startDate, endDate);
		
		// Saving starts only after every task is built, so an exception while building any task
		// stops the run before anything is saved.
		for(Task task: tasksToSave)
		{
			task.save(context);
		}
	}
}
