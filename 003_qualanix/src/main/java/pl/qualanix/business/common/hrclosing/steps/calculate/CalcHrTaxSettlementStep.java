/*
 * Closing step in the BUSINESS category that hands the user context and the whole HR context to a
 * new TaxPaymentManager to generate tax payments, then reports success; its priority of 1000000 is
 * the highest of the steps in this package.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.monthclosing.payment.TaxPaymentManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcHrTaxSettlementStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        return 1000000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {
        TaxPaymentManager taxPaymentManager = new TaxPaymentManager();
        // Any exception from payment generation propagates out of execute, so the SUCCESS result
        // is returned only after generation finishes without throwing.
        taxPaymentManager.generateDRATaxPayments(userContext, stepContext);

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
