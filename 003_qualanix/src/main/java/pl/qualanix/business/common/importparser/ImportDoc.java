/*
 * Holds one imported document header as named values in the inherited values map. It also carries
 * the parsed positions and a few plain fields kept outside that map. Each getter reads the
 * primitive stored under a fixed key, and the matching setter writes under the same key, so a
 * getter returns whatever was written there last. Five lookups (customerRole, customer,
 * bankAccount, bankAccountEur and customerPlace) build a related object with the inherited
 * executor on first call, load it by the stored id and cache it. The setters that take such an
 * object store only its id.
 */
package pl.qualanix.business.common.importparser;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Every column lives in the values map provided by the superclass, so apart from the plain fields
 * below there is no per-column storage in this class.
 */
public class ImportDoc extends DestinyAbstractOption {

    /**
     * The executor passed here is the one every lazy loader below hands to the objects it builds.
     * A document created with a null executor can still store and read values, but its loaders
     * then pass null on.
     */
    public ImportDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Kept as a field, not in the values map, so no getter or setter below reads or writes it.
     */
    public boolean isAdjust = false;
    /**
     * Starts empty and is public and mutable; callers add ImportPos entries to it directly, and
     * nothing in this class fills or checks it.
     */
    public List<ImportPos> positions = new ArrayList<>();
    /**
     * Package-private and created once per instance; it sits outside values, so the key-based
     * accessors never see it.
     */
    DestinyMap others = DestinyMap.getNew();
    // Pelny numer dokumentu.
    public String formattedNumber = "";

    /**
     * Each plain getter returns the primitive stored under its key in values, with no conversion
     * or check. The key string is the only link between a getter and its setter, so renaming it on
     * one side alone would split them.
     */
    public DestinyPrimitive autoNote() { return values.getPrimitive("auto_note"); }

    /**
     * Each plain setter overwrites whatever the key held, including a value written earlier
     * through a sibling setter that uses the same key.
     */
    public void setAutoNote(DestinyPrimitive pValue) { values.setParam("auto_note", pValue);    }

    public DestinyPrimitive idCustomerRole() { return values.getPrimitive("id_customer_role"); }

    public void setIdCustomerRole(DestinyPrimitive pValue) { values.setParam("id_customer_role", pValue);    }

    /**
     * Stays null until customerRole() first succeeds; it is the only cache for that lookup.
     */
    private CustomerRole customerRole = null;

    /**
     * On the first call it builds an empty CustomerRole with the inherited executor, loads it by
     * idCustomerRole() and only then stores it. If getById throws, the field stays null and the
     * next call retries. Later calls return the cached object without reading id_customer_role
     * again.
     */
    public CustomerRole customerRole() throws DestinyGlobalException {
        if (customerRole == null) {
            CustomerRole value = new CustomerRole(null, executor);
            value.getById(idCustomerRole());
            customerRole = value;
        }
        return customerRole;
    }

    /**
     * Stores only the role's id under id_customer_role and leaves the cached customerRole field
     * untouched, so once customerRole() has run it keeps returning the earlier object. A null
     * argument fails with NullPointerException at pValue.id().
     */
    public void setCustomerRole(CustomerRole pValue) {
        values.setParam("id_customer_role", pValue.id());
    }

    /**
     * Stored as given; no due date is computed from it here, and due_date has its own key below.
     */
    public DestinyPrimitive termDays() { return values.getPrimitive("term_days"); }

    public void setTermDays(DestinyPrimitive pValue) { values.setParam("term_days", pValue);    }

    public DestinyPrimitive posVatCount() { return values.getPrimitive("pos_vat_count"); }

    public void setPosVatCount(DestinyPrimitive pValue) { values.setParam("pos_vat_count", pValue);    }

    public DestinyPrimitive exchRateVat() { return values.getPrimitive("exch_rate_vat"); }

    public void setExchRateVat(DestinyPrimitive pValue) { values.setParam("exch_rate_vat", pValue);    }

    /**
     * Shared with setCustomer: both write id_customer, so whichever runs last decides the value.
     */
    public DestinyPrimitive idCustomer() { return values.getPrimitive("id_customer"); }

    public void setIdCustomer(DestinyPrimitive pValue) { values.setParam("id_customer", pValue);    }

    private Customer customer = null;

