/*
 * Imports settlements from an external source. Each fetched row is tied to a local customer
 * through KONR_ID, matched to an existing settlement by external ID, filled with document date,
 * number, amounts, due date and customer role, and saved. Rows without a known customer are
 * skipped, and in add-only-new mode so are rows already imported. The amount left to pay is
 * derived as WARTOSC minus ZAPLATY, and fixed ids for system option, currency and register
 * position type are written on every save.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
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

public class SetSettlement {
    
    private GetExtCustomerHelper helper;
    
    private DestinyExecutor executor;
    
    private DestinyUserContext context;
    
    /**
     * Written as id_sys_option on every settlement saved by this class.
     */
    private long SYS_OPTION_CUSTOMER = 8589934594L;
    
    public SetSettlement(DestinyUserContext userContext) {
        helper = new GetExtCustomerHelper(userContext);
        executor = userContext.getDataProvider().getExecutor();
        context = userContext;
    }

    /**
     * Fetches the external rows through the helper and handles each one in order. The context and
     * response passed here go unused; the constructor's context is used instead.
     */
    public void synchronizeExtSettlementData(DestinyPrimitive idQuery, DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response)
                throws DestinyGlobalException {
        
        DestinyArray extSettlementData = helper.getExternalData(idQuery, executor, optionData);
        
        for (int i = 0; i < extSettlementData.size(); i++) {
            DestinyMap extSettlement = extSettlementData.getMap(i);
            stepSynchronizeExtSettlementData(extSettlement);
        }
    }

    private void stepSynchronizeExtSettlementData(DestinyMap extSettlement) throws DestinyGlobalException {
        
        // The customer found for KONR_ID becomes the settlement's customer row. If it is missing,
        // the row is skipped.
        Customer customer = helper.getCustomerRoleByExtId(extSettlement.getPrimitive("KONR_ID"), context).customer();
        if (!customer.hasValues())
            return;
        
        Settlement settlement = getSettlementByExtId(extSettlement.getPrimitive("ID"));
        if (helper.addOnlyNewMode)
            if (settlement.hasValues())
                return;
        
        synchronizeSettlement(extSettlement, settlement, customer);
    }

    /**
     * Filters on id_ext and excludes status 2. Duplicates are reported to the helper and, if it
     * returns, row 0 is used. The external id is set only on a found record, so an empty object
     * means no match.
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

    private void synchronizeSettlement(DestinyMap extSettlement, Settlement settlement, Customer customer) throws DestinyGlobalException {
        // A found settlement keeps its stored values but has every field below overwritten. A new
        // one first receives the external ID.
        if (!settlement.hasValues()) settlement.setIdExt(extSettlement.getPrimitive("ID"));
        
        settlement.setDocDate(new DestinyPrimitive(extSettlement.getPrimitive("ROZR_DATA").asDateTime().toLocalDate()));
        settlement.setNumber(extSettlement.getPrimitive("SYMBOL"));
        settlement.setIdSysOption( new DestinyPrimitive(SYS_OPTION_CUSTOMER));
        settlement.setIdCustRow( customer.id() );
        settlement.setValueDt( extSettlement.getPrimitive("WARTOSC"));
        settlement.setRepaidValueDt(extSettlement.getPrimitive("ZAPLATY"));
        // Left to pay is computed from the two values just set; for example a WARTOSC of 1000.00
        // with ZAPLATY of 250.00 gives 750.00. An overpayment gives a negative result.
        settlement.setLeftToPayDt( new DestinyPrimitive(settlement.valueDt().asDD().subtract(settlement.repaidValueDt().asDD()).toPrimitive()) );
        
        DateTime dueDate = extSettlement.getPrimitive("TERMIN").asDateTime();
        // Due dates not after 1 January 1999 are ignored, so an existing record keeps its previous
        // due date.
        if (dueDate.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
            settlement.setDueDate(new DestinyPrimitive(dueDate.toLocalDate()));
        }
        settlement.setIdCurrency(new DestinyPrimitive(8589934593L));
        // The role id and the role type come from two separate lookups of the same KONR_ID.
        settlement.getValues().setParam("id_customer_role", helper.getCustomerRoleByExtId(extSettlement.getPrimitive("KONR_ID"), context).id());
        settlement.getValues().setParam("id_customer_role_type", helper.getCustomerRoleByExtId(extSettlement.getPrimitive("KONR_ID"), context).idCustomerRoleType());
        
        settlement.setIdRegisterPosType(new DestinyPrimitive(224L));
        
        settlement.save(context);
        if (helper.useTempExtId) {
            helper.setExternalIdTemp(settlement.getIdExt(), settlement.id(), new DestinyPrimitive(settlement.getOptionName()), context);
        }
    }
}
