/*
 * Business-category step with priority 0. It computes the storehouse summary for the context's
 * place and period through a new StorehouseSummaryManager. It then saves that summary with the
 * user's context and returns a StepResult to which it adds no items.
 */
package pl.qualanix.business.common.storehouse_new.summary.calculate.steps;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummary;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryContext;
import pl.qualanix.business.common.storehouse_new.summary.calculate.StorehouseSummaryManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalculateStorehouse implements SummaryStep<StorehouseSummaryContext>
{
    public long getPriority()
    {
        return 0L;
    }
    
    public StepCategory getCategory()
    {
        return StepCategory.BUSINESS;
    }
    
    public StepResult execute(final DestinyUserContext userContext, final StorehouseSummaryContext stepContext) throws DestinyGlobalException
    {
        final StorehouseSummaryManager storehouseSummaryManager = new StorehouseSummaryManager();
        final StorehouseSummary companySummary = storehouseSummaryManager.calculateSummary(userContext, stepContext);
        // Saving happens here, because calculateSummary only fills in the record and does not
        // persist it.
        companySummary.save(userContext);
        return new StepResult(this);
    }
}
