/*
 * Imports external customer limit rows into customer_limit records. For each row, the KONR_ID is
 * resolved to a customer role and its customer; rows without a customer are skipped. An existing
 * limit is looked up by the row's ID as external id, ignoring status 2, and in add-only-new mode
 * found limits are left alone. Otherwise the limit's dates, value, contract, role and insurance
 * type are filled from the row and saved. The insurance type comes from a fixed map from CRLT_ID
 * strings to system constant ids, built once in the constructor.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerLimit;
import pl.qualanix.business.common.sysconst.SysConstCustomerLimitInsurance;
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

public class SetCustomerLimit {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    /**
     * Keyed by CRLT_ID as a string; several keys share a value, for example "5", "12", "21" and
     * "22" all map to 8589934592030L.
     */
    private DestinyMap mapCustomerLimitInsuranceExtId;

    public SetCustomerLimit(DestinyUserContext context) {
        this.helper = new GetExtCustomerHelper(context);
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
        this.mapCustomerLimitInsuranceExtId = DestinyMap.getNew();

        this.fillMapCustomerLimitInsuranceExtId();
    }

    /**
     * Rows are processed in order; an exception stops the loop after earlier rows were already
     * saved.
     */
    public void synchronizeExtCustomerLimitData(DestinyPrimitive idQuery, 
            DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response) throws DestinyGlobalException {
        
        DestinyArray extCustomerLimitData = this.helper.getExternalData(idQuery, this.executor, optionData);

        for (int i = 0; i < extCustomerLimitData.size(); i++) {
            
            DestinyMap extCustomerLimit = extCustomerLimitData.getMap(i);

            Customer customer = this.helper.getCustomerRoleByExtId(extCustomerLimit.getPrimitive("KONR_ID"), context).customer();
            if (!customer.hasValues())
                continue;

            CustomerLimit customerLimit = this.getCustomerLimitByExtId(extCustomerLimit.getPrimitive("ID"));
            if (this.helper.addOnlyNewMode && customerLimit.hasValues())
                continue;

            this.synchronizeCustomerLimit(extCustomerLimit, customerLimit, customer);
        }
    }
    
    /**
     * Selects customer_limit rows with this id_ext and status other than 2. An empty result gives
     * a limit whose hasValues is false, which the callers treat as new.
     */
    private CustomerLimit getCustomerLimitByExtId(DestinyPrimitive customerLimitId) throws DestinyGlobalException {
        CustomerLimit customerLimit = new CustomerLimit(null, this.executor);
        DestinyDBExtStatement statement = this.context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        whereBuilder.addCondition("id_ext", customerLimitId, StatementConst.WhereOperator.EQUAL).
            and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("customer_limit");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        
        // Duplicates are only reported; the first row is used anyway.
        if (result.getRowCount() > 1) {
            this.helper.tooManyRowsWithSameExtId(new DestinyPrimitive("customer_limit"), customerLimitId);
        }
        // Unlike the contract lookup, a found limit does not get its external id set here.
        customerLimit.setValues(result.getValuesAsMap(0));
        
        return customerLimit;
    }
    
    private void synchronizeCustomerLimit(DestinyMap extCustomerLimit, CustomerLimit customerLimit, Customer customer) 
            throws DestinyGlobalException {
        
        // A new limit stores the external ID so the next run finds it by id_ext.
        if (!customerLimit.hasValues()) {
            customerLimit.setIdExt(extCustomerLimit.getPrimitive("ID"));
        }
        
        customerLimit.setCustomer(customer);
        customerLimit.setDateFrom(new DestinyPrimitive(extCustomerLimit.getPrimitive("DATA_OD").asDateTime().toLocalDate()));
        
        DateTime dateTo = extCustomerLimit.getPrimitive("DATA_DO").asDateTime();
        // Only dates strictly after 1999-01-01 00:00 are stored. For example, 1900-01-01 or
        // exactly 1999-01-01 00:00 leaves date_to as it was, so placeholder dates do not close the
        // limit.
        if (dateTo.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
            customerLimit.setDateTo(new DestinyPrimitive(dateTo.toLocalDate()));
        }
        customerLimit.setValue(extCustomerLimit.getPrimitive("WARTOSC"));
        // The contract is found through the role id, so the KONR_ID role lookup runs three times
        // for one row: here, below, and in the loop.
        customerLimit.setCustomerContract(this.helper.getCustomerContractByCustomerRoleId(
                this.helper.getCustomerRoleByExtId(extCustomerLimit.getPrimitive("KONR_ID"), this.context).id(), this.context));
        customerLimit.setCustomerRole(this.helper.getCustomerRoleByExtId(extCustomerLimit.getPrimitive("KONR_ID"), this.context));
        // Must follow setCustomerRole, because it reads the role type from customerRole().
        customerLimit.getValues().setParam("id_customer_role_type", customerLimit.customerRole().idCustomerRoleType());
        customerLimit.setCustomerLimitInsurance(this.getFinancialSecurityTypeByMapExternalId(extCustomerLimit.getPrimitive("CRLT_ID")));
        customerLimit.setActive(new DestinyPrimitive(true));
        
        customerLimit.save(this.context);

        if (this.helper.useTempExtId) {
            this.helper.setExternalIdTemp(customerLimit.getIdExt(), customerLimit.id(), new DestinyPrimitive(customerLimit.getOptionName()), this.context);
        }
    }
    
    /**
     * Converts CRLT_ID to its string form and loads the mapped system constant; for example "11"
     * loads 8589934592029L, the same constant as "4".
     */
    private SysConstCustomerLimitInsurance getFinancialSecurityTypeByMapExternalId(DestinyPrimitive extCustomerLimitTypeId) 
            throws DestinyGlobalException {

        SysConstCustomerLimitInsurance sysConstCustomerLimitInsurance = new SysConstCustomerLimitInsurance(null, this.executor);
        sysConstCustomerLimitInsurance.get(this.mapCustomerLimitInsuranceExtId.getPrimitive(extCustomerLimitTypeId.asString()));

        return sysConstCustomerLimitInsurance;
    }
    
    private void fillMapCustomerLimitInsuranceExtId() {
        this.mapCustomerLimitInsuranceExtId.setParam("4", new DestinyPrimitive(8589934592029L));
        this.mapCustomerLimitInsuranceExtId.setParam("5", new DestinyPrimitive(8589934592030L));
        this.mapCustomerLimitInsuranceExtId.setParam("6", new DestinyPrimitive(8589934592031L));
        this.mapCustomerLimitInsuranceExtId.setParam("11", new DestinyPrimitive(8589934592029L));
        this.mapCustomerLimitInsuranceExtId.setParam("12", new DestinyPrimitive(8589934592030L));
        this.mapCustomerLimitInsuranceExtId.setParam("13", new DestinyPrimitive(8589934592031L));
        this.mapCustomerLimitInsuranceExtId.setParam("21", new DestinyPrimitive(8589934592030L));
        this.mapCustomerLimitInsuranceExtId.setParam("22", new DestinyPrimitive(8589934592030L));
    }
}
