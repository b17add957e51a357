/*
 * Applies a batch of edited grid cells to task rows for a single day or a whole month. When the
 * edited field is "budget", execute passes the batch to saveBudget. Otherwise it computes a date
 * window and loads every task whose date_from falls inside it. It indexes those tasks twice, by
 * date+worker+prototype and by date+worker, then inserts, updates or deletes one task per cell and
 * records each row change in the response. Prototypes, workers and the work-hour strategy are
 * cached in instance fields and loaded on first use. createTasksMaps must run before any lookup,
 * and symbol changes are reported to a SicknessRecordsManagerWrapper that is updated once at the
 * end.
 */
package pl.qualanix.business.common.tms.flow;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.TaskBudgetDetails;
import pl.qualanix.business.common.options.TaskPeriod;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.PhantomTaskGenerator;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.business.common.tms.records.SicknessRecordsManagerWrapper;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommitFlowDataCommand extends AbstractCommandHandler {

    /**
     * Created on the first call to getWorkingHourProvider and then reused; its data is loaded only
     * for the window given on that first call.
     */
    private WorkHourStrategy workHourStrategy = null;
    /**
     * task_prototype rows cached by id, so each prototype is selected from the database at most
     * once per handler instance.
     */
    private Map<Long, DestinyMap> prototypesById = new LinkedHashMap<Long, DestinyMap>();
    /**
     * Date+worker key to task. When several loaded tasks share a date and worker, later rows in
     * the select result overwrite earlier ones, so only the last one is found.
     */
    private Map<String, DestinyMap> symbolsByKey;
    /**
     * Date+worker+prototype key to task, with the same last-row-wins rule for duplicates.
     */
    private Map<String, DestinyMap> tasksByKey;
    /**
     * Worker objects cached by numeric id for working-hour lookups.
     */
    private Map<Long, Worker> workerById = new HashMap<Long, Worker>();

    /**
     * The key is the string forms of date and worker id joined with nothing between them, so a
     * lookup matches only when the cell's date renders exactly like the stored date_from.
     */
    private String getSymbolKey(DestinyPrimitive dateFrom, DestinyPrimitive idWorker) {
        return dateFrom.asString() + idWorker.asString();
    }

    private String getSymbolKey(DestinyMap task) {
        return getSymbolKey(task.getPrimitive("date_from"), task.getPrimitive("id_worker"));
    }

    /**
     * Same concatenation as the symbol key, with the prototype id appended.
     */
    private String getTaskKey(DestinyPrimitive dateFrom, DestinyPrimitive idWorker, DestinyPrimitive idTaskPrototype) {
        return dateFrom.asString() + idWorker.asString() + idTaskPrototype.asString();
    }

    private String getTaskKey(DestinyMap task) {
        return getTaskKey(
                task.getPrimitive("date_from"),
                task.getPrimitive("id_worker"),
                task.getPrimitive("id_task_prototype"));
    }

    /**
     * Returns null when no loaded task has this date, worker and prototype; tasksByKey is set only
     * by createTasksMaps, so this depends on that having run first.
     */
    private DestinyMap findExistingTask(DestinyPrimitive taskDate, DestinyPrimitive workerId, DestinyPrimitive prototypeId) throws DestinyGlobalException {
        return tasksByKey.get(getTaskKey(taskDate, workerId, prototypeId));
    }

    /**
     * Returns the task for this date and worker whatever its prototype, which is the last such row
     * in the select result.
     */
    private DestinyMap findExistingSymbol(DestinyPrimitive taskDate, DestinyPrimitive workerId) throws DestinyGlobalException {
        return symbolsByKey.get(getSymbolKey(taskDate, workerId));
    }

    /**
     * On a cache miss, selects task_prototype by id and takes the first result row, then caches it
     * under the id read back from that row.
     */
    private DestinyMap getTaskPrototypeById(Long prototypeId, DestinyUserContext handlerContext) throws DestinyGlobalException {
        DestinyMap result = prototypesById.get(prototypeId);
        if (result == null) {
            DestinyDBExtStatement statement = handlerContext.getDataProvider().getStatement();
            DestinyDBRow taskPrototype = statement.setOption(handlerContext.manager.optionsListByName().get("task_prototype")).addWhere("id", new DestinyPrimitive(prototypeId)).executeSelect().getRow(0);
            result = taskPrototype.getValues();
            prototypesById.put(result.getPrimitive("id").asLong(), result);
        }
        return result;
    }

    /**
     * Later calls ignore their dates and return the instance built on the first call.
     */
    private WorkHourStrategy getWorkingHourProvider(DestinyUserContext context, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        if (workHourStrategy == null) {
            workHourStrategy = TaskUtils.createWorkHourStrategyForCompany(context);
            workHourStrategy.loadData(startDate, endDate);
        }
        return workHourStrategy;
    }

    /**
     * Selects tasks with startDate <= date_from < endDate. Because the window is half-open, a task
     * starting exactly at endDate belongs to the next day or month.
     */
    private DestinyDBStatementResult selectTasks(DestinyUserContext context, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder wb = new StatementWhereBuilder();

        wb.addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and().
                addCondition("date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        statement.setOption(context.manager.optionsListByName().get("task")).setWhere(wb);
        statement.setWhere(wb);
        return statement.executeSelect();
    }

    /**
     * Both maps are replaced on every call, so rows from an earlier execute on this instance are
     * dropped.
     */
    private void createTasksMaps(DestinyDBStatementResult statementResult) {
        tasksByKey = new LinkedHashMap<String, DestinyMap>();
        symbolsByKey = new LinkedHashMap<String, DestinyMap>();
        for (int i = 0; i < statementResult.getRowCount(); i++) {
            DestinyMap value = statementResult.getRow(i).getValues();
            String taskKey = getTaskKey(value);
            String symbolKey = getSymbolKey(value);
            tasksByKey.put(taskKey, value);
            symbolsByKey.put(symbolKey, value);
        }
    }

    private Worker loadWorker(DestinyPrimitive idWorker, DestinyUserContext context) throws DestinyGlobalException {
        Worker result = workerById.get(idWorker.asLong());
        if (result == null) {
            result = new Worker(context.getDataProvider().getExecutor(), idWorker);
            workerById.put(idWorker.asLong(), result);
        }
        return result;
    }

    /**
     * param_name holds the field being edited and is written as-is into task values on the
     * non-symbol paths.
     */
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        CommandHandlerResponse response = new CommandHandlerResponse();
        final DestinyUserContext handlerContext = commandRequest.context;
        final DestinyOptionData optionData = commandRequest.optionData;

        DateTime commandDate = new DateTime(optionData.getOptionData().getPrimitive("date").asDate());
        String editFieldName = optionData.getOptionData().getPrimitiveAsString("param_name");
        long mainResourceDefId = optionData.getOptionData().getPrimitive("main_resource_def_id").asLong();
        boolean monthResolution = optionData.getOptionData().getPrimitive("month_resolution").asBoolean();
        DestinyArray tasksArray = optionData.getOptionData().getArrayParam("tasks");

        // Budget edits skip the task window, the lookups and the sickness update entirely.
        if ("budget".equals(editFieldName)) {
            return saveBudget(optionData, tasksArray, handlerContext);
        }

        SicknessRecordsManagerWrapper sicknessRecordsManagerWrapper = new SicknessRecordsManagerWrapper();

        DateTime startDate;
        DateTime endDate;

        // Example: for a command date on day 17 at 14:30, month resolution gives midnight of day 1
        // up to day 1 of the next month, while day resolution gives midnight of day 17 up to
        // midnight of day 18.
        if (monthResolution) {
            startDate = commandDate.withDayOfMonth(1).withTime(0,0,0,0);
            endDate = startDate.plusMonths(1);
        } else {
            startDate = commandDate.withTime(0,0,0,0);
            endDate = startDate.plusDays(1);
        }

        DestinyDBStatementResult tasks = selectTasks(handlerContext, startDate, endDate);
        createTasksMaps(tasks);

        // One Task object is rewrapped around each cell's row in turn rather than being created
        // per cell.
        Task task = new Task(null, handlerContext.getDataProvider().getExecutor());

        for (int i = 0; i < tasksArray.size(); i++) {
            DestinyMap taskData = tasksArray.getMap(i);
            DestinyPrimitive value = taskData.getPrimitive("value");
            DestinyPrimitive prototypeId = taskData.getPrimitive("prototype_id");
            long prototypeIdAsLong = prototypeId.asLong();
            // Name of the optional points parameter for this cell, built by appending the
            // prototype primitive to "_ext_point_".
            String extNamePoint = "_ext_point_" + prototypeId;
            DestinyPrimitive resourceId = taskData.getPrimitive("resource_id");
            // A cell with a "symbol" parameter is matched by date and worker only, and its
            // duration comes from working hours rather than from the edited field.
            boolean isSymbolEdit = taskData.hasParameter("symbol");

            DateTime taskDate;
            // Without "day", the cell uses the command date including its time of day; with "day",
            // it uses that day of startDate's month at midnight.
            if (!taskData.hasParameter("day")) {
                taskDate = commandDate;
            } else {
                taskDate = startDate.withDayOfMonth(taskData.getPrimitive("day").asInt());
            }

            DestinyMap taskMap;
            if (isSymbolEdit) {
                taskMap = findExistingSymbol(new DestinyPrimitive(taskDate), resourceId);
            } else {
                taskMap = findExistingTask(new DestinyPrimitive(taskDate), resourceId, prototypeId);
            }

            // prototype ids 0 and 8589934593 create nothing; an existing symbol is removed
            if (taskMap == null) {
                if (prototypeIdAsLong != 8589934593L && prototypeIdAsLong != 0) {
                    PhantomTaskGenerator taskGenerator = new PhantomTaskGenerator(handlerContext, taskDate, mainResourceDefId);
                    DestinyMap taskPrototype = getTaskPrototypeById(prototypeIdAsLong, handlerContext);
                    if (isSymbolEdit) {
                        // Working hours for this worker on this date; a zero or negative result
                        // falls back to 8 hours.
                        Duration symbolDuration = getWorkingHourProvider(handlerContext, startDate, endDate).getWorkHour(taskDate, loadWorker(resourceId, handlerContext));

                        if (symbolDuration.compareTo(Duration.ZERO) <= 0) {
                            symbolDuration = Duration.standardHours(8);
                        }

                        taskMap = taskGenerator.createTaskFromPrototype(taskPrototype, symbolDuration);
                    } else {
                        taskMap = taskGenerator.createTaskFromPrototype(taskPrototype);
                    }

                    task.wrap(taskMap);
                    // The generated task is assigned to the cell's worker before insertion.
                    task.setIdWorker(new DestinyPrimitive(resourceId));

                    // Only non-symbol inserts receive the edited field, plus the points when the
                    // cell carries them.
                    if (!isSymbolEdit) {
                        task.getValues().setParam(editFieldName, value);

                        if (taskData.hasParameter(extNamePoint)) {
                            task.setPoint(taskData.getPrimitive(extNamePoint));
                        }
                    }

                    task.insert(handlerContext);
                    response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.INSERT);

                    // Symbol inserts notify the sickness wrapper only after the row exists.
                    if (isSymbolEdit) {
                        sicknessRecordsManagerWrapper.afterChange(task);
                    }
                }
            } else {
                task.wrap(taskMap);
                // For an existing symbol, the wrapper is told about the row before it changes and,
                // on the update path, told again afterwards.
                if (isSymbolEdit) {
                    sicknessRecordsManagerWrapper.afterChange(task);

                    if (prototypeIdAsLong != 8589934593L && prototypeIdAsLong != 0) {
                        // Replaces the symbol's prototype, resets its duration to the worker's
                        // hours with the same 8-hour fallback, and sets the points to an empty
                        // value.
                        task.setIdTaskPrototype(new DestinyPrimitive(prototypeId));

                        Duration symbolDuration = getWorkingHourProvider(handlerContext, startDate, endDate).getWorkHour(taskDate, loadWorker(resourceId, handlerContext));

                        if (symbolDuration.compareTo(Duration.ZERO) <= 0) {
                            symbolDuration = Duration.standardHours(8);
                        }

                        task.setDuration(new DestinyPrimitive(symbolDuration));
                        task.setPoint(new DestinyPrimitive(""));
                        task.update(handlerContext);
                        response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.UPDATE);

                        sicknessRecordsManagerWrapper.afterChange(task);
                    } else {
                        response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.DELETE);
                        task.delete(handlerContext);
                    }
                } else {
                    // The row is deleted only when both the value is a zero duration and the
                    // points are zero. Example: value 0 with points 1.5 keeps the row and updates
                    // it.
                    DestinyPrimitive points = taskData.getPrimitive(extNamePoint);
                    if (value.asDuration().getMillis() == 0 && points.asBigDecimal().compareTo(BigDecimal.ZERO) == 0) {
                        response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.DELETE);
                        task.delete(handlerContext);
                    } else {
                        task.getValues().setParam(editFieldName, value);
                        task.setPoint(points);
                        task.update(handlerContext);
                        response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.UPDATE);
                    }
                }
            }
        }

        // After all cells are processed, the wrapper receives the collected change info and is
        // updated for startDate's year.
        sicknessRecordsManagerWrapper.setChangeInfo(response.getChangeInfo());
        sicknessRecordsManagerWrapper.update(handlerContext, startDate.getYear());

        return response;
    }

    /**
     * Uses main_resource_def_id as the task prototype, reads each cell's prototype_id as a month
     * id and resource_id as a budget category, finds or adds the matching task period, and then
     * adds or updates that category's budget with the cell's value.
     */
    private HandlerResponse saveBudget(final DestinyOptionData optionData, final DestinyArray tasksArray, final DestinyUserContext handlerContext) throws DestinyGlobalException {

        DestinyPrimitive idTaskPrototype = optionData.getOptionData().getPrimitive("main_resource_def_id");

        for (int i = 0; i < tasksArray.size(); i++) {
            DestinyMap taskData = tasksArray.getMap(i);
            DestinyPrimitive value = taskData.getPrimitive("value");
            DestinyPrimitive monthId = taskData.getPrimitive("prototype_id");
            DestinyPrimitive idBudgetCategory = taskData.getPrimitive("resource_id");
            DestinyPrimitive idTaskPeriod = TaskPeriod.getAddTaskPeriod(handlerContext, idTaskPrototype, monthId).id();

            TaskBudgetDetails.addOrUpdateBudgetTaskPrototypePeriod(handlerContext, idBudgetCategory, idTaskPrototype, idTaskPeriod, value);
        }

        return null;
    }
}
