/*
 * Verification step with priority 450000. Its execute returns SUCCESS for any input without
 * reading its arguments, so it never adds items or queries data.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyFixedAssetsStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        // This value lies between VerifyDocumentsStep's 300000 and VerifyExchangeDiffStep's
        // 500000.
        return 450000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(final DestinyUserContext userContext, final SummaryContext stepContext) throws DestinyGlobalException {

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
