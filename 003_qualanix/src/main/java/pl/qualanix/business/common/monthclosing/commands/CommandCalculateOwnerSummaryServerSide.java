/*
 * Calculates one owner's month summary on the server. It loads the owner from "id_owner", sets the
 * month and year from "month_year", and calls calculate. It reports the outcome only through
 * answerMsg. It makes no share or tax-setting check before calculating.
 */
package pl.qualanix.business.common.monthclosing.commands;

import pl.qualanix.business.common.monthclosing.OwnerMonthSummaryManager;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCalculateOwnerSummaryServerSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;

		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");
		DestinyPrimitive idOwner = commandRequest.optionData.getOptionData().getPrimitive("id_owner");
		int currentYear = rokMies.getYear();
		int currentMonth = rokMies.getMonth();

		// The owner is looked up by the id from the request and cast to Owner.
		Owner owner = (Owner) new DestinyOptionFactory(Owner.class).getById(idOwner, context.getDataProvider().getExecutor());

		OwnerMonthSummaryManager summaryManager = new OwnerMonthSummaryManager(owner, context);
		summaryManager.setMonth(currentMonth);
		summaryManager.setYear(currentYear);

		// A false result changes only the message text. success and errorMessage are not set.
		boolean monthCalculated = summaryManager.calculate();

		if (monthCalculated)
		{
			response.answerMsg = new DestinyPrimitive("Podsumowanie właściciela firmy dla wybranego miesiąca zostało obliczone poprawnie");
		}
		else
		{
			response.answerMsg = new DestinyPrimitive("Podsumowanie właściciela firmy nie zostało wyliczone");
		}

		return response;
	}

}
