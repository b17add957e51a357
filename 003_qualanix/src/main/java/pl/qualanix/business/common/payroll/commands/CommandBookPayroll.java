/*
 * Books each selected closed payroll into the KPiR book. For every row id it loads the payroll and
 * rejects it if it is open. Otherwise it asks PayrollBookManager for new book entries and rejects
 * the payroll if any entry's book date falls in a closed company-summary month. A payroll that
 * passes has its entries saved, is marked booked and is reported as a row update. Rejections are
 * gathered into one HTML message, while accepted rows in the same request are still saved.
 */
package pl.qualanix.business.common.payroll.commands;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryStatusChecker;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.payroll.PayrollBookEntry;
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

public class CommandBookPayroll extends AbstractCommandHandler {

	@SuppressWarnings({ "unchecked" })
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext context = commandRequest.context;

		// An empty selection ends the command at once with a failure message and no changes.
		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano listy p\u0142ac");
			response.success = false;
			return response;
		}

		// Collects one HTML line per rejected payroll; a rejection does not stop later rows from
		// being processed.
		StringBuilder errorBuilder = new StringBuilder();
		DestinyOptionFactory<Payroll> payrollFactory = new DestinyOptionFactory<Payroll>(Payroll.class);
		CompanySummaryStatusChecker companyStatusChecker = new CompanySummaryStatusChecker(context);
		PayrollBookManager payrollBookManager = new PayrollBookManager();

		for (Long rowId : commandObject.asRowCommand().rowIds) {
			Payroll payroll = payrollFactory.getById(new DestinyPrimitive(rowId), context.getDataProvider().getExecutor());

			if (!payroll.closed().asBoolean()) {
				errorBuilder.append("Nie mo\u017cna zaksi\u0119gowa\u0107 listy p\u0142ac <b>")
					.append(payroll.number().asString()).append("</b> jest ona otwarta<br>");

				continue;
			}

			// The entries are built before the month check because each entry's own book date
			// decides the month; they are saved only if every date passes.
			List<PayrollBookEntry> bookEntries = payrollBookManager.getNewBookEntries(payroll, context);

			boolean isMonthClosed = false;

			// Stops at the first entry in a closed month. For example, entries dated in two months
			// where the second month is closed reject the whole payroll, so none of its entries
			// are saved.
			for (PayrollBookEntry bookEntry: bookEntries) {
				if (companyStatusChecker.isMonthClosed(new DestinyPrimitive(bookEntry.entry.bookDate().asDateTime().getYear(),
						bookEntry.entry.bookDate().asDateTime().getMonthOfYear()))) {
					isMonthClosed = true;
					break;
				}
			}

			if (isMonthClosed) {
				errorBuilder.append("Nie mo\u017cna zaksi\u0119gowa\u0107 listy p\u0142ac <b>")
					.append(payroll.number().asString()).append("</b> data ksi\u0119gowania do KPiR dotyczy zamkni\u0119tego miesi\u0105ca podsumowania firmy.<br>");

				continue;
			}

			// Payrolls under full accounting are not booked into KPiR
			if (SysConfigCompanyBiz.isFullAccounting(payroll.payrollDate(), commandRequest.getExecutor())) {
				// These payrolls are skipped without adding an error, so they stay unbooked and
				// add nothing to the error message.
				continue;
			}

			// The entries are saved before the booked flag is set, so the flag is set only after
			// saveBookEntries returns.
			payrollBookManager.saveBookEntries(payroll, bookEntries, context);

			payroll.setBooked(new DestinyPrimitive(Boolean.TRUE));

			payroll.save(context);

			response.getChangeInfo().addRowChange(payroll.getOptionId(context.manager), payroll.id(), RowChangeType.UPDATE);
		}

		// Any rejection marks the whole response failed, even when other payrolls were booked in
		// the same call.
		if (errorBuilder.length() > 0) {
			response.answerMsg = new DestinyPrimitive(errorBuilder.toString());
			response.success = false;
		}

		return response;
	}
}
