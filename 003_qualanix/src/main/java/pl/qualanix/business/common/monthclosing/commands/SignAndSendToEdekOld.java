/*
 * Handles the command that signs the selected declarations and sends them to e-Deklaracje,
 * returning an HTML summary of the outcome. The command is refused when running in server state or
 * in demo mode. The selected rows are loaded into an EdeklaracjeSerialSender, and the user is
 * asked to confirm if any declaration is obsolete. Sending uses the certificate thumbprint taken
 * from the option data. When a display is available, a progress pane follows the sender's progress
 * events. Declarations that were saved are reported as row updates, so the caller can refresh
 * them.
 */
package pl.qualanix.business.common.monthclosing.commands;

import java.awt.GraphicsEnvironment;
import java.util.List;

import pl.qualanix.business.common.edeklaracje.DeclarationRetrievalException;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.sender.EdeklaracjeSerialSender;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressEvent;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressListener;
import pl.qualanix.business.common.edeklaracje.sender.SerialSendActionResult;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.EdekActionType;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.ProgressPane;
import pl.qualanix.lib.gui.components.dialog.DialogYesNo;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class SignAndSendToEdekOld
{
	/**
	 * The server-state check and the demo check both run before any declaration is loaded, so a
	 * refused command never creates a sender or touches the selected rows.
	 */
	public static HandlerResponse run(final HandlerRequest commandRequest, final AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		final CommandHandlerResponse response = new CommandHandlerResponse();

		final DestinyManagerMeta.DestinyState state = commandRequest.context.manager.destinyState();
		if (state.equals(DestinyManagerMeta.DestinyState.SERVER_STATE))
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive("Polecenie niedostępne na serwerze");
			return response;
		}

		final DestinyUserContext handlerContext = commandRequest.context;
		if (handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean())
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe podpisywanie i wysyłanie deklaracji do e-Deklaracje");
			return response;
		}

		final DestinyOptionData optionData = commandRequest.optionData;
		final DestinyPrimitive id_sys_option = commandObject.asRowCommand().idSysOption;
		// The thumbprint comes from the option data's "thumbprint" entry and is only passed on to
		// sendToServiceAndSave, in both the headless and the graphical branch.
		final DestinyPrimitive certThumbprint = optionData.getOptionData().getPrimitive("thumbprint");

		// An empty selection only sets a message. The success flag keeps whatever value the new
		// response starts with.
		if (commandObject.asRowCommand().rowIds.isEmpty())
		{
			response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
			return response;
		}

		EdeklaracjeSerialSender serialSender = new EdeklaracjeSerialSender();
		try
		{
			// A retrieval failure becomes a failed response that carries the exception's message,
			// so nothing is sent once any declaration fails to load.
			serialSender.loadDeclarations(commandObject.asRowCommand().rowIds, id_sys_option, handlerContext);
		}
		catch (DeclarationRetrievalException e)
		{
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}

		// If the user declines the warning, the untouched response is returned, with no message
		// and nothing sent.
		if (serialSender.isAnyDeclarationObsolete())
		{
			DialogYesNo dialog = new DialogYesNo("Czy na pewno chcesz wysłać deklaracje? Co najmniej jedna z nich zawiera nieaktualne informacje!", true);
			if (!dialog.showDialogAndWait())
			{
				return response;
			}
		}

		List<SerialSendActionResult> actionResults;

		// The progress pane is only built when a display exists. A headless run makes the same
		// send call with no listener attached.
		if (!GraphicsEnvironment.isHeadless())
		{
			final ProgressPane progressPane = new ProgressPane(ProgressPane.ProgressType.SIMPLE);
			try
			{
				// The pane expects two steps per declaration, matching the two labels the listener
				// uses (sending and UPO retrieval). For example, 3 declarations give 6 steps, and
				// each progress event advances the pane by one.
				progressPane.setTaskCount(serialSender.getDeclarations().size() * 2);
				DesktopNotifier.getInstance().show(progressPane, 0);

				serialSender.addProgressListener(new SenderProgressListener()
				{
					@Override
					public void progressMade(SenderProgressEvent event)
					{
						if (event.getActionType() == EdekActionType.RETRIEVE_UPO)
							progressPane.setOperationLabel("Pobieranie UPO deklaracji");
						else
							progressPane.setOperationLabel("Wysyłanie do e-deklaracje");
						progressPane.moveNext();
					}
				});

				actionResults = serialSender.sendToServiceAndSave(certThumbprint, handlerContext);
			}
			finally
			{
				// Closing the pane in finally removes it from the desktop even when sending
				// throws.
				progressPane.close();
			}
		}
		else
		{
			actionResults = serialSender.sendToServiceAndSave(certThumbprint, handlerContext);
		}

		final StringBuilder answerBuilder = new StringBuilder();
		// Each result adds one line of the form "name - description<br>", and a failed result has
		// its name wrapped in bold. For example, a failed declaration named X gives "<b>X</b> -
		// description<br>".
		for (SerialSendActionResult actionResult : actionResults)
		{
			final EdeklaracjeSendable edeklaracja = actionResult.declaration;
			if (!actionResult.isSuccessful)
				answerBuilder.append("<b>");
			answerBuilder.append(edeklaracja.declarationName());
			if (!actionResult.isSuccessful)
				answerBuilder.append("</b>");
			answerBuilder.append(" - ").append(actionResult.description).append("<br>");

			// Only results marked saved are reported, each as an UPDATE keyed by the declaration's
			// option id and row id. A declaration that was sent but not saved therefore triggers
			// no refresh.
			if (actionResult.saved)
				response.getChangeInfo().addRowChange(edeklaracja.getOptionId(handlerContext.manager), edeklaracja.id(), RowChangeType.UPDATE);
		}
		response.answerMsg = new DestinyPrimitive(answerBuilder.toString());
		return response;
	}

}
