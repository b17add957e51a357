/*
 * A month-closing step that delegates CIT payment generation to a new TaxPaymentManager, passing
 * the company summary together with the whole context, and then reports success; any failure
 * surfaces only as a thrown DestinyGlobalException.
 */
package pl.qualanix.business.common.monthclosing.steps.close;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.payment.TaxPaymentManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcCitSettlementStep implements SummaryStep<SummaryContext> {


    @Override
    public long getPriority() {
        // Shares priority 300000 with the income tax settlement step, so priority alone does not
        // set which of the two comes first.
        return 300_000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext stepContext) throws DestinyGlobalException {
        TaxPaymentManager taxPaymentManager = new TaxPaymentManager();
        taxPaymentManager.generateCitPayments(userContext, stepContext.getSummary(), stepContext);

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
