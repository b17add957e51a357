/*
 * Shared base for the income tax strategies. It holds the owner and the previous period's company
 * summary, and supplies helpers that subclasses combine. calcPaidZus collects an owner's paid ZUS
 * contributions, either for one month or for every month of the tax period, and folds in
 * correction positions through addZusCorrections. calculateOwnerIncomeTax turns a tax base into
 * owner tax under the owner's tax settings. The previous summary has to be set before a subclass's
 * calculate reads it.
 */
package pl.qualanix.business.common.monthclosing.incometax;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.domains.TableDomainSocialSecurityContributionCorrectionPos;
import pl.qualanix.business.common.monthclosing.MonthSummaryConst;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.zus.payment.ZusPayment;
import pl.qualanix.business.common.zus.payment.ZusPaymentManager;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class IncomeTaxCalcAbs implements IncomeTaxCalcStrategy {

  /**
   * Starts null and is dereferenced by subclasses during calculate, so setPrevCompanySummary must
   * run before calculate.
   */
  protected CompanySummary prevCompanySummary;
  /**
   * The shown factory builds the company-without-owners strategy with null here, so only paths
   * that never read this field may run for that strategy.
   */
  protected final Owner owner;

  protected IncomeTaxCalcAbs(Owner owner) {
    this.owner = owner;
  }

  @Override
  public void setPrevCompanySummary(CompanySummary incomeTaxSummary) {
    this.prevCompanySummary = incomeTaxSummary;
  }

  @Override
  public CompanySummary getPrevCompanySummary() {
    return prevCompanySummary;
  }

  /**
   * Uwzględnienie korekt
   *
   * @param paidZus
   * @param socialSecurityContributionCorrectionPos
   */
  protected void addZusCorrections(ZusPayment paidZus, List<TableDomainSocialSecurityContributionCorrectionPos> socialSecurityContributionCorrectionPos) {
    // Each correction position is added into the running totals. The zus52 correction goes into
    // both the paid value and the value to deduct, and an empty list leaves paidZus unchanged.
    for (TableDomainSocialSecurityContributionCorrectionPos pos : socialSecurityContributionCorrectionPos) {
      paidZus.zus51PaidValue = paidZus.zus51PaidValue.add(pos.zus51().asBigDecimal());
      paidZus.zus52PaidValueToDeduct = paidZus.zus52PaidValueToDeduct.add(pos.zus52().asBigDecimal());
      paidZus.zus52PaidValue = paidZus.zus52PaidValue.add(pos.zus52().asBigDecimal());
      paidZus.zus53PaidValue = paidZus.zus53PaidValue.add(pos.zus53().asBigDecimal());
    }
  }

  /**
   * Uwzględnienie korekt
   *
   * @param paidZus
   * @param periodMonth
   * @param owner
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  protected void calcZusCorrections(ZusPayment paidZus, DestinyPrimitive periodMonth, Owner owner, SummaryContext summaryContext) throws DestinyGlobalException {
    // Opening-balance corrections are added only when summaryContext.isFirst() holds, so later
    // months do not add them again. The corrections keyed by the given month are added in every
    // case.
    if (summaryContext.isFirst()) {
      addZusCorrections(paidZus, owner.getOpeningBalance());
    }
    addZusCorrections(paidZus, owner.socialSecurityContributionsCorrectionForMonthYear(periodMonth));
  }

  /**
   * Oblicza ZUS zapłacony w danym okresie
   *
   * @param idSumCalculationMethod
   * @param owner
   * @param userContext
   * @param summaryContext
   * @return
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  protected ZusPayment calcPaidZus(DestinyPrimitive idSumCalculationMethod, Owner owner, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
    ZusPaymentManager zusPaymentManager = new ZusPaymentManager();
    ZusPayment paidZus;
    // With method id 8589934796L, only the context's year and month are read, and corrections for
    // the close month are added. Any other id walks the tax period month by month and sums each
    // month's payments.
    if (idSumCalculationMethod.asLong() == 8589934796L) {
      paidZus = zusPaymentManager.getOwnerZusPaidForMonth(summaryContext.getYear(), summaryContext.getMonth(), userContext, owner);
      calcZusCorrections(paidZus, summaryContext.getCloseMonthYear(), owner, summaryContext);
    } else {
      DateTime currDate = summaryContext.getIncomeTaxPeriodStartDate();
      paidZus = new ZusPayment();
      // The end date is exclusive, and months are visited in one-month steps from the start date.
      // A start on the first of a month with an end three months later gives three iterations. If
      // the start is not before the end, the fresh ZusPayment is returned untouched.
      while (currDate.compareTo(summaryContext.getIncomeTaxPeriodEndDate()) < 0) {
        ZusPayment periodZus = zusPaymentManager.getOwnerZusPaidForMonth(currDate.getYear(), currDate.getMonthOfYear(), userContext, owner);
        paidZus.zus51PaidValue = paidZus.zus51PaidValue.add(periodZus.zus51PaidValue);
        paidZus.zus52PaidValue = paidZus.zus52PaidValue.add(periodZus.zus52PaidValue);
        paidZus.zus52PaidValueToDeduct = paidZus.zus52PaidValueToDeduct.add(periodZus.zus52PaidValueToDeduct);
        paidZus.zus53PaidValue = paidZus.zus53PaidValue.add(periodZus.zus53PaidValue);
        // Month corrections are applied once per month of the period, keyed by that month's year
        // and month; opening-balance corrections are applied only with the first month.
        if (summaryContext.isFirst() && currDate.compareTo(summaryContext.getIncomeTaxPeriodStartDate()) == 0) {
          addZusCorrections(paidZus, owner.getOpeningBalance());
        }
        addZusCorrections(paidZus, owner.socialSecurityContributionsCorrectionForMonthYear(new DestinyPrimitive(currDate.getYear(), currDate.getMonthOfYear())));
        currDate = currDate.plusMonths(1);
      }
    }
    return paidZus;
  }

  /**
   * Oblicza należny podatek od dochodu właściciela
   *
   * @param baseIncomeTax podstawa opodatkowania
   * @param summaryContext
   * @return wartość podatku
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  protected DestinyPrimitive calculateOwnerIncomeTax(DestinyPrimitive baseIncomeTax,
    SummaryContext summaryContext) throws DestinyGlobalException {
    // Tax settings are looked up for the day before getCloseMonthEnd(). They choose between the
    // single-rate branch and the threshold scale below.
    TableDomainOwnerTaxSettings ownerTaxSettings = owner.taxSettingsForDate(new DestinyPrimitive(summaryContext.getCloseMonthEnd().minusDays(1)));
    DestinyDecimal finalIncomeTax;
    DestinyDecimal baseIncomeTaxDD = baseIncomeTax.asDD();

    if (ownerTaxSettings.incomeTaxSystem().asLong() == 8589934799L) { // podatek liniowy
      finalIncomeTax = baseIncomeTaxDD.multiply(MonthSummaryConst.PODATEK_DOCHODOWY_STAWKA_LINIOWA);
    } else {
      // Above the threshold, the tax is the fixed amount due up to the threshold plus the second
      // rate on the excess. For example, a base 1000 over the threshold gives
      // PODATEK_DOCHODOWY_WARTOSC_DO_PROGU + 1000 × PODATEK_DOCHODOWY_DRUGA_STAWKA, with no free
      // amount subtracted.
      if (baseIncomeTaxDD.biggerThan(MonthSummaryConst.PODATEK_DOCHODOWY_PROG)) {
        baseIncomeTaxDD = baseIncomeTaxDD.subtract(MonthSummaryConst.PODATEK_DOCHODOWY_PROG);
        finalIncomeTax = MonthSummaryConst.PODATEK_DOCHODOWY_WARTOSC_DO_PROGU.add(baseIncomeTaxDD.multiply(MonthSummaryConst.PODATEK_DOCHODOWY_DRUGA_STAWKA));
      } else {
        // At or below the threshold, the first rate applies and the free amount is taken off
        // unless the owner's settings disable it. For small bases this can drive the result below
        // zero before the clamp.
        finalIncomeTax = baseIncomeTaxDD.multiply(MonthSummaryConst.PODATEK_DOCHODOWY_PIERWSZA_STAWKA);
        if (!ownerTaxSettings.dontCountFreeTax().asBoolean()) {
          finalIncomeTax = finalIncomeTax.subtract(MonthSummaryConst.PODATEK_DOCHODOWY_KWOTA_WOLNA);
        }
      }
    }

    if (finalIncomeTax.lessThan(DestinyDecimal.ZERO)) { // Podatek nie może być niższy niż 0
      finalIncomeTax = DestinyDecimal.ZERO;
    }

    return new DestinyPrimitive(finalIncomeTax);
  }
}
