/*
 * Unlocks the HR summary in the first selected row. HrClosingManager.tryUnlock() decides whether
 * unlocking is allowed and signals refusal with a ClosingException, whose message becomes the
 * answer with success false. If tryUnlock passes, the same request and command object go straight
 * to CommandUnlockHrMonthServerSide, and its response is returned.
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

public class CommandUnlockHrMonthClientSide extends AbstractCommandHandler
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
		// Only the first selected id is checked; an empty selection was rejected just above.
		long id_row = commandObject.asRowCommand().rowIds.get(0);

		ZusDra summary = new ZusDra(context.getDataProvider().getExecutor(), new DestinyPrimitive(id_row));

		HrClosingManager closingManager = new HrClosingManager(context);
		closingManager.setSummary(summary);
		try
		{
			closingManager.tryUnlock();
		} catch (ClosingException e)
		{
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}

		// The server-side handler is called directly, not forwarded, and it rebuilds the summary
		// from the row ids on its own.
		return new CommandUnlockHrMonthServerSide().execute(commandRequest, commandObject);
	}

}
