package pl.qualanix.business.common.kpir.numeration.commands;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * 
 * This command is responsible for numbering records in book from referenced
 * table, in given month/year, and in given order with given numbering method.
 * Numbers can be regenerated or they can be appended only to new records.
 * 
 */
public class CommandAddBookNumbersClientSide extends AbstractCommandHandler {

    /*
     * (non-Javadoc)
     * @see pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.
     * qualanix.lib.option.handlers.HandlerRequest,
     * pl.qualanix.lib.command.AbstractCommandObject)
     */
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest,
            AbstractCommandObject commandObject) throws DestinyGlobalException {
        // The client does no numbering itself. The whole request is forwarded to the server, and
        // this handler returns null, so no response is built on the client side.
        CommandUtils.forwardRequestToServer(commandRequest);
        return null;
    }
}
