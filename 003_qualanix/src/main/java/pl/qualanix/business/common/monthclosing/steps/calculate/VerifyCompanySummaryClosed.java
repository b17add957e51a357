/*
 * Allows an owner summary to be closed only after the company summary has been closed. It fetches
 * the latest company summary for the closing month. While that summary is still open it returns a
 * CRITICAL_ERROR result; otherwise it returns SUCCESS.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyCompanySummaryClosed implements SummaryStep<SummaryContext> {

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
		CompanySummary companySummary = new CompanySummaryOptionFactory().getLatestSummaryInMonth(stepContext.getCloseMonthYear(), userContext.manager,
				userContext.getDataProvider().getExecutor());
		// Only the latest summary in the month counts, so an earlier closed summary does not
		// satisfy the check.
		if (!companySummary.isClosed()) {
			return new StepResult(this,
					"Można zamknąć podsumowanie właściciela jedynie po uprzednim zamknięciu podsumowani firmy",
					StepResultType.CRITICAL_ERROR);
		}

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
