/*
 * Copies the incoming message data into a response, setting success false when that data has no
 * success parameter, and then always throws a DestinyGlobalException, so the method never returns
 * normally.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

//example command handler
public class CommandEcho extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;

        HandlerResponse response = new HandlerResponse();
        DestinyMessage message = handlerContext.message;

        DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
        returnMessage.setResponse(true);

        returnMessage.setData(message.getData());
        // Only the presence of the parameter is tested, not its value.
        if (!message.getData().hasParameter("success")) {
            response.success = false;
        }
        // response.data is replaced by the message's own data object.
        response.data = message.getData();

        //TEST EXCEPTION
        throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Test User Error"));
    }
}