    /**
     * Same lazy pattern as customerRole(). For example, if customer() has already loaded id 5 and
     * setIdCustomer then stores 7, id_customer reads 7 but customer() still returns the object for
     * 5, because the cache is never cleared.
     */
    public Customer customer() throws DestinyGlobalException {
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }

    /**
     * Writes pValue.id() under id_customer without touching the cached customer, and fails on null
     * like setCustomerRole.
     */
    public void setCustomer(Customer pValue) {
        values.setParam("id_customer", pValue.id());
    }

    /**
     * Reads id_bank_account-payment, a different key from idBankAccount's id_bank_account. The two
     * hold separate values, and bankAccount() loads only by the latter.
     */
    public DestinyPrimitive idPayment() { return values.getPrimitive("id_bank_account-payment"); }

    public void setIdPayment(DestinyPrimitive pValue) { values.setParam("id_bank_account-payment", pValue);    }

    public DestinyPrimitive advance() { return values.getPrimitive("advance"); }

    public void setAdvance(DestinyPrimitive pValue) { values.setParam("advance", pValue);    }

    /**
     * The key carries the id_sys_const_list- prefix, as do the keys of idDocumentDeliveryWay,
     * idTermCount, idPaymentWay, idWayOrderType and idRowStatus. The getter names drop that
     * prefix, so search by key rather than by name.
     */
    public DestinyPrimitive idAdjustType() { return values.getPrimitive("id_sys_const_list-adjust_type"); }

    public void setIdAdjustType(DestinyPrimitive pValue) { values.setParam("id_sys_const_list-adjust_type", pValue);    }

    public DestinyPrimitive reverseCharge() { return values.getPrimitive("reverse_charge"); }

    public void setReverseCharge(DestinyPrimitive pValue) { values.setParam("reverse_charge", pValue);    }

    /**
     * Separate key from settlements_to_pay; nothing here links the two values.
     */
    public DestinyPrimitive settlementsToPayForeign() { return values.getPrimitive("settlements_to_pay_foreign"); }

    public void setSettlementsToPayForeign(DestinyPrimitive pValue) { values.setParam("settlements_to_pay_foreign", pValue);    }

    public DestinyPrimitive idSysFileResource() { return values.getPrimitive("id_sys_file_resource"); }

    public void setIdSysFileResource(DestinyPrimitive pValue) { values.setParam("id_sys_file_resource", pValue);    }

    public DestinyPrimitive idEconomicsEventDef() { return values.getPrimitive("id_economics_event_def"); }

    /**
     * The setter for idEconomicsEventDef starts with lowercase "seti", so a search for
     * setIdEconomicsEventDef will not find it.
     */
    public void setidEconomicsEventDef(DestinyPrimitive pValue) { values.setParam("id_economics_event_def", pValue);    }

    public DestinyPrimitive idLogisticPlace() { return values.getPrimitive("id_logistic_place"); }

    public void setIdLogisticPlace(DestinyPrimitive pValue) { values.setParam("id_logistic_place", pValue);    }

    /**
     * Net, VAT and total values are stored under independent keys. No method here derives one from
     * the others or keeps them consistent.
     */
    public DestinyPrimitive netValue() { return values.getPrimitive("net_value"); }

    public void setNetValue(DestinyPrimitive pValue) { values.setParam("net_value", pValue);    }

    public DestinyPrimitive dispatchDate() { return values.getPrimitive("dispatch_date"); }

    public void setDispatchDate(DestinyPrimitive pValue) { values.setParam("dispatch_date", pValue);    }

    public DestinyPrimitive moneyOperations() { return values.getPrimitive("money_operations"); }

    public void setMoneyOperations(DestinyPrimitive pValue) { values.setParam("money_operations", pValue);    }

    public DestinyPrimitive payment() { return values.getPrimitive("payment"); }

    public void setPayment(DestinyPrimitive pValue) { values.setParam("payment", pValue);    }

    public DestinyPrimitive exchRate() { return values.getPrimitive("exch_rate"); }

    public void setExchRate(DestinyPrimitive pValue) { values.setParam("exch_rate", pValue);    }

    public DestinyPrimitive extOrderNumber() { return values.getPrimitive("ext_order_number"); }

    public void setExtOrderNumber(DestinyPrimitive pValue) { values.setParam("ext_order_number", pValue);    }

    public DestinyPrimitive idCurrency() { return values.getPrimitive("id_currency"); }

