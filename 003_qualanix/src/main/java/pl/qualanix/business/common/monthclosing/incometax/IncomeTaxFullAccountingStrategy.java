/*
 * Corporate income tax under full accounting, built as a template. calculate asks calculateSummary
 * for month, optional quarter and cumulative positions, and stores them on the CompanySummary. It
 * then derives the tax to pay against advances recorded in the previous summary. The cumulative
 * position adds the current period to the previous cumulative figures and takes its tax from
 * calculateTax, which subclasses override. getPrevCompanySummary() is dereferenced in both steps,
 * so the previous summary must be set before calculate.
 */
package pl.qualanix.business.common.monthclosing.incometax;

import java.math.BigDecimal;

import pl.qualanix.business.common.domains.TableDomainFullAccountingSummary;
import pl.qualanix.business.common.domains.TableDomainFullAccountingSummaryPos;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummary;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummaryPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.accounting.FullAccountingSummaryManager;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Obliczanie podatku CIT w pełnej księgowości
 */
@SuppressWarnings("all")
public class IncomeTaxFullAccountingStrategy extends IncomeTaxCalcAbs {

  /**
   * The shown factory passes null here for a company without owners, and nothing on this class's
   * own path reads owner.
   */
  protected IncomeTaxFullAccountingStrategy(Owner owner) {
    super(owner);
  }

  /**
   * Prepares period tax summary
   *
   * @param idSumCalculationMethod
   * @param income
   * @param cost
   * @param userContext
   * @param summaryContext
   * @return
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  protected TableDomainIncomeTaxSummaryPos prepareTaxSummaryForPeriod(DestinyPrimitive idSumCalculationMethod, DestinyPrimitive income, DestinyPrimitive cost, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
    // Builds one period position. Income and costs are copied in, and exactly one of profit or
    // loss receives their difference while the other stays zero. Income 100 with costs 60 gives
    // profit 40, while equal amounts take the loss branch and give loss 0. No tax is computed for
    // period positions.
    TableDomainIncomeTaxSummaryPos result = new TableDomainIncomeTaxSummaryPos(null, userContext.getDataProvider().getExecutor());
    result.setIdSumCalculationMethod(idSumCalculationMethod);
    result.setIncome(income);
    result.setCosts(cost);
    result.setProfit(new DestinyPrimitive(BigDecimal.ZERO));
    result.setLoss(new DestinyPrimitive(BigDecimal.ZERO));

    if (result.income().asBigDecimal().compareTo(result.costs().asBigDecimal()) > 0) { // Przychód > Koszt
      result.profit().sumWith(result.income()).substract(result.costs());
    } else { // Przychód <= Koszt
      result.loss().sumWith(result.costs()).substract(result.income());
    }

    return result;
  }

  /**
   * Calculate CIT tax.
   *
   * @param baseIncomeTax podstawa opodatkowania
   * @param summaryContext
   * @return wartość podatku
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  protected DestinyPrimitive calculateCitTax(DestinyPrimitive baseIncomeTax,
    SummaryContext summaryContext) throws DestinyGlobalException {
    // Tax is the base times the configured CIT rate as a fraction, so a rate of 0.1 on a base of
    // 1000 gives 100.
    DestinyDecimal finalIncomeTax = baseIncomeTax.asDD().multiply(summaryContext.getSysConfigCompanyBiz().citRateDiv100());

    if (finalIncomeTax.lessThan(DestinyDecimal.ZERO)) { // Podatek nie może być niższy niż 0
      finalIncomeTax = DestinyDecimal.ZERO;
    }

    return new DestinyPrimitive(finalIncomeTax);
  }

  /**
   * Hook called from prepareCumulativeSummary; the share subclass overrides it to apply owner tax
   * instead.
   */
  protected DestinyPrimitive calculateTax(DestinyPrimitive taxBase, SummaryContext summaryContext) throws DestinyGlobalException {
    return this.calculateCitTax(taxBase, summaryContext);
  }

