/*
 * Computes lump-sum income tax for a single owner and stores the result on the company summary.
 * calculate first gets the ZUS paid for the period, then builds a cumulative position from the
 * previous company summary plus those payments. The remaining deductible zus51 goes to
 * LumpSumSummaryManager, and calcTaxSummary builds the current position by cutting the tax by the
 * remaining zus52. Both steps update the cumulative position's deducted totals in place, so
 * prepareCumulativeSummary must run before calcTaxSummary. The current and cumulative positions
 * are then saved together, and the rounded final tax becomes either the tax to pay or a forecast.
 */
package pl.qualanix.business.common.monthclosing.incometax;

import pl.qualanix.business.common.domains.TableDomainLumpSumSummary;
import pl.qualanix.business.common.domains.TableDomainLumpTaxSummary;
import pl.qualanix.business.common.domains.TableDomainLumpTaxSummaryPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.accounting.LumpSumSummaryManager;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.zus.payment.ZusPayment;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Klasa odpowiedzialna za obliczanie podatku dla przedsiebiorcy rozliczajacego sie wg stawki ryczałtu
 * dla jednego wlasciciela
 */
public class IncomeTaxLumpSumOneOwnerStrategy extends IncomeTaxCalcAbs {

    protected IncomeTaxLumpSumOneOwnerStrategy(Owner firstOwner) {
        super(firstOwner);
    }

    /**
     * Przygotowanie podsumowania odliczen
     * 
     * @param zusPayment
     * @param userContext
     * @return TableDomainLumpTaxSummaryPos
     * @throws DestinyGlobalException
     */
    protected TableDomainLumpTaxSummaryPos prepareCumulativeSummary(
            ZusPayment zusPayment, DestinyUserContext userContext)
            throws DestinyGlobalException {

        // 8589934797 - id pozycji skumulowanej
        TableDomainLumpTaxSummaryPos prevCumulativeSummary = getPrevCompanySummary()
                .lumpTaxSummary().getPosByIdSumCalculationMethodOrEmpty(
                        8589934797L);

        // kumulacja rocznych danych odliczen
        TableDomainLumpTaxSummaryPos cumulativeSummary = new TableDomainLumpTaxSummaryPos(
                null, userContext.getDataProvider().getExecutor());

        // The cumulative row gets the same id it is looked up by in the previous summary, so the
        // next period's prepareCumulativeSummary finds this row again.
        cumulativeSummary
                .setIdSumCalculationMethod(new DestinyPrimitive(
                        Long.valueOf(8589934797L)));

        // Deducted totals are carried over unchanged here; this period's zus51 and zus52
        // deductions are added later by calculate and calcTaxSummary.
        cumulativeSummary.setDeductedZus51(prevCumulativeSummary
                .deductedZus51());
        cumulativeSummary.setDeductedZus52(prevCumulativeSummary
                .deductedZus52());
        cumulativeSummary.setDeductedZus53(prevCumulativeSummary
                .deductedZus53());

        // Paid totals accumulate over periods, e.g. a previous zus51 of 300 plus 100 paid now
        // gives 400.
        cumulativeSummary.setZus51(prevCumulativeSummary.zus51().asDD()
                .add(new DestinyDecimal(zusPayment.zus51PaidValue))
                .toPrimitive());
        // For zus52, the amount added is the part of the payment that can be deducted, not a plain
        // paid value.
        cumulativeSummary.setZus52(prevCumulativeSummary.zus52().asDD()
                .add(new DestinyDecimal(zusPayment.zus52PaidValueToDeduct))
                .toPrimitive());
        cumulativeSummary.setZus53(prevCumulativeSummary.zus53().asDD()
                .add(new DestinyDecimal(zusPayment.zus53PaidValue))
                .toPrimitive());

        return cumulativeSummary;
    }

