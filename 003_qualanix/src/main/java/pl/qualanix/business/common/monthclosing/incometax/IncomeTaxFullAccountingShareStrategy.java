/*
 * Income tax on an owner's share of a company's result under full accounting. It reuses the
 * parent's flow, but takes income and costs from CompanyShareManager for the owner instead of from
 * the company's accounting summary. It passes no annual loss and computes tax through
 * calculateOwnerIncomeTax rather than the CIT rate. The inherited calculate drives it, so the
 * previous summary must be set first.
 */
package pl.qualanix.business.common.monthclosing.incometax;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummary;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummaryPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.companyshare.CompanyShareManager;
import pl.qualanix.business.common.options.CompanyShareSummary;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Obliczanie podatku w pełnej księgowości od udziału właściciela w wyniku spółki
 */
@SuppressWarnings("all")
public class IncomeTaxFullAccountingShareStrategy extends IncomeTaxFullAccountingStrategy {

  /**
   * Protected, so the factory in this package builds it. The owner must be non-null here, because
   * share summaries and tax settings are read from it.
   */
  protected IncomeTaxFullAccountingShareStrategy(Owner owner) {
    super(owner);
  }

  /**
   * Wylicza udział właściciela w wyniku
   *
   * @param summaryContext
   * @return
   */
  protected CompanyShareSummary getOwnerMonthShareSummary(SummaryContext summaryContext, DestinyUserContext userContext) throws DestinyGlobalException {
    // Start and end month are both the close month, so the share covers that single month.
    return new CompanyShareManager().calculateOwnerShareSummary(
      this.owner,
      summaryContext.getCloseMonthYear(),
      summaryContext.getCloseMonthYear(),
      userContext);
  }

  /**
   * Wylicza udział właściciela w wyniku
   *
   * @param summaryContext
   * @return
   */
  protected CompanyShareSummary getOwnerQuarterShareSummary(SummaryContext summaryContext, DestinyUserContext userContext) throws DestinyGlobalException {
    // Runs from the first month of the close quarter up to the close month, so before a quarter's
    // end it covers only the months elapsed so far.
    DateTime quarterStartDate = DateTimeUtils2.getQuarterStartDate(summaryContext.getCloseQuarter(), summaryContext.getYear());
    return new CompanyShareManager().calculateOwnerShareSummary(
      this.owner,
      new DestinyPrimitive(quarterStartDate.getYear(), quarterStartDate.getMonthOfYear()),
      summaryContext.getCloseMonthYear(),
      userContext);
  }

  @Override
  protected DestinyPrimitive calculateTax(DestinyPrimitive taxBase, SummaryContext summaryContext) throws DestinyGlobalException {
    // Replaces the parent's CIT rate with the owner's flat or threshold scale from the base class.
    return this.calculateOwnerIncomeTax(taxBase, summaryContext);
  }

  @Override
  protected TableDomainIncomeTaxSummary calculateSummary(CompanySummary companySummary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {

    //Podsumowanie udziału właściciela w wyniku za miesiąc
    CompanyShareSummary monthShareSummary = getOwnerMonthShareSummary(summaryContext, userContext);
    // Month position built from the owner's share of income and costs, tagged with the same id the
    // parent uses for its month position.
    TableDomainIncomeTaxSummaryPos monthTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934796L)), monthShareSummary.ownerIncome(), monthShareSummary.ownerCost(), userContext, summaryContext);

    TableDomainIncomeTaxSummaryPos quarterTaxSummary = null;
    if (summaryContext.isIncomeTaxQuarterlyPayment()) {
      //Podsumowanie udziału właściciela w wyniku za kwartał
      CompanyShareSummary quarterShareSummary = getOwnerQuarterShareSummary(summaryContext, userContext);
      quarterTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934817L)), quarterShareSummary.ownerIncome(), quarterShareSummary.ownerCost(), userContext, summaryContext);
    }

    TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary = getPrevCompanySummary().incomeTaxSummary().getPosByIdSumCalculationMethodOrEmpty(8589934797L);
    TableDomainIncomeTaxSummaryPos actualSummary = summaryContext.isIncomeTaxQuarterlyPayment() ? quarterTaxSummary : monthTaxSummary;

    // Annual loss is passed as zero. The inventory difference comes from the month share summary
    // even when the quarter position feeds the cumulative totals.
    TableDomainIncomeTaxSummaryPos cumulativeSummary = prepareCumulativeSummary(actualSummary, prevCumulativeTaxSummary, BigDecimal.ZERO, monthShareSummary.ownerInventoryDiff().asBigDecimal(), userContext, summaryContext);

    // Positions are added in the parent's order: month, then quarter when quarterly, then
    // cumulative.
    TableDomainIncomeTaxSummary result = new TableDomainIncomeTaxSummary(null, userContext.getDataProvider().getExecutor());
    result.addPos(monthTaxSummary);
    if (summaryContext.isIncomeTaxQuarterlyPayment()) {
      result.addPos(quarterTaxSummary);
    }
    result.addPos(cumulativeSummary);

    return result;
  }
}
