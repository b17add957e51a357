/*
 * Performs the unlock of an HR summary. The first selected row id becomes a ZusDra summary that is
 * handed to HrClosingManager, whose unlock(context) does the work. A ClosingException turns into
 * an answer message with success false; otherwise the response is returned with nothing set here.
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

public class CommandUnlockHrMonthServerSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();

		DestinyUserContext context = commandRequest.context;

		// The empty-selection check is repeated because this handler builds its own summary from
		// rowIds and does not rely on the caller having checked.
		if (commandObject.asRowCommand().rowIds.isEmpty())
		{
			response.answerMsg = new DestinyPrimitive("Nie wybrano podsumowania");
			response.success = false;
			return response;
		}
		long id_row = commandObject.asRowCommand().rowIds.get(0);

		ZusDra summary = new ZusDra(context.getDataProvider().getExecutor(), new DestinyPrimitive(id_row));

		HrClosingManager monthClosingManager = new HrClosingManager(context);
		monthClosingManager.setSummary(summary);
		try
		{
			// unlock receives the user context as an argument, in addition to the one given to the
			// manager's constructor.
			monthClosingManager.unlock(context);
		} catch (ClosingException e)
		{
			response.answerMsg = new DestinyPrimitive(e.getMessage());
			response.success = false;
			return response;
		}

		return response;
	}

}
