/*
 * Builds the list of tasks to plan for one day. It takes the day's existing tasks that lack a
 * resource of the main resource definition, then adds generated "phantom" task rows for prototypes
 * that have no task on that day and whose time periods cover that weekday. generateTasks and
 * generateTaskGroups set the grouping mode and then call generate; both the prototype and the task
 * queries filter on id_task_group according to that mode. The grouped variant returns the
 * task_group rows referenced by the tasks instead of the tasks themselves. Every query goes
 * through the one shared statement, which is cleared and reconfigured before each select, and the
 * result ends up in response.data.
 */
package pl.qualanix.business.common.tms;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.MutableDateTime;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.TaskResource;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Klasa generuje zadania fantomowe na podstawie prototypu i dostepych zasobow
 * 
 * 
 */
public class PhantomTaskGenerator {
    private DestinyUserContext context;
    /**
     * Day being planned; queries use only its calendar day, and phantom task times are placed onto
     * it.
     */
    private DateTime date;
    /**
     * Resource definition whose presence on a task decides whether that task counts as unassigned.
     */
    private long mainResourceDefId;
    /**
     * Set by each public entry point before generate runs: true selects prototypes and tasks with
     * a non-null id_task_group, false selects those with a null one.
     */
    private boolean useGrouping = false;
    /**
     * Single statement reused by every query of this instance, so each use starts with clear() or
     * a new option and where clause.
     */
    private DestinyDBExtStatement statement;

    public PhantomTaskGenerator(DestinyUserContext context, DateTime date, long mainResourceDefId) {
        this.context = context;
        this.date = date;
        this.mainResourceDefId = mainResourceDefId;
        statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
    }

    public void generateTasks(HandlerResponse response) throws DestinyGlobalException {
        // Must be set before generate, because both of its filters read this flag.
        useGrouping = false;
        DestinyMap tasks = generate(response);
        formatMessage(tasks, response);
    }

    public void generateTaskGroups(HandlerResponse response) throws DestinyGlobalException {
        useGrouping = true;
        DestinyMap tasks = generate(response);
        // In grouped mode the caller receives group rows rather than tasks; the tasks only supply
        // the group ids.
        DestinyMap groups = getGroupsFromTasks(tasks);
        formatMessage(groups, response);
    }

    /**
     * Collects the id_task_group of every entry, so several tasks in one group yield a single id.
     */
    private Set<Long> getUsedGroups(DestinyMap tasks) {
        Set<Long> set = new HashSet<Long>();
        int tasksCount = tasks.size();
        for (int i = 0; i < tasksCount; i++) {
            set.add(tasks.getValue(i).asMapObject().getPrimitive("id_task_group").asLong());
        }
        return set;
    }

    /**
     * Selects task_group rows whose id is in the set of groups used by the generated and existing
     * tasks.
     */
    private DestinyMap getGroupsFromTasks(DestinyMap tasks) throws DestinyGlobalException {
        Set<Long> groupIds = getUsedGroups(tasks);

        statement.clear();
        statement.setOption(context.manager.optionsListByName().get("task_group"));
        StatementWhereBuilder wb = new StatementWhereBuilder();
        DestinyArray ids = new DestinyArray();
        ids.addAll(groupIds);
        wb.isIn("id", ids);

        statement.setWhere(wb);
        DestinyDBStatementResult result = statement.executeSelect();
        return result.getResults();
    }

