/*
 * Runs the company month summary for "rok_mies" on the server. It repeats the client side's period
 * checks against the newest stored summary and against today, unless "disable_period_control"
 * turns them off. Then it calls MonthSummaryManager.calculate and reports the outcome in
 * answerMsg. It has no demo-mode check.
 */
package pl.qualanix.business.common.monthclosing.commands;

import pl.qualanix.business.common.monthclosing.MonthSummaryManager;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandCalculateCompanySummaryServerSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;

		boolean periodControl = true;
		DestinyPrimitive disablePeriodControl = commandRequest.optionData.getOptionData().getPrimitive("disable_period_control");
		// If the flag is missing or empty, both period checks run.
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
			DestinyPrimitive lastMonth = statement.selectMax("company_summary", "month_year", new StatementWhereBuilder());

			if (lastMonth != null && lastMonth.hasValue())
			{
				// If the last summary is March, May is refused, while April or an earlier month
				// passes. With no stored summary this check is skipped.
				if (lastMonth.asDateTime().plusMonths(1).isBefore(rokMies.asDateTime()))
				{
					response.success = false;
					response.errorMessage = new DestinyPrimitive("Podsumowanie nie jest kolejnym podsumowaniem po ostatnio wygenerowanym.");
					return response;
				}
			}

			// Months earlier than three months before today are refused. In June, February fails
			// and March passes.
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

		// Whatever calculate returns, success and errorMessage are left at their defaults. Only
		// the message text differs.
		boolean monthCalculated = summaryManager.calculate();

		if (monthCalculated)
		{
			response.answerMsg = new DestinyPrimitive("Podsumowanie firmy dla wybranego miesiąca zostało obliczone poprawnie");
		}
		else
		{
			response.answerMsg = new DestinyPrimitive("Podsumowanie firmy nie zostało wyliczone");
		}

		return response;
	}

}
