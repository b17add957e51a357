/*
 * Wraps one task_period record as named fields kept in the inherited values map. Links to a task
 * prototype and a task are stored as ids. taskPrototype() and task() load those records lazily
 * through the shared executor and cache them on the instance. The static getAddTaskPeriod returns
 * the period of a prototype that overlaps a given month, and creates and saves one when none
 * exists.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class TaskPeriod extends DestinyOption {

    public static final long ID_OPTION = 8589934768L;

    /**
     * Must match the literal "task_period" that getAddTaskPeriod uses to look up this option's
     * definition.
     */
    @Override
    public String getOptionName() {
        return "task_period";
    }

    public TaskPeriod(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value) {
        values.setParam("date_to", value);
    }

    public DestinyPrimitive idTaskPrototype() {
        return values.getPrimitive("id_task_prototype");
    }

    public void setIdTaskPrototype(DestinyPrimitive value) {
        values.setParam("id_task_prototype", value);
    }

    private TaskPrototype taskPrototype = null;

    /**
     * Loads the prototype by the current id_task_prototype on the first call and caches it.
     * Neither setter resets the cache, so a later change of id is not reflected here.
     */
    public TaskPrototype taskPrototype() throws DestinyGlobalException {
        if (taskPrototype == null) {
            TaskPrototype value = new TaskPrototype(null, executor);
            value.getById(idTaskPrototype());
            taskPrototype = value;
        }
        return taskPrototype;
    }

    /**
     * Stores only the prototype's id; the given object is not put into the cache used by
     * taskPrototype().
     */
    public void setTaskPrototype(TaskPrototype value) {
        values.setParam("id_task_prototype", value.id());
    }

    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value) {
        values.setParam("date_from", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive budget() {
        return values.getPrimitive("budget");
    }

    public void setBudget(DestinyPrimitive value) {
        values.setParam("budget", value);
    }

    public DestinyPrimitive income() {
        return values.getPrimitive("income");
    }

    public void setIncome(DestinyPrimitive value) {
        values.setParam("income", value);
    }

    public DestinyPrimitive idTask() {
        return values.getPrimitive("id_task");
    }

    public void setIdTask(DestinyPrimitive value) {
        values.setParam("id_task", value);
    }

    private Task task = null;

    /**
     * Uses the same lazy load and cache as taskPrototype(), keyed by id_task. setIdTask and
     * setTask leave a cached Task in place.
     */
    public Task task() throws DestinyGlobalException {
        if (task == null) {
            Task value = new Task(null, executor);
            value.getById(idTask());
            task = value;
        }
        return task;
    }

    public void setTask(Task value) {
        values.setParam("id_task", value.id());
    }

    /**
     * Metoda do pobierania wybranego okresu sprawozdawczego, jeżeli istnieje a w przeciwnym wypadku tworzony jest nowy
     * okres
     *
     * @param context         User Context
     * @param idTaskPrototype Identyfikator prototypu zadania, dla którego ma być wyznaczony okres sprawozdawczy
     * @param month           Miesiąc, za który ma być wyznaczony okres sprawozdawczy
     * @return Wybrany okres sprawozdawczy jeżeli istniał, w przeciwnym wypadku nowo stworzony okres sprawozdawczy
     * @throws DestinyGlobalException w przypadku błędu bazy danych
     */
    public static TaskPeriod getAddTaskPeriod(DestinyUserContext context, DestinyPrimitive idTaskPrototype, DestinyPrimitive month) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder wb = new StatementWhereBuilder();

        // The range runs from the month start to one day before the date getMonthEndDate returns.
        // The same bounds are used both for matching and for a newly created record.
        DestinyPrimitive startDate = new DestinyPrimitive(DateTimeUtils2.getMonthStartDate(month.asInt()));
        DestinyPrimitive endDate = new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(month.asInt()).minusDays(1));

        // Matches any period that overlaps the range: one that starts no later than the range end
        // and ends no earlier than the range start. A longer period spanning the month, or one
        // covering only part of it, is found too.
        wb.addCondition("date_from", endDate, StatementConst.WhereOperator.LESS_OR_EQUAL).and().addCondition("date_to", startDate, StatementConst.WhereOperator.GREATER_OR_EQUAL);
        wb.and().addCondition("id_task_prototype", idTaskPrototype, StatementConst.WhereOperator.EQUAL);


        statement.setOption(context.manager.optionsListByName().get("task_period"));
        statement.setWhere(wb);

        DestinyDBStatementResult result = statement.executeSelect();

        // When several rows match, only row 0 is used, and no ordering is set on this statement.
        if (result.getRowCount() > 0) {
            return new TaskPeriod(result.getValuesAsMap(0), context.getDataProvider().getExecutor());
        } else { // jeżeli nie istnieje okres za miesiąc to należy go utworzyc
            // A new period gets only the range and the prototype id; name, budget, income and task
            // stay unset. It is saved before it is returned, so the next call for the same month
            // and prototype finds it instead of creating another.
            TaskPeriod taskPeriod = new TaskPeriod(null, context.getDataProvider().getExecutor());

            taskPeriod.setDateFrom(startDate);
            taskPeriod.setDateTo(endDate);
            taskPeriod.setIdTaskPrototype(idTaskPrototype);

            taskPeriod.save(context);

            return taskPeriod;
        }
    }

}