    public void setIdCurrency(DestinyPrimitive pValue) { values.setParam("id_currency", pValue);    }

    public DestinyPrimitive idActivity() { return values.getPrimitive("id_activity"); }

    public void setIdActivity(DestinyPrimitive pValue) { values.setParam("id_activity", pValue);    }

    public DestinyPrimitive taxRateDate() { return values.getPrimitive("tax_rate_date"); }

    public void setTaxRateDate(DestinyPrimitive pValue) { values.setParam("tax_rate_date", pValue);    }

    public DestinyPrimitive vatValue() { return values.getPrimitive("vat_value"); }

    public void setVatValue(DestinyPrimitive pValue) { values.setParam("vat_value", pValue);    }

    public DestinyPrimitive idSalesman() { return values.getPrimitive("id_salesman"); }

    public void setIdSalesman(DestinyPrimitive pValue) { values.setParam("id_salesman", pValue);    }

    public DestinyPrimitive idSysUser() { return values.getPrimitive("id_sys_user"); }

    public void setIdSysUser(DestinyPrimitive pValue) { values.setParam("id_sys_user", pValue);    }

    public DestinyPrimitive cashPayment() { return values.getPrimitive("cash_payment"); }

    public void setCashPayment(DestinyPrimitive pValue) { values.setParam("cash_payment", pValue);    }

    public DestinyPrimitive advanceDate() { return values.getPrimitive("advance_date"); }

    public void setAdvanceDate(DestinyPrimitive pValue) { values.setParam("advance_date", pValue);    }

    /**
     * Separate from vat_advance_curr further down; each is written and read only through its own
     * pair of methods.
     */
    public DestinyPrimitive vatAdvance() { return values.getPrimitive("vat_advance"); }

    public void setVatAdvance(DestinyPrimitive pValue) { values.setParam("vat_advance", pValue);    }

    /**
     * Separate from prev_advances_net; setting one leaves the other unchanged.
     */
    public DestinyPrimitive prevAdvances() { return values.getPrimitive("prev_advances"); }

    public void setPrevAdvances(DestinyPrimitive pValue) { values.setParam("prev_advances", pValue);    }

    public DestinyPrimitive fiscal() { return values.getPrimitive("fiscal"); }

    public void setFiscal(DestinyPrimitive pValue) { values.setParam("fiscal", pValue);    }

    public DestinyPrimitive custTin() { return values.getPrimitive("cust_tin"); }

    public void setCustTin(DestinyPrimitive pValue) { values.setParam("cust_tin", pValue);    }

    public DestinyPrimitive idDocumentDeliveryWay() { return values.getPrimitive("id_sys_const_list-document_delivery_way"); }

    public void setIdDocumentDeliveryWay(DestinyPrimitive pValue) { values.setParam("id_sys_const_list-document_delivery_way", pValue);    }

    public DestinyPrimitive idBankAccount() { return values.getPrimitive("id_bank_account"); }

    public void setIdBankAccount(DestinyPrimitive pValue) { values.setParam("id_bank_account", pValue);    }

    private BankAccount bankAccount = null;

    /**
     * Loads by id_bank_account only; id_bank_account-payment and id_bank_account_eur play no part
     * in this lookup.
     */
    public BankAccount bankAccount() throws DestinyGlobalException {
        if (bankAccount == null) {
            BankAccount value = new BankAccount(null, executor);
            value.getById(idBankAccount());
            bankAccount = value;
        }
        return bankAccount;
    }

    /**
     * Writes the account's id under id_bank_account and leaves the cached bankAccount as it was; a
     * null argument throws at pValue.id().
     */
    public void setBankAccount(BankAccount pValue) {
        values.setParam("id_bank_account", pValue.id());
    }

    public DestinyPrimitive custPostOffice() { return values.getPrimitive("cust_post_office"); }

    public void setCustPostOffice(DestinyPrimitive pValue) { values.setParam("cust_post_office", pValue);    }

    public DestinyPrimitive vatRound() { return values.getPrimitive("vat_round"); }

    public void setVatRound(DestinyPrimitive pValue) { values.setParam("vat_round", pValue);    }

    /**
     * Unlike idCustomerRole, this id has no lazy loader; callers get only the raw primitive.
     */
    public DestinyPrimitive idCustomerRoleType() { return values.getPrimitive("id_customer_role_type"); }