    /**
     * Fills taxSummary with income per lump rate, ZUS values and the full and final tax, and adds
     * this period's zus52 deduction to cumulativeSummary as a side effect.
     */
    protected void calcTaxSummary(TableDomainLumpTaxSummaryPos taxSummary,
            TableDomainLumpSumSummary lumpSumSummary,
            TableDomainLumpTaxSummaryPos cumulativeSummary,
            ZusPayment zusPaid) {
        // przychody wg kolejnych stawek ryczaltu
        taxSummary.addIncome(new DestinyPrimitive(
                        Long.valueOf(8589935012L)), lumpSumSummary
                .getPosByidLumpRateOrEmpty(8589935012L)
                .income());
        taxSummary.addIncome(new DestinyPrimitive(
                        Long.valueOf(8589935013L)), lumpSumSummary
                .getPosByidLumpRateOrEmpty(8589935013L)
                .income());
        taxSummary.addIncome(new DestinyPrimitive(
                        Long.valueOf(8589935014L)), lumpSumSummary
                .getPosByidLumpRateOrEmpty(8589935014L)
                .income());
        taxSummary.addIncome(new DestinyPrimitive(
                        Long.valueOf(8589935015L)), lumpSumSummary
                .getPosByidLumpRateOrEmpty(8589935015L)
                .income());
        taxSummary.addIncome(new DestinyPrimitive(
                        Long.valueOf(8589935016L)), lumpSumSummary
                .getPosByidLumpRateOrEmpty(8589935016L)
                .income());
        taxSummary.addIncome(new DestinyPrimitive(
                        Long.valueOf(8589935017L)), lumpSumSummary
                .getPosByidLumpRateOrEmpty(8589935017L)
                .income());
        // sumowanie danych
        taxSummary.setZus51(new DestinyPrimitive(zusPaid.zus51PaidValue));
        // The zus51 deduction is whatever LumpSumSummaryManager already took off income, so it is
        // read back rather than computed here.
        taxSummary.setDeductedZus51(new DestinyPrimitive(lumpSumSummary
                .getIncomeDeductSum()));

        // The full tax comes from the lump-sum summary and is calculated after the zus51 income
        // deduction.
        taxSummary.setFullTax(new DestinyPrimitive(lumpSumSummary
                .getTaxSum()));

        // przygotowanie danych aktualnych
        // calkowite mozliwe odliczenie dla zus 52
        DestinyDecimal zus52ToDeduct = cumulativeSummary.zus52()
                .asDD()
                .subtract(cumulativeSummary.deductedZus52().asDD());
        DestinyDecimal zus52Deducted;
        // The deduction is the smaller of the full tax and the remaining zus52. With a tax of 500
        // and 200 remaining, 200 is deducted; with a tax of 150, 150 is deducted. When the two are
        // equal, either branch gives the same amount.
        if (taxSummary.fullTax().asDD()
                .biggerThan(zus52ToDeduct)) {
            zus52Deducted = zus52ToDeduct;
        } else {
            zus52Deducted = taxSummary.fullTax().asDD();
        }

        taxSummary.setZus52(new DestinyPrimitive(zusPaid.zus52PaidValueToDeduct));
        // The current row records the deduction actually used, while the cumulative row is updated
        // next so later periods only see what is still left.
        taxSummary.setDeductedZus52(zus52Deducted.toPrimitive());

        // cumulative.deductedZus52 = cumulative.deductedZus52 + current.deductedZus52
        cumulativeSummary.setDeductedZus52(cumulativeSummary
                .deductedZus52().asDD().add(zus52Deducted)
                .toPrimitive());

        // The final tax is the full tax minus the capped zus52 deduction, e.g. 500 - 200 = 300. It
        // does not go below zero while the remaining zus52 is not negative.
        taxSummary.setFinalTax(taxSummary.fullTax()
                .asDD().subtract(zus52Deducted).toPrimitive());

        DestinyDecimal zus53ToDeduct = cumulativeSummary.zus53()
                .asDD()
                .subtract(cumulativeSummary.deductedZus53().asDD());

        DestinyDecimal zus53Deducted;
        if (taxSummary.finalTax().asDD()
                .biggerThan(zus53ToDeduct)) {
            zus53Deducted = zus53ToDeduct;
        } else {
            zus53Deducted = taxSummary.finalTax().asDD();
        }

        taxSummary.setZus53(new DestinyPrimitive(zusPaid.zus53PaidValue));
    }

