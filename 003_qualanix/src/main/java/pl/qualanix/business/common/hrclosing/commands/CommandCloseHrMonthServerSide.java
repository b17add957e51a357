/*
 * Closes an HR summary on the server. The first selected row id identifies a ZusDra summary, which
 * HrClosingManager verifies and then calculates, in that order. A ClosingException from either
 * step stops the work, and its message is returned with success false. After both steps succeed,
 * the response is returned with no fields set here.
 */
package pl.qualanix.business.common.hrclosing.commands;

import pl.qualanix.business.common.closingengine.exceptions.ClosingException;
import pl.qualanix.business.common.hrclosing.HrClosingManager;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCloseHrMonthServerSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();

		DestinyUserContext context = commandRequest.context;

		if (commandObject.asRowCommand().rowIds.isEmpty())
		{
			response.answerMsg = new DestinyPrimitive("Nie wybrano podsumowania");
			response.success = false;
			return response;
		}
		// Only the first selected id is used, the same row the client-side handler verified.
		long id_row = commandObject.asRowCommand().rowIds.get(0);

		ZusDra summary = new ZusDra(context.getDataProvider().getExecutor(), new DestinyPrimitive(id_row));

		HrClosingManager monthClosingManager = new HrClosingManager(context);
		monthClosingManager.setSummary(summary);
		try
		{
			// Verification runs again here before calculate(); if verify() throws, calculate() is
			// never reached.
			monthClosingManager.verify();
			monthClosingManager.calculate();
		} catch (ClosingException e)
		{
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}

		return response;
	}

}
