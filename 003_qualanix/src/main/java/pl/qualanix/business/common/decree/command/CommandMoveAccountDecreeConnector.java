/*
 * Forwards the incoming command request unchanged to the server through CommandUtils and returns
 * no response. The actual account move is carried out by the server-side handler.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandMoveAccountDecreeConnector extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandUtils.forwardRequestToServer(commandRequest);
        return null;
    }
}
