/*
 * Sends HTML e-mails about tasks after they are saved, but only when the task's prototype has mail
 * notification switched on. After an insert, the worker and the task's sysUser get a new-task
 * mail. After an update, a task_forward business parameter selects a forward mail to the worker.
 * Without that parameter, a completion mail goes out only when approved flips from false to true
 * against the stored old version. Each mail uses the technical mail config, carries the company
 * short name in the subject and has its user-entered text escaped.
 */
package pl.qualanix.business.common.tms;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.Mail;
import pl.qualanix.lib.mail.MailConfig;
import pl.qualanix.lib.mail.Mailing;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class TaskNotificationBusiness extends DestinyBusinessObject{
    /**
     * Each subject template takes three values in order: the company short name, the worker's
     * first and last name, and the task name.
     */
    private static final String FORWARD_TASK_SUBJECT = "[TMS][%s][%s] Przekazanie zadania - %s";
    private static final String END_TASK_SUBJECT     = "[TMS][%s][%s] Zakończenie zadania - %s";
    private static final String NEW_TASK_SUBJECT     = "[TMS][%s][%s] Nowe zadanie - %s";

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
    }

    /**
     * Builds and loads a fresh SysConfigCompany on each call; nothing is kept between mails.
     */
    private String getCompanyName(DestinyUserContext context) throws DestinyGlobalException {
        SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
        configCompany.load();
        return configCompany.shortName().asString();
    }

    /**
     * Replaces the five HTML-special characters with entities and keeps all other characters, so
     * user text cannot add markup to the mail body: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
     * Null comes back as null.
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private void sendTaskForwardMessage(Task t, DestinyUserContext context) throws DestinyGlobalException {
        SysUser workerUser = Worker.getSysUserWorker(context, t.idWorker());
        // No mail is built unless the worker maps to an existing user with an e-mail address;
        // otherwise the method just returns.
        if (workerUser.exists() && workerUser.email().hasValue()) {
            Mailing mailing = new Mailing();
            MailConfig techMailConfig = mailing.createTechMailConfig();
            Mail mail = new Mail();
            mail.sender = Mailing.techMail;
            mail.subject = String.format(FORWARD_TASK_SUBJECT, getCompanyName(context), t.worker().firstName().asString() + t.worker().lastName().asString(), t.name().asString());
            // Forward mails go to the worker only, unlike new-task and completion mails.
            mail.to.add(workerUser.email().asString());
            TableDomainTaskForward taskForward = t.taskForward();
            // Moves to the newest forward row, so the sender and the note shown describe the
            // latest forward.
            taskForward.last();
            String content = "<b>Przekazujący: </b>";
            content += escapeHtml(taskForward.sysUser().first_name().asString()) + " " + escapeHtml(taskForward.sysUser().last_name().asString());
            content += "<br>";
            content += "<b>Treść przekazania: </b>";
            content += escapeHtml(taskForward.note().asString());
            mail.content = content;
            mailing.sendMail(techMailConfig, mail);
        }
    }

    private void sendNewTaskMessage(Task t, DestinyUserContext context) throws DestinyGlobalException {
        SysUser workerUser = Worker.getSysUserWorker(context, t.idWorker());
        if (workerUser.exists() && workerUser.email().hasValue()) {
            Mailing mailing = new Mailing();
            MailConfig techMailConfig = mailing.createTechMailConfig();
            Mail mail = new Mail();
            mail.sender = Mailing.techMail;
            mail.subject = String.format(NEW_TASK_SUBJECT, getCompanyName(context), t.worker().firstName().asString() + t.worker().lastName().asString(), t.name().asString());
            mail.to.add(workerUser.email().asString());
            // The task's sysUser is added only if it has an address; the worker always stays the
            // first recipient.
            if (t.sysUser().email().hasValue()) {
                mail.to.add(t.sysUser().email().asString());
            }
            // The body lists the task's sysUser, the due date and the description, each on its own
            // <br>-separated line.
            String content = "<b>Zlecający: </b>";
            content += escapeHtml(t.sysUser().first_name().asString()) + " " + escapeHtml(t.sysUser().last_name().asString());
            content += "<br>";
            content += "<b>Termin: </b>";
            content += t.dueDate().asString();
            content += "<br>";
            content += "<b>Treść zadania: </b>";
            content += escapeHtml(t.description().asString());
            mail.content = content;
            mailing.sendMail(techMailConfig, mail);
        }
    }

    private void sendTaskCompletedMessage(Task t, DestinyUserContext context) throws DestinyGlobalException {
        SysUser workerUser = Worker.getSysUserWorker(context, t.idWorker());
        if (workerUser.exists() && workerUser.email().hasValue()) {
            Mailing mailing = new Mailing();
            MailConfig techMailConfig = mailing.createTechMailConfig();
            Mail mail = new Mail();
            mail.sender = Mailing.techMail;
            mail.subject = String.format(END_TASK_SUBJECT, getCompanyName(context), t.worker().firstName().asString() + t.worker().lastName().asString(), t.name().asString());
            mail.to.add(workerUser.email().asString());
            if (t.sysUser().email().hasValue()) {
                mail.to.add(t.sysUser().email().asString());
            }
            // Same layout as the new-task body, with the executive note in place of the due date.
            String content = "<b>Zlecający: </b>";
            content += escapeHtml(t.sysUser().first_name().asString()) + " " + escapeHtml(t.sysUser().last_name().asString());
            content += "<br>";
            content += "<b>Treść zadania: </b>";
            content += escapeHtml(t.description().asString());
            content += "<br>";
            content += "<b>Notatki powykonawcze: </b>";
            content += escapeHtml(t.executiveNote().asString());
            mail.content = content;
            mailing.sendMail(techMailConfig, mail);
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        Task task;
        switch (request.processingState) {
            case AFTER_INSERT:
                // Each branch builds its own Task from the saved option data through the request's
                // executor.
                task = new Task(request.optionData.getOptionData(), request.getExecutor());
                if (task.taskPrototype().mailNotification().asBoolean()) {
                    sendNewTaskMessage(task, request.context);
                }
                break;

            case AFTER_UPDATE:
                task = new Task(request.optionData.getOptionData(), request.getExecutor());
                if (task.taskPrototype().mailNotification().asBoolean()) {
                    // The old version is loaded only for updates, and only when notifications are
                    // on.
                    Task taskOld = new Task(request.optionData.old(request.context.manager), request.getExecutor());
                    // The task_forward check wins: an update carrying it sends only the forward
                    // mail, even if approval also changed.
                    if (request.optionData.getBusinessParams().hasParameter("task_forward")) {
                        sendTaskForwardMessage(task, request.context);
                    } else {
                        // The completion mail needs the change from not approved to approved;
                        // saving an already approved task again sends nothing.
                        if (task.approved().asBoolean() && !taskOld.approved().asBoolean()) {
                            sendTaskCompletedMessage(task, request.context);
                        }
                    }
                }
                break;
        }
    }
}