    public void setIdCustomerRoleType(DestinyPrimitive pValue) { values.setParam("id_customer_role_type", pValue);    }

    public DestinyPrimitive note() { return values.getPrimitive("note"); }

    public void setNote(DestinyPrimitive pValue) { values.setParam("note", pValue);    }

    public DestinyPrimitive printedNote() { return values.getPrimitive("printed_note"); }

    public void setPrintedNote(DestinyPrimitive pValue) { values.setParam("printed_note", pValue);    }

    public DestinyPrimitive docNo() { return values.getPrimitive("doc_no"); }

    public void setDocNo(DestinyPrimitive pValue) { values.setParam("doc_no", pValue);    }

    public DestinyPrimitive totValue() { return values.getPrimitive("tot_value"); }

    public void setTotValue(DestinyPrimitive pValue) { values.setParam("tot_value", pValue);    }

    /**
     * Independent of settlements_to_pay_foreign above; no conversion between them happens in this
     * class.
     */
    public DestinyPrimitive settlementsToPay() { return values.getPrimitive("settlements_to_pay"); }

    public void setSettlementsToPay(DestinyPrimitive pValue) { values.setParam("settlements_to_pay", pValue);    }

    public DestinyPrimitive retail() { return values.getPrimitive("retail"); }

    public void setRetail(DestinyPrimitive pValue) { values.setParam("retail", pValue);    }

    public DestinyPrimitive idOrganization() { return values.getPrimitive("id_organization"); }

    public void setIdOrganization(DestinyPrimitive pValue) { values.setParam("id_organization", pValue);    }

    public DestinyPrimitive idDocumentTypeSub() { return values.getPrimitive("id_document_type_sub"); }

    public void setIdDocumentTypeSub(DestinyPrimitive pValue) { values.setParam("id_document_type_sub", pValue);    }

    public DestinyPrimitive idGrupaFaktura() { return values.getPrimitive("id_grupa_faktura"); }

    public void setIdGrupaFaktura(DestinyPrimitive pValue) { values.setParam("id_grupa_faktura", pValue);    }

    public DestinyPrimitive pos() { return values.getPrimitive("pos"); }

    public void setPos(DestinyPrimitive pValue) { values.setParam("pos", pValue);    }

    public DestinyPrimitive saleDate() { return values.getPrimitive("sale_date"); }

    public void setSaleDate(DestinyPrimitive pValue) { values.setParam("sale_date", pValue);    }

    /**
     * Backs bankAccountEur() below, which has its own cache field.
     */
    public DestinyPrimitive idBankAccountEur() { return values.getPrimitive("id_bank_account_eur"); }

    public void setIdBankAccountEur(DestinyPrimitive pValue) { values.setParam("id_bank_account_eur", pValue);    }

    private BankAccount bankAccountEur = null;

    /**
     * Uses a cache field separate from bankAccount, so the two accounts load independently, each
     * by its own key. If both ids are equal, two distinct objects are still loaded.
     */
    public BankAccount bankAccountEur() throws DestinyGlobalException {
        if (bankAccountEur == null) {
            BankAccount value = new BankAccount(null, executor);
            value.getById(idBankAccountEur());
            bankAccountEur = value;
        }
        return bankAccountEur;
    }

    /**
     * Stores only the id under id_bank_account_eur; the cached bankAccountEur is not refreshed.
     */
    public void setBankAccountEur(BankAccount pValue) {
        values.setParam("id_bank_account_eur", pValue.id());
    }

    public DestinyPrimitive prevAdvancesNet() { return values.getPrimitive("prev_advances_net"); }

    public void setPrevAdvancesNet(DestinyPrimitive pValue) { values.setParam("prev_advances_net", pValue);    }

    public DestinyPrimitive docAdvances() { return values.getPrimitive("doc_advances"); }

    public void setDocAdvances(DestinyPrimitive pValue) { values.setParam("doc_advances", pValue);    }

    public DestinyPrimitive waybillNo() { return values.getPrimitive("waybill_no"); }

    public void setWaybillNo(DestinyPrimitive pValue) { values.setParam("waybill_no", pValue);    }

    public DestinyPrimitive adjustDoc() { return values.getPrimitive("adjust_doc"); }

    public void setAdjustDoc(DestinyPrimitive pValue) { values.setParam("adjust_doc", pValue);    }

    public DestinyPrimitive custName() { return values.getPrimitive("cust_name"); }

