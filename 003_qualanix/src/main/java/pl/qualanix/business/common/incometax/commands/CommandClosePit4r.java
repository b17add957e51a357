/*
 * Closes one PIT-4R declaration. Only the first selected id is used, and the others are ignored. A
 * declaration that is not open makes the handler fail with a message. A note triggers a yes/no
 * confirmation. On success the declaration is set closed, given the edek status and close date,
 * saved and reported as an UPDATE.
 */
package pl.qualanix.business.common.incometax.commands;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Pit4r;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.dialog.DialogYesNo;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandClosePit4r extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext context = commandRequest.context;
		
		// Checks if ids are set
		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
			response.success = false;
			return response;
		}
		
		// Fetch declaration to close
		DestinyOptionFactory<Pit4r> pitWorkerFactory = new DestinyOptionFactory<Pit4r>(Pit4r.class);
		// The first row id is cast to Number to build the primitive for the lookup.
		Pit4r declaration = pitWorkerFactory.getById(new DestinyPrimitive((Number) commandObject.asRowCommand().rowIds.get(0)), context.getDataProvider().getExecutor());
		
		// check if declaration is open
		if (!declaration.isOpen()) {
			// Unlike the PIT-11 close, a declaration that is already closed is reported as a
			// failure instead of being skipped.
			response.answerMsg = new DestinyPrimitive("Zamknąć można jedynie otwartą deklaracje");
			response.success = false;
			return response;
		}
		
		// If note exists, show confirmation dialog
		if (declaration.note().hasValue()) {
			DialogYesNo dialog = new DialogYesNo("Czy na pewno chcesz zamknąć deklaracje? Posiada ona notatkę z zapisanymi ostrzeżeniami!", true);
			if (!dialog.showDialogAndWait()) {
				response.answerMsg = new DestinyPrimitive("Nie zamknięto deklaracji");
				response.success = false;
				return response;
			}
		}

		// ----- Set as closed -----
		
		declaration.setClosed();
		
		// This is the same edek status value that CommandClosePit11 sets when closing.
		declaration.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934839L)));
		declaration.setCloseDate(new DestinyPrimitive(DateTime.now()));
		
		// Save runs only after the status and the close date are set, so one write stores all
		// three changes.
		declaration.save(context);
		
		response.getChangeInfo().addRowChange(
				declaration.getOptionId(context.manager), 
				declaration.id(), 
				RowChangeType.UPDATE);
		
		return response;
	}

}
