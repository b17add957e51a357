/*
 * Runs the opening-balance rebook on the server. It reads "id_acc_year", the "rebook_offbalance"
 * flag and the "accnum" account number from the option data. It checks again that a previous
 * accounting year exists, so a request that arrives here without the connector's check is still
 * refused with success set to false. It then passes the year, the user context, the flag and the
 * account number to OpeningBalanceRebookManager.rebook and returns the response.
 */
package pl.qualanix.business.common.carryforward;

import pl.qualanix.business.common.decree.rebook.OpeningBalanceRebookManager;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandOpeningBalanceRebookServer extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyOptionData optionData = commandRequest.optionData;
		DestinyPrimitive idAccYear = optionData.getOptionData().getPrimitive("id_acc_year");
		DestinyPrimitive rebookOffbalance = optionData.getOptionData().getPrimitive("rebook_offbalance");
		// "accnum" is converted to a string at once, before any check, and is handed to the
		// manager as it is.
		String accNum = optionData.getOptionData().getPrimitive("accnum").asString();

		
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		
		AccYear accYear = new AccYear(executor, idAccYear);
		
		HandlerResponse response = new HandlerResponse();

		// The previous year is used only for this check. The manager receives just the current
		// year.
		AccYear prevAccYear = AccYear.findPrevAccYear(accYear, context);		
		if (prevAccYear == null)
		{
			response.success = false;
			response.setError("Nie istnieje wcześniejszy rok obrachunkowy");
			return response;
		}
		
		// rebook_offbalance is turned into a boolean at this point and decides whether off-balance
		// accounts are included in the rebook.
		OpeningBalanceRebookManager openingBalance = new OpeningBalanceRebookManager(accYear, context, rebookOffbalance.asBoolean(), accNum);
		openingBalance.rebook();
		
		return response;
	}
}
