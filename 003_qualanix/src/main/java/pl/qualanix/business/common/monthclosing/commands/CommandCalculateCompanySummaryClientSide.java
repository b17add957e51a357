/*
 * Decides whether the company month summary for "rok_mies" may be generated, then forwards the
 * request to the server. Demo mode is refused first. Unless "disable_period_control" is set, two
 * period checks follow: against the newest stored summary and against today. If
 * MonthSummaryManager.verify returns false, the method ends with success and an informational
 * message. Otherwise the request is forwarded, and the reply only says that processing has
 * started.
 */
package pl.qualanix.business.common.monthclosing.commands;

import pl.qualanix.business.common.monthclosing.MonthSummaryManager;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandCalculateCompanySummaryClientSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;

		if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean())
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe wyliczanie podsumowania miesiąca firmy");
			return response;
		}

		boolean periodControl = true;
		DestinyPrimitive disablePeriodControl = commandRequest.optionData.getOptionData().getPrimitive("disable_period_control");
		// If the flag is absent or empty, period control stays on. A true value turns it off.
		if (disablePeriodControl != null && disablePeriodControl.hasValue())
		{
			periodControl = ! disablePeriodControl.asBoolean();
		}

		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("rok_mies");
		int currentYear = rokMies.getYear();
		int currentMonth = rokMies.getMonth();

		if (periodControl)
		{
			DestinyDBExtStatement statement = context.getDataProvider().getStatement();
			// An empty where builder gives the newest month_year over all company_summary rows.
			// With no rows, the next check is skipped.
			DestinyPrimitive lastMonth = statement.selectMax("company_summary", "month_year", new StatementWhereBuilder());

			if (lastMonth != null && lastMonth.hasValue())
			{
				// Rejects a month more than one month past the last summary. If the last summary
				// is March, May is rejected, while April or any earlier month passes this check.
				if (lastMonth.asDateTime().plusMonths(1).isBefore(rokMies.asDateTime()))
				{
					response.success = false;
					response.errorMessage = new DestinyPrimitive("Podsumowanie nie jest kolejnym podsumowaniem po ostatnio wygenerowanym.");
					return response;
				}
			}

			// Rejects a month earlier than the month three months before today. If today is in
			// June, the cutoff is March: February is rejected and March passes.
			if (rokMies.asMonthYear() < (new DestinyPrimitive(DateTimeUtils2.today().minusMonths(3))).asMonthYear())
			{
				response.success = false;
				response.errorMessage = new DestinyPrimitive("Próba stworzenia podsumowania z datą znacząco wcześniejszą niż ostatnio wygenerowane. Aby stworzyć podsumowanie zaznacz odpowiednią opcję podczas generowania.");
				return response;
			}

		}

		MonthSummaryManager summaryManager = new MonthSummaryManager(context);
		summaryManager.setMonth(currentMonth);
		summaryManager.setYear(currentYear);

		//Weryfikacja czy obliczenia mogą być przekazane do centrum
		//obliczeniowego
		boolean verifyResult = summaryManager.verify();

		// A failed verify is not reported as an error. success stays true and only the message
		// says nothing will be calculated.
		if ( ! verifyResult)
		{
			response.success = true;
			response.answerMsg = new DestinyPrimitive("Podsumowanie miesiąca firmy nie zostanie wyliczone.");
			return response;
		}

		// Przekazanie żądania obliczeń do centrum obliczeniowego
		CommandUtils.forwardRequestToServer(commandRequest);

		// This answer is sent right after forwarding. It reports that the request was handed on,
		// not a finished calculation.
		response.success = true;
		response.answerMsg = new DestinyPrimitive("Polecenie wyliczenia podsumowania miesiąca firmy zostało przekazane do centrum obliczeniowego i jest w trakcie przetwarzania\nPo wyliczeniu dane zostaną odesłane i pojawią się w programie.");
		return response;
	}

}
