/*
 * Login listener that acts only when the company behind companyId has a manager with a task
 * option. It loads the logged-in user from the event map's user_id. If the user is linked to a
 * worker, it queries that worker's tasks and shows them in a CrmReminderWindow through the desktop
 * notifier. One company executor serves the user lookup, the task query and each Task object, and
 * it is closed in finally whether or not the query succeeded.
 */
package pl.qualanix.connector.listeners;

import java.util.List;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.connector.ui.CrmReminderWindow;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.OrderType;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementComplex;

/**
 * Klasa przechwytujaca zdarzenie zalogowania się u użytkownika. Wyszukuje do trzech niezatwierdzonych zadan pracownika
 * uzytkownika i wyswietla je w osobnym oknie
 */
public class EventUserLoggedListenerCRM extends DestinyPlatformEventListener {

    /**
     * The event code is passed unchanged to DestinyPlatformEventListener.
     */
    public EventUserLoggedListenerCRM(Integer expectedEventCode) {
        super(expectedEventCode);
    }

    public void eventOccured(DestinyObject value) {
        // Company managers are keyed by the company id as a string. Without a manager for this
        // company, or without a task option, the event is ignored.
        if (DestinyPlatformManager.getInstance().companyManagers.containsKey(companyId.toString())) {
            DestinyManager manager = DestinyPlatformManager.getInstance().companyManagers.get(companyId.toString());
            if (manager.optionsListByName().containsKey("task")) {
                System.out.println(value);
                DestinyExecutor executor = null;
                try {
                    executor = DestinyExecutorFactory.getExecutor(companyId.longValue());
                    DestinyMap loginMessage = value.asMapObject();
                    DestinyPrimitive userId = loginMessage.getPrimitive("user_id");
                    // The user row is read through the company executor. A user with no worker id
                    // gets no reminder.
                    SysUser sysUser = new SysUser(null, executor);
                    sysUser.getById(userId);
                    if (sysUser.idWorker().hasValue()) {
                        OptionStatement s = new OptionStatement();
                        Option task = new Option(manager, "task");
                        Option taskPrototype = new Option(manager, "task_prototype");
                        Option taskDef = new Option(manager, "task_definition");
                        // task is linked to task_prototype by id_task_prototype, and
                        // task_prototype is linked to task_definition by id_task_definition. This
                        // lets the condition test the prototype's definition id.
                        taskPrototype.join(taskDef, "id", "id_task_definition");
                        task.join(taskPrototype, "id", "id_task_prototype");

                        // A task counts as unapproved when approved equals 0 or approved is null.
                        // The pair is packed so that it enters the main condition as a single
                        // element.
                        WhereElementComplex approvedWhere = new WhereElementComplex(
                                new Where(
                                Operator.EQUAL, task, "approved",
                                new DestinyPrimitive(0)),
                                Operator.OR,
                                new Where(
                                Operator.IS_NULL, task, "approved",
                                null));
                        approvedWhere.setPack(true);
                        // Each row must belong to the user's worker and be unapproved. Its
                        // prototype's definition id must also differ from the fixed excluded
                        // value.
                        Where where = new Where();
                        where.and(Operator.EQUAL, task, "id_worker", sysUser.idWorker())
                                .and(approvedWhere)
                                .and(Operator.DIFFERENT_THAN, taskPrototype, "id_task_definition", new DestinyPrimitive(8589934594L))
                                .setPack(true);
                        s.setOption(task);
                        s.setWhere(where);
                        // The limit and the ascending date_from order together return at most
                        // three tasks, those that start earliest. For five matching tasks, only
                        // the first three by date_from are shown.
                        s.setLimit(3);
                        s.addOrderBy(task, "date_from", OrderType.ASC);

                        // Only task columns are selected. Each row's task map becomes a Task that
                        // supplies date_from, name and description to the window.
                        s.addDataFieldsFromOption(task);
                        StatementResult results = s.execute(executor);
                        if (!results.isEmpty()) {
                            List<StatementRow> rows = results.getRows();
                            CrmReminderWindow reminderWindow = new CrmReminderWindow();
                            for (StatementRow statementRow : rows) {
                                DestinyMap taskData = statementRow.getData(task);
                                Task t = new Task(taskData, executor);
                                reminderWindow.addTask(t.dateFrom().asString(), t.name().asString(), t.description().asString());
                            }
                            DesktopNotifier.getInstance().show(reminderWindow);
                        }
                    }
                } catch (Exception e) {
                    // Any failure ends handling after a rollback. No window is shown and nothing
                    // is rethrown.
                    if (executor != null) {
                        executor.rollbackTransaction();
                    }
                } finally {
                    // The connection is closed on both the success and the failure path.
                    if (executor != null) {
                        executor.closeConnection();
                    }
                }
            }
        }
    }
}
