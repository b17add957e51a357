/*
 * Month-closing verification step that fails critically when a company with many owners has no
 * owner shares recorded for the closed period. Companies without many owners skip the lookup and
 * succeed.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.domains.TableDomainShares;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.OwnerShare;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyOwnerShares implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        return 350000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }


    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext stepContext) throws
            DestinyGlobalException {
        if (stepContext.isCompanyWithManyOwners()) {
            // Shares are taken as of one day before the context's close-month end date, not on
            // that date itself.
            TableDomainShares shares = new OwnerShare(null, userContext.getDataProvider().getExecutor())
                    .sharesForDate(new DestinyPrimitive(stepContext.getCloseMonthEnd().minusDays(1)));
            // A shares table without a value blocks closing with CRITICAL_ERROR rather than a
            // warning.
            if(!shares.hasValue()) {
                return new StepResult(this, "Nie ustalono udziałów właścicieli w firmie dla rozliczanego okresu", StepResultType.CRITICAL_ERROR);
            }
        }
        return new StepResult(this, StepResultType.SUCCESS);
    }


}
