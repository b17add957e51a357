/*
 * Unbooks the decree documents behind the command's selected rows by passing the source option id
 * and row ids to DecreeBooking.unbook. The returned result, including any failure messages, is
 * discarded and the handler returns null.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandUnbookDecree extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {

		DecreeBooking.unbook(commandRequest.context, commandObject.asRowCommand().idSysOption, commandObject.asRowCommand().rowIds);        
		
		return null;
	}

}
