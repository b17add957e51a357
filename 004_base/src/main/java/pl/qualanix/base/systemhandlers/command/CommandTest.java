/*
 * Returns a response whose errorMessage holds a fixed error text and code, with the current
 * thread's stack trace in the details, one frame per line.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageReturn;

public class CommandTest extends AbstractCommandHandler {


	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        HandlerResponse response = new HandlerResponse();

        DestinyMessage m = DestinyMessage.getEmptyMessage();
        m.setResponse(true);
        m.setSuccess(false);
        DestinyMessageReturn errMsg = new DestinyMessageReturn();
        errMsg.setErrorMessage("Operacja nie powiodla sie, wystapil jakis blad, dramat!");
        errMsg.setErrorCode("ASDASD");
        StringBuilder sb = new StringBuilder();
        // getStackTrace is called again on each pass; index 0 is usually the getStackTrace frame
        // itself, followed by this method and its callers.
        for (int i = 0; i < Thread.currentThread().getStackTrace().length; i++) {
        	String elem = Thread.currentThread().getStackTrace()[i].toString();
        	sb.append(elem);
        	sb.append("\n");
        }
        // The trace text becomes the error details, next to the fixed message and code set above.
        errMsg.setErrorDetails(sb.toString());
        // Only errorMessage is filled; success and data keep the values of a new HandlerResponse.
        response.errorMessage = new DestinyPrimitive(errMsg);
        return response;
	}
}
