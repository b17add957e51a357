/*
 * Verification-category step with priority 0. It does not read the context and reports a single
 * item of type ERROR with a fixed message text.
 */
package pl.qualanix.business.common.storehouse_new.summary.calculate.steps;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyStorehouse implements SummaryStep<StorehouseSummaryContext>
{
    public long getPriority()
    {
        return 0L;
    }
    
    public StepCategory getCategory()
    {
        return StepCategory.VERIFICATION;
    }
    
    public StepResult execute(final DestinyUserContext userContext, final StorehouseSummaryContext stepContext) throws DestinyGlobalException
    {
        final StepResult result = new StepResult(this);
        // This item is added on every run, whatever the context's place or period.
        result.addItem(new StepResultItem("Testowe ostrze\u017cenie", StepResultType.ERROR));
        return result;
    }
}
