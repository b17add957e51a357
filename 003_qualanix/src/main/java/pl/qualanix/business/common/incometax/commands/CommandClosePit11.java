/*
 * Closes the selected PIT-11 worker declarations. Every selected row is loaded by id first. If any
 * open one has a non-empty note, a yes/no dialog must be confirmed. Then each open declaration is
 * marked closed, given the edek status and the current time as close date, saved and reported as
 * an UPDATE. Declarations that are already closed are skipped without a message.
 */
package pl.qualanix.business.common.incometax.commands;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.PitWorker;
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

public class CommandClosePit11 extends AbstractCommandHandler {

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
		
		// Fetch declarations to close
		List<PitWorker> declarations = new ArrayList<PitWorker>();
		// All declarations are loaded before the dialog, so a refusal leaves every one of them
		// unchanged.
		DestinyOptionFactory<PitWorker> pitWorkerFactory = new DestinyOptionFactory<PitWorker>(PitWorker.class);
		for (Long rowId : commandObject.asRowCommand().rowIds) {
			PitWorker pitWorker = pitWorkerFactory.getById(new DestinyPrimitive(rowId), context.getDataProvider().getExecutor());
			declarations.add(pitWorker);
		}
		
		// Check if any note exists
		boolean haveNotes = false;
		for (PitWorker declaration : declarations) {
			// Only open declarations count; a closed one with a note does not trigger the dialog.
			// The scan stops at the first match.
			if (declaration.isOpen() && !declaration.note().asString().isEmpty()) {
				haveNotes = true;
				break;
			}
		}
		
		// If note exists, show confirmation dialog
		if (haveNotes) {
			DialogYesNo dialog = new DialogYesNo("Czy na pewno chcesz zamknąć deklaracje? Conajmniej jedna posiada notatkę z zapisanymi ostrzeżeniami!", true);
			// Refusing returns a failure before anything is saved.
			if (!dialog.showDialogAndWait()) {
				response.answerMsg = new DestinyPrimitive("Nie zamknięto deklaracji");
				response.success = false;
				return response;
			}
		}

		// ----- Set as closed -----
		
		// close all declarations given in command
		for (PitWorker declaration : declarations) {
			if (declaration.isOpen()) {

				declaration.setClosed();
				
				declaration.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934839L)));
				// Every declaration closed in one run gets a close date taken from the current
				// time at the moment it is processed.
				declaration.setCloseDate(new DestinyPrimitive(DateTime.now()));
				
				declaration.save(context);
				
				response.getChangeInfo().addRowChange(
						declaration.getOptionId(context.manager), 
						declaration.id(), 
						RowChangeType.UPDATE);
			}
		}
		
		return response;
	}

}
