/*
 * In month 12 only, records the year's result for loss carry-forward: a negative cumulative final
 * profit or loss is stored as that year's loss, while a profit resets the year's loss to zero and
 * records how much of the annual loss still to deduct it absorbs. Every other month returns
 * success with no writes.
 */
package pl.qualanix.business.common.monthclosing.steps.close;

import java.math.BigDecimal;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.annualloss.AnnualLossManager;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcAnnualLossStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        return 600_000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        if (summaryContext.getMonth() == 12) {
            CompanySummary companySummary = summaryContext.getSummary();
            AnnualLossManager annualLossManager = new AnnualLossManager();
            BigDecimal currentYearProfitOrLoss = companySummary.cummulativeFinalProfitOrLoss().getValue();
            if (currentYearProfitOrLoss.compareTo(BigDecimal.ZERO) < 0) { // strata
                BigDecimal loss = currentYearProfitOrLoss.abs();
                annualLossManager.updateYearLoss(userContext, summaryContext.getYear(), loss);
            } else { // zysk
                // Zero falls into this branch, so a result of exactly zero also resets the year
                // loss to zero.
                BigDecimal profit = currentYearProfitOrLoss.abs();
                annualLossManager.updateYearLoss(userContext, summaryContext.getYear(), BigDecimal.ZERO);

                BigDecimal lossDeducted;
                // The deduction is capped at the smaller of profit and loss still to deduct, e.g.
                // profit 300 with 500 to deduct gives 300, while profit 800 with 500 to deduct
                // gives 500.
                if (profit.compareTo(companySummary.annualLossToDeduct().asBigDecimal()) < 0) {
                    lossDeducted = profit;
                } else {
                    lossDeducted = companySummary.annualLossToDeduct().asBigDecimal();
                }

                // Nothing is recorded when the deduction comes out as zero, which happens for a
                // zero profit or when no loss is left to deduct.
                if (lossDeducted.compareTo(BigDecimal.ZERO) > 0) {
                    annualLossManager.setYearLossDeducted(userContext, summaryContext.getYear(), lossDeducted);
                }
            }
        }

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
