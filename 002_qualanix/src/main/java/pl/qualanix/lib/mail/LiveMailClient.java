/*
 * Fills a mail listing before a select. It declares the columns, reads messages from the inbox
 * folder of sender box 1 through MailClient, and turns each message into a row. The row keys
 * folder, message_id and id_sys_sender_box are the ones CommandOpenAttachment later reads to fetch
 * attachments.
 */
package pl.qualanix.lib.mail;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysSenderBox;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class LiveMailClient extends BaseLiveOptionHandler {

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        addFields(response);
        MailClient mailClient = new MailClient();
        SysSenderBox senderBox = new SysSenderBox(null, response.request.getExecutor());
        // The box is loaded by the fixed id 1, and its id is copied into every row.
        senderBox.get(1L);
        List<Mail> mailList = mailClient.readMails(senderBox, "inbox");
        // Rows are keyed by position as strings, "0", "1" and so on, in the order readMails
        // returned them.
        int id = 0;
        DestinyMap results = new DestinyMap();
        for (Mail mail : mailList) {
            DestinyMap row = new DestinyMap();
            row.setParam("subject", new DestinyPrimitive(mail.subject));
            row.setParam("content", new DestinyPrimitive(mail.content));
            row.setParam("message_id", new DestinyPrimitive(mail.messageId));
            row.setParam("sender", new DestinyPrimitive(mail.sender));
            row.setParam("date", new DestinyPrimitive(mail.date));
            row.setParam("folder", new DestinyPrimitive(mail.folder));
            // readMails stores only an empty placeholder per named attachment part, so this counts
            // parts with a file name, not loaded data.
            row.setNumericParam("attachments_count", mail.attachments.size());
            row.setParam("id_sys_sender_box", senderBox.id());
            results.setParam(String.valueOf(id++), row);
        }
        response.setData(results);
        return false;
    }

    private void addFields(HandlerResponse response) {
        response.addField(SysField.simpleField("subject", "Tytuł wiadomości", SysConstDomain.DOMAIN_STRING));
        response.addField(SysField.simpleField("content", "Treść wiadomości", SysConstDomain.DOMAIN_MEMO));
        response.addField(SysField.simpleField("message_id", "Identyfikator wiadomości", SysConstDomain.DOMAIN_STRING));
        response.addField(SysField.simpleField("sender", "Nadawca wiadomości", SysConstDomain.DOMAIN_STRING));
        response.addField(SysField.simpleField("folder", "Folder wiadomości", SysConstDomain.DOMAIN_STRING));
        response.addField(SysField.simpleField("attachments_count", "Ilość załączników", SysConstDomain.DOMAIN_INTEGER));
        response.addField(SysField.simpleField("date", "Data", SysConstDomain.DOMAIN_DATE));
        // The foreign key column points at the option named sys_sender_box, found by name in the
        // manager's option list.
        response.addField(SysField.simpleField("id_sys_sender_box", "Skrzynka ", SysConstDomain.DOMAIN_FK, response.request.context.manager.optionsListByName().get("sys_sender_box").id()));
    }
}
