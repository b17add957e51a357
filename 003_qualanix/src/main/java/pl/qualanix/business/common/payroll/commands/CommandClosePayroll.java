/*
 * Closes each selected open payroll once all its employee salaries are counted. A payroll with
 * uncounted salaries is rejected with a message naming up to ten workers. Otherwise it is flagged
 * closed, settled through PayrollSettlement, saved and reported as a row update. The months of
 * closed payrolls are collected during the loop, and afterwards ZusDeclarationManager marks each
 * month's summary obsolete. Payrolls that are already closed are passed over without a message.
 */
package pl.qualanix.business.common.payroll.commands;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.qualanix.business.common.hrclosing.zus.ZusDeclarationManager;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.salary.PayrollSettlement;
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

public class CommandClosePayroll extends AbstractCommandHandler {

	@SuppressWarnings({ "unchecked" })
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext context = commandRequest.context;
		// This is a Set, so several payrolls with an equal month value lead to one obsoleteSummary
		// call for that month.
		Set<DestinyPrimitive> changedMonths = new HashSet<DestinyPrimitive>();

		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano listy p\u0142ac");
			response.success = false;
			return response;
		}

		StringBuilder errorBuilder = new StringBuilder();
		DestinyOptionFactory<Payroll> payrollFactory = new DestinyOptionFactory<Payroll>(Payroll.class);

		for (Long rowId : commandObject.asRowCommand().rowIds) {
			Payroll payroll = payrollFactory.getById(new DestinyPrimitive(rowId), context.getDataProvider().getExecutor());

			if (!payroll.closed().asBoolean()) {

				List<Salaries> notCountedSalaries = payroll.getNotCountedSalaries(context.manager);

				if (notCountedSalaries.isEmpty()) {
					// The closed flag is set before the settlement runs, and one save follows
					// both, so the settlement works on a payroll already flagged closed.
					payroll.setClosed(new DestinyPrimitive(Boolean.TRUE));

					PayrollSettlement payrollSettlement = new PayrollSettlement();

					payrollSettlement.makeSettlementForPayroll(payroll, context);

					payroll.save(context);

					// Only payrolls actually closed here are recorded, so rejected or
					// already-closed rows leave their month summaries untouched.
					changedMonths.add(payroll.payrollMonth());

					response.getChangeInfo().addRowChange(payroll.getOptionId(context.manager), payroll.id(), RowChangeType.UPDATE);

				} else {
					errorBuilder.append("Nie mo\u017cna zamkn\u0105\u0107 listy p\u0142ac <b>")
						.append(payroll.number().asString()).append("</b> ")
						.append("posiada on nie przeliczone p\u0142ace pracownik\u00f3w:<br>");

					// Worker names are joined with commas, in the order returned by
					// getNotCountedSalaries.
					for (int i = 0; i < notCountedSalaries.size(); i++) {
						Salaries salary = notCountedSalaries.get(i);

						if (i > 0) {
							errorBuilder.append(", ");
						}

						errorBuilder.append(salary.worker().firstName().asString()).append(" ")
							.append(salary.worker().lastName().asString());

						// List at most 10 workers, summarize the rest
						if (i >= 9 && notCountedSalaries.size() > 10) {
							// This is reached at index 9 only when there are more than ten
							// salaries. With 13, ten names are already listed and the remaining 13
							// - 10 = 3 are given as a count. With exactly 10, all names print and
							// nothing is appended.
							errorBuilder.append(" oraz ").append(notCountedSalaries.size() - 10).append(" innych.");
							break;
						}
					}

					errorBuilder.append("<br>");
				}
			}
		}

		// Summaries are marked obsolete only after every row is processed, once per distinct
		// month.
		if (!changedMonths.isEmpty()) {
			ZusDeclarationManager summaryManager = new ZusDeclarationManager();

			for (DestinyPrimitive monthYear: changedMonths) {
				summaryManager.obsoleteSummary(monthYear, context);
			}
		}

		// Any rejected payroll fails the response, though payrolls closed earlier in the loop stay
		// closed and saved.
		if (errorBuilder.length() > 0) {
			response.answerMsg = new DestinyPrimitive(errorBuilder.toString());
			response.success = false;
		}

		return response;
	}
}
