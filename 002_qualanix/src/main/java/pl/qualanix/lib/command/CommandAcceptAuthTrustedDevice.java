/*
 * Marks each selected trusted-device row as accepted by loading it, setting its verification
 * status and optional due date, and updating it through the request's context.
 */
package pl.qualanix.lib.command;

import java.util.List;

import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysAuthTrustedDevice;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandAcceptAuthTrustedDevice extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        // The cast needs a RowCommandObject, which the base handler builds only for commands of
        // the row type.
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        HandlerResponse response = null;

        for(Long id : rowIds){
            // A fresh option object per id keeps each row's loaded values separate.
            SysAuthTrustedDevice trustedDeviceOption = new SysAuthTrustedDevice(null,commandRequest.getExecutor());
            trustedDeviceOption.get(id);
            // 509: verification status of an accepted device
            trustedDeviceOption.setIdDeviceVerificationStatus(new DestinyPrimitive(Long.valueOf(509L)));
            // due_date is copied only when the command data carries it, so an absent parameter
            // leaves the stored due date as loaded.
            if(commandObject.commandData.hasParameter("due_date")){
                trustedDeviceOption.setDueDate(commandObject.commandData.getPrimitive("due_date"));
            }
            trustedDeviceOption.update(commandRequest.context);
        }

        // Always null, so the base handler replies with its default success message.
        return response;
    }
}
