/*
 * Runs month closing as an ordered chain of steps built for one month's summary. The steps chosen
 * depend on the taxpayer type in the summary context, and that context is built once and reused.
 */
package pl.qualanix.business.common.monthclosing;

import pl.qualanix.business.common.closingengine.summary.SummaryClosingManagerAbs;
import pl.qualanix.business.common.monthclosing.steps.close.CalcAccountingCitRebookStep;
import pl.qualanix.business.common.monthclosing.steps.close.CalcAnnualLossStep;
import pl.qualanix.business.common.monthclosing.steps.close.CalcCitSettlementStep;
import pl.qualanix.business.common.monthclosing.steps.close.CalcIncomeTaxSettlementStep;
import pl.qualanix.business.common.monthclosing.steps.close.CalcSummaryStatusStep;
import pl.qualanix.business.common.monthclosing.steps.close.CalcVatSettlementStep;
import pl.qualanix.business.common.monthclosing.steps.close.CalcZusSettlementStep;
import pl.qualanix.business.common.monthclosing.steps.close.VerifyCanCloseMonthStep;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class MonthClosingManager extends SummaryClosingManagerAbs<SummaryContext, CompanySummary> {

  private SummaryContext summaryContext;
  
  public MonthClosingManager(DestinyUserContext argUserCtx) {
    super(argUserCtx);
  }

  @Override
  protected void initSteps(DestinyUserContext argUserCtx) throws DestinyGlobalException {
    // The base steps are added before the ones below, so they run first.
    super.initSteps(argUserCtx);
    SummaryContext summaryContext = getStepsContext(argUserCtx);

    addStep(new VerifyCanCloseMonthStep());
    addStep(new CalcAnnualLossStep());
    addStep(new CalcSummaryStatusStep());

    // A taxpayer who is a natural person gets the ZUS and income tax steps. A company without
    // owners gets the two CIT steps. If neither is true, both pairs are left out.
    if (summaryContext.isTaxpayerNaturalPersonWithoutOtherCompanyShares()) {
      addStep(new CalcZusSettlementStep());
      addStep(new CalcIncomeTaxSettlementStep());
    } else if (summaryContext.isCompanyWithoutOwners()) {
      addStep(new CalcCitSettlementStep());
      addStep(new CalcAccountingCitRebookStep());
    }

    // The VAT step is added for every taxpayer type and is always the last step.
    addStep(new CalcVatSettlementStep());
  }

  @Override
  protected SummaryContext getStepsContext(DestinyUserContext argUserCtx) throws DestinyGlobalException {
    // The context is built on the first call from the summary's month and year. Later calls return
    // the cached object even if a different user context is passed.
    if (summaryContext == null) {
      DestinyPrimitive monthYear = getSummary().monthYear();
      summaryContext = SummaryContextFactory.createInstance(monthYear.getYear(), monthYear.getMonth(), false, argUserCtx);
    }
    return summaryContext;

  }
}
