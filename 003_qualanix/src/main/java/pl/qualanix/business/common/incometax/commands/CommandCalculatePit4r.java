/*
 * Generates the PIT-4R declaration for the requested year, saves it and reports it as a new row. A
 * missing year makes the handler fail with a message before any generation.
 */
package pl.qualanix.business.common.incometax.commands;

import pl.qualanix.business.common.incometax.pit4r.Pit4RDeclarationManager;
import pl.qualanix.business.common.options.Pit4r;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCalculatePit4r extends AbstractCommandHandler {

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
		
		// ----- Generating declaration -----

		Pit4RDeclarationManager pitManager = new Pit4RDeclarationManager();
		// The response's change info is handed to the manager before generate. Any row changes the
		// manager records then land in this same response.
		pitManager.setChangeInfo(response.getChangeInfo());
		Pit4r pit = pitManager.generate(year.asInt(), context);
		
		// Save declaration
		pit.save(context);

		// The saved declaration is always reported as an INSERT. Its id is read after save.
		response.getChangeInfo().addRowChange(pit.getOptionId(context.manager), pit.id(),
				RowChangeType.INSERT);
		
		return response;
	}

}
