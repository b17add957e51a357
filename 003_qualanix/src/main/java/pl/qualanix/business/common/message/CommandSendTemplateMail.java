/*
 * Sends one templated e-mail per selected row of the current option. It first checks that
 * "id_sys_message_template-email" holds a value and returns an error response if it does not.
 * Otherwise it calls SysMessageTemplate.sendMessage once for each row id and returns null.
 */
package pl.qualanix.business.common.message;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Sends the e-mail template chosen in "id_sys_message_template-email" once for each selected row of the
 * option the command runs on. The row is both the content object and the recipient, so the
 * template's receiver path is read from it unless "address" gives the receiver explicitly.
 */
public class CommandSendTemplateMail extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext context = commandRequest.context;
        DestinyPrimitive idTemplate = commandObject.commandData.getPrimitive("id_sys_message_template-email");

        // Without a template nothing is sent, and the response carries only the error text.
        if (!idTemplate.hasValue()) {
            HandlerResponse response = new HandlerResponse();
            response.setError("Brak szablonu wiadomości");
            return response;
        }

        // The option id from the command data is passed as the option of both the content object
        // and the recipient object.
        DestinyPrimitive idSysOption = commandObject.commandData.getPrimitive("_sys_id_option");
        DestinyPrimitive receiver = commandObject.commandData.getPrimitive("address");

        // One message goes out per selected row, so an empty selection sends nothing.
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        // Rows are sent one at a time. An exception from sendMessage ends the loop, and mails for
        // the rows before it have already gone out.
        for (Long rowId : rowIds) {
            DestinyPrimitive idRow = new DestinyPrimitive(rowId);
            SysMessageTemplate.sendMessage(idTemplate, idRow, idSysOption, idRow, idSysOption, receiver, context);
        }
        // On success null is returned. Only a missing template produces a response object.
        return null;
    }
}
