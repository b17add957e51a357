/*
 * Builds a successful response tied to the request and passes it to a new MessageSynchronizer.
 */
package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public class CommandSynchronizeDbConnector extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        MessageSynchronizer synchronizer = new MessageSynchronizer();
        HandlerResponse response = new HandlerResponse();
        response.request = commandRequest;
        response.success = true;

        // The response goes only to the synchronizer; the handler itself returns null, so callers
        // of execute never see it.
        synchronizer.synchronizeMessage(response);
        return null;
    }
}
