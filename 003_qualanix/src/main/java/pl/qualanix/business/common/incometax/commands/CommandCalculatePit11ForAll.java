/*
 * Generates PIT-11 declarations for every worker for the requested year and saves the ones that
 * carry values. The year comes from the option data; when it is missing, the handler fails with a
 * message before anything is generated. Pit11DeclarationManager.generateForAll supplies the list.
 * Each declaration saved is recorded in the response's change info as an insert or an update.
 */
package pl.qualanix.business.common.incometax.commands;

import java.util.List;

import pl.qualanix.business.common.incometax.Pit11DeclarationManager;
import pl.qualanix.business.common.options.PitWorker;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCalculatePit11ForAll extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext context = commandRequest.context;
		
		// Check if year is given
		DestinyPrimitive year = commandRequest.optionData.getOptionData().getPrimitive("year");
		if (!year.hasValue()) {
			response.success = false;
			response.answerMsg = new DestinyPrimitive("Brak roku wyliczenia deklaracji");
			return response;
		}
		
		// ----- Generating declarations -----

		Pit11DeclarationManager pit11Manager = new Pit11DeclarationManager();
		List<PitWorker> declarations = pit11Manager.generateForAll(year.asInt(), context);
		
		for (PitWorker pit : declarations) {
			
			// Declarations without values are neither saved nor reported.
			if (pit.hasValues()) {
				
				boolean isInsert = true;
				
				// An id present before saving marks an existing row, so the UPDATE is recorded
				// right away.
				if (pit.id().hasValue()) {
					isInsert = false;
					response.getChangeInfo().addRowChange(pit.getOptionId(context.manager), pit.id(), RowChangeType.UPDATE);
				}

				pit.save(context);
				
				// The INSERT change is added only after save, so the id passed is the one read
				// once the row is stored.
				if (isInsert) {
					response.getChangeInfo().addRowChange(pit.getOptionId(context.manager), pit.id(), RowChangeType.INSERT);
				}
			}
			
		}
		
		return response;
	}

}
