/*
 * Runs a month-closing business step that rebooks VAT entries through VatRebookManager, but only
 * for companies that keep full accounting and are also VAT liable; otherwise it does nothing. It
 * returns SUCCESS whenever it returns, so a failure can surface only as a DestinyGlobalException
 * thrown by the manager.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.decree.rebook.VatRebookManager;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcAccountingVatRebookStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 2500000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext stepContext) throws DestinyGlobalException {
		// Both conditions come from the summary context, not from a fresh configuration lookup.
		if (stepContext.isFullAccounting() && stepContext.isVatLiable()) {
			VatRebookManager vatRebookManager = new VatRebookManager();
			vatRebookManager.rebook(stepContext, userContext);
		}

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
