/*
 * Computes the income-tax summary for a company with one owner at month closing. It builds a
 * position for the period from the book summary's income and costs, a quarter position when tax is
 * paid quarterly, and a cumulative position that adds the current period to the previous company
 * summary's running totals. Positions are told apart by calculation-method id: 8589934796 is used
 * for the month, 8589934817 for the quarter and 8589934797 for the cumulative position. calculate
 * runs calculateSummary first, then derives the tax to pay from the cumulative final tax minus
 * advances already paid, and copies the month's ZUS values onto the company summary.
 */
package pl.qualanix.business.common.monthclosing.incometax;

import java.math.BigDecimal;

import pl.qualanix.business.common.domains.TableDomainBookSummary;
import pl.qualanix.business.common.domains.TableDomainBookSummaryPos;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummary;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummaryPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.accounting.BookSummaryManager;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.zus.payment.ZusPayment;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Strategia dla sytuacji gdy właścicielem firmy jest jedna osoba
 */
public class IncomeTaxBookOneOwnerStrategy extends IncomeTaxCalcAbs {

    protected IncomeTaxBookOneOwnerStrategy(Owner owner) {
        super(owner);
    }

    /**
     * Builds one period position from the given income and cost totals, plus the ZUS paid for the
     * same calculation-method id.
     */
    protected TableDomainIncomeTaxSummaryPos prepareTaxSummaryForPeriod(DestinyPrimitive idSumCalculationMethod, DestinyPrimitive totIncome, DestinyPrimitive totCost,
                                                                        DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        TableDomainIncomeTaxSummaryPos result = new TableDomainIncomeTaxSummaryPos(null, userContext.getDataProvider().getExecutor());

        result.setIdSumCalculationMethod(idSumCalculationMethod);
        result.setIncome(totIncome);
        result.setCosts(totCost);
        result.setProfit(new DestinyPrimitive(BigDecimal.ZERO));
        result.setLoss(new DestinyPrimitive(BigDecimal.ZERO));

        // At most one of profit and loss becomes non-zero. Income 1000 and costs 400 give profit
        // 600 and loss 0; income 300 and costs 500 give loss 200; equal totals leave both at zero.
        // The values returned by sumWith and substract are not kept, so this depends on those
        // calls updating the stored profit or loss.
        if (result.income().asBigDecimal().compareTo(result.costs().asBigDecimal()) > 0) {
            result.profit().sumWith(result.income()).substract(result.costs());
        } else {
            result.loss().sumWith(result.costs()).substract(result.income());
        }

        // ZUS is looked up by the same id, so the month position and the quarter position each get
        // their own paid amounts.
        ZusPayment zusPaid = calcPaidZus(idSumCalculationMethod, owner, userContext, summaryContext);

        result.setZus51(new DestinyPrimitive(zusPaid.zus51PaidValue));
        result.setZus52(new DestinyPrimitive(zusPaid.zus52PaidValueToDeduct));
        // zus53 is set only when the month-year's integer form is at most 201612; for later
        // periods this method does not set it.
        if (summaryContext.monthYear().asInt()<=201612) {
            result.setZus53(new DestinyPrimitive(zusPaid.zus53PaidValue));
        }

        return result;
    }