    /**
     * obliczenie podatku
     * 
     * @param companySummary
     * @param userContext
     * @throws DestinyGlobalException
     */
    @Override
    public void calculate(CompanySummary companySummary, DestinyUserContext userContext,
            SummaryContext summaryContext) throws DestinyGlobalException {
        ZusPayment zusPaid;
        // The calculation-method id depends on whether the tax is paid monthly. The same choice is
        // repeated at the actual row below, so the ZUS data and the row it feeds use the same id.
        if (summaryContext.isIncomeTaxMonthlyPayment()) {
            zusPaid = calcPaidZus(new DestinyPrimitive(
                            Long.valueOf(8589934796L)),
                            summaryContext.getFirstOwner(), userContext, summaryContext);
        } else {
            zusPaid = calcPaidZus(new DestinyPrimitive(
                            Long.valueOf(8589934817L)),
                            summaryContext.getFirstOwner(), userContext, summaryContext);
        }
        // przygotowanie podsumowania odliczen
        TableDomainLumpTaxSummaryPos cumulativeSummary = prepareCumulativeSummary(
                zusPaid, userContext);

        // (cumulative.zus51 - cumulative.deductedZus51)
        DestinyDecimal possibleToDeductZus51 = cumulativeSummary
                .zus51()
                .asDD()
                .subtract(cumulativeSummary.deductedZus51().asDD());
        // The manager gets the remaining zus51 (cumulative paid minus already deducted), e.g. 400
        // - 250 = 150. Its getIncomeDeductSum is then taken as this period's zus51 deduction.
        LumpSumSummaryManager lumpSumSummaryManager = new LumpSumSummaryManager();
        TableDomainLumpSumSummary lumpSumSummary = lumpSumSummaryManager
                .calculateSummary(userContext, summaryContext,
                        possibleToDeductZus51.toPrimitive());
        // The lump-sum summary is stored before the tax positions are built, and those positions
        // are built from it.
        companySummary.setLumpSummary(lumpSumSummary);

        DestinyDecimal deductedZus51 = lumpSumSummary.getIncomeDeductSum();

        // cumulative.deductedZus51 = cumulative.deductedZus51 + current.deductedZus51
        cumulativeSummary.setDeductedZus51(cumulativeSummary.deductedZus51().asDD()
                .add(deductedZus51).toPrimitive());

        // A new row with no source data holds this period's figures, separate from the cumulative
        // row.
        TableDomainLumpTaxSummaryPos actualSummary = new TableDomainLumpTaxSummaryPos(
                null, userContext.getDataProvider().getExecutor());
        if (summaryContext.isIncomeTaxMonthlyPayment()) {
            actualSummary.setIdSumCalculationMethod(new DestinyPrimitive(
                            Long.valueOf(8589934796L)));
        } else {
            actualSummary
                    .setIdSumCalculationMethod(new DestinyPrimitive(
                            Long.valueOf(8589934817L)));
        }
        // utworzenie danych odliczen z raportu
        calcTaxSummary(actualSummary, lumpSumSummary, cumulativeSummary,
                zusPaid);
        // sumowanie danych
        actualSummary
                .setDeductedZus51(deductedZus51.toPrimitive());

        // The actual row is added first and the cumulative row second. The cumulative row already
        // holds the updated deducted zus51 and zus52 totals that the next period will read.
        TableDomainLumpTaxSummary taxSummary = new TableDomainLumpTaxSummary(null,
                userContext.getDataProvider().getExecutor());
        taxSummary.addPos(actualSummary);
        taxSummary.addPos(cumulativeSummary);
        companySummary.setLumpTaxSummary(taxSummary);
        // In quarterly mode, a month that does not end a quarter only sets a forecast. Monthly
        // mode and quarter-end months set the tax to pay. Both use the final tax with precision 0.
        if (summaryContext.isIncomeTaxQuarterlyPayment()
                && !DateTimeUtils2.isEndOfQuarter(summaryContext.getMonth())) {
            companySummary.setIncomeTaxToPayForecast(actualSummary.finalTax().setPrecision(
                    0));
        } else {
            companySummary.setIncomeTaxToPay(actualSummary.finalTax().setPrecision(0));
        }

        // obliczenie zus polaczonego tylko dla rozliczenia miesiecznego
        ZusPayment monthPaidZus =
                calcPaidZus(new DestinyPrimitive(
                                Long.valueOf(8589934796L)),
                                summaryContext.getFirstOwner(), userContext, summaryContext);

        // Company-level ZUS values always come from the monthly-id calculation, whatever the
        // payment mode. In quarterly mode, calcPaidZus is therefore called twice with different
        // ids.
        companySummary.setZus51(new DestinyPrimitive(
                monthPaidZus.zus51PaidValue));
        companySummary
                .setZus52(new DestinyPrimitive(
                        monthPaidZus.zus52PaidValueToDeduct));
        companySummary.setZus53(new DestinyPrimitive(
                monthPaidZus.zus53PaidValue));
    }
}
