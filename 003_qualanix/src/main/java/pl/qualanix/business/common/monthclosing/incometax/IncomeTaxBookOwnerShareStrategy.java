/*
 * Computes an owner's income tax from that owner's share of the company's income and costs, not
 * from the full book totals. It keeps the parent's period, cumulative and tax-to-pay logic and
 * replaces only how calculateSummary gets its inputs. getOwnerMonthShareSummary and
 * getOwnerQuarterShareSummary ask CompanyShareManager for the owner's share over the closing
 * month, or from the quarter's first month up to the closing month. The inherited calculate then
 * works on these share-based positions.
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
 * Strategia liczenia podatku według udziału właściciela w firmie
 */
public class IncomeTaxBookOwnerShareStrategy extends IncomeTaxBookOneOwnerStrategy {

    public IncomeTaxBookOwnerShareStrategy(Owner owner) {
        super(owner);
    }
    
    /**
     * Start and end are both the closing month, so the share covers exactly one month.
     */
    protected CompanyShareSummary getOwnerMonthShareSummary(SummaryContext summaryContext, DestinyUserContext userContext) throws DestinyGlobalException {
        return  new CompanyShareManager().calculateOwnerShareSummary(owner, summaryContext.getCloseMonthYear(), summaryContext.getCloseMonthYear(), userContext);        
    }
    
    /**
     * The range starts at the month of the closing quarter's start date and ends at the closing
     * month, so partway through a quarter it covers only the months so far.
     */
    protected CompanyShareSummary getOwnerQuarterShareSummary(SummaryContext summaryContext, DestinyUserContext userContext) throws DestinyGlobalException {
        DateTime startDate = DateTimeUtils2.getQuarterStartDate(summaryContext.getCloseQuarter(), summaryContext.getYear());
        return  new CompanyShareManager().calculateOwnerShareSummary(owner, new DestinyPrimitive(startDate.getYear(), startDate.getMonthOfYear()), summaryContext.getCloseMonthYear(), userContext);        
    }    

    /**
     * Builds the same month, quarter and cumulative positions as the parent, with the same ids,
     * but uses the owner's share figures in place of the book summary.
     */
    @Override
    protected TableDomainIncomeTaxSummary calculateSummary(CompanySummary summary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException{
        
        // The month share is needed in both modes, because its inventory difference also feeds the
        // cumulative position.
        CompanyShareSummary monthShareSum = getOwnerMonthShareSummary(summaryContext, userContext);

        // Liczenie podatku za aktualny okres
        TableDomainIncomeTaxSummaryPos monthTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934796L)),
                                       monthShareSum.ownerIncome(), monthShareSum.ownerCost(), userContext, summaryContext);
                
        // Liczenie podatku za kwartał
        TableDomainIncomeTaxSummaryPos quarterTaxSummary = null;
        if (summaryContext.isIncomeTaxQuarterlyPayment()) {
            CompanyShareSummary quarterShareSum = getOwnerQuarterShareSummary(summaryContext, userContext);
            quarterTaxSummary = prepareTaxSummaryForPeriod(new DestinyPrimitive(Long.valueOf(8589934817L)),
                                        quarterShareSum.ownerIncome(), quarterShareSum.ownerCost(), userContext, summaryContext);
        }
        
        // Liczenie podatku kumulowanego
        TableDomainIncomeTaxSummaryPos prevCumulativeTaxSummary = this.getPrevCompanySummary().incomeTaxSummary().getPosByIdSumCalculationMethodOrEmpty(8589934797L);

        TableDomainIncomeTaxSummaryPos actualSummary = summaryContext.isIncomeTaxQuarterlyPayment() ? quarterTaxSummary: monthTaxSummary;
        // Zero is passed as the annual loss, so no loss is deducted here. The inventory difference
        // comes from the owner's month share even when the period is the quarter.
        TableDomainIncomeTaxSummaryPos cumulativeSummary = prepareCumulativeSummary(actualSummary, prevCumulativeTaxSummary, BigDecimal.ZERO, monthShareSum.ownerInventoryDiff().asBigDecimal(),
                                                                                    userContext, summaryContext);

        // Dodanie pozycji do agregatu
        TableDomainIncomeTaxSummary result = new TableDomainIncomeTaxSummary(null, userContext.getDataProvider().getExecutor());
        result.addPos(monthTaxSummary);
        // The quarter position is added only in quarterly mode, the same condition under which it
        // was computed.
        if (summaryContext.isIncomeTaxQuarterlyPayment()) {
            result.addPos(quarterTaxSummary);
        }
        result.addPos(cumulativeSummary);
        
        return result;
    }

}
