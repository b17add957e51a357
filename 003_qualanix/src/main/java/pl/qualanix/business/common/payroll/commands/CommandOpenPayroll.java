/*
 * Reopens each selected closed payroll unless it is booked, then marks obsolete the ZUS
 * declaration summary of every month whose payroll was reopened. Booked payrolls are rejected with
 * a message naming them, and open payrolls are skipped silently. Reopened payrolls are saved one
 * by one and reported as row updates. Any rejection marks the response failed without undoing the
 * payrolls already reopened.
 */
package pl.qualanix.business.common.payroll.commands;

import java.util.HashSet;
import java.util.Set;

import pl.qualanix.business.common.hrclosing.zus.ZusDeclarationManager;
import pl.qualanix.business.common.options.Payroll;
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

public class CommandOpenPayroll extends AbstractCommandHandler {

	@SuppressWarnings({ "unchecked" })
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext context = commandRequest.context;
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

			// This check comes before the closed check, so a booked payroll is never reopened by
			// this command.
			if (payroll.booked().asBoolean()) {
				errorBuilder.append("Nie mo\u017cna otworzy\u0107 listy p\u0142ac <b>")
					.append(payroll.number().asString()).append("</b> jest ona zaksi\u0119gowana<br>");

				continue;
			}

			if (payroll.closed().asBoolean()) {
				payroll.setClosed(new DestinyPrimitive(Boolean.FALSE));
				payroll.save(context);
				// Only months of payrolls actually reopened are recorded, and the Set keeps one
				// entry per equal month value.
				changedMonths.add(payroll.payrollMonth());
				response.getChangeInfo().addRowChange(payroll.getOptionId(context.manager), payroll.id(), RowChangeType.UPDATE);
			}
		}

		// This runs after the loop, so each month's summary is marked obsolete once, however many
		// of its payrolls were reopened.
		if (!changedMonths.isEmpty()) {
			ZusDeclarationManager summaryManager = new ZusDeclarationManager();

			for (DestinyPrimitive monthYear: changedMonths) {
				summaryManager.obsoleteSummary(monthYear, context);
			}
		}

		// An empty builder means every selected payroll was either reopened or already open.
		if (errorBuilder.length() > 0) {
			response.answerMsg = new DestinyPrimitive(errorBuilder.toString());
			response.success = false;
		}

		return response;
	}
}
