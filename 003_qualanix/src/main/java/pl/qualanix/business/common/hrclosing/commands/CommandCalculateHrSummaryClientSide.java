/*
 * Handles a request to compute the HR and payroll summary for one month. It refuses in demo mode,
 * reads the year and month from the option data's month_year value, and has an HrSummaryManager
 * check that month with verify(). Only when that check passes does it hand the same request and
 * command object to CommandCalculateHrSummaryServerSide and return that handler's response
 * unchanged.
 */
package pl.qualanix.business.common.hrclosing.commands;

import pl.qualanix.business.common.hrclosing.HrSummaryManager;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCalculateHrSummaryClientSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();

		DestinyUserContext context = commandRequest.context;

		if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean())
		{
			response.success = false;
			response.errorMessage =
					new DestinyPrimitive("W wersji DEMO nie jest możliwe wyliczanie podsumowania kadr i płac");
			return response;
		}

		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");

		int currentYear = rokMies.getYear();
		int currentMonth = rokMies.getMonth();

		HrSummaryManager summaryManager = new HrSummaryManager(context);

		summaryManager.setMonth(currentMonth);
		summaryManager.setYear(currentYear);

		boolean verifyResult = summaryManager.verify();

		// A failed verify is reported with success set to true and an answer message, not an
		// error, so the caller sees a normal outcome in which nothing was calculated.
		if (!verifyResult)
		{
			response.success = true;
			response.answerMsg = new DestinyPrimitive("Podsumowanie miesiąca kadr i płac nie zostanie wyliczone");
			return response;
		}
		else
		{

			// The server-side handler is called directly, not forwarded, so it runs within this
			// same call and reads month_year again from the same request.
			return new CommandCalculateHrSummaryServerSide().execute(commandRequest, commandObject);
		}
	}

}
