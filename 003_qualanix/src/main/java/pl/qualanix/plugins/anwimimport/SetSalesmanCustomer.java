/*
 * Imports salesman-to-customer assignments from an external source. Each fetched row is matched to
 * a local customer role by KONR_ID and to an existing salesman_customer record by its external ID.
 * The code then writes either an acquiring salesman (OSFU_ID 121) or an assigned salesman (OSFU_ID
 * 122) and saves the record. Rows whose customer is not found are skipped, and in add-only-new
 * mode so are rows already imported. Every lookup runs a fresh query through the constructor's
 * context, and when useTempExtId is set the helper is given the saved record's ids.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Salesman;
import pl.qualanix.business.common.options.SalesmanCustomer;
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

public class SetSalesmanCustomer {
    
    private GetExtCustomerHelper helper;
    
    private DestinyExecutor executor;
    
    private DestinyUserContext context;
    
    public SetSalesmanCustomer(DestinyUserContext userContext) {
        helper = new GetExtCustomerHelper(userContext);
        executor = userContext.getDataProvider().getExecutor();
        context = userContext;
    }

    /**
     * Fetches the external rows for the query through the helper and handles them one by one, in
     * order. The context and response passed here are not used; lookups go through the context
     * given to the constructor.
     */
    public void synchronizeExtSalesmanCustomerData(DestinyPrimitive idQuery, DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response)
                throws DestinyGlobalException {
        
        DestinyArray extSalesmanCustomerData = helper.getExternalData(idQuery, executor, optionData);
        
        for (int i = 0; i < extSalesmanCustomerData.size(); i++) {
            DestinyMap extSalesmanCustomer = extSalesmanCustomerData.getMap(i);
            stepSynchronizeExtSalesmanCustomerData(extSalesmanCustomer);
        }
    }

    private void stepSynchronizeExtSalesmanCustomerData(DestinyMap extSalesmanCustomer) throws DestinyGlobalException {
        
        // When the KONR_ID role has no customer, the row is dropped before any salesman_customer
        // query runs.
        Customer customer = helper.getCustomerRoleByExtId(extSalesmanCustomer.getPrimitive("KONR_ID"), context).customer();
        if (!customer.hasValues())
            return;
        
        SalesmanCustomer salesmanCustomer = getSalesmanCustomerByExtId(extSalesmanCustomer.getPrimitive("ID"));
        // In add-only-new mode a record that already exists is left as it is. Otherwise the found
        // record is updated in place.
        if (helper.addOnlyNewMode)
            if (salesmanCustomer.hasValues())
                return;
        
        synchronizeSalesmanCustomer(extSalesmanCustomer, salesmanCustomer);
    }

    /**
     * Filters on id_ext equal to the given id and status not equal to 2. With more than one match
     * the helper is told about the duplicate and, if it returns, row 0 is used. The external id is
     * set on the result only when a row was found, so an empty object means no match.
     */
    protected SalesmanCustomer getSalesmanCustomerByExtId(DestinyPrimitive extSalesmanCustomerId) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        whereBuilder.addCondition("id_ext", extSalesmanCustomerId, StatementConst.WhereOperator.EQUAL).and().
                addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("salesman_customer");
        statement.addWhereString(whereBuilder.getSqlWhere());
        
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() > 1) {
            helper.tooManyRowsWithSameExtId(new DestinyPrimitive("salesman_customer"), extSalesmanCustomerId);
        }
        
        SalesmanCustomer salesmanCustomer = new SalesmanCustomer(null, executor);
        salesmanCustomer.setValues(result.getValuesAsMap(0));
        if (salesmanCustomer.hasValues()) salesmanCustomer.setIdExt(extSalesmanCustomerId);
        return salesmanCustomer;
    }
    
    /**
     * The value is compared with id_customer_role. Rows are sorted by date_from descending, so row
     * 0 is the assignment with the latest start, and several rows per role raise no duplicate
     * report.
     */
    protected SalesmanCustomer getSalesmanCustomerByCustomerId(DestinyPrimitive extCustomerId) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        whereBuilder.addCondition("id_customer_role", extCustomerId, StatementConst.WhereOperator.EQUAL).and().
                addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("salesman_customer");
        statement.setOrderCol("date_from desc");
        statement.addWhereString(whereBuilder.getSqlWhere());
        
        DestinyDBStatementResult result = statement.executeSelect();
                
        SalesmanCustomer salesmanCustomer = new SalesmanCustomer(null, executor);
        salesmanCustomer.setValues(result.getValuesAsMap(0));
        return salesmanCustomer;
    }
    
    /**
     * Looks up the salesman whose code equals the external KOD, excluding status 2, and stores the
     * code as its external id when found. Callers copy id() and then check whether it has a value.
     */
    protected Salesman getSalesmanByCode(DestinyPrimitive extSalesmanCode) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        whereBuilder.addCondition("code", extSalesmanCode, StatementConst.WhereOperator.EQUAL).and().
                addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("salesman");
        statement.addWhereString(whereBuilder.getSqlWhere());
        
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() > 1) {
            helper.tooManyRowsWithSameExtId(new DestinyPrimitive("salesman"), extSalesmanCode);
        }
        
        Salesman salesman = new Salesman(null, executor);
        salesman.setValues(result.getValuesAsMap(0));
        if (salesman.hasValues()) salesman.setIdExt(extSalesmanCode);
        return salesman;
    }

    /**
     * A new record receives the external ID before any branch runs. Only OSFU_ID 121 and 122 rows
     * can reach the save; any other type returns without writing.
     */
    private void synchronizeSalesmanCustomer(DestinyMap extSalesmanCustomer, SalesmanCustomer salesmanCustomer) throws DestinyGlobalException {
        if (!salesmanCustomer.hasValues()) salesmanCustomer.setIdExt(extSalesmanCustomer.getPrimitive("ID"));
        
        // 121: acquiring salesman, set only when not assigned yet
        if (extSalesmanCustomer.getPrimitive("OSFU_ID").asString().equalsIgnoreCase("121")) {
            // For acquiring rows the record is replaced by the latest assignment of the same
            // customer role. The acquiring salesman is therefore attached to that assignment, not
            // to the record matched by external ID.
            salesmanCustomer = getSalesmanCustomerByCustomerId(helper.getCustomerRoleByExtId(extSalesmanCustomer.getPrimitive("KONR_ID"), context).id());
            // When the role has no assignment yet, a new one is built: the customer id comes from
            // the role and the dates come from DATA_DO and DATA_OD.
            if (!salesmanCustomer.hasValues()) {
                salesmanCustomer.setIdCustomerRole( helper.getCustomerRoleByExtId(extSalesmanCustomer.getPrimitive("KONR_ID"), context).id());
                salesmanCustomer.setIdCustomer( salesmanCustomer.customerRole().idCustomer() );
                
                DateTime dataDo = extSalesmanCustomer.getPrimitive("DATA_DO").asDateTime();
                // Dates not after 1 January 1999 count as empty and are left unset; for example
                // 1998-06-30 sets no date_to, while 2021-03-31 does.
                if (dataDo.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
                    salesmanCustomer.setDateTo(new DestinyPrimitive(dataDo.toLocalDate()));
                }
                DateTime dateFrom = extSalesmanCustomer.getPrimitive("DATA_OD").asDateTime();
                if (dateFrom.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
                    salesmanCustomer.getValues().setParam("date_from", new DestinyPrimitive(dateFrom.toLocalDate()));
                }
            }
            // An acquiring salesman that is already set is kept, so a repeated import never
            // overwrites it and saves nothing.
            if (salesmanCustomer.idSalesmanAcquire().hasValue()) return;
                
            salesmanCustomer.setIdSalesmanAcquire(getSalesmanByCode(extSalesmanCustomer.getPrimitive("KOD")).id());
            // If KOD matches no salesman, the row ends here without saving.
            if (!salesmanCustomer.idSalesmanAcquire().hasValue()) return;
        }
        // 122: assigned salesman
        else if (extSalesmanCustomer.getPrimitive("OSFU_ID").asString().equalsIgnoreCase("122")) {
            // Assigned rows overwrite the salesman, role and customer on the matched or new
            // record, and overwrite the dates only when they are after 1 January 1999.
            salesmanCustomer.setIdSalesman( getSalesmanByCode(extSalesmanCustomer.getPrimitive("KOD")).id());
            salesmanCustomer.setIdCustomerRole( helper.getCustomerRoleByExtId(extSalesmanCustomer.getPrimitive("KONR_ID"), context).id() );
            salesmanCustomer.setIdCustomer( salesmanCustomer.customerRole().idCustomer() );

            DateTime dataDo = extSalesmanCustomer.getPrimitive("DATA_DO").asDateTime();
            if (dataDo.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
                salesmanCustomer.setDateTo(new DestinyPrimitive(dataDo.toLocalDate()));
            }
            DateTime dateFrom = extSalesmanCustomer.getPrimitive("DATA_OD").asDateTime();
            if (dateFrom.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
                salesmanCustomer.getValues().setParam("date_from", new DestinyPrimitive(dateFrom.toLocalDate()));
            }
            // An unknown salesman code stops the row before the save.
            if (!salesmanCustomer.idSalesman().hasValue()) return;
                                                                                       
        } else return;
        
        // Reached only once a salesman id has been set. After saving, the helper records the
        // external id against the new local id under the option name when useTempExtId is on.
        salesmanCustomer.save(context);
        if (helper.useTempExtId) {
            helper.setExternalIdTemp(salesmanCustomer.getIdExt(), salesmanCustomer.id(), new DestinyPrimitive(salesmanCustomer.getOptionName()), context);
        }
    }
}
