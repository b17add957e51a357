/*
 * Handles a month-closing command on the client before any calculation happens. It refuses in demo
 * mode and refuses when no row is selected. Otherwise it builds a CompanySummary from the first
 * selected row id and runs MonthClosingManager.verify locally. Only when verification passes does
 * it forward the unchanged request to the server and answer that the closing has been handed off
 * for processing.
 */
package pl.qualanix.business.common.monthclosing.commands;

import pl.qualanix.business.common.closingengine.exceptions.ClosingException;
import pl.qualanix.business.common.monthclosing.MonthClosingManager;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCloseMonthClientSide extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;
		// The demo check runs first, so no summary is loaded in demo mode; this refusal is
		// reported through errorMessage, while later failures use answerMsg.
		if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean()) {
			response.success = false;
			response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe zamknięcie podsumowania");
			return response;
		}
		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano podsumowania");
			response.success = false;
			return response;
		}

		// Only the first selected id is used, so any further selected rows are ignored.
		long id_row = commandObject.asRowCommand().rowIds.get(0);
		CompanySummary companySummary = new CompanySummary(context.getDataProvider().getExecutor(), new DestinyPrimitive(id_row));
		MonthClosingManager monthClosingManager = new MonthClosingManager(context);
		monthClosingManager.setSummary(companySummary);
		try {
			// verify signals a failed precondition by throwing ClosingException, and its message
			// becomes the user-facing answer.
			monthClosingManager.verify();
		} catch (ClosingException e) {
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}
		// Forwarding happens only after local verification succeeded, so a summary that fails
		// verify never reaches the server.
		CommandUtils.forwardRequestToServer(commandRequest);
		// Success here means the request was forwarded, not that the month is closed; the results
		// arrive later.
		response.success = true;
		response.answerMsg = new DestinyPrimitive("Polecenie zamknięcia podsumowania miesiąca zostało przekazane do centrum obliczeniowego i jest w " +
				                                          "trakcie przetwarzania\nPo wyliczeniu dane zostaną odesłane i pojawią się w programie");
		return response;
	}
}
