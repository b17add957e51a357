/*
 * Turns new inbox mails into tasks and makes sure each mail is handled only once. execute loads
 * the sender box and fetches its inbox mails, then checks each one with isRead against the message
 * log. An unread mail becomes a saved Task, and then a log entry pointing at that task and holding
 * the mail's message id. The answer reports how many tasks were created.
 */
package pl.qualanix.business.common.message;

import java.util.List;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.Mail;
import pl.qualanix.lib.mail.MailClient;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.message.SysSenderBox;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Reads the inbox of a sender box ("id_sys_sender_box", the default e-mail box when not given)
 * and creates one task per mail not read before. A read mail is recorded in the message log with
 * its message id as register_code and the new task as its object, so a second run skips it.
 */
public class CommandReadTaskMail extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandHandlerResponse response = new CommandHandlerResponse();
        DestinyUserContext context = commandRequest.context;

        DestinyPrimitive idSenderBox = commandObject.commandData.getPrimitive("id_sys_sender_box");
        // When the command data has no sender box id, the default e-mail box id is used.
        if (!idSenderBox.hasValue()) {
            idSenderBox = new DestinyPrimitive(Long.valueOf(SysSenderBox.DEFAULT_EMAIL_BOX));
        }
        SysSenderBox senderBox = new SysSenderBox(null, context.getDataProvider().getExecutor());
        // The sender box record has to be loaded before readMails, which is given the loaded
        // object.
        senderBox.get(idSenderBox);

        int created = 0;
        // All mails in the "inbox" folder are fetched every time, and already handled ones are
        // skipped one by one below.
        List<Mail> mails = new MailClient().readMails(senderBox, "inbox");
        for (Mail mail : mails) {
            if (isRead(mail, senderBox, context)) {
                continue;
            }

            Task task = new Task(null, context.getDataProvider().getExecutor());
            // The subject becomes the task name, the body its description and the mail date its
            // start date.
            task.setName(new DestinyPrimitive(mail.subject));
            task.setDescription(new DestinyPrimitive(mail.content));
            task.setDateFrom(new DestinyPrimitive(mail.date));
            // The task is saved before the log entry is built, because the log needs task.id() and
            // the task's option id.
            task.save(context);

            SysMessageLog messageLog = new SysMessageLog(null, context.getDataProvider().getExecutor());
            messageLog.setIdSysSenderBox(senderBox.id());
            messageLog.setIdRowObject(task.id());
            messageLog.setIdSysOptionObject(task.getOptionId(context.manager));
            // The mail's sender is stored in the log's receiver address field.
            messageLog.setReceiverAddress(new DestinyPrimitive(mail.sender));
            messageLog.setTitle(new DestinyPrimitive(mail.subject));
            messageLog.setContents(new DestinyPrimitive(mail.content));
            messageLog.setSendDatetime(new DestinyPrimitive(mail.date));
            // register_code is written straight into the values map. It is the value isRead
            // matches on a later run.
            messageLog.getValues().setParam("register_code", new DestinyPrimitive(mail.messageId));
            messageLog.save(context);
            created++;
        }

        // Only new tasks are counted. For example, 5 mails of which 3 are already logged give
        // "Utworzono zadań: 2".
        response.answerMsg = new DestinyPrimitive("Utworzono zadań: " + created);
        return response;
    }

    /**
     * A mail counts as read when the log of the same sender box already holds its message id.
     */
    private boolean isRead(Mail mail, SysSenderBox senderBox, DestinyUserContext context) throws DestinyGlobalException {
        // Both the message id and the sender box must match, so a log entry with the same message
        // id under a different box does not count as read.
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("register_code", new DestinyPrimitive(mail.messageId)).and()
                .addCondition("id_sys_sender_box", senderBox.id());
        return new SysMessageLog(null, context.getDataProvider().getExecutor()).getByFields(where).size() > 0;
    }
}
