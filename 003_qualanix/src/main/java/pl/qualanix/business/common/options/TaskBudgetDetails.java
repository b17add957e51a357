/*
 * Represents one "task_budget_details" record that ties a budget value and quantity to a task
 * period, task prototype, budget category and task. Each related object is loaded by getById on
 * first request and cached in its field, and the object setters write only the id key. Two static
 * helpers work through a user context's data provider. One adds or updates the budget for a
 * category, period and prototype triple; the other lists every record for a prototype.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class TaskBudgetDetails extends DestinyOption {

    /**
     * A null map gives an empty record, which both static helpers use before setting ids or
     * wrapping a row.
     */
    public TaskBudgetDetails(DestinyMap data, DestinyExecutor executor) { super(data, executor); }
    public static final long ID_OPTION = 8589934770L;

    @Override
    public String getOptionName() { return "task_budget_details"; }

    public DestinyPrimitive idTaskPeriod() { return values.getPrimitive("id_task_period"); }
    public void setIdTaskPeriod(DestinyPrimitive value) { values.setParam("id_task_period", value); }

    private TaskPeriod taskPeriod = null;
    public TaskPeriod taskPeriod() throws DestinyGlobalException {
        // Cached after the first call; nothing in this class clears the field, so a later
        // setIdTaskPeriod does not change what this returns on the same object.
        if (taskPeriod == null) {
            TaskPeriod value = new TaskPeriod(null, executor);
            value.getById(idTaskPeriod());
            taskPeriod = value;
        }

        return taskPeriod;
    }

    /**
     * Writes only the id_task_period key; the taskPeriod cache is not touched.
     */
    public void setTaskPeriod(TaskPeriod value) { values.setParam("id_task_period", value.id()); }

    public DestinyPrimitive idTaskPrototype() { return values.getPrimitive("id_task_prototype"); }
    public void setIdTaskPrototype(DestinyPrimitive value) { values.setParam("id_task_prototype", value); }

    private TaskPrototype taskPrototype = null;
    public TaskPrototype taskPrototype() throws DestinyGlobalException {
        // Same lazy pattern, keyed by idTaskPrototype.
        if (taskPrototype == null) {
            TaskPrototype value = new TaskPrototype(null, executor);
            value.getById(idTaskPrototype());
            taskPrototype = value;
        }
        return taskPrototype;
    }
    public void setTaskPrototype(TaskPrototype value) { values.setParam("id_task_prototype", value.id()); }

    public DestinyPrimitive idBudgetCategory() { return values.getPrimitive("id_budget_category"); }
    public void setIdBudgetCategory(DestinyPrimitive value) { values.setParam("id_budget_category", value); }

    private BudgetCategory budgetCategory = null;

    public BudgetCategory budgetCategory() throws DestinyGlobalException {
        // Same lazy pattern, keyed by idBudgetCategory.
        if (budgetCategory == null) {
            BudgetCategory value = new BudgetCategory(null, executor);
            value.getById(idBudgetCategory());
            budgetCategory = value;
        }
        return budgetCategory;
    }

    public void setBudgetCategory(BudgetCategory value) { values.setParam("id_budget_category", value.id()); }

    public DestinyPrimitive budget() { return values.getPrimitive("budget"); }
    public void setBudget(DestinyPrimitive value) { values.setParam("budget", value); }

    public DestinyPrimitive budgetQuantity() { return values.getPrimitive("budget_quantity"); }
    public void setBudgetQuantity(DestinyPrimitive value) { values.setParam("budget_quantity", value); }

    public DestinyPrimitive idTask() { return values.getPrimitive("id_task"); }
    public void setIdTask(DestinyPrimitive value) { values.setParam("id_task", value); }

    private Task task = null;
    public Task task() throws DestinyGlobalException {
        if (task == null) {
            // Uses Task's map constructor with null, after which getById fills the record from
            // idTask.
            Task value = new Task(null, executor);
            value.getById(idTask());
            task = value;
        }
        return task;
    }

    public void setTask(Task value) { values.setParam("id_task", value.id());}

    /**
     * Finds records matching all three ids. If at least one matches, the first row (index 0) is
     * updated; otherwise a new record carrying those ids is created. Only budget is set before
     * save, so budget_quantity and id_task keep what the row held. Example: with category 5,
     * period 2 and prototype 9 stored at budget 100, a value of 250 leaves that row at 250; with
     * no such row, a new one is saved with 250.
     */
    public static void addOrUpdateBudgetTaskPrototypePeriod(DestinyUserContext context, DestinyPrimitive idBudgetCategory,
                                               DestinyPrimitive idTaskPrototype, DestinyPrimitive idTaskPeriod, DestinyPrimitive value)
            throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder wb = new StatementWhereBuilder();
        // Equality on all three columns joined by and(); a difference in any one id means no match
        // and a new record.
        wb.addCondition("id_budget_category", idBudgetCategory, StatementConst.WhereOperator.EQUAL);
        wb.and().addCondition("id_task_period", idTaskPeriod, StatementConst.WhereOperator.EQUAL);
        wb.and().addCondition("id_task_prototype", idTaskPrototype, StatementConst.WhereOperator.EQUAL);

        // The option is looked up by name in the context manager's option list so the statement
        // selects records of "task_budget_details".
        statement.setOption(context.manager.optionsListByName().get("task_budget_details"));
        statement.setWhere(wb);
        DestinyDBStatementResult result = statement.executeSelect();

        TaskBudgetDetails taskBudgetDetails;

        // jeżeli pozycja budżetu istnieje, to zmieniamy wartość
        if (result.getRowCount() > 0)
            taskBudgetDetails = new TaskBudgetDetails(result.getValuesAsMap(0), context.getDataProvider().getExecutor());

        // jak nie ma to należy dodać
        else
        {
            // The three lookup ids are copied into the new record so the saved row matches this
            // same lookup on the next call.
            taskBudgetDetails = new TaskBudgetDetails( null, context.getDataProvider().getExecutor());

            taskBudgetDetails.setIdTaskPrototype(idTaskPrototype);
            taskBudgetDetails.setIdBudgetCategory(idBudgetCategory);
            taskBudgetDetails.setIdTaskPeriod(idTaskPeriod);
        }

        // Set after either branch, so an existing row and a new one both receive the given value.
        taskBudgetDetails.setBudget(value);

        taskBudgetDetails.save(context); // zmiana wartości w danej pozycji
    }

    /**
     * Returns one TaskBudgetDetails per row with the given prototype id, in result order. An empty
     * result gives an empty list, not null.
     */
    public static List<TaskBudgetDetails> getBudgetForTaskPrototype(DestinyUserContext context, DestinyPrimitive idTaskPrototype) throws DestinyGlobalException {

        List<TaskBudgetDetails> budgetList = new ArrayList<>();

        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        statement.setOption(context.manager.optionsListByName().get("task_budget_details"));

        StatementWhereBuilder wb = new StatementWhereBuilder();

        wb.and().addCondition("id_task_prototype", idTaskPrototype, StatementConst.WhereOperator.EQUAL);

        statement.setWhere(wb);
        DestinyDBStatementResult result = statement.executeSelect();

        DestinyArray rows = result.getRows();

        for (int i = 0; i < rows.size(); i++) {

            // Each row map is wrapped into a new object using the data provider's executor;
            // related objects are not loaded here.
            TaskBudgetDetails pos = new TaskBudgetDetails( null, context.getDataProvider().getExecutor());
            pos.wrap(rows.getMap(i));
            budgetList.add(pos);
        }
        return budgetList;
    }
}
