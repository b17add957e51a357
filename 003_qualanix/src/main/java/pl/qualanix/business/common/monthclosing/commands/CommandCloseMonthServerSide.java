/*
 * Performs the month closing for the first selected summary row: it builds a CompanySummary, hands
 * it to a MonthClosingManager, verifies, then calculates. It has no demo-mode check. On success it
 * returns the response without setting a message.
 */
package pl.qualanix.business.common.monthclosing.commands;

import pl.qualanix.business.common.closingengine.exceptions.ClosingException;
import pl.qualanix.business.common.monthclosing.MonthClosingManager;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCloseMonthServerSide extends AbstractCommandHandler {
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;
		// With no selected row, it answers with a message and does not touch any manager.
		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano podsumowania");
			response.success = false;
			return response;
		}
		long id_row = commandObject.asRowCommand().rowIds.get(0);
		CompanySummary companySummary = new CompanySummary(context.getDataProvider().getExecutor(), new DestinyPrimitive(id_row));
		MonthClosingManager monthClosingManager = new MonthClosingManager(context);
		monthClosingManager.setSummary(companySummary);
		// calculate runs only if verify returned without throwing; a ClosingException from either
		// call becomes the answer message.
		try {
			monthClosingManager.verify();
			monthClosingManager.calculate();
		} catch (ClosingException e) {
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}
		return response;
	}
}
