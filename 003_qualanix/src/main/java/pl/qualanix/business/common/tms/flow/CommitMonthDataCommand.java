/*
 * Applies a month grid of symbol cells to task rows. execute builds the month window from year and
 * month, loads every task starting in it into tasksByKey keyed by date+worker, and loads the
 * company's work-hour strategy for the same window. Each cell then inserts, updates or deletes the
 * single task at its date and worker, and the change is recorded in the response. Prototype rows
 * and workers are cached across cells, and a SicknessRecordsManagerWrapper is notified around each
 * change and updated for the year at the end.
 */
package pl.qualanix.business.common.tms.flow;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.Task;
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

public class CommitMonthDataCommand extends AbstractCommandHandler {

    /**
     * Rebuilt and reloaded for the current month on every execute.
     */
    private WorkHourStrategy workHourStrategy;

    /**
     * task_prototype rows cached by id, so each is selected from the database once per handler
     * instance.
     */
    private Map<Long, DestinyMap> prototypesById = new LinkedHashMap<Long, DestinyMap>();
    /**
     * Date+worker key to task; when two loaded tasks share a date and worker, the later row in the
     * select result wins.
     */
    private Map<String, DestinyMap> tasksByKey;
    private Map<Long, Worker> workerById = new HashMap<Long, Worker>();

    /**
     * The key is the date and worker id strings joined with nothing between them, so a lookup
     * matches only when the cell's date renders exactly like the stored date_from.
     */
    private String getMapKey(DestinyPrimitive dateFrom, DestinyPrimitive idWorker) {
        return dateFrom.asString() + idWorker.asString();
    }

    private String getMapKey(DestinyMap task) {
        return getMapKey(task.getPrimitive("date_from"), task.getPrimitive("id_worker"));
    }

    /**
     * Depends on execute having set tasksByKey; returns null when no loaded task has this date and
     * worker.
     */
    private DestinyMap findExistingTask(DestinyPrimitive taskDate, DestinyPrimitive workerId) throws DestinyGlobalException {
        return tasksByKey.get(getMapKey(taskDate, workerId));
    }

    /**
     * On a miss, selects task_prototype by id, takes the first result row and caches it under the
     * id read back from that row.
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
     * Half-open window, startDate <= date_from < endDate, so a task starting exactly at day 1 of
     * the next month is excluded.
     */
    private DestinyDBStatementResult selectTasks(DestinyUserContext context, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder wb = new StatementWhereBuilder();

        wb.addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
        wb.and();
        wb.addCondition("date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        statement.setOption(context.manager.optionsListByName().get("task")).setWhere(wb);
        statement.setWhere(wb);
        return statement.executeSelect();
    }

    /**
     * Builds a fresh map on each call; duplicate keys keep the last row.
     */
    private Map<String, DestinyMap> createTaskMap(DestinyDBStatementResult statementResult) {
        Map<String, DestinyMap> result = new LinkedHashMap<String, DestinyMap>();
        for (int i = 0; i < statementResult.getRowCount(); i++) {
            DestinyMap value = statementResult.getRow(i).getValues();
            String key = getMapKey(value);
            result.put(key, value);
        }
        return result;
    }

    /**
     * Worker objects cached by numeric id across cells for working-hour lookups.
     */
    private Worker loadWorker(DestinyPrimitive idWorker, DestinyUserContext context) throws DestinyGlobalException {
        Worker result = workerById.get(idWorker.asLong());
        if (result == null) {
            result = new Worker(context.getDataProvider().getExecutor(), idWorker);
            workerById.put(idWorker.asLong(), result);
        }
        return result;
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandHandlerResponse response = new CommandHandlerResponse();
        final DestinyOptionData optionData = commandRequest.optionData;
        final DestinyUserContext handlerContext = commandRequest.context;

        final int year = optionData.getOptionData().getPrimitive("year").asInt();
        final int month = optionData.getOptionData().getPrimitive("month").asInt();
        final DestinyArray tasksArray = optionData.getOptionData().getArrayParam("tasks");

        SicknessRecordsManagerWrapper sicknessRecordsManagerWrapper = new SicknessRecordsManagerWrapper();

        // Example: year Y and month 12 give midnight of day 1 of December up to day 1 of January
        // of Y+1, while the sickness update still uses year Y.
        DateTime startDate = new DateTime(year, month, 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);

        DestinyDBStatementResult tasks = selectTasks(handlerContext, startDate, endDate);
        tasksByKey = createTaskMap(tasks);

        workHourStrategy = TaskUtils.createWorkHourStrategyForCompany(handlerContext);
        workHourStrategy.loadData(startDate, endDate);

        Task task = new Task(null, handlerContext.getDataProvider().getExecutor());

        for (int i = 0; i < tasksArray.size(); i++) {
            DestinyMap taskData = tasksArray.getMap(i);
            long prototypeId = taskData.getPrimitive("prototype_id").asLong();
            DestinyPrimitive resourceId = taskData.getPrimitive("resource_id");
            int day = taskData.getPrimitive("day").asInt();
            // The day must exist in that month; Joda-Time's DateTime constructor throws for a day
            // such as 31 in a 30-day month.
            DateTime taskDate = new DateTime(year, month, day, 0, 0);

            DestinyMap taskMap = findExistingTask(new DestinyPrimitive(taskDate), resourceId);

            // prototype ids 0 and 8589934593 create nothing; an existing entry is removed
            if (taskMap == null) {
                if (prototypeId != 8589934593L && prototypeId != 0) {
                    // The working-hour duration is passed to the generator as-is, with no fallback
                    // when it is zero.
                    PhantomTaskGenerator taskGenerator = new PhantomTaskGenerator(handlerContext, taskDate, 8589934593L);
                    DestinyMap taskPrototype = getTaskPrototypeById(prototypeId, handlerContext);
                    Duration symbolDuration = workHourStrategy.getWorkHour(taskDate, loadWorker(resourceId, handlerContext));

                    taskMap = taskGenerator.createTaskFromPrototype(taskPrototype, symbolDuration);

                    task.wrap(taskMap);
                    task.setIdWorker(new DestinyPrimitive(resourceId));
                    task.insert(handlerContext);
                    response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.INSERT);

                    sicknessRecordsManagerWrapper.afterChange(task);
                }
            } else {
                task.wrap(taskMap);
                // The wrapper is told about the row before it changes, and told again only when it
                // is updated rather than deleted.
                sicknessRecordsManagerWrapper.afterChange(task);

                // The update replaces the duration and prototype but leaves the row's other
                // values, such as its points, unchanged.
                if (prototypeId != 8589934593L && prototypeId != 0) {
                    Duration symbolDuration = workHourStrategy.getWorkHour(taskDate, loadWorker(resourceId, handlerContext));
                    task.setDuration(new DestinyPrimitive(symbolDuration));
                    task.setIdTaskPrototype(new DestinyPrimitive(Long.valueOf(prototypeId)));
                    task.update(handlerContext);
                    response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.UPDATE);

                    sicknessRecordsManagerWrapper.afterChange(task);
                } else {
                    response.getChangeInfo().addRowChange(task.getOptionId(handlerContext.manager), task.id(), RowChangeType.DELETE);
                    task.delete(handlerContext);
                }
            }

        }
        sicknessRecordsManagerWrapper.setChangeInfo(response.getChangeInfo());
        sicknessRecordsManagerWrapper.update(handlerContext, startDate.getYear());
        return response;
    }

}
