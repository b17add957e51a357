/*
 * Builds a per-worker absence report for a date range from tasks. beforeSelect reads report_date,
 * the absence type and min_day_count from the order's filter_data. getValidTaskPrototypes chooses
 * the prototypes that match that type, and selectTasks loads tasks of those prototypes that
 * overlap the range. calcAbsenceLengthByWorker then sums the days inside the range for each worker
 * and prototype. composeResponse keeps the workers whose total reaches the minimum and writes one
 * row for each with a per-prototype note.
 */
package pl.qualanix.business.common.live.absenceusage;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class LiveWorkerAbsenceUsageHandler extends BaseLiveOptionHandler {

    /**
     * Loads every prototype of the given task definition, then filters them by the chosen type. An
     * id that matches none of the three branches leaves predicate null, so an empty map is
     * returned.
     */
    protected Map<Long, TaskPrototype> getValidTaskPrototypes(DestinyPrimitive idAbsenceTypes, DestinyUserContext context) throws DestinyGlobalException {
        // 8589934594 = absence

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_task_definition", new DestinyPrimitive(8589934594L), StatementConst.WhereOperator.EQUAL);

        List<TaskPrototype> prototypes = new DestinyOptionFactory<TaskPrototype>(TaskPrototype.class).getByFieldsAsList(whereBuilder, context.getDataProvider().getExecutor());
        Predicate<TaskPrototype> predicate = null;
        // The three literal ids compared here are the same values as ZUS_ABSENCES,
        // SICKNESS_ABSENCES and VACATION_ABSENCES in SysConstAbsenceTypeForReport.
        if (idAbsenceTypes.asLong() == 8589935080L) {
            // ZUS_ABSENCES
            predicate = new Predicate<TaskPrototype>() {
                @Override
                public boolean apply(TaskPrototype taskPrototype) {
                    return taskPrototype != null && taskPrototype.zusCode().hasValue();
                }
            };

        } else if (idAbsenceTypes.asLong() == 8589935082L) {
            // SICKNESS_ABSENCES
            predicate = new Predicate<TaskPrototype>() {
                @Override
                public boolean apply(TaskPrototype taskPrototype) {
                    // The code is trimmed and lower-cased before the prefix check, so " CH01 "
                    // becomes "ch01" and is kept.
                    return taskPrototype != null && taskPrototype.code().asString().trim().toLowerCase().startsWith("ch");
                }
            };

        } else if (idAbsenceTypes.asLong() == 8589935081L) {
            // VACATION_ABSENCES
            predicate = new Predicate<TaskPrototype>() {
                @Override
                public boolean apply(TaskPrototype taskPrototype) {
                    return taskPrototype != null && taskPrototype.name().asString().trim().toLowerCase().startsWith("urlop");
                }
            };
        }

        Map<Long, TaskPrototype> result = new HashMap<Long, TaskPrototype>();
        if (predicate != null) {
            // Iterables.filter returns a lazy view, and Lists.newArrayList copies the matching
            // prototypes into a list. The result map is keyed by prototype id, so a repeated id
            // keeps the last prototype.
            List<TaskPrototype> filteredPrototypes = Lists.newArrayList(Iterables.filter(prototypes, predicate));
            for (TaskPrototype p : filteredPrototypes) {
                result.put(p.id().asLong(), p);
            }
        }
        return result;
    }

    /**
     * Selects tasks that overlap the range: date_from is before endDate, and date_to is either
     * null or after startDate, with both comparisons strict. For example, a task whose date_to
     * equals startDate is excluded. Only tasks whose prototype id is in the given set are
     * returned.
     */
    protected List<Task> selectTasks(DateTime startDate, DateTime endDate, Set<Long> prototypes, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray validPrototypes = new DestinyArray();
        validPrototypes.addAll(prototypes);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS)
                .and().openBracket()
                .isNull("date_to").or().addCondition("date_to", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER)
                .closeBracket().and().isIn("id_task_prototype", validPrototypes);
        return new DestinyOptionFactory<Task>(Task.class).getByFieldsAsList(whereBuilder, context.getDataProvider().getExecutor());
    }

    /**
     * Builds a map of worker id to a map of prototype id to days. Tasks with a worker id of 0 or
     * less are skipped. Each task's dates are clipped to minDate..maxDate. A task with no date_to
     * uses startDate plus one day as its end, and the length comes from TaskUtils.getDaysBetween.
     */
    protected Map<Long, Map<Long, Long>> calcAbsenceLengthByWorker(List<Task> tasks, DateTime minDate, DateTime maxDate) throws DestinyGlobalException {
        Map<Long, Map<Long, Long>> result = new HashMap<Long, Map<Long, Long>>();
        for (Task task : tasks) {
            if (task.idWorker().asLong() > 0) {
                Map<Long, Long> daysByPrototype = result.get(task.idWorker().asLong());
                if (daysByPrototype == null) {
                    daysByPrototype = new HashMap<Long, Long>();
                    // The worker's entry is created before the dateFrom check, so a worker whose
                    // tasks all lack dateFrom still appears, with 0 days.
                    result.put(task.idWorker().asLong(), daysByPrototype);
                }
                Long days = daysByPrototype.get(task.idTaskPrototype().asLong());
                if (days == null) {
                    days = 0L;
                }

                if (task.dateFrom().hasValue()) {
                    // A task that began before the range is counted from minDate; one that starts
                    // inside the range keeps its own start.
                    DateTime startDate = task.dateFrom().asDateTime().isBefore(minDate) ? minDate : task.dateFrom().asDateTime();
                    DateTime endDate;
                    if (task.dateTo().hasValue()) {
                        endDate = task.dateTo().asDateTime().isAfter(maxDate) ? maxDate : task.dateTo().asDateTime();
                    } else {
                        endDate = startDate.plusDays(1);
                    }
                    days += TaskUtils.getDaysBetween(startDate, endDate);
                }
                daysByPrototype.put(task.idTaskPrototype().asLong(), days);

            }
        }
        return result;
    }

    /**
     * Adds up the days over all of the worker's prototypes.
     */
    private long calcAllAbsenceDays(Map<Long, Long> daysByPrototype) {
        long days = 0;
        for (Long d : daysByPrototype.values()) {
            days += d;
        }
        return days;
    }

    /**
     * Produces text such as "CODE: 3d, CODE2: 1d", with the parts in HashMap key order. Each
     * prototype id here comes from tasks that selectTasks filtered on the keys of prototypes, so
     * the lookup below finds it.
     */
    private String composeNote(Map<Long, Long> daysByPrototype, Map<Long, TaskPrototype> prototypes) {
        StringBuilder sb = new StringBuilder();
        for (Long idTaskPrototype : daysByPrototype.keySet()) {
            TaskPrototype prototype = prototypes.get(idTaskPrototype);
            Long days = daysByPrototype.get(idTaskPrototype);

            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(prototype.code().asString()).append(": ").append(days).append("d");
        }
        return sb.toString();
    }

    /**
     * Response keys start at "0" and rise by one for each worker that is kept.
     */
    protected DestinyMap composeResponse(Map<Long, Map<Long, Long>> daysForAbsenceByWorker, Map<Long, TaskPrototype> prototypes, int minDayCount) {
        DestinyMap response = new DestinyMap();
        int responseId = 0;
        for (Long idWorker : daysForAbsenceByWorker.keySet()) {
            Map<Long, Long> daysByPrototype = daysForAbsenceByWorker.get(idWorker);
            Long days = calcAllAbsenceDays(daysByPrototype);
            // Workers whose total is below minDayCount are left out; with a minDayCount of 0 or
            // less, every worker in the map is kept, including those at 0 days.
            if (days >= minDayCount) {
                // The cast chooses the (DestinyMap, DestinyExecutor) constructor; with two bare
                // nulls, the call would match both constructors and would not compile.
                LiveWorkerAbsenceUsage responseRow = new LiveWorkerAbsenceUsage(null, (DestinyExecutor) null);
                responseRow.setIdWorker(new DestinyPrimitive(idWorker));
                responseRow.setAbsenceDays(new DestinyPrimitive(days));
                String note = composeNote(daysByPrototype, prototypes);
                responseRow.setNote(new DestinyPrimitive(note));

                response.setParam(String.valueOf(responseId++), responseRow.getValues());
            }
        }
        return response;
    }

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {

        DestinyUserContext context = response.request.context;
        // Without filter_data in the order's user data, nothing is computed and response.data is
        // left unchanged.
        if (context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
            DestinyMap reportData = ReportUtils.findMap(context.message.getOrder().getData_UserData().getParam("filter_data"), "report_date");
            // If report_date is empty, the method stops before any query is run.
            if (!reportData.hasValue()) {
                return false;
            }
            // The start and end dates are turned into joda DateTime values, which selectTasks uses
            // for filtering and calcAbsenceLengthByWorker uses for clipping.
            DateTime startDate = new DateTime(reportData.getPrimitive("start_date").asDate());
            DateTime endDate = new DateTime(reportData.getPrimitive("end_date").asDate());
            DestinyPrimitive idAbsenceTypes = ReportUtils.findPrimitive(context.message.getOrder().getData_UserData().getParam("filter_data"), "id_sys_const_list-absence_type_for_report");
            // An absence type id of 0 means no type was chosen, so the method stops here.
            if (idAbsenceTypes.asLong() == 0) {
                return false;
            }
            int minDayCount = ReportUtils.findPrimitive(context.message.getOrder().getData_UserData().getParam("filter_data"), "min_day_count").asInt();

            Map<Long, TaskPrototype> prototypes = getValidTaskPrototypes(idAbsenceTypes, context);
            // The key set of the prototype map limits the tasks to the prototypes chosen above.
            List<Task> task = selectTasks(startDate, endDate, prototypes.keySet(), context);

            Map<Long, Map<Long, Long>> daysForAbsenceByWorker = calcAbsenceLengthByWorker(task, startDate, endDate);

            DestinyMap responseData = composeResponse(daysForAbsenceByWorker, prototypes, minDayCount);

            response.data = responseData;
            return false;
        }
        return false;
    }
}
