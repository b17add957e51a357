/*
 * Command handler that excludes the selected documents of an option from booking through
 * DecreeBooking.decreeOut and reports any documents it could not exclude.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandDecreeDocOut extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException 
	{
		DecreeBookingResult result = DecreeBooking.decreeOut(commandRequest.context, 
				commandObject.asRowCommand().idSysOption, commandObject.asRowCommand().rowIds);
		// On partial failure the result's message, which lists the documents not excluded, follows
		// the user error after an HTML line break. On full success null is returned.
		if(!result.success)
		{
			HandlerResponse response = new HandlerResponse();
			response.success = false;
			response.setError("Nie udało się wyłączyć z księgowania wszystkich dokumentów, poniższe dokumenty nie zostały wyłączone. <br>"+result.meesage);
			return response;
		}
		
		return null;
	}
}
