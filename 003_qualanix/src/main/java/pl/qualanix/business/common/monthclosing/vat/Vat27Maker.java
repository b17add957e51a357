/*
 * Assembles a new VAT-27 summary for the context's month from per-customer amounts keyed by
 * Vat27GroupingValue, and finds stored ones through the base lookups under the option name vat_27.
 * createDocument loads the referenced customers in one query, then fills the header, declaration
 * data, goods table, statement and correction flag in that order. The header must come first,
 * because the declaration version is chosen from the monthYear it sets. Only grouped entries of
 * one sale type become goods positions, and the summary total is the sum of their rounded values.
 */
package pl.qualanix.business.common.monthclosing.vat;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.qualanix.business.common.domains.TableDomainInfoReverseChargeVat27;
import pl.qualanix.business.common.domains.TableDomainInfoReverseChargeVat27Pos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vat.grouping.Vat27GroupingValue;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Vat27;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class Vat27Maker extends BaseSummaryMaker<Vat27>
{
    /**
     * Scale used with half-up rounding both for each position value and for every amount added
     * into the goods total.
     */
    private static final int PRECISION = 2;
    
    @Override
    protected String getSummaryOptionName()
    {
        return "vat_27";
    }

    @Override
    protected Vat27 wrap(DestinyMap map, DestinyExecutor executor)
    {
        return new Vat27(map, executor);
    }        

    private void fillCorrectionData(Vat27 vat27, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException
    {
        // Looks up the latest stored summary for the same month as the document being built.
        Vat27 latestVat27 = getLatestSummaryOrNull(new DestinyPrimitive(summaryContext.getYear(), summaryContext.getMonth()), userContext);
        // The flag is set only when that stored summary reports a successful send; otherwise
        // isCorrection is left unset.
        if (latestVat27 != null && latestVat27.isSuccessfullySendToEdeklaracje()) {
            vat27.setIsCorrection(new DestinyPrimitive(true));
        }
    }    

    /**
     * Collects the customer ids from the grouping keys and loads those customers in a single id IN
     * query, keyed by id.
     */
    protected Map<Long, Customer> selectCustomers(DestinyUserContext userContext, Set<Vat27GroupingValue> groupingValues) throws DestinyGlobalException
    {
        DestinyArray custIds = new DestinyArray();
        
        for (Vat27GroupingValue groupingValue : groupingValues) {
            custIds.add(groupingValue.getIdCustomer().asLong());
        }
        
        Map<Long, Customer> result = new HashMap<>(custIds.size());
        // An empty grouping set skips the query and returns an empty map.
        if (custIds.size() > 0) {
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            whereBuilder.isIn("id", custIds);
            
            // This Customer is built with a null map and is used here only to run the query
            // through the executor.
            Customer customerOption = new Customer(null, userContext.getDataProvider().getExecutor());
            List<Customer> customers = customerOption.getByFieldsAsList(whereBuilder);
            
            for (Customer customer : customers) {
                result.put(customer.id().asLong(), customer);
            }
        }
        
        return result;
    }        
              
    private void fillDeclarationData(Vat27 vat27, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException
    {
        vat27.setDeclarationShortName(new DestinyPrimitive("VAT-27"));
        // Reads the monthYear set by fillHeaderData; values below 201701 get version 1 and all
        // others version 2.
        if (vat27.monthYear().asLong() < 201701) {
            vat27.setDeclarationVersion(new DestinyPrimitive(1));
        } else {
            vat27.setDeclarationVersion(new DestinyPrimitive(2));
        }
        
        //typ deklaracji: miesieczna albo kwartalna
        if (summaryContext.isVatMonthlyPayment()) {
            // Chosen from the same isVatMonthlyPayment flag that getPrevDocument uses to step back
            // one or three months.
            vat27.setVatDeclarationType(new DestinyPrimitive(8589934818L));
        } else {
            vat27.setVatDeclarationType(new DestinyPrimitive(8589934819L));
        }
    }
    
    /**
     * Copies customer id, tin and name from the grouping key, and stores the amount rounded
     * exactly as fillInsideGood rounds what it adds to the total.
     */
    protected void fillInsideGoodPos(TableDomainInfoReverseChargeVat27Pos pos, Map.Entry<Vat27GroupingValue, BigDecimal> entry, Map<Long, Customer> customersById)
    {
        pos.setIdCustomer(entry.getKey().getIdCustomer());
        pos.setTin(entry.getKey().getCustTin());
        pos.setCustomerName(entry.getKey().getCustName());         
        pos.setValue(new DestinyPrimitive(entry.getValue().setScale(PRECISION, BigDecimal.ROUND_HALF_UP)));
    }
    
    protected void fillInsideGood(DestinyUserContext userContext, Vat27 vat27, Map<Vat27GroupingValue, BigDecimal> groupedValues, Map<Long, Customer> customersById)
    {
        TableDomainInfoReverseChargeVat27 table = new TableDomainInfoReverseChargeVat27(null, userContext.getDataProvider().getExecutor());
        
        // The total adds rounded values, so it matches the sum of the positions: two entries of
        // 1.005 each become 1.01 and give 2.02, where rounding the raw 2.010 would give 2.01.
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<Vat27GroupingValue, BigDecimal> entry : groupedValues.entrySet()) {
            //czy towar krajowy
            if (entry.getKey().getVatRegSaleType().asLong() == 8589935387L) {
                TableDomainInfoReverseChargeVat27Pos tablePos = new TableDomainInfoReverseChargeVat27Pos(null, userContext.getDataProvider().getExecutor());                
                fillInsideGoodPos(tablePos, entry, customersById);
                // Positions are added in the iteration order of groupedValues.
                table.addPos(tablePos);
                sum = sum.add(entry.getValue().setScale(PRECISION, BigDecimal.ROUND_HALF_UP)); 
            }
        }
        // With no matching entries, the total is zero and the table has no positions.
        vat27.setSummaryGoodsValue(new DestinyPrimitive(sum));
        vat27.setGoods(table);
    }
                   
    public Vat27 createDocument(DestinyUserContext userContext, SummaryContext summaryContext, Map<Vat27GroupingValue, BigDecimal> groupedValues) throws DestinyGlobalException
    {                
        Vat27 vat27 = new Vat27(null, userContext.getDataProvider().getExecutor());

        // Customers are loaded once, before any fill step, and passed into the goods filling.
        Map<Long, Customer> customersById = selectCustomers(userContext, groupedValues.keySet());

        // Must run before fillDeclarationData, which reads the monthYear set here.
        fillHeaderData(vat27, summaryContext);
        fillDeclarationData(vat27, userContext, summaryContext);
               
        fillInsideGood(userContext, vat27, groupedValues, customersById);        
              
        fillTaxpayerStatement(vat27, summaryContext);   
        
        // Runs last, after everything else is filled, and re-queries the stored summaries for the
        // same month.
        fillCorrectionData(vat27, userContext, summaryContext);
                              
        // The assembled summary is returned to the caller.
        return vat27;
    }       
}
