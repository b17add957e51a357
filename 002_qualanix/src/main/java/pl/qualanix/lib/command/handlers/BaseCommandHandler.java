/*
 * Dispatches a command message to the handler that DestinyHandlersFactory returns for the order's
 * data name. An unknown name gets an unsuccessful response message instead of an exception, while
 * errors from a found handler still propagate.
 */
package pl.qualanix.lib.command.handlers;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorOption;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageReturn;
import pl.qualanix.lib.user.DestinyUserContext;

public class BaseCommandHandler implements DestinyMessageHandler {

    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) throws DestinyGlobalException {
        /*
            Komenda do obsługi
         */
        DestinyPrimitive commandName = handlerContext.message.getOrder().getData_Name();

        DestinyMessage returnMessage = null;

        DestinyMessageHandler handler = DestinyHandlersFactory.getCommandHandler(commandName.asString());

        // Errors from the chosen handler are rethrown with the command name added, so the caller
        // can see which command failed.
        if(handler != null){
            try {
                returnMessage = handler.handleMessage(handlerContext);
            }catch (DestinyGlobalException e) {
                e.addError(new ErrorOption(commandName.asString()));
                throw e;
            }
        }else {
            // The reply is marked as a response with success false and a fixed error text.
            DestinyMessageReturn errMsg = new DestinyMessageReturn();
            errMsg.setErrorMessage("Nie odnaleziono obslugi polecenia");
            errMsg.setSuccess(false);
            errMsg.setResponse(true);
            returnMessage = errMsg;
        }

        return returnMessage;
    }
}
