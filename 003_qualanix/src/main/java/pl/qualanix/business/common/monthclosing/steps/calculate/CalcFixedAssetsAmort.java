/*
 * Calculates fixed-asset depreciation up to the closing month, then updates the matching internal
 * document. It returns SUCCESS once both calls return.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.fixedassets.FixedAssetManager;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcFixedAssetsAmort implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 1500000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {

		// wyliczenie amortyzacji do wybranego miesiąca
		FixedAssetManager fixedAssetManager = new FixedAssetManager();
		fixedAssetManager.calcDepreciation(userContext, summaryContext.getCloseMonthYear(), null);
		// This runs after calcDepreciation on the same manager and month, so the document update
		// follows the depreciation run that was just done.
		fixedAssetManager.updateInternalDoc(userContext, summaryContext.getCloseMonthYear());

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
