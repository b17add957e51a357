/*
 * Warns about payrolls in the closing month that have not been booked. It runs only for income and
 * outcome book companies that have the payroll option list. It loads payrolls whose payment date
 * or payroll month falls in the close month and gathers the numbers of unbooked ones into a single
 * WARNING item.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyBookedPayrollsStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 100000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.VERIFICATION;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext stepContext) throws DestinyGlobalException {
		if (stepContext.isKpir() && userContext.manager.optionsListByName().containsKey("payroll")) {
			List<Payroll> payrollList = new Payroll(null, userContext.getDataProvider().getExecutor())
					.getByDateAsList(stepContext.getCloseMonthStart(), stepContext.getCloseMonthEnd(), Payroll.PayrollDateFilter.PAYMENT_DATE_OR_PAYROLL_MONTH);
			// The result is created without a result type; when every payroll is booked, it is
			// returned with no items.
			StepResult result = new StepResult(this);
			StringBuilder errorBuilder = new StringBuilder();

			for (Payroll payroll : payrollList) {
				if (!payroll.booked().asBoolean()) {
					// A separator goes before every number except the first, so unbooked payrolls
					// L1 and L3 give "L1, L3".
					if (errorBuilder.length() > 0) {
						errorBuilder.append(", ");
					}
					errorBuilder.append(payroll.number().asString());
				}
			}

			if (errorBuilder.length() > 0) {
				// The prefix is added only after numbers have been collected, so a month with no
				// unbooked payrolls adds no item.
				errorBuilder.insert(0, "Nie zaksiegowane listy płac: ");
				result.addItem(new StepResultItem("Istnieją nie zaksięgowane listy płac", errorBuilder.toString(), StepResultType.WARNING));
			}

			return result;
		}

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