    /**
     * Adds the period position to the previous cumulative one, then derives the tax base, full tax
     * and final tax from the running totals. In quarterly mode the period passed in is the quarter
     * position.
     */
    protected TableDomainIncomeTaxSummaryPos prepareCumulativeSummary(TableDomainIncomeTaxSummaryPos periodTaxSummary,
                                         TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary,
                                         BigDecimal annualLossToDeduct,
                                         BigDecimal inventoryDiff,
                                         DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        TableDomainIncomeTaxSummaryPos result = new TableDomainIncomeTaxSummaryPos(null, userContext.getDataProvider().getExecutor());
        result.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934797L)));
        result.setIncome(new DestinyPrimitive(BigDecimal.ZERO).sumWith(periodTaxSummary.income()).sumWith(prevCumulativeTaxSummary.income()));
        result.setCosts(new DestinyPrimitive(BigDecimal.ZERO).sumWith(periodTaxSummary.costs()).sumWith(prevCumulativeTaxSummary.costs()));
        result.setProfit(new DestinyPrimitive(BigDecimal.ZERO));
        result.setLoss(new DestinyPrimitive(BigDecimal.ZERO));
        
        if (result.income().asBigDecimal().compareTo(result.costs().asBigDecimal()) > 0) {
            result.profit().sumWith(result.income()).substract(result.costs());
        } else {
            result.loss().sumWith(result.costs()).substract(result.income());
        }
        
        result.setZus51(new DestinyPrimitive(periodTaxSummary.zus51()).sumWith(prevCumulativeTaxSummary.zus51()));
        result.setZus52(new DestinyPrimitive(periodTaxSummary.zus52()).sumWith(prevCumulativeTaxSummary.zus52()));
        result.setZus53(new DestinyPrimitive(periodTaxSummary.zus53()).sumWith(prevCumulativeTaxSummary.zus53()));
        
        // The tax base is income minus costs, zus51, zus53 and the annual loss, plus the inventory
        // difference, floored at zero and set to precision 0. For example, 10000 − 4000 − 1000 − 0
        // − 500 + 200 = 4700. zus52 is not part of the base; it is deducted from the tax below.
        BigDecimal taxBaseValue = result.income().asBigDecimal().subtract(result.costs().asBigDecimal()).
                subtract(result.zus51().asBigDecimal()).
                subtract(result.zus53().asBigDecimal()).
                subtract(annualLossToDeduct).
                add(inventoryDiff);
        if (taxBaseValue.compareTo(BigDecimal.ZERO)<0) {
            taxBaseValue=BigDecimal.ZERO;
        }
        result.setTaxBase(new DestinyPrimitive(taxBaseValue).setPrecision(0));
        
        DestinyPrimitive fullTax = calculateOwnerIncomeTax(result.taxBase(), summaryContext);
        result.setFullTax(fullTax);
        
        // The final tax is the full tax minus zus52, never below zero; a full tax of 900 with
        // zus52 of 1000 gives 0.
        BigDecimal finalTax = result.fullTax().asBigDecimal().subtract(result.zus52().asBigDecimal());
        if (finalTax.compareTo(BigDecimal.ZERO)<0) {
            finalTax = BigDecimal.ZERO;
        }
        result.setFinalTax(new DestinyPrimitive(finalTax).setPrecision(0));

        return result;
    }

    protected TableDomainIncomeTaxSummary calculateSummary(CompanySummary summary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException{
        TableDomainBookSummary bookSummary = summary.bookSummary();

        // Podsumowanie za aktualny okres
        TableDomainBookSummaryPos monthBookSummary = bookSummary.getPosByIdSumCalculationMethodOrEmpty(8589934796L);
        TableDomainIncomeTaxSummaryPos monthTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934796L)),
                monthBookSummary.totIncome(), monthBookSummary.totCost(), userContext, summaryContext);
                
        // Podsumowanie za kwartał
        TableDomainIncomeTaxSummaryPos quarterTaxSummary = null;
        // The quarter position is computed only in quarterly mode and stays null otherwise. The
        // ternary and the second addPos check the same flag, so the null is never used.
        if (summaryContext.isIncomeTaxQuarterlyPayment()) {
            BookSummaryManager bookSummaryManager = new BookSummaryManager();
            TableDomainBookSummaryPos quarterBookSummary = bookSummaryManager.calculateQuarterSummary(userContext, summaryContext);

            quarterTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934817L)),
                    quarterBookSummary.totIncome(), quarterBookSummary.totCost(), userContext, summaryContext);
        }
        
        // Podsumowanie kumulowane
        TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary = this.getPrevCompanySummary().incomeTaxSummary().getPosByIdSumCalculationMethodOrEmpty(8589934797L);
        
        TableDomainIncomeTaxSummaryPos actualSummary = summaryContext.isIncomeTaxQuarterlyPayment() ? quarterTaxSummary: monthTaxSummary;
        // The annual loss to deduct and the inventory difference come from the company summary
        // being closed.
        TableDomainIncomeTaxSummaryPos cumulativeSummary = prepareCumulativeSummary(actualSummary, prevCumulativeTaxSummary, summary.annualLossToDeduct().toBigDecimal(), summary.getInventoryDifference().getValue(),
                                                                                    userContext, summaryContext);

        // Dodanie pozycji do agregatu
        TableDomainIncomeTaxSummary result = new TableDomainIncomeTaxSummary(null, userContext.getDataProvider().getExecutor());
        result.addPos(monthTaxSummary);
        if (summaryContext.isIncomeTaxQuarterlyPayment()) {
            result.addPos(quarterTaxSummary);
        }
        result.addPos(cumulativeSummary);

        return result;
    }


    /**
     * Stores the built positions on the company summary, then sets either the tax to pay or, for a
     * mid-quarter month, only a forecast. calculateSummary must run first, because both cumulative
     * positions are read afterwards.
     */
    @Override
    public void calculate(CompanySummary summary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {

        TableDomainIncomeTaxSummary incomeTaxSummary = calculateSummary(summary, userContext, summaryContext);

        summary.setIncomeTaxSummary(incomeTaxSummary);

        // Zmienna pomocnicza do zaciągnięcia danych za poprzedni okres
        TableDomainIncomeTaxSummaryPos cumulativeTaxSummary = incomeTaxSummary.getPosByIdSumCalculationMethodOrEmpty(8589934797L);
        TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary = this.getPrevCompanySummary().incomeTaxSummary().getPosByIdSumCalculationMethodOrEmpty(8589934797L);

        // Liczy podatek zapłacony w roku jeśli < 2013
        if (summaryContext.getYear() < 2013){
            // Before 2013, calcPaidTax recomputes the advances and writes them onto the previous
            // cumulative position. This must happen before that position is read below.
            prevCumulativeTaxSummary.setTaxAdvances(calcPaidTax(userContext, summaryContext));
        }
        
        // Oblicza podatek do zapłaty
        summary.setPrevIncomeTaxAdv(prevCumulativeTaxSummary.taxAdvances());
        // The tax to pay is the cumulative final tax minus the advances already paid, floored at
        // zero; 5000 − 3200 = 1800.
        BigDecimal taxToPay = cumulativeTaxSummary.finalTax().asBigDecimal().subtract(prevCumulativeTaxSummary.taxAdvances().asBigDecimal());
        if (taxToPay.compareTo(BigDecimal.ZERO)<0) {
            taxToPay = BigDecimal.ZERO;
        }
        // In quarterly mode, a month that does not end a quarter records only a forecast. The
        // cumulative taxToPay and taxAdvances are then left unset, so nothing for this month is
        // carried forward as paid.
        if (summaryContext.isIncomeTaxQuarterlyPayment() && !DateTimeUtils2.isEndOfQuarter(summaryContext.getMonth())) {
            summary.setIncomeTaxToPayForecast(new DestinyPrimitive(taxToPay).setPrecision(0));
        } else {
            summary.setIncomeTaxToPay(new DestinyPrimitive(taxToPay).setPrecision(0));
            cumulativeTaxSummary.setTaxToPay(summary.incomeTaxToPay());            

            // From 2013 the advances accumulate on the cumulative position: previous advances of
            // 3200 plus 1800 to pay gives 5000, which the next closing reads as its previous
            // advances.
            if (summaryContext.getYear() >= 2013) {
                BigDecimal taxAdvances = prevCumulativeTaxSummary.taxAdvances().asBigDecimal().add(cumulativeTaxSummary.taxToPay().asBigDecimal());
                cumulativeTaxSummary.setTaxAdvances(new DestinyPrimitive(taxAdvances));
            }            
        }
        
        // Składki ZUS z podsumowania za aktualny okres
        TableDomainIncomeTaxSummaryPos monthTaxSummary = incomeTaxSummary.getPosByIdSumCalculationMethodOrEmpty(8589934796L);
        // These ZUS values come from the month position even in quarterly mode.
        summary.setZus51(monthTaxSummary.zus51());
        summary.setZus52(monthTaxSummary.zus52());
        summary.setZus53(monthTaxSummary.zus53());
    }

    /**
     * Metoda do naliczenia podatku zapłaconego w miesiącach poprzednich w roku
     */
    public DestinyPrimitive calcPaidTax(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {

        // W pierwszym miesiącu roku nie ma wcześniej zapłaconego podatku
        if (summaryContext.getMonth() == 1) {
            return new DestinyPrimitive(BigDecimal.ZERO);
        }

        DestinyPrimitive startMonthYear = new DestinyPrimitive(summaryContext.getYear(), 1);
        DestinyPrimitive endMonthYear = summaryContext.getCloseMonthYear();
        BigDecimal result = BigDecimal.ZERO;
        // Adds incomeTaxToPay from the latest summary of each month, from January up to but not
        // including the closing month, so closing April adds January, February and March. The
        // January check above returns zero before this loop runs.
        for (; startMonthYear.asLong() < endMonthYear.asLong(); startMonthYear = DateTimeUtils2.incMonth(startMonthYear)) {
            CompanySummaryOptionFactory companySummaryOptionFactory = new CompanySummaryOptionFactory();
            CompanySummary companySummary = companySummaryOptionFactory.getLatestSummaryInMonth(startMonthYear, userContext.manager, userContext.getDataProvider().getExecutor());
            result = result.add(companySummary.incomeTaxToPay().asBigDecimal());
        }

        return new DestinyPrimitive(result);
    }
}
