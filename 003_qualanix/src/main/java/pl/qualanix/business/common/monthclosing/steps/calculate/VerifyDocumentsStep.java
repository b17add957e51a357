/*
 * Verification step with priority 300000. Its execute returns SUCCESS for any input and reads
 * neither the user context nor the summary context, so it never adds items or queries data.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyDocumentsStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        return 300000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(final DestinyUserContext userContext, final SummaryContext summaryContext) throws DestinyGlobalException {
        return new StepResult(this, StepResultType.SUCCESS);
    }
}
