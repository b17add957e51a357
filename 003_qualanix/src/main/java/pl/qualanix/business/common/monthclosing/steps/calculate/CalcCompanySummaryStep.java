/*
 * Computes the company-level summary for the closing month and stores it. CompanySummaryManager
 * builds the CompanySummary from the user and summary contexts, and the summary then saves itself.
 * The step returns SUCCESS unless one of these calls throws.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryManager;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcCompanySummaryStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		// This is the same priority value the owner summary step returns.
		return 3000000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		CompanySummaryManager companySummaryManager = new CompanySummaryManager();
		CompanySummary companySummary = companySummaryManager.calculateSummary(userContext, summaryContext);
		// The save is unconditional: nothing checks whether a stored summary for the month already
		// exists or differs.
		companySummary.save(userContext);
		return new StepResult(this, StepResultType.SUCCESS);
	}
}
