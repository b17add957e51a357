/*
 * Generates ZUS payments for the month that follows the one being closed, either for the single
 * owner given at construction or, with the no-argument constructor, through the general
 * generateZusPayment call. The owner field is set once and only chooses which ZusPaymentManager
 * method runs.
 */
package pl.qualanix.business.common.monthclosing.steps.close;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.zus.payment.ZusPaymentManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CalcZusSettlementStep implements SummaryStep<SummaryContext> {

    /**
     * Null when built with the no-argument constructor, which selects the general payment path in
     * execute.
     */
    private Owner owner;

    public CalcZusSettlementStep(Owner owner) {
        this.owner = owner;
    }

    public CalcZusSettlementStep() {
    }

    @Override
    public long getPriority() {
        return 200_000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        ZusPaymentManager zusPaymentManager = new ZusPaymentManager();

        // Payments are generated for the month-year that incMonth derives from the summary's
        // month, not for the closed month itself, and its year and month are passed separately.
        DestinyPrimitive nextMonthYear = DateTimeUtils2.incMonth(summaryContext.getSummary().monthYear());
        if (owner != null) {
            zusPaymentManager.generateZusPaymentForOwner(owner, nextMonthYear.getYear(), nextMonthYear.getMonth(), userContext);
        } else {
            zusPaymentManager.generateZusPayment(nextMonthYear.getYear(), nextMonthYear.getMonth(), userContext);
        }

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
