/*
 * Moves decree entries from the accounts selected in the command to the account given as
 * id_account in the command data. The work is delegated to MoveAccountDecreeUtils.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandMoveAccountDecreeServer extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        HandlerResponse response = new HandlerResponse();

        DestinyArray oldAccountsIds = DestinyArray.getNew();
        oldAccountsIds.addAll(commandObject.asRowCommand().rowIds);
        MoveAccountDecreeUtils.moveAccountDecree(oldAccountsIds, commandObject.commandData.getPrimitive("id_account"), commandRequest.context);

        // Success is reported only when moveAccountDecree returns; an exception from it propagates
        // instead.
        response.success = true;
        return response;
    }
}
