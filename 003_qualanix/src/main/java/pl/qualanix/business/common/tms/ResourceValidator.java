/*
 * Decides whether a task's resources are acceptable. Each resource's definition must be listed in
 * the task definition reached through the task's prototype, no definition may appear twice, and no
 * other task overlapping in time may hold the same resource. validate gathers the task's resources
 * plus any new ones and runs these checks in order, skipping later ones once a check fails.
 * Failure messages are appended to a buffer shared by the whole instance and written to the
 * response with code -1 when validation fails. A task whose prototype is not found passes without
 * any check.
 */
package pl.qualanix.business.common.tms;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;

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

public class ResourceValidator {
    private DestinyUserContext context;
    /**
     * Created once per instance and only ever appended to by addValidationDesc.
     */
    private StringBuilder validationResultDesc;

    public ResourceValidator(DestinyUserContext context) {
        this.context = context;
        validationResultDesc = new StringBuilder();
    }

    /**
     * Applies both rules to every resource without stopping early, so all messages are collected.
     * Duplicates are detected by definition id: two different resources of definition 3 fail the
     * second rule on the second one.
     */
    private boolean checkForValidResources(List<TaskResource> taskResources,
            Set<String> validResDefIds) {
        boolean result = true;

        Set<String> taskResDefIds = new HashSet<String>(taskResources.size());
        for (TaskResource taskResource : taskResources) {
            String resDefId = taskResource.idResourceDefinition().asString();

            if (!validResDefIds.contains(resDefId)) {
                addValidationDesc("Zasób: " + taskResource.toString() + "jest niezgodny z definicją");
                result = false;
            }
            if (!taskResDefIds.add(resDefId)) {
                addValidationDesc("Zasób: " + taskResource.toString()
                        + "występuje więcej niż raz");
                result = false;
            }
        }

        return result;
    }