    public void setCustName(DestinyPrimitive pValue) { values.setParam("cust_name", pValue);    }

    /**
     * Paired with vat_advance; neither value is derived from the other here.
     */
    public DestinyPrimitive vatAdvanceCurr() { return values.getPrimitive("vat_advance_curr"); }

    public void setVatAdvanceCurr(DestinyPrimitive pValue) { values.setParam("vat_advance_curr", pValue);    }

    public DestinyPrimitive grossDoc() { return values.getPrimitive("gross_doc"); }

    public void setGrossDoc(DestinyPrimitive pValue) { values.setParam("gross_doc", pValue);    }

    public DestinyPrimitive storehouseDate() { return values.getPrimitive("storehouse_date"); }

    public void setStorehouseDate(DestinyPrimitive pValue) { values.setParam("storehouse_date", pValue);    }

    public DestinyPrimitive idDocumentType() { return values.getPrimitive("id_document_type"); }

    public void setIdDocumentType(DestinyPrimitive pValue) { values.setParam("id_document_type", pValue);    }

    public DestinyPrimitive idTermCount() { return values.getPrimitive("id_sys_const_list-term_count"); }

    public void setIdTermCount(DestinyPrimitive pValue) { values.setParam("id_sys_const_list-term_count", pValue);    }

    public DestinyPrimitive vatCurrency() { return values.getPrimitive("vat_currency"); }

    public void setVatCurrency(DestinyPrimitive pValue) { values.setParam("vat_currency", pValue);    }

    public DestinyPrimitive advanceClearedId() { return values.getPrimitive("advance_cleared_id"); }

    public void setAdvanceClearedId(DestinyPrimitive pValue) { values.setParam("advance_cleared_id", pValue);    }

    public DestinyPrimitive vatDate() { return values.getPrimitive("vat_date"); }

    public void setVatDate(DestinyPrimitive pValue) { values.setParam("vat_date", pValue);    }

    public DestinyPrimitive dueDate() { return values.getPrimitive("due_date"); }

    public void setDueDate(DestinyPrimitive pValue) { values.setParam("due_date", pValue);    }

    public DestinyPrimitive custAddress() { return values.getPrimitive("cust_address"); }

    public void setCustAddress(DestinyPrimitive pValue) { values.setParam("cust_address", pValue);    }

    public DestinyPrimitive advancedPayment() { return values.getPrimitive("advanced_payment"); }

    public void setAdvancedPayment(DestinyPrimitive pValue) { values.setParam("advanced_payment", pValue);    }

    public DestinyPrimitive idTextDictionary() { return values.getPrimitive("id_text_dictionary"); }

    public void setIdTextDictionary(DestinyPrimitive pValue) { values.setParam("id_text_dictionary", pValue);    }

    /**
     * The only array-valued accessor: it reads through getArrayParam and returns a DestinyArray,
     * and its setter stores a DestinyArray under the same key.
     */
    public DestinyArray vatRegister() { return values.getArrayParam("vat_register"); }

    public void setVatRegister(DestinyArray pValue) { values.setParam("vat_register", pValue);    }

    public DestinyPrimitive vatConfirmWait() { return values.getPrimitive("vat_confirm_wait"); }

    public void setVatConfirmWait(DestinyPrimitive pValue) { values.setParam("vat_confirm_wait", pValue);    }

    public DestinyPrimitive bookDate() { return values.getPrimitive("book_date"); }

    public void setBookDate(DestinyPrimitive pValue) { values.setParam("book_date", pValue);    }

    public DestinyPrimitive vatRateDate() { return values.getPrimitive("vat_rate_date"); }

    public void setVatRateDate(DestinyPrimitive pValue) { values.setParam("vat_rate_date", pValue);    }

    public DestinyPrimitive idCustomerPlace() { return values.getPrimitive("id_customer_place"); }

    public void setIdCustomerPlace(DestinyPrimitive pValue) { values.setParam("id_customer_place", pValue);    }

    private Customer customerPlace = null;

