/*
 * Runs the closing-balance rebook on the server. It reads "id_acc_year" from the option data and
 * loads that accounting year through the executor of the user's data provider. Then it calls
 * ClosingBalanceReebookManager.rebook with that year and the user context. Unlike the
 * opening-balance command, it does not look for a previous year first.
 */
package pl.qualanix.business.common.carryforward;

import pl.qualanix.business.common.decree.rebook.ClosingBalanceReebookManager;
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

public class CommandClosingBalanceRebookServer extends AbstractCommandHandler  {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyOptionData optionData = commandRequest.optionData;
		DestinyPrimitive idAccYear = optionData.getOptionData().getPrimitive("id_acc_year");
		
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		
		AccYear accYear = new AccYear(executor, idAccYear);
		ClosingBalanceReebookManager closingBalance = new ClosingBalanceReebookManager(accYear, context);
		closingBalance.rebook();
		
		// The response is null, so any failure can only reach the caller as a
		// DestinyGlobalException thrown from the manager.
		return null;
	}

}