    private DestinyMap generate(HandlerResponse response) throws DestinyGlobalException {
        StatementWhereBuilder wb = new StatementWhereBuilder();
        if (useGrouping) {
            wb.isNotNull("id_task_group");
        } else {
            wb.isNull("id_task_group");
        }
        // wybranie prototypów zgrupowanych lub nie, zależnie od trybu
        statement.clear();
        statement.setOption(context.manager.optionsListByName().get("task_prototype")).setWhere(wb);
        DestinyDBStatementResult prototypes = statement.executeSelect();

        // The day window is [midnight, next midnight): a date at 14:30 gives 00:00 to 00:00 of the
        // next day, and a task starting exactly at the next midnight falls outside because of the
        // LESS condition.
        DateTime startDate = date.withTime(0, 0, 0, 0);
        DateTime endDate = startDate.plusDays(1);

        // wybranie zadań dla daty
        statement.clear();

        wb = new StatementWhereBuilder();
        wb.addCondition("date_from", new DestinyPrimitive(endDate.toDate()), StatementConst.WhereOperator.LESS);
        wb.and();
        wb.addCondition("date_from", new DestinyPrimitive(startDate.toDate()),
                StatementConst.WhereOperator.GREATER_OR_EQUAL);
        wb.and();
        if (useGrouping) {
            wb.isNotNull("id_task_group");
        } else {
            wb.isNull("id_task_group");
        }

        statement.setOption(context.manager.optionsListByName().get("task")).setWhere(wb);
        DestinyDBStatementResult tasks = statement.executeSelect();

        // istniejące zadania z tego dnia bez przypisanego zasobu głównego

        Map<Long, DestinyMap> existingTasks = getUnassignedTasks(tasks, prototypes);

        // Existing tasks keep their row keys as map keys, while phantom tasks are added under a
        // counter starting at "0" in prototype order.
        DestinyMap resultingTasks = new DestinyMap();
        for (long l : existingTasks.keySet()) {
            resultingTasks.setParam(Long.toString(l), existingTasks.get(l));
        }
        long taskId = 0;
        // Any task of the day, assigned or not, marks its prototype as used, so that prototype
        // produces no phantom.
        Set<String> usedPrototypes = getUsedPrototypes(tasks);
        int prototypesCount = prototypes.getRowCount();
        for (int i = 0; i < prototypesCount; i++) {
            DestinyMap prototype = prototypes.getRow(i).getValues();
            if (!usedPrototypes.contains(prototype.getPrimitive("id").asString())) {
                if (canUsePrototypeAtDate(date, prototype)) {
                    DestinyMap task = createTaskFromPrototype(prototype);
                    resultingTasks.setParam(Long.toString(taskId), task);
                    ++taskId;
                }
            }
        }

        return resultingTasks;
    }

    /**
     * For each task of the day, it finds the prototype by the task's id_task_prototype among the
     * selected prototypes, then that prototype's task definition. A task whose prototype or
     * definition is not found is dropped, and so is a task that already has the main resource. The
     * result maps row key to the task's values.
     */
    private Map<Long, DestinyMap> getUnassignedTasks(DestinyDBStatementResult taskRows,
            DestinyDBStatementResult prototypesRows) throws DestinyGlobalException {
        Map<Long, DestinyMap> taskMap = new HashMap<Long, DestinyMap>(taskRows.getRowCount());

        // All task definitions are loaded once so the loop can look them up by key instead of
        // querying per task.
        DestinyDBStatementResult taskDefinitions =
                statement.setOption(context.manager.optionsListByName().get("task_definition"))
                        .executeSelect();
        int taskRowsCount = taskRows.getRowCount();
        for (int i = 0; i < taskRowsCount; i++) {
            Task task = new Task(taskRows.getRow(i).getValues(), context.getDataProvider()
                    .getExecutor());
            DestinyMap prototype = prototypesRows.getRowByKey(task.idTaskPrototype());

            if (prototype != null) {
                DestinyMap taskDef =
                        taskDefinitions.getRowByKey(prototype.getPrimitive("id_task_definition"));
                if (taskDef != null) {
                    if (isTaskUnassigned(taskDef, task)) {
                        taskMap.put(taskRows.getKey(i).asLong(), task.getValues());
                    }
                }
            }
        }
        return taskMap;
    }