    /**
     * Reuses the Customer type, but with its own key and cache. customerPlace() and customer()
     * load independently, even when both ids hold the same value.
     */
    public Customer customerPlace() throws DestinyGlobalException {
        if (customerPlace == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerPlace());
            customerPlace = value;
        }
        return customerPlace;
    }

    /**
     * Writes only id_customer_place; the cached customerPlace keeps the object loaded earlier.
     */
    public void setCustomerPlace(Customer pValue) {
        values.setParam("id_customer_place", pValue.id());
    }

    public DestinyPrimitive idPaymentWay() { return values.getPrimitive("id_sys_const_list-payment_way"); }

    public void setIdPaymentWay(DestinyPrimitive pValue) { values.setParam("id_sys_const_list-payment_way", pValue);    }

    public DestinyPrimitive custPostCode() { return values.getPrimitive("cust_post_code"); }

    public void setCustPostCode(DestinyPrimitive pValue) { values.setParam("cust_post_code", pValue);    }

    public DestinyPrimitive docDate() { return values.getPrimitive("doc_date"); }

    public void setDocDate(DestinyPrimitive pValue) { values.setParam("doc_date", pValue);    }

    public DestinyPrimitive naszaKolumna() { return values.getPrimitive("nasza_kolumna"); }

    public void setNaszaKolumna(DestinyPrimitive pValue) { values.setParam("nasza_kolumna", pValue);    }

    public DestinyPrimitive idWayOrderType() { return values.getPrimitive("id_sys_const_list-way_order_type"); }

    public void setIdWayOrderType(DestinyPrimitive pValue) { values.setParam("id_sys_const_list-way_order_type", pValue);    }

    public DestinyPrimitive idRowStatus() { return values.getPrimitive("id_sys_const_list-row_status"); }

    public void setIdRowStatus(DestinyPrimitive pValue) { values.setParam("id_sys_const_list-row_status", pValue);    }

    /**
     * Stored alongside sale_date under its own key; no ordering between the two dates is checked
     * here.
     */
    public DestinyPrimitive saleDateFrom() { return values.getPrimitive("sale_date_from"); }

    public void setSaleDateFrom(DestinyPrimitive pValue) { values.setParam("sale_date_from", pValue);    }

    public DestinyPrimitive idBusinessPlace() { return values.getPrimitive("id_business_place"); }

    public void setIdBusinessPlace(DestinyPrimitive pValue) { values.setParam("id_business_place", pValue);    }

    public DestinyPrimitive deliveryAddress() { return values.getPrimitive("delivery_address"); }

    public void setDeliveryAddress(DestinyPrimitive pValue) { values.setParam("delivery_address", pValue);    }

    public DestinyPrimitive completionDate() { return values.getPrimitive("completion_date"); }

    public void setCompletionDate(DestinyPrimitive pValue) { values.setParam("completion_date", pValue);    }

    /**
     * Reads the key workflow_type, without the id_ prefix that the other id getters use; its
     * setter writes the same key, so the pair stays consistent.
     */
    public DestinyPrimitive idWorkflowType() { return values.getPrimitive("workflow_type"); }

    public void setIdWorkflowType(DestinyPrimitive pValue) { values.setParam("workflow_type", pValue);    }

    /**
     * Declared before its getter; only the shared key id_dms_document_type ties the pair together.
     */
    public void setIdDmsDocumentType(DestinyPrimitive pValue) { values.setParam("id_dms_document_type", pValue);    }

    public DestinyPrimitive idDmsDocumentType() { return values.getPrimitive("id_dms_document_type"); }

    /**
     * id_sys_option and id_sys_option_pos are separate keys, so setting one never changes the
     * other.
     */
    public DestinyPrimitive idSysOption() { return values.getPrimitive("id_sys_option"); }

    public void setIdSysOption(DestinyPrimitive pValue) { values.setParam("id_sys_option", pValue);    }

    public DestinyPrimitive idSysOptionPos() { return values.getPrimitive("id_sys_option_pos"); }

    public void setIdSysOptionPos(DestinyPrimitive pValue) { values.setParam("id_sys_option_pos", pValue);    }

    public DestinyPrimitive idStorehousePlace() { return values.getPrimitive("id_storehouse_place"); }

    public void setIdStorehousePlace(DestinyPrimitive pValue) { values.setParam("id_storehouse_place", pValue);    }

    /**
     * Like every plain accessor here, it performs no validation; a key that was never set yields
     * whatever values.getPrimitive returns for it.
     */
    public DestinyPrimitive anwPurchaseDocNo() { return values.getPrimitive("anw_purchase_doc_no"); }

    public void setAnwPurchaseDocNo(DestinyPrimitive pValue) { values.setParam("anw_purchase_doc_no", pValue);    }

}
