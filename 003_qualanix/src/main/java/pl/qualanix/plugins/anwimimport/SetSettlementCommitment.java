/*
 * Imports settlement commitments from an external source, building a new settlement for every row
 * instead of matching an existing one. A row's customer role is found by KONR_ID; failing that, a
 * valid NIP and the country lead to a customer and then to that customer's first role. Customers
 * listed in customersWithBO, which is loaded once per run, are skipped. Debit or credit and the
 * initial payment are chosen from TYP_ROZRACHUNKU and from whether WARTOSC is zero, and each saved
 * settlement is flagged anw_import_temp.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SetSettlementCommitment {
    
    private GetExtCustomerHelper helper;
    
    private DestinyExecutor executor;
    
    private DestinyUserContext context;
    
    private long SYS_OPTION_CUSTOMER = 8589934594L;
    
    /**
     * Holds rows whose id field names customers to skip. It starts empty and is replaced at the
     * start of each run.
     */
    private DestinyArray customersWithBO;
    
    public SetSettlementCommitment(DestinyUserContext userContext) {
        helper = new GetExtCustomerHelper(userContext);
        executor = userContext.getDataProvider().getExecutor();
        context = userContext;
        customersWithBO = DestinyArray.getNew();
    }

    public void synchronizeExtSettlementData(DestinyPrimitive idQuery, DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response)
                throws DestinyGlobalException {
        
        DestinyArray extSettlementData = helper.getExternalData(idQuery, executor, optionData);
        // Must be loaded before the loop, because customersHasBO reads this list for every row.
        customersWithBO = helper.customersWithBO(context);
        
        for (int i = 0; i < extSettlementData.size(); i++) {
            DestinyMap extSettlement = extSettlementData.getMap(i);
            stepSynchronizeExtSettlementData(extSettlement); 
        }
    }

    private void stepSynchronizeExtSettlementData(DestinyMap extSettlement) throws DestinyGlobalException {
        // The role is looked up by external KONR_ID first; only when nothing is found does the
        // tax-number fallback below run.
        CustomerRole customerRole = helper.getCustomerRoleByExtId(extSettlement.getPrimitive("KONR_ID"), context);
        if (!customerRole.hasValues()) {
            // fall back to looking the customer up by tax number
            Customer customer = new Customer(null, executor);
            // An invalid NIP ends the fallback at once. A valid one is combined with the country
            // from KRAJ_SYMBOL to search by external tax number.
            if (!Customer.isValidNip(extSettlement.getPrimitive("NIP").asString()))
                return;
                customer.getByExternalTin(Customer.getExternalTin(extSettlement.getPrimitive("NIP"), helper.getCountryByCode(extSettlement.getPrimitive("KRAJ_SYMBOL"))));
                if (!customer.hasValues())
                    return;
                // The customer's first role with a matching id_customer is used, and a customer
                // with no role is skipped.
                customerRole.getFirstByField("id_customer", customer.id());
                if (!customerRole.hasValues())
                    return;
        }
        if (customersHasBO(customerRole.idCustomer(), context)) return;
        // A fresh Settlement is built for each row with no external-id lookup, so each row is
        // saved as a new record.
        Settlement settlement = new Settlement(null, executor);
        synchronizeSettlement(extSettlement, settlement, customerRole);
    }

    /**
     * Compares ids as longs in a linear scan; with ids 5 and 9 listed, customer 9 returns true on
     * the second check. An empty list returns false.
     */
    private boolean customersHasBO(DestinyPrimitive idCustomer, DestinyUserContext context) {
        for (int i = 0; i < customersWithBO.size(); i++) {
            DestinyPrimitive id = customersWithBO.getMap(i).getPrimitive("id");
            if (id.asLong() == idCustomer.asLong()) return true;
        }
        return false;
    }

    /**
     * Filters on id_ext and excludes status 2. Duplicates are reported to the helper and, if it
     * returns, row 0 is used. The external id is set only when a row was found.
     */
    protected Settlement getSettlementByExtId(DestinyPrimitive extSettlementId) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        whereBuilder.addCondition("id_ext", extSettlementId, StatementConst.WhereOperator.EQUAL).and().
                addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("settlement");
        statement.addWhereString(whereBuilder.getSqlWhere());
        
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() > 1) {
            helper.tooManyRowsWithSameExtId(new DestinyPrimitive("settlement"), extSettlementId);
        }
        
        Settlement settlement = new Settlement(null, executor);
        settlement.setValues(result.getValuesAsMap(0));
        if (settlement.hasValues()) settlement.setIdExt(extSettlementId);
        return settlement;
    }

    private void synchronizeSettlement(DestinyMap extSettlement, Settlement settlement, CustomerRole customerRole) throws DestinyGlobalException {
        if (!settlement.hasValues()) settlement.setIdExt(extSettlement.getPrimitive("ID"));
        
        // Flags every settlement saved by this import with anw_import_temp set to true.
        settlement.getValues().setParam("anw_import_temp", new DestinyPrimitive(true));
        
        settlement.setDocDate(new DestinyPrimitive(extSettlement.getPrimitive("ROZR_DATA").asDateTime().toLocalDate()));
        settlement.setNumber(extSettlement.getPrimitive("SYMBOL"));
        settlement.setIdSysOption( new DestinyPrimitive(SYS_OPTION_CUSTOMER));
        settlement.setIdCustRow( customerRole.customer().id() );
        // For type N, a zero WARTOSC books ZAPLATY as credit; otherwise WARTOSC becomes the debit
        // and ZAPLATY the initial payment. Any other type mirrors this with debit and credit
        // swapped, so WARTOSC 0 with ZAPLATY 40 gives a debit of 40.
        if (extSettlement.getPrimitive("TYP_ROZRACHUNKU").asString().equalsIgnoreCase("N")) {
            if (extSettlement.getPrimitive("WARTOSC").asDD().isEqual(DestinyDecimal.ZERO)) {
                settlement.setValueCt( extSettlement.getPrimitive("ZAPLATY"));
            } else {
                settlement.setValueDt( extSettlement.getPrimitive("WARTOSC"));
                settlement.setInitialPayment(extSettlement.getPrimitive("ZAPLATY"));
            }
        } else {
            if (extSettlement.getPrimitive("WARTOSC").asDD().isEqual(DestinyDecimal.ZERO)) {
                settlement.setValueDt( extSettlement.getPrimitive("ZAPLATY"));
            } else {
                settlement.setValueCt(extSettlement.getPrimitive("WARTOSC"));
                settlement.setInitialPayment(extSettlement.getPrimitive("ZAPLATY"));
            }
        }
        DateTime dueDate = extSettlement.getPrimitive("TERMIN").asDateTime();
        // Due dates not after 1 January 1999 count as empty and are left unset.
        if (dueDate.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
            settlement.setDueDate(new DestinyPrimitive(dueDate.toLocalDate()));
        }
        settlement.setIdCurrency(new DestinyPrimitive(8589934593L));
        // The role id and type come from the resolved role, which may be the one reached through
        // the NIP fallback.
        settlement.getValues().setParam("id_customer_role", customerRole.id());
        settlement.getValues().setParam("id_customer_role_type", customerRole.idCustomerRoleType());
        
        settlement.setIdRegisterPosType(new DestinyPrimitive(224L));
        
        // Unlike the other importers, no temporary external id is recorded after this save.
        settlement.save(context);
    }
}
