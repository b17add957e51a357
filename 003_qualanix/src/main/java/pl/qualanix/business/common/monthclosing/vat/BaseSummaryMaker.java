/*
 * Builds and looks up monthly tax summary records, leaving subclasses to name the stored option
 * and to wrap a raw row into their own summary type. Lookups resolve the option by that name,
 * select the row with the highest ordinal_number for a month_year, and wrap it. getCurrentDocument
 * and getPrevDocument take the month from a SummaryContext. The protected fill methods copy
 * taxpayer identity and the statement section from the SummaryContext into a summary under
 * construction, and subclasses such as Vat27Maker call them while assembling a new document.
 */
package pl.qualanix.business.common.monthclosing.vat;

import org.joda.time.DateTime;

import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.BaseTaxSummaryOption;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * T is the concrete summary type that the OrNull lookups and the document getters return;
 * subclasses fix it through wrap.
 */
public abstract class BaseSummaryMaker<T extends BaseTaxSummaryOption>
{
    /**
     * Key looked up in the manager's options list; when no option has this name, getLatestSummary
     * returns an empty result instead of throwing.
     */
    protected abstract String getSummaryOptionName();

    protected abstract T wrap(DestinyMap map, DestinyExecutor executor);

    protected void fillHeaderData(BaseTaxSummaryOption summary, SummaryContext summaryContext)
    {
        // monthYear is built from year and month together, the same DestinyPrimitive form that
        // getLatestSummary later uses as its month_year filter.
        summary.setMonthYear(new DestinyPrimitive(summaryContext.getYear(), summaryContext.getMonth()));
        
        summary.setTaxpayerNaturalPerson(new DestinyPrimitive(summaryContext.isTaxpayerNaturalPerson()));
        summary.setIdOffices(summaryContext.getSysConfigCompany().idOffices());

        // Natural persons are identified by the first owner's personal data, and companies by the
        // company config's full name and regon; TIN and address are set in both branches from
        // whichever source applies.
        if (summaryContext.isTaxpayerNaturalPerson()) {            
            summary.setTaxpayerTin(summaryContext.getFirstOwner().tin());
            summary.setTaxpayerFirstname(summaryContext.getFirstOwner().firstName());
            summary.setTaxpayerLastname(summaryContext.getFirstOwner().lastName());
            summary.setTaxpayerBirthdate(summaryContext.getFirstOwner().birthDate());
            summary.setTaxpayerPesel(summaryContext.getFirstOwner().pesel());
            summary.setTaxpayerAddress(summaryContext.getFirstOwner().address());
        } else {
            summary.setTaxpayerTin(summaryContext.getSysConfigCompany().tin());
            summary.setTaxpayerFullname(summaryContext.getSysConfigCompany().fullName());
            summary.setTaxpayerRegon(summaryContext.getSysConfigCompany().regon());
            summary.setTaxpayerAddress(summaryContext.getSysConfigCompany().address());
        }        
    }

    protected void fillTaxpayerStatement(BaseTaxSummaryOption summary, SummaryContext summaryContext)    
    {
        // The cap is day 25 of the month after the summary month: month 3 gives day 25 of month 4,
        // and month 12 rolls over through plusMonths to day 25 of month 1 of the next year.
        DateTime maxDate = new DateTime(summaryContext.getYear(), summaryContext.getMonth(), 1, 0, 0);
        maxDate = maxDate.plusMonths(1).withDayOfMonth(25);
        
        // Today at midnight is used unless it falls after the cap, so a summary prepared late
        // still carries the cap date.
        DateTime fillDate = DateTime.now().withTimeAtStartOfDay();
        if (fillDate.isAfter(maxDate)) {
            fillDate = maxDate;
        }
        summary.setOswData(new DestinyPrimitive(fillDate));
        summary.setOswImie(summaryContext.getSysConfigCompanyBiz().vatRepresentativeFirstName());
        summary.setOswNazwisko(summaryContext.getSysConfigCompanyBiz().vatRepresentativeSureName());
        summary.setOswTelefon(summaryContext.getSysConfigCompanyBiz().vatRepresentativePhone());
    }
        
    /**
     * Returns at most one row, the summary for monthYear with the greatest ordinal_number.
     */
    public DestinyDBStatementResult getLatestSummary(DestinyPrimitive monthYear, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException
    {        
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);    
        SysOption summaryOption = manager.optionsListByName().get(getSummaryOptionName());
        if (summaryOption == null) {
            return new DestinyDBStatementResult(new DestinyMap());
        }
        statement.setOption(summaryOption);
        
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("month_year", monthYear, StatementConst.WhereOperator.EQUAL);
        statement.setWhere(whereBuilder);
        // Descending order together with limit 1 is what makes the single row the latest one;
        // without either, an older row or several rows could come back.
        statement.setOrderCol("ordinal_number");
        statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
        statement.setLimit(1);
        
        return statement.executeSelect();                
    }
    
    /**
     * Takes the manager and executor from the user context and delegates to the overload above.
     */
    public DestinyDBStatementResult getLatestSummary(DestinyPrimitive monthYear, DestinyUserContext userContext) throws DestinyGlobalException {
        return getLatestSummary(monthYear, userContext.manager, userContext.getDataProvider().getExecutor());
    }
    
    public T getLatestSummaryOrNull(DestinyPrimitive monthYear, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException 
    {
        DestinyDBStatementResult statementResult =  getLatestSummary(monthYear, manager, executor);
        // Only row 0 is wrapped, and an empty result gives null, which callers such as
        // fillCorrectionData test for.
        if (statementResult.getRowCount() > 0) {
            return wrap(statementResult.getRow(0).getValues(), executor);
        } else {
            return null;
        }        
    }        
    
    public T getLatestSummaryOrNull(DestinyPrimitive monthYear, DestinyUserContext userContext) throws DestinyGlobalException {
        return getLatestSummaryOrNull(monthYear, userContext.manager, userContext.getDataProvider().getExecutor());
    }    
       
    public T getCurrentDocument(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException
    {                    
        return getLatestSummaryOrNull(new DestinyPrimitive(summaryContext.getYear(), summaryContext.getMonth()), userContext);
    }
    
    public T getPrevDocument(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException
    {        
        // Steps back one month for monthly VAT payers and three months otherwise; for example,
        // quarterly with month 1 looks up month 10 of the previous year.
        DateTime prevCloseDate = new DateTime(summaryContext.getYear(), summaryContext.getMonth(), 1, 0, 0);
        
        if (summaryContext.isVatMonthlyPayment()) {
            prevCloseDate = prevCloseDate.minusMonths(1);
        } else {
            prevCloseDate = prevCloseDate.minusMonths(3);
        }                        
                
        return getLatestSummaryOrNull(new DestinyPrimitive(prevCloseDate.getYear(), prevCloseDate.getMonthOfYear()), userContext);                
    }        
}
