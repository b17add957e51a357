/*
 * Opens a mail attachment from a selected listing row. It reloads the sender box named in the row,
 * fetches that message's attachments over IMAP by folder and message id, writes one to a temporary
 * file and opens it with the desktop's default application.
 */
package pl.qualanix.lib.mail;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysSenderBox;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.io.IOUtils;

public class CommandOpenAttachment extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<DestinyMap> rowDatas = commandObject.asRowCommand().rowDatas;
        // An empty selection does nothing, and only the first selected row is used.
        if(rowDatas.size() > 0) {
            DestinyMap row = rowDatas.get(0);
            MailClient mailClient = new MailClient();
            SysSenderBox senderBox = new SysSenderBox(null, commandRequest.getExecutor());
            senderBox.get(row.getPrimitive("id_sys_sender_box"));
            Map<String, byte[]> attachments = mailClient.getAttachments(senderBox, row.getPrimitiveAsString("folder"), row.getPrimitiveAsString("message_id"));
            if(attachments.isEmpty()) {
                return null;
            }
            try{
                // The attachments map is a HashMap, so when a message has several attachments,
                // which one opens is not defined.
                String filename = attachments.keySet().iterator().next();
                // The original file name is the suffix, so its extension survives and the desktop
                // can pick an application by it.
                File temp = File.createTempFile("mail.attachment", filename);
                IOUtils.writeToFile(attachments.get(filename), temp);
                Desktop.getDesktop().open(temp);
            }catch (IOException ex) {}
        }
        return null;
    }
}