    /**
     * Funkcja sprawdza czy zadanie ma przypisny zasób danego rodzaju. Jeśli
     * reguły zdefinowane w definicji zadania pozwalają na przypisanie zasobu
     * danego typu
     * 
     * @param taskDef
     * @param task
     * @return
     * @throws DestinyGlobalException
     */
    private boolean isTaskUnassigned(DestinyMap taskDef, Task task) throws DestinyGlobalException {
        // Returns true only when the definition lists mainResourceDefId in resources_type and no
        // resource of the task has that definition. For example, with main definition 5, a
        // definition listing 3 and 5, and a task holding only a resource of definition 3, the
        // result is true; if the definition lists only 3, the result is false.
        boolean hasMainResourceDef = false;

        DestinyArray resDefArr = taskDef.getArrayParam("resources_type");

        int resDefCount = resDefArr.size();
        for (int i = 0; i < resDefCount; i++) {
            DestinyMap resDef = resDefArr.getMap(i);

            if (resDef.getPrimitive("id_resource_definition").asLong() == mainResourceDefId) {
                hasMainResourceDef = true;
                break;
            }
        }

        if (hasMainResourceDef) {
            // Resources are loaded through the manager only when the definition allows the main
            // resource, saving the lookup otherwise.
            DestinyArray taskResourcesArray = task.resources(context.manager);

            int resCount = taskResourcesArray.size();
            for (int i = 0; i < resCount; i++) {
                TaskResource taskResource = new TaskResource(taskResourcesArray.getMap(i), context
                        .getDataProvider().getExecutor());
                if (taskResource.idResourceDefinition().asLong() == mainResourceDefId) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the phantom row: date_to and duration are left out when null, and is_fantom is set to
     * true to mark the row as generated from a prototype.
     */
    private static DestinyMap createTaskRow(Date dateFrom, Date dateTo, Duration duration,
            String idTaskGroup, String idPlaningGroup, String idTaskPrototype, String name) {
        DestinyMap map = new DestinyMap();
        map.setParam("date_from", new DestinyPrimitive(dateFrom));
        if (dateTo != null) {
            map.setParam("date_to", new DestinyPrimitive(dateTo));
        }
        if (duration != null) {
            map.setParam("duration", new DestinyPrimitive(duration));
        }
        map.setStringParam("id_task_group", idTaskGroup);
        map.setStringParam("id_planing_group", idPlaningGroup);
        map.setStringParam("id_task_prototype", idTaskPrototype);
        map.setStringParam("name", name);
        map.setParam("is_fantom", new DestinyPrimitive(Boolean.valueOf(true)));

        return map;
    }

    /**
     * Returns dest's date with source's hour and minute; seconds and millis come from dest. For
     * example, source 06:30 and dest at 00:00 give 06:30 on dest's day.
     */
    private static DateTime SetTime(DateTime source, DateTime dest) {
        MutableDateTime result = dest.toMutableDateTime();
        result.setHourOfDay(source.getHourOfDay());
        result.setMinuteOfDay(source.getMinuteOfDay());
        return result.toDateTime();

    }

    /**
     * Maps the Joda day of week (1 for Monday through 7 for Sunday) to the boolean columns of a
     * time_period row in case order, so 1 reads pn and 7 reads nd; any other number yields false.
     */
    private boolean occursIn(int dayNum, DestinyDBRow timePeriodRow) {
        switch (dayNum) {
            case 1:
                return timePeriodRow.getField("pn").asBoolean();
            case 2:
                return timePeriodRow.getField("wt").asBoolean();
            case 3:
                return timePeriodRow.getField("sr").asBoolean();
            case 4:
                return timePeriodRow.getField("cz").asBoolean();
            case 5:
                return timePeriodRow.getField("pt").asBoolean();
            case 6:
                return timePeriodRow.getField("so").asBoolean();
            case 7:
                return timePeriodRow.getField("nd").asBoolean();
            default:
                return false;
        }
    }

    private boolean canUsePrototypeAtDate(DateTime date, DestinyMap prototype)
            throws DestinyGlobalException {
        // first get day number
        // 1 - monday
        // 7 - sunday
        int dayNum = date.getDayOfWeek();

        // get all rows describing time occurence of current prototype
        DestinyArray occurenceArr = prototype.getArrayParam("time_occurence");
        // Each time_occurence entry costs one time_period query; an empty array means the
        // prototype never applies and false is returned.
        int occurenceArrSize = occurenceArr.size();
        for (int i = 0; i < occurenceArrSize; i++) {
            DestinyMap occurenceRow = occurenceArr.getMap(i);
            String idTimePeriod = occurenceRow.getPrimitive("id_time_period").asString();

            statement.clear();
            DestinyDBRow timePeriodRow =
                    statement.setOption(context.manager.optionsListByName().get("time_period"))
                            .addWhere("id", idTimePeriod).executeSelect().getRow(0);

            // check occurence
            if (occursIn(dayNum, timePeriodRow)) {
                // The first period that covers the weekday is enough; later entries are not
                // queried.
                return true;
            }
        }

        return false;
    }

    /**
     * Funkcja tworzy DestinyMap opisujący zadanie na podstawie prototypu. Na
     * mapie zawarte będą tylko ogólne dane niezależne od zasobu
     * 
     * @param prototype
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyMap createTaskFromPrototype(DestinyMap prototype) throws DestinyGlobalException {
        // Passing null makes the duration default to 8 hours.
        return createTaskFromPrototype(prototype, null);
    }

    public DestinyMap createTaskFromPrototype(DestinyMap prototype, Duration duration)
            throws DestinyGlobalException {
        // The task definition decides how start and end are computed; it is selected by the
        // prototype's id_task_definition and the first row is used.
        statement.clear();
        DestinyDBRow taskDefinition =
                statement
                        .setOption(context.manager.optionsListByName().get("task_definition"))
                        .addWhere("id",
                                Long.valueOf(prototype.getPrimitive("id_task_definition").asLong()))
                        .executeSelect().getRow(0);

        DateTime taskStart, taskEnd = null;
        // A supplied duration survives only in the first two branches; the last branch always
        // forces 8 hours.
        Duration taskDuration = duration == null ? Duration.standardHours(8) : duration;
        if (taskDefinition.getField("id_sys_const_list-task_type").asLong() == 8589934694L) {
            // zadanie na cały dzień
            taskStart = new DateTime(date).withTime(0, 0, 0, 0);
            taskEnd = taskStart.plusDays(1);
        } else if (taskDefinition.getField("id_sys_const_list-task_type").asLong() == 8589934697L) {
            // Z PROTOTYPU BIERZEMY WARTOŚĆ PÓL START TIME i END TIME
            String protoStartTime = prototype.getPrimitive("start_time").asString();
            String protoEndTime = prototype.getPrimitive("end_time").asString();
            DateTime startTime =
                    TaskUtils.timeFormater.parseDateTime(protoStartTime);
            DateTime endTime =
                    TaskUtils.timeFormater.parseDateTime(protoEndTime);

            // Time-of-day values parsed from the prototype are moved onto the planned day, so a
            // start_time of 06:30 becomes 06:30 on date.
            taskStart = SetTime(startTime, date);
            taskEnd = SetTime(endTime, date);
        } else {
            // gdzie resztę zadań przyjmuje standardowo jako start o godz 0 i praca po 8h
            taskStart = new DateTime(date).withTime(0, 0, 0, 0);
            taskDuration = Duration.standardHours(8);
        }

        // taskEnd stays null only in the last branch, so those rows carry a duration but no
        // date_to.
        return createTaskRow(taskStart.toDate(), taskEnd == null ? null : taskEnd.toDate(),
                taskDuration, prototype.getPrimitive("id_task_group").asString(),
                prototype.getPrimitive("id_planing_group").asString(), prototype
                        .getPrimitive("id").asString(), prototype.getPrimitive("name").asString());
    }

    /**
     * Ids are compared as strings because generate checks them against the prototype id's string
     * form.
     */
    private Set<String> getUsedPrototypes(DestinyDBStatementResult tasks) {
        Set<String> set = new HashSet<String>(tasks.getRowCount());
        int taskCount = tasks.getRowCount();
        for (int i = 0; i < taskCount; i++) {
            DestinyDBRow row = tasks.getRow(i);
            set.add(row.getField("id_task_prototype").asString());
        }

        return set;
    }

    private void formatMessage(DestinyMap map, HandlerResponse response) {
        // Replaces any data already on the response with the given map.
        response.data = map;
    }
}