    /**
     * Two resources are the same when their definition id and resource value strings,
     * concatenated, match. Overlap uses other.date_from < task.date_to and other.date_to >
     * task.date_from. A task from 08:00 to 12:00 therefore does not conflict with one from 12:00
     * to 14:00, because 12:00 < 12:00 fails. Every clashing resource adds its own message.
     */
    private boolean checkForResourcesConflict(long taskId, Task task,
            List<TaskResource> taskResources, DestinyDBExtStatement statement)
            throws DestinyGlobalException {
        boolean result = true;

        Set<String> usedResourcesSet = new HashSet<String>(taskResources.size());

        // przygotowanie listy zasobów używanych przez bieżące zadanie
        for (TaskResource taskResource : taskResources) {
            usedResourcesSet.add(taskResource.idResourceDefinition().asString()
                    + taskResource.resource().asString());
        }

        // jesli zadanie nie ma ustawionej daty końcowej to nie trzeba czegokolwiek
        // sprawdzać
        if (!task.dateTo().hasValue()) {
            return true;
        }

        // pobranie zadań kolidujących z bieżącym
        StatementWhereBuilder wb = new StatementWhereBuilder();
        wb.addCondition("date_from", task.dateTo(), StatementConst.WhereOperator.LESS);
        wb.and();
        wb.addCondition("date_to", task.dateFrom(), StatementConst.WhereOperator.GREATER);
        statement.clear();
        statement.setOption(context.manager.optionsListByName().get("task"));
        statement.setWhere(wb);
        DestinyDBStatementResult tasks = statement.executeSelect();

        // pobranie zasobów z kolidujących zadań, aby określic czy kolizja dochodzi do skutku
        // czy jest tylko nachodzeniem sie okresów
        int taskCount = tasks.getRowCount();
        for (int i = 0; i < taskCount; i++) {
            Task otherTask = new Task(tasks.getRow(i).getValues(), context.getDataProvider()
                    .getExecutor());
            // nie sprawdzać bieżącego zadania
            if (otherTask.id().asLong() != taskId) {
                DestinyArray resourceArr = otherTask.resources(context.manager);
                int resourceCount = resourceArr.size();
                for (int r = 0; r < resourceCount; r++) {
                    TaskResource resource =
                            new TaskResource(resourceArr.getMap(r),
                                    context.getDataProvider().getExecutor());
                    String key =
                            resource.idResourceDefinition().asString()
                                    + resource.resource().asString();
                    if (usedResourcesSet.contains(key)) {
                        result = false;
                        addValidationDesc("Konfilkt z zadaniem: "
                                + otherTask.getValues().toString());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Keeps each task that has a resource whose id equals resourceId; the break stops a task from
     * being added twice when it holds several matching entries.
     */
    private List<Task> getTaskWithResource(DestinyDBStatementResult tasks, long resourceId)
            throws DestinyGlobalException {
        List<Task> result = new ArrayList<Task>();

        int tasksCount = tasks.getRowCount();
        for (int i = 0; i < tasksCount; i++) {
            Task task = new Task(tasks.getRow(i).getValues(), context.getDataProvider().getExecutor());
            DestinyArray resourcesArr = task.resources(context.manager);
            int resourcesCount = resourcesArr.size();
            for (int r = 0; r < resourcesCount; r++) {
                TaskResource resource =
                        new TaskResource(resourcesArr.getMap(r), context.getDataProvider()
                                .getExecutor());
                if (resourceId == resource.id().asLong()) {
                    result.add(task);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Sums the lengths of the other tasks' date_from to date_to intervals; Joda's Interval rejects
     * an end before its start.
     */
    private Duration calculateTimeUsage(Task task, List<Task> otherTasks)
            throws DestinyGlobalException {
        Duration result = new Duration(0L);
        for (Task otherTask : otherTasks) {
            DateTime taskStart = new DateTime(otherTask.dateFrom().asDate());
            DateTime taskEnd = new DateTime(otherTask.dateTo().asDate());
            Interval taskInterval = new Interval(taskStart, taskEnd);
            result = result.plus(taskInterval.toDuration());
        }

        return result;
    }

    private boolean checkResourceTimeUsage(Task task, List<TaskResource> taskResources,
            DestinyDBExtStatement statement) throws DestinyGlobalException {
        boolean result = true;
        // okres od 5 dni przed do 5 dni po chwili bieżącej
        DateTime startDate = new DateTime().minusDays(5);
        DateTime endDate = new DateTime().plusDays(5);

        // 1) pobranie wszystkich zadań w tym okresie
        StatementWhereBuilder wb = new StatementWhereBuilder();
        // Only tasks lying entirely inside the window are selected: they start at or after its
        // start and end at or before its end.
        wb.addCondition("date_from", new DestinyPrimitive(startDate.toDate()),
                StatementConst.WhereOperator.GREATER_OR_EQUAL);

        wb.and();
        wb.addCondition("date_to", new DestinyPrimitive(endDate.toDate()),
                StatementConst.WhereOperator.LESS_OR_EQUAL);
        statement.clear();
        statement.setOption(context.manager.optionsListByName().get("task"));
        statement.setWhere(wb);
        DestinyDBStatementResult tasks = statement.executeSelect();

        // 2) dla każdego zasobu
        for (TaskResource taskResource : taskResources) {
            // 2a) zbieranie zadań wiązanych z tym zasobem
            List<Task> otherTasks = getTaskWithResource(tasks, taskResource.id().asLong());

            // 2b) obliczenie czasu działalności zasobu - suma czasów trwania zadań
            calculateTimeUsage(task, otherTasks);
        }

        return result;
    }

    public boolean validate(long taskId, DestinyMap taskData, HandlerResponse response)
            throws DestinyGlobalException {
        // Overload for checking only the resources already attached to the task.
        return validate(taskId, taskData, null, response);
    }

    public boolean validate(long taskId, DestinyMap taskData, List<TaskResource> newResources,
            HandlerResponse response) throws DestinyGlobalException {
        boolean result = true;

        // The id is set explicitly because the conflict check compares it with the ids of stored
        // tasks.
        Task task = new Task(taskData, context.getDataProvider().getExecutor());
        task.setId(new DestinyPrimitive(Long.valueOf(taskId)));

        DestinyDBExtStatement statement =
                new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        // pobranie prototypu dla zadania. bez niego niemożliwe jest określenie koniecznych zasobów
        DestinyDBStatementResult statementResult =
                statement.setOption(context.manager.optionsListByName().get("task_prototype"))
                        .addWhere("id", task.idTaskPrototype()).executeSelect();

        // Without a prototype the required resources are unknown, so the task is accepted.
        if (statementResult.getRowCount() <= 0) {
            return true;
        }

        DestinyDBRow taskPrototype = statementResult.getRow(0);

        // pobranie definicji zadania
        statement.clear();
        DestinyDBRow taskDefinition =
                statement
                        .setOption(context.manager.optionsListByName().get("task_definition"))
                        .addWhere("id", taskPrototype.getField("id_task_definition").asString())
                        .executeSelect().getRow(0);

        DestinyArray resourceDefArr = taskDefinition.getArrayField("resources_type");

        // lista żródeł tylko z definicji zadania
        int resDefCount = resourceDefArr.size();
        // Definition ids are kept as strings to match idResourceDefinition().asString() in
        // checkForValidResources.
        Set<String> validResDefIds = new HashSet<String>(resDefCount);
        for (int i = 0; i < resDefCount; i++) {
            DestinyMap resourceDef = resourceDefArr.getMap(i);
            validResDefIds.add(resourceDef.getPrimitiveAsString("id_resource_definition"));
        }

        // lista wszystkich zasobów zadania w formie obiektów TaskResource
        DestinyArray taskResourceArr = task.resources(context.manager);
        List<TaskResource> taskResourceList = new ArrayList<TaskResource>(taskResourceArr.size());
        for (int i = 0; i < taskResourceArr.size(); i++) {
            TaskResource taskResource =
                    new TaskResource(taskResourceArr.getMap(i), context.getDataProvider()
                            .getExecutor());
            taskResourceList.add(taskResource);
        }
        // New resources are appended after the stored ones, so they are also checked for
        // duplicates against them and for conflicts.
        if (newResources != null) {
            taskResourceList.addAll(newResources);
        }

        // walidacja zasobów
        // 1) czy zasoby pasują do definicji
        // 2) czy zasób nie wyskakuje dwa razy
        result = result && checkForValidResources(taskResourceList, validResDefIds);

        // 3) czy zasób nie występuje w innym zadaniu w tym samym przedziale czasowym
        if (result)
            result = result && checkForResourcesConflict(taskId, task, taskResourceList, statement);

        // 4) sprawdzenie czasu użycia zasobów
        if (result)
            result = result && checkResourceTimeUsage(task, taskResourceList, statement);

        if (!result) {
            // All collected messages are sent in one text with code -1.
            TaskUtils.formatMessage(response, validationResultDesc.toString(), -1);
            return false;
        }

        return result;
    }

    private void addValidationDesc(String desc) {
        validationResultDesc.append(desc);
    }
}
