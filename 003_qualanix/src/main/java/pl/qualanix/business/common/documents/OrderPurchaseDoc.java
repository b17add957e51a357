/*
 * Wraps one purchase order record whose columns sit in the inherited `values` map, and offers it
 * through the `Document` and `Numerable` views used by the business layer. Each column has a
 * getter and setter keyed by its column name. Linked records (document type, currency, payment
 * way, bank account, customer, customer place, organization, business place) are loaded by id on
 * first access and kept in private fields, so later calls make no new query. The object setters
 * write only the linked id into `values` and leave any object already cached in place. The
 * document number lives under "doc_no" as an array whose first map holds the numeration values.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.sysconst.SysConstPaymentWay;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OrderPurchaseDoc extends DestinyOption implements Numerable, Document {

    /**
     * `data` may be null. The business classes then call `getById` to fill the record, or they
     * pass the old row map of a deleted record.
     */
    public OrderPurchaseDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        // `getNumerationField` uses this name to find this option's field definitions in the
        // manager.
        return "order_purchase_doc";
    }

    public DestinyPrimitive netValue() {
        return values.getPrimitive("net_value");
    }

    public void setNetValue(DestinyPrimitive value) {
        values.setParam("net_value", value);
    }


    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
        values.setParam("id_document_type", value);
    }

    /**
     * Stays null until the first `documentType(manager)` call and is not cleared by
     * `setIdDocumentType` or `setDocumentType`.
     */
    private DocumentType documentType = null;

    /**
     * The type is loaded by `idDocumentType()` and composed with the manager only on the first
     * call. Later calls return the cached object whatever manager they pass, so
     * `getIdSysNumeration` and both `getDocumentType` variants share one instance.
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        if (documentType == null) {
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentType());
            documentType = value;
            documentType.compose(manager);
        }
        return documentType;
    }

    public void setDocumentType(DocumentType value) {
        // `value` must not be null, since its `id()` is read. Only the id column changes; a type
        // already cached by `documentType` is kept.
        values.setParam("id_document_type", value.id());
    }


    public DestinyPrimitive completed() {
        return values.getPrimitive("completed");
    }

    public void setCompleted(DestinyPrimitive value) {
        values.setParam("completed", value);
    }


    public DestinyPrimitive vatCurrency() {
        return values.getPrimitive("vat_currency");
    }

    public void setVatCurrency(DestinyPrimitive value) {
        values.setParam("vat_currency", value);
    }


    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }


    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value) {
        values.setParam("id_currency", value);
    }

    private Currency currency = null;

    /**
     * Same lazy load as `documentType`, but the currency is not composed and needs no manager.
     */
    public Currency currency() throws DestinyGlobalException {
        if (currency == null) {
            Currency value = new Currency(null, executor);
            value.getById(idCurrency());
            currency = value;
        }
        return currency;
    }

    public void setCurrency(Currency value) {
        values.setParam("id_currency", value.id());
    }


    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
    }


    public DestinyPrimitive vatValue() {
        return values.getPrimitive("vat_value");
    }

    public void setVatValue(DestinyPrimitive value) {
        values.setParam("vat_value", value);
    }


    /**
     * Fixed answers: purchase orders are never treated as a service import from outside the EU,
     * and no activity is linked.
     */
    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return false;
    }

    @Override
    public Activity getActivity() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive idPaymentWay() {
        // The payment way id is stored under the composite key "id_sys_const_list-payment_way".
        // `setIdPaymentWay` and `setPaymentWay` write the same key.
        return values.getPrimitive("id_sys_const_list-payment_way");
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        // Builds a new `Numeration` from "doc_no" on each call. If "doc_no" is absent, the number
        // comes from an empty numeration.
        return getNumeration().getFormattedNo();
    }

    @Override
    public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return currency();
    }

    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return docDate();
    }

    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        return customer();
    }

    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return customerPlace();
    }

    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return organization();
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return documentType(manager);
    }

    /**
     * The sub-type and the main type are the same cached object.
     */
    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return documentType(manager);
    }

    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        return netValue();
    }

    /**
     * Initial and current values come from the same column: net here, and likewise VAT and total
     * below. This makes the two always equal for this document.
     */
    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return netValue();
    }

    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        return vatValue();
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return vatValue();
    }

    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        return totValue();
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return totValue();
    }

    /**
     * Due date, cash payment and both exchange rates return null here, even though `termDays()`
     * exists as a column.
     */
    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return idPaymentWay();
    }

    @Override
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive exchangeRate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        // The document id is the option's own record id.
        return id();
    }

    public void setIdPaymentWay(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-payment_way", value);
    }

    /**
     * Cached on the first `paymentWay()` call; reloaded only if this field is null.
     */
    private SysConstPaymentWay paymentWay = null;

    public SysConstPaymentWay paymentWay() throws DestinyGlobalException {
        if (paymentWay == null) {
            SysConstPaymentWay value = new SysConstPaymentWay(null, executor);
            value.getById(idPaymentWay());
            paymentWay = value;
        }
        return paymentWay;
    }

    public void setPaymentWay(SysConstPaymentWay value) {
        values.setParam("id_sys_const_list-payment_way", value.id());
    }


    public DestinyPrimitive totValue() {
        return values.getPrimitive("tot_value");
    }

    public void setTotValue(DestinyPrimitive value) {
        values.setParam("tot_value", value);
    }


    public DestinyPrimitive idBankAccount() {
        return values.getPrimitive("id_bank_account");
    }

    public void setIdBankAccount(DestinyPrimitive value) {
        values.setParam("id_bank_account", value);
    }

    private BankAccount bankAccount = null;

    public BankAccount bankAccount() throws DestinyGlobalException {
        if (bankAccount == null) {
            BankAccount value = new BankAccount(null, executor);
            value.getById(idBankAccount());
            bankAccount = value;
        }
        return bankAccount;
    }

    public void setBankAccount(BankAccount value) {
        values.setParam("id_bank_account", value.id());
    }


    public DestinyPrimitive idCustomerPlace() {
        return values.getPrimitive("id_customer_place");
    }

    public void setIdCustomerPlace(DestinyPrimitive value) {
        values.setParam("id_customer_place", value);
    }

    private Customer customerPlace = null;

    /**
     * The customer place is loaded as a `Customer` from "id_customer_place" and cached apart from
     * `customer`, even if both ids are equal.
     */
    public Customer customerPlace() throws DestinyGlobalException {
        if (customerPlace == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerPlace());
            customerPlace = value;
        }
        return customerPlace;
    }

    public void setCustomerPlace(Customer value) {
        values.setParam("id_customer_place", value.id());
    }


    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    private Organization organization = null;

    /**
     * Same lazy pattern: loaded by `idOrganization()` once, then returned from the field.
     */
    public Organization organization() throws DestinyGlobalException {
        if (organization == null) {
            Organization value = new Organization(null, executor);
            value.getById(idOrganization());
            organization = value;
        }
        return organization;
    }

    public void setOrganization(Organization value) {
        values.setParam("id_organization", value.id());
    }


    public DestinyPrimitive pos() {
        return values.getPrimitive("pos");
    }

    public void setPos(DestinyPrimitive value) {
        values.setParam("pos", value);
    }


    public DestinyPrimitive completedValue() {
        return values.getPrimitive("completed_value");
    }

    public void setCompletedValue(DestinyPrimitive value) {
        values.setParam("completed_value", value);
    }


    public DestinyPrimitive completionDate() {
        return values.getPrimitive("completion_date");
    }

    public void setCompletionDate(DestinyPrimitive value) {
        values.setParam("completion_date", value);
    }


    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        values.setParam("doc_no", value);
    }

    public DestinyPrimitive termDays() {
        return values.getPrimitive("term_days");
    }

    public void setTermDays(DestinyPrimitive value) {
        values.setParam("term_days", value);
    }


    public DestinyPrimitive printedNote() {
        return values.getPrimitive("printed_note");
    }

    public void setPrintedNote(DestinyPrimitive value) {
        values.setParam("printed_note", value);
    }


    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    private Customer customer = null;
    /**
     * Left at Java's default of null until `businessPlace()` first loads it.
     */
    private BusinessPlace businessPlace;

    public Customer customer() throws DestinyGlobalException {
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }

    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }


    public DestinyPrimitive grossDoc() {
        return values.getPrimitive("gross_doc");
    }

    public void setGrossDoc(DestinyPrimitive value) {
        values.setParam("gross_doc", value);
    }


    public DestinyPrimitive vatRegister() {
        return values.getPrimitive("vat_register");
    }

    public void setVatRegister(DestinyPrimitive value) {
        values.setParam("vat_register", value);
    }

    /**
     * Loads the document type if needed, so it needs a manager, then asks that type for a
     * numeration id for the current `docDate()`.
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
        return documentType(manager).idSysNumeration(docDate());
    }

    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        // Only the first map of the "doc_no" array is read, matching the one-element array written
        // by `setNumeration`.
        if (values.hasParameter("doc_no")) numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        return numeration;
    }

    public void setNumeration(Numeration numeration) {
        // Wraps the numeration values in a new one-element array and replaces "doc_no" whole. A
        // later `getNumeration` then reads the same values back from index 0.
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        values.setParam("doc_no", numArray);
    }

    public SysField getNumerationField(DestinyManager manager) {
        // Finds this option's definition by `getOptionName()` and returns its "doc_no" field
        // definition.
        return manager.optionsListByName().get(getOptionName()).fields.get("doc_no");
    }


    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive idBusinessPlace) {
        values.setParam("id_business_place", idBusinessPlace);
    }

    /**
     * Unlike the other loaders, this one assigns the field first and fills it with
     * `get(idBusinessPlace())` rather than `getById`.
     */
    public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (businessPlace == null) {
            businessPlace = new BusinessPlace(null, executor);
            businessPlace.get(idBusinessPlace());
        }
        return businessPlace;
    }
}
