/*
 * Computes the HR and payroll summary for the month and year taken from the option data's
 * month_year value, using an HrSummaryManager that has month and year set before calculate() is
 * called. The boolean returned by calculate() only selects which answer message goes back; success
 * is not set anywhere in this method.
 */
package pl.qualanix.business.common.hrclosing.commands;

import pl.qualanix.business.common.hrclosing.HrSummaryManager;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCalculateHrSummaryServerSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();

		DestinyUserContext context = commandRequest.context;

		// This uses the same key the client-side handler reads, so both work on the same month
		// when the request is passed straight through.
		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");

		int currentYear = rokMies.getYear();
		int currentMonth = rokMies.getMonth();

		HrSummaryManager summaryManager = new HrSummaryManager(context);
		summaryManager.setMonth(currentMonth);
		summaryManager.setYear(currentYear);

		boolean monthCalculated = summaryManager.calculate();

		// A false result from calculate() changes only the message text; no exception or error
		// field is produced for it.
		if (monthCalculated)
		{
			response.answerMsg = new DestinyPrimitive("Podsumowanie kadr i płac dla wybranego miesiąca zostało obliczone poprawnie");
		}
		else
		{
			response.answerMsg = new DestinyPrimitive("Podsumowanie kadr i płąc nie zostało wyliczone");
		}

		return response;
	}

}
