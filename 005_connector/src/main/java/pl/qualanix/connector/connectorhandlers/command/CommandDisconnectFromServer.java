/*
 * Disconnects from the server by closing the server-side socket of the request's current manager,
 * returning null instead of a response.
 */
package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandDisconnectFromServer extends AbstractCommandHandler {

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;
        // Only the socket is closed; the manager itself stays in the context and is not removed or
        // replaced.
        handlerContext.manager.serverSideSocket().close();
        return null;
    }

}
