/*
 * Retrieves UPO confirmations for the selected declarations and saves them. The optional
 * reference_num parameter is read, demo mode is refused, and an empty selection stops with a
 * message. EdeklaracjeSerialSender loads the selected declarations and then performs
 * retrieveUpoAndSave, showing a desktop progress pane only when a display exists and the manager
 * is not in server state. The per-declaration results become an HTML answer, and each saved
 * declaration is reported as an updated row in the response's change info.
 */
package pl.qualanix.business.common.monthclosing.commands;

import java.awt.GraphicsEnvironment;
import java.util.List;

import pl.qualanix.business.common.edeklaracje.DeclarationRetrievalException;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.sender.EdeklaracjeSerialSender;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressEvent;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressListener;
import pl.qualanix.business.common.edeklaracje.sender.SerialActionResult;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.ProgressPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandRetrieveUpo extends AbstractCommandHandler {
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext handlerContext = commandRequest.context;
		// Stays null when the parameter is absent and is passed unchanged to retrieveUpoAndSave.
		String referenceNum = null;
		if (commandObject.commandData.hasParameter("reference_num")) {
			referenceNum = commandObject.commandData.getPrimitiveAsString("reference_num");
		}
		if (handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean()) {
			response.success = false;
			response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe pobieranie UPO");
			return response;
		}
		DestinyPrimitive id_sys_option = commandObject.asRowCommand().idSysOption;
		// An empty selection returns with only answerMsg set; no sender is created.
		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
			return response;
		}
		EdeklaracjeSerialSender serialSender = new EdeklaracjeSerialSender();
		try {
			// Loading resolves the selected row ids within the option given by id_sys_option; a
			// DeclarationRetrievalException ends the command with its message.
			serialSender.loadDeclarations(commandObject.asRowCommand().rowIds, id_sys_option, handlerContext);
		} catch (DeclarationRetrievalException e) {
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}
		List<SerialActionResult> actionResults;
		// The progress UI needs both a non-headless JVM and a manager outside SERVER_STATE;
		// otherwise the same retrieval runs without UI.
		if (!GraphicsEnvironment.isHeadless() && !commandRequest.context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.SERVER_STATE)) {
			final ProgressPane progressPane = new ProgressPane(ProgressPane.ProgressType.SIMPLE);
			try {
				progressPane.setOperationLabel("Pobieranie UPO deklaracji");
				// The task count equals the number of loaded declarations, and the listener
				// advances the pane one step per progress event from the sender.
				progressPane.setTaskCount(serialSender.getDeclarations().size());
				DesktopNotifier.getInstance().show(progressPane, 0);
				serialSender.addProgressListener(new SenderProgressListener() {
					@Override
					public void progressMade(SenderProgressEvent event) {
						progressPane.moveNext();
					}
				});
				actionResults = serialSender.retrieveUpoAndSave(handlerContext, referenceNum);
			}
			finally {
				// The pane is closed in finally, so it disappears even when retrieveUpoAndSave
				// throws.
				progressPane.close();
			}
		}
		else {
			actionResults = serialSender.retrieveUpoAndSave(handlerContext, referenceNum);
		}

		StringBuilder answerBuilder = new StringBuilder();

		// Each result produces one HTML line, and failed ones are bolded. For example, a failed
		// declaration named A with description B yields "<b>A</b> - B<br>", while a successful one
		// yields "A - B<br>".
		for (SerialActionResult actionResult : actionResults) {
			EdeklaracjeSendable edeklaracja = actionResult.declaration;
			if (!actionResult.isSuccessful)
				answerBuilder.append("<b>");
			answerBuilder.append(edeklaracja.declarationName());
			if (!actionResult.isSuccessful) {
				answerBuilder.append("</b>");
			}
			answerBuilder.append(" - ").append(actionResult.description).append("<br>");

			// Only results marked saved register an UPDATE change, keyed by the declaration's
			// option id and row id.
			if (actionResult.saved) {
				response.getChangeInfo().addRowChange(edeklaracja.getOptionId(handlerContext.manager), edeklaracja.id(), RowChangeType.UPDATE);
			}
		}
		response.answerMsg =
				new DestinyPrimitive(answerBuilder.toString());
		return response;
	}
}
