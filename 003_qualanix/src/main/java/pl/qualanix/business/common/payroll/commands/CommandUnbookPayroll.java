/*
 * Reverses booking for each selected booked payroll. It fetches the payroll's existing KPiR
 * entries from PayrollBookManager and rejects the payroll if any entry's book date falls in a
 * closed company-summary month. Otherwise it deletes those entries, clears the booked flag, saves
 * and reports a row update. Payrolls that are not booked are ignored without a message. Rejections
 * build one HTML message and fail the response, while payrolls unbooked earlier in the request
 * stay unbooked.
 */
package pl.qualanix.business.common.payroll.commands;

import java.util.List;

import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryStatusChecker;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.payroll.PayrollBookManager;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandUnbookPayroll extends AbstractCommandHandler {

	@SuppressWarnings({ "unchecked" })
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext context = commandRequest.context;

		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano listy p\u0142ac");
			response.success = false;
			return response;
		}

		StringBuilder errorBuilder = new StringBuilder();
		DestinyOptionFactory<Payroll> payrollFactory = new DestinyOptionFactory<Payroll>(Payroll.class);
		CompanySummaryStatusChecker companyStatusChecker = new CompanySummaryStatusChecker(context);
		PayrollBookManager payrollBookManager = new PayrollBookManager();

		for (Long rowId : commandObject.asRowCommand().rowIds) {
			Payroll payroll = payrollFactory.getById(new DestinyPrimitive(rowId), context.getDataProvider().getExecutor());

			if (payroll.booked().asBoolean()) {

				// The month check uses the stored entries' dates rather than the payroll date, and
				// the same list is then handed to deleteBookEntries.
				List<IncomeOutcomeBook> existingBookEntries = payrollBookManager.getExistingBookEntries(payroll, context);

				boolean isMonthClosed = false;

				// One entry in a closed month is enough to keep every entry of this payroll, and
				// the loop stops at the first one found.
				for (IncomeOutcomeBook bookEntry: existingBookEntries) {
					if (companyStatusChecker.isMonthClosed(new DestinyPrimitive(bookEntry.bookDate().asDateTime().getYear(),
							bookEntry.bookDate().asDateTime().getMonthOfYear()))) {
						isMonthClosed = true;
						break;
					}
				}

				if (isMonthClosed) {
					errorBuilder.append("Nie mo\u017cna odksi\u0119gowa\u0107 listy p\u0142ac <b>")
						.append(payroll.number().asString()).append("</b> data wpisu do KPiR dotyczy zamkni\u0119tego miesi\u0105ca podsumowania firmy.<br>");

					continue;
				}

				// The entries are deleted before the flag is cleared, so the payroll is marked
				// unbooked only after deleteBookEntries returns.
				payrollBookManager.deleteBookEntries(payroll, existingBookEntries, context);

				payroll.setBooked(new DestinyPrimitive(Boolean.FALSE));

				payroll.save(context);

				response.getChangeInfo().addRowChange(payroll.getOptionId(context.manager), payroll.id(), RowChangeType.UPDATE);
			}
		}

		// The response fails whenever at least one payroll was blocked by a closed month.
		if (errorBuilder.length() > 0) {
			response.answerMsg = new DestinyPrimitive(errorBuilder.toString());
			response.success = false;
		}

		return response;
	}
}
