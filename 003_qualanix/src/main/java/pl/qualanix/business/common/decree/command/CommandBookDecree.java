/*
 * Command handler that books the decrees selected as rows of an option through DecreeBooking and
 * turns a partial failure into an error response.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandBookDecree extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException 
	{
		DecreeBookingResult result = DecreeBooking.book(commandRequest.context, 
				commandObject.asRowCommand().idSysOption,
				commandObject.asRowCommand().rowIds);
		
		// On partial failure the booking result's message, which lists the decrees left unbooked,
		// follows the user error after an HTML line break. On full success no response is built
		// and null is returned.
		if(!result.success)
		{
			HandlerResponse response = new HandlerResponse();
			response.success = false;
			response.setError("Nie udało zaksięgować się wszystkich dekretów, poniższe dekrety nie zostały zaksięgowane. <br>"+result.meesage);
			return response;
		}
		
		return null;
	}
}