  /**
   * Prepare cumulative summary
   *
   * @param actualPeriodTaxSummary
   * @param prevCumulativeTaxSummary
   * @param annualLossToDeduct
   * @param inventoryDiff
   * @param summaryContext
   * @return
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  protected TableDomainIncomeTaxSummaryPos prepareCumulativeSummary(TableDomainIncomeTaxSummaryPos actualPeriodTaxSummary, TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary, BigDecimal annualLossToDeduct, BigDecimal inventoryDiff, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
    // Income and costs are this period's values plus the previous cumulative values. With
    // quarterly payment, the quarter's figures are added to the cumulative totals carried over
    // from the previous summary.
    TableDomainIncomeTaxSummaryPos result = new TableDomainIncomeTaxSummaryPos(null, userContext.getDataProvider().getExecutor());
    result.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934797L)));
    result.setIncome(new DestinyPrimitive(BigDecimal.ZERO).sumWith(actualPeriodTaxSummary.income()).sumWith(prevCumulativeTaxSummary.income()));
    result.setCosts(new DestinyPrimitive(BigDecimal.ZERO).sumWith(actualPeriodTaxSummary.costs()).sumWith(prevCumulativeTaxSummary.costs()));
    result.setProfit(new DestinyPrimitive(BigDecimal.ZERO));
    result.setLoss(new DestinyPrimitive(BigDecimal.ZERO));

    if (result.income().asBigDecimal().compareTo(result.costs().asBigDecimal()) > 0) { // Przychód > Koszt
      result.profit().sumWith(result.income()).substract(result.costs());
    } else { // Przychód <= Koszt
      result.loss().sumWith(result.costs()).substract(result.income());
    }
    // Podstawa obliczenia podatku
    // tax base = income - cost - annual loss to deduct + inventory differences
    BigDecimal taxBase = result.income().asBigDecimal().subtract(result.costs().asBigDecimal()).subtract(annualLossToDeduct).add(inventoryDiff);

    if (taxBase.compareTo(BigDecimal.ZERO) < 0) { // Podstawa nie może być niższa niż 0
      taxBase = BigDecimal.ZERO;
    }
    // The base is stored at precision 0, and that stored value, not the unrounded one, is what
    // calculateTax receives.
    result.setTaxBase(new DestinyPrimitive(taxBase).setPrecision(0));
    DestinyPrimitive fullTax = this.calculateTax(result.taxBase(), summaryContext);
    // Full and final tax get the same value, with no reduction applied between them here.
    result.setFullTax(fullTax);
    result.setFinalTax(fullTax);

    return result;
  }

  protected TableDomainIncomeTaxSummary calculateSummary(CompanySummary companySummary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
    TableDomainFullAccountingSummary accountingSummary = companySummary.fullAccountingSummary();

    //Podsumowanie PKPiR/KH za miesiąc
    TableDomainFullAccountingSummaryPos monthAccountingSummary = accountingSummary.getPosByIdSumCalculationMethodOrEmpty(8589934796L);
    TableDomainIncomeTaxSummaryPos monthTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934796L)), monthAccountingSummary.income(), monthAccountingSummary.cost(), userContext, summaryContext);


    TableDomainIncomeTaxSummaryPos quarterTaxSummary = null;
    if (summaryContext.isIncomeTaxQuarterlyPayment()) {
      //Podsumowanie PKPiR/KH za kwartał
      FullAccountingSummaryManager summaryManager = new FullAccountingSummaryManager();
      // Quarter figures are computed afresh by FullAccountingSummaryManager rather than read from
      // companySummary.
      TableDomainFullAccountingSummaryPos quarterDomainFullAccounting = summaryManager.calculateQuarterSummary(userContext, summaryContext);
      quarterTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934817L)), quarterDomainFullAccounting.income(), quarterDomainFullAccounting.cost(), userContext, summaryContext);
    }

    // The previous summary must already be set and must carry an income tax summary, since both
    // are dereferenced here.
    TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary = getPrevCompanySummary().incomeTaxSummary().getPosByIdSumCalculationMethodOrEmpty(8589934797L);
    // With quarterly payment, the quarter position, not the month, is added to the previous
    // cumulative totals.
    TableDomainIncomeTaxSummaryPos actualSummary = summaryContext.isIncomeTaxQuarterlyPayment() ? quarterTaxSummary : monthTaxSummary;

    // Unlike the share subclass, this passes the company's annual loss to deduct and its inventory
    // difference into the base.
    TableDomainIncomeTaxSummaryPos cumulativeSummary = prepareCumulativeSummary(actualSummary, prevCumulativeTaxSummary,
      companySummary.annualLossToDeduct().toBigDecimal(), companySummary.getInventoryDifference().getValue(), userContext, summaryContext);

    TableDomainIncomeTaxSummary result = new TableDomainIncomeTaxSummary(null, userContext.getDataProvider().getExecutor());
    result.addPos(monthTaxSummary);
    if (summaryContext.isIncomeTaxQuarterlyPayment()) {
      result.addPos(quarterTaxSummary);
    }
    result.addPos(cumulativeSummary);
    return result;
  }

  @Override
  public void calculate(CompanySummary companySummary, DestinyUserContext userContext,
    SummaryContext summaryContext) throws DestinyGlobalException {
    // The summary is stored on companySummary first, and its cumulative position is then read back
    // and updated below.
    TableDomainIncomeTaxSummary incomeTaxSummary = calculateSummary(companySummary, userContext, summaryContext);
    companySummary.setIncomeTaxSummary(incomeTaxSummary);
    TableDomainIncomeTaxSummaryPos cumulativeTaxSummary = incomeTaxSummary.getPosByIdSumCalculationMethodOrEmpty(8589934797L);
    TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary = getPrevCompanySummary().incomeTaxSummary().getPosByIdSumCalculationMethodOrEmpty(8589934797L);
    companySummary.setPrevIncomeTaxAdv(prevCumulativeTaxSummary.taxAdvances());

    // Tax to pay is the cumulative final tax minus the advances recorded in the previous
    // cumulative position, floored at zero. Final tax 500 with prior advances 300 gives 200.
    BigDecimal incomeTaxToPay = cumulativeTaxSummary.finalTax().asBigDecimal().subtract(prevCumulativeTaxSummary.taxAdvances().asBigDecimal());
    if (incomeTaxToPay.compareTo(BigDecimal.ZERO) < 0) {
      incomeTaxToPay = BigDecimal.ZERO;
    }
    // For a quarterly payer in a month that does not end a quarter, only a forecast is stored. The
    // cumulative position's tax to pay and advances are not set in that case.
    if (summaryContext.isIncomeTaxQuarterlyPayment() && !DateTimeUtils2.isEndOfQuarter(summaryContext.getMonth())) {
      companySummary.setIncomeTaxToPayForecast(new DestinyPrimitive(incomeTaxToPay).setPrecision(0));
    } else {
      // Otherwise the amount becomes the tax to pay and is recorded on the cumulative position.
      // Advances grow to prior advances plus that amount, so the 300 + 200 example leaves 500 for
      // the next period to subtract.
      companySummary.setIncomeTaxToPay(new DestinyPrimitive(incomeTaxToPay).setPrecision(0));
      cumulativeTaxSummary.setTaxToPay(companySummary.incomeTaxToPay());
      BigDecimal taxAdvances = prevCumulativeTaxSummary.taxAdvances().asBigDecimal().add(cumulativeTaxSummary.taxToPay().asBigDecimal());
      cumulativeTaxSummary.setTaxAdvances(new DestinyPrimitive(taxAdvances));
    }
  }
}
