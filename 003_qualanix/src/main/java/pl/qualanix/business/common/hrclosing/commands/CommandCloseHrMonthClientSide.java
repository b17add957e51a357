/*
 * Checks on the client whether a selected HR summary may be closed, and if so forwards the request
 * to the server instead of closing it here. It refuses in demo mode or when no row is selected,
 * then builds a ZusDra from the first selected row id. HrClosingManager.verify() may reject it
 * with a ClosingException, whose message becomes the answer. Only after verify passes is the
 * request forwarded, and the reply says the close is being processed.
 */
package pl.qualanix.business.common.hrclosing.commands;

import pl.qualanix.business.common.closingengine.exceptions.ClosingException;
import pl.qualanix.business.common.hrclosing.HrClosingManager;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCloseHrMonthClientSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();

		DestinyUserContext context = commandRequest.context;

		if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean())
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe zamknięcie podsumowania");
			return response;
		}
		// An empty selection ends here with success false, before rowIds.get(0) could fail.
		if (commandObject.asRowCommand().rowIds.isEmpty())
		{
			response.answerMsg = new DestinyPrimitive("Nie wybrano podsumowania");
			response.success = false;
			return response;
		}
		// Only the first selected id is used; any further selected rows are ignored.
		long id_row = commandObject.asRowCommand().rowIds.get(0);

		ZusDra summary = new ZusDra(context.getDataProvider().getExecutor(), new DestinyPrimitive(id_row));

		HrClosingManager closingManager = new HrClosingManager(context);
		closingManager.setSummary(summary);
		try
		{
			closingManager.verify();
		} catch (ClosingException e)
		{
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}

		// Forwarding comes only after local verification, so a summary that fails verify never
		// reaches the server.
		CommandUtils.forwardRequestToServer(commandRequest);

		response.success = true;
		response.answerMsg = new DestinyPrimitive(
				"Polecenie zamknięcia podsumowania kadr i płac zostało przekazane do centrum obliczeniowego i jest w trakcie przetwarzania\n" +
						"Po wyliczeniu dane zostaną odesłane i pojawią się w programie");

		return response;
	}

}
