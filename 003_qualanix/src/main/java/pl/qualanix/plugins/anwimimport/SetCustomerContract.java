/*
 * Imports external customer contract rows into customer_contract records. Each row from
 * helper.getExternalData is handled on its own. Its KONR_ID resolves a customer role and its
 * customer, and the row is skipped when no customer is found. An existing record is then looked up
 * by the row's ID as external id, ignoring status 2. In add-only-new mode, rows that already have
 * a record are skipped; otherwise the record is created or updated, mapped field by field, saved,
 * and optionally registered through helper.setExternalIdTemp. The bank-account map built in the
 * constructor is shared, read-only state for every row.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Customer;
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
import pl.qualanix.plugins.anwimimport.options.CustomerContractAnwim;

public class SetCustomerContract {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    /**
     * Keyed by the external LRAB_ID as a string, with internal bank account ids as values; filled
     * once by the constructor and only read afterwards.
     */
    private DestinyMap mapBankAccount;
    /**
     * The three fuel quantity settlement ids below are chosen by SPRK_ID, and the three contract
     * type ids by the customer role type.
     */
    private long ANW_FUEL_QTY_SETT_DOWOD_WYDANIA = 8589934592037L;
    private long ANW_FUEL_QTY_SETT_CYSTERNA = 8589934592038L;
    private long ANW_FUEL_QTY_SETT_KLIENT = 8589934592042L;
    private long CUSTOMER_CONTRACT_TYPE_HURT = 8589934592001L;
    private long CUSTOMER_CONTRACT_TYPE_MOYA = 8589934592002L;
    private long CUSTOMER_CONTRACT_TYPE_FLOTA = 8589934592003L;

    public SetCustomerContract(DestinyUserContext context) {
        this.helper = new GetExtCustomerHelper(context);
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
        this.mapBankAccount = DestinyMap.getNew();

        // Must run before any synchronisation, because synchronizeCustomerContract reads the bank
        // account id from this map.
        this.fillMapBankAccount();
    }
    
    /**
     * Keys are strings because the lookup uses LRAB_ID.asString(); for example LRAB_ID 482 becomes
     * key "482" and yields 8589934592001L.
     */
    private void fillMapBankAccount() {
        this.mapBankAccount.setParam("482", new DestinyPrimitive(8589934592001L));
        this.mapBankAccount.setParam("569", new DestinyPrimitive(8589934592002L));
        this.mapBankAccount.setParam("523", new DestinyPrimitive(8589934592003L));
        this.mapBankAccount.setParam("78", new DestinyPrimitive(8589934592004L));
        this.mapBankAccount.setParam("400", new DestinyPrimitive(8589934592005L));
        this.mapBankAccount.setParam("28", new DestinyPrimitive(8589934592006L));
        this.mapBankAccount.setParam("14", new DestinyPrimitive(8589934592007L));
        this.mapBankAccount.setParam("440", new DestinyPrimitive(8589934592008L));
        this.mapBankAccount.setParam("481", new DestinyPrimitive(8589934592009L));
        this.mapBankAccount.setParam("566", new DestinyPrimitive(8589934592010L));
        this.mapBankAccount.setParam("360", new DestinyPrimitive(8589934592011L));
        this.mapBankAccount.setParam("280", new DestinyPrimitive(8589934592012L));
        this.mapBankAccount.setParam("504", new DestinyPrimitive(8589934592013L));
        this.mapBankAccount.setParam("160", new DestinyPrimitive(8589934592014L));
        this.mapBankAccount.setParam("76", new DestinyPrimitive(8589934592015L));
        this.mapBankAccount.setParam("502", new DestinyPrimitive(8589934592017L));
    }

    /**
     * Rows are processed one after another; an exception from one row leaves the loop, and rows
     * before it have already been passed to save.
     */
    public void synchronizeExtCustomerContractData(DestinyPrimitive idQuery, 
            DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response) throws DestinyGlobalException {

        DestinyArray extCustomerContractData = this.helper.getExternalData(idQuery, this.executor, optionData);

        for (int i = 0; i < extCustomerContractData.size(); i++) {
            
            DestinyMap extCustomerContract = extCustomerContractData.getMap(i);

            this.stepSynchronizeExtCustomerContractData(extCustomerContract);            
        }
    }
    
    private void stepSynchronizeExtCustomerContractData(DestinyMap extCustomerContract) throws DestinyGlobalException {
        
        // A role without a matching customer makes hasValues false, and the row is dropped without
        // any message.
        Customer customer = this.helper.getCustomerRoleByExtId(extCustomerContract.getPrimitive("KONR_ID"), this.context).customer();
        if (!customer.hasValues()) {
            return;
        }

        CustomerContractAnwim customerContractAnwim = this.getCustomerContractAnwimByExtId(
            extCustomerContract.getPrimitive("ID"));
        
        // In add-only-new mode, existing contracts are left untouched; otherwise they are
        // overwritten with the external values.
        if (this.helper.addOnlyNewMode && customerContractAnwim.hasValues()) {
            return;
        }

        this.synchronizeCustomerContract(extCustomerContract, customerContractAnwim, customer);
    }
    
    /**
     * Selects customer_contract rows whose id_ext equals the given id and whose status is not 2.
     * When nothing matches, callers rely on hasValues being false and treat the row as a new
     * contract.
     */
    protected CustomerContractAnwim getCustomerContractAnwimByExtId(DestinyPrimitive extCustomerContractId) 
            throws DestinyGlobalException {
        
        DestinyDBExtStatement statement = this.context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_ext", extCustomerContractId, StatementConst.WhereOperator.EQUAL).
            and().addCondition("status", new DestinyPrimitive(2), 
                StatementConst.WhereOperator.DIFFERENT_THAN);
        
        statement.selectDataFrom("customer_contract");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        
        // Duplicates are only reported to the helper; processing continues with the first row of
        // the result.
        if (result.getRowCount() > 1) {
            this.helper.tooManyRowsWithSameExtId(new DestinyPrimitive("customer_contract"), extCustomerContractId);
        }
        
        CustomerContractAnwim customerContractAnwim = new CustomerContractAnwim(null, this.executor);
        customerContractAnwim.setValues(result.getValuesAsMap(0));
        
        // The external id is set only on a found record; a new one gets it in
        // synchronizeCustomerContract.
        if (customerContractAnwim.hasValues()) {
            customerContractAnwim.setIdExt(extCustomerContractId);
        }
        
        return customerContractAnwim;
    }
    
    private void synchronizeCustomerContract(DestinyMap extCustomerContract, 
            CustomerContractAnwim customerContractAnwim, Customer customer) throws DestinyGlobalException {
        
        // A new contract stores the external ID, so a later run finds it again through
        // getCustomerContractAnwimByExtId.
        if (!customerContractAnwim.hasValues()) {
            customerContractAnwim.setIdExt(extCustomerContract.getPrimitive("ID"));
        }

        customerContractAnwim.setCustomer(customer);
        // Both date-times are cut to their date part before storing.
        customerContractAnwim.setDateFrom(
            new DestinyPrimitive(extCustomerContract.getPrimitive("DATA_ZATWIERDZENIA").asDateTime().toLocalDate()));
        customerContractAnwim.setDateSignature(
            new DestinyPrimitive(extCustomerContract.getPrimitive("ATRYBUT_D03").asDateTime().toLocalDate()));
        customerContractAnwim.getValues().setParam("term_days", extCustomerContract.getPrimitive("DNI_DO_ZAPLATY"));
        
        // The role is looked up again by KONR_ID, the same lookup the step method did to find the
        // customer.
        customerContractAnwim.setCustomerRole(this.helper.
            getCustomerRoleByExtId(extCustomerContract.getPrimitive("KONR_ID"), this.context));
        customerContractAnwim.setIdContractWorkerTypeOfChange(new DestinyPrimitive(8589934745L));
        // Must follow setCustomerRole, because it reads the role type from customerRole().
        customerContractAnwim.setIdCustomerRoleType(customerContractAnwim.customerRole().idCustomerRoleType());
        // For example LRAB_ID 569 becomes key "569" and sets id_bank_account to 8589934592002L.
        customerContractAnwim.getValues().setParam("id_bank_account",
            this.mapBankAccount.getPrimitive(extCustomerContract.getPrimitive("LRAB_ID").asString()));

        // SPRK_ID 8 maps to CYSTERNA, 9 to KLIENT and 10 to DOWOD_WYDANIA. Any other value leaves
        // the field as it was: unchanged on an existing contract, unset on a new one.
        int sprkId = extCustomerContract.getPrimitive("SPRK_ID").asInt();
        if (sprkId == 8) {
            customerContractAnwim.getValues().setParam("id_sys_const_list-anw_fuel_qnt_sett", new DestinyPrimitive(ANW_FUEL_QTY_SETT_CYSTERNA));
        } else if (sprkId == 9) {
            customerContractAnwim.getValues().setParam("id_sys_const_list-anw_fuel_qnt_sett", new DestinyPrimitive(ANW_FUEL_QTY_SETT_KLIENT));
        } else if (sprkId == 10) {
            customerContractAnwim.getValues().setParam("id_sys_const_list-anw_fuel_qnt_sett", new DestinyPrimitive(ANW_FUEL_QTY_SETT_DOWOD_WYDANIA));
        }

        // The contract type follows the role type set above; a role type matching none of the
        // three helper constants leaves id_customer_contract_type unchanged.
        if (customerContractAnwim.idCustomerRoleType().asLong() == this.helper.CUST_ROLE_TYPE_HURT) {
            customerContractAnwim.getValues().setParam("id_customer_contract_type", new DestinyPrimitive(CUSTOMER_CONTRACT_TYPE_HURT));
        } else if (customerContractAnwim.idCustomerRoleType().asLong() == this.helper.CUST_ROLE_TYPE_MOYA) {
            customerContractAnwim.getValues().setParam("id_customer_contract_type", new DestinyPrimitive(CUSTOMER_CONTRACT_TYPE_MOYA));
        } else if (customerContractAnwim.idCustomerRoleType().asLong() == this.helper.CUST_ROLE_TYPE_FLOTA) {
            customerContractAnwim.getValues().setParam("id_customer_contract_type", new DestinyPrimitive(CUSTOMER_CONTRACT_TYPE_FLOTA));
        }

        // The comparison ignores case, so "oww" and "Umowa" also match; any other text leaves the
        // contract sort unchanged.
        if (extCustomerContract.getPrimitive("ATRYBUT_T02").asString().equalsIgnoreCase("OWW")) {
            customerContractAnwim.getValues().setParam("id_sys_const_list-customer_contract_sort", new DestinyPrimitive(8589934592043L));
        } else if (extCustomerContract.getPrimitive("ATRYBUT_T02").asString().equalsIgnoreCase("UMOWA")) {
            customerContractAnwim.getValues().setParam("id_sys_const_list-customer_contract_sort", new DestinyPrimitive(8589934592044L));
        }

        customerContractAnwim.getValues().setParam("id_sys_const_list-payment_way", this.helper.getPaymentWayIdByMap(extCustomerContract.getPrimitive("FOZA_KOD")));
        // Set to true on every sync, so re-importing a contract also marks it active again.
        customerContractAnwim.getValues().setParam("active", new DestinyPrimitive(true));
        
        customerContractAnwim.save(this.context);

        // Runs after save so that id() refers to the saved record.
        if (this.helper.useTempExtId) {
            this.helper.setExternalIdTemp(customerContractAnwim.getIdExt(), 
                    customerContractAnwim.id(), new DestinyPrimitive(customerContractAnwim.getOptionName()), this.context);
        }
    }
}
