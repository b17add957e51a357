/*
 * Checks that the accounting year in "id_acc_year" has a preceding accounting year before it
 * passes the opening-balance rebook request to the server. When AccYear.findPrevAccYear finds
 * none, the request is not sent, and a response with success set to false is returned. Its error
 * message says that no earlier accounting year exists. Otherwise the request is forwarded and the
 * new, untouched response is returned.
 */
package pl.qualanix.business.common.carryforward;

import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandOpeningBalanceRebookConnector extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		
		DestinyOptionData optionData = commandRequest.optionData;
		DestinyPrimitive idAccYear = optionData.getOptionData().getPrimitive("id_acc_year");
		
		AccYear accYear = new AccYear(executor, idAccYear);
		AccYear prevAccYear = AccYear.findPrevAccYear(accYear, context);
		
		HandlerResponse response = new HandlerResponse();
		// Stopping here means the server never receives a request that it would have to refuse for
		// the same reason.
		if (prevAccYear == null)
		{
			response.success = false;
			response.setError("Nie istnieje wcześniejszy rok obrachunkowy");
			return response;
		}
		
		CommandUtils.forwardRequestToServer(commandRequest);

		return response;
	}
}
