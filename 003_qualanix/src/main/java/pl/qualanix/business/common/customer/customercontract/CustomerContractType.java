/*
 * Wraps one customer contract type record. Scalar columns such as code, name and gross_doc are
 * read from and written to the inherited values map by column key. Each foreign-key column has
 * four accessors: an id getter and an id setter that work on the raw key, an object getter and an
 * object setter. The object getter builds an empty instance of the related type with this record's
 * executor, loads it through getById with the current id, and caches it in a private field. Object
 * setters write only the related object's id() into values and leave that cache field untouched.
 */
package pl.qualanix.business.common.customer.customercontract;

import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.CustomerRoleType;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.sysconst.SysConstTermCount;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysNumeration;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerContractType extends DestinyOption {

    /**
     * Public constant for this option kind, kept as the given long literal; nothing in this class
     * reads it.
     */
    public static final long ID_OPTION = 8589934841L;

    public CustomerContractType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "customer_contract_type";
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    /**
     * The key holds the sys_const_list prefix and the list name after the hyphen. idTermCount,
     * setIdTermCount and setTermCount must all use this same literal, or reads and writes go to
     * different entries.
     */
    public DestinyPrimitive idTermCount() {
        return values.getPrimitive("id_sys_const_list-term_count");
    }

    public void setIdTermCount(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-term_count", value);
    }
    /**
     * Cache for termCount(); null means not loaded yet. It is filled at most once per instance,
     * after a load that does not throw.
     */
    private SysConstTermCount termCount = null;

    /**
     * On the first call it creates a SysConstTermCount with null data and the shared executor,
     * fills it by getById from the current id, and caches it. Later calls return that same object
     * even if the id in values has changed since. If getById throws, the field stays null and the
     * next call tries again.
     */
    public SysConstTermCount termCount() throws DestinyGlobalException {
        if (this.termCount == null) {
            SysConstTermCount value = new SysConstTermCount(null, this.executor);
            value.getById(this.idTermCount());
            this.termCount = value;
        }
        return this.termCount;
    }

    /**
     * Stores only value.id(), so value must be non-null. The cached termCount object is not
     * replaced, so termCount() may still return the object loaded earlier.
     */
    public void setTermCount(SysConstTermCount value) {
        values.setParam("id_sys_const_list-term_count", value.id());
    }

    /**
     * Same id, cache and lazy-load scheme as the term count, here for the id_document_type_sub
     * key.
     */
    public DestinyPrimitive idDocumentTypeSub() {
        return values.getPrimitive("id_document_type_sub");
    }

    public void setIdDocumentTypeSub(DestinyPrimitive value) {
        values.setParam("id_document_type_sub", value);
    }
    private DocumentType documentTypeSub = null;

    public DocumentType documentTypeSub() throws DestinyGlobalException {
        if (this.documentTypeSub == null) {
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(this.idDocumentTypeSub());
            this.documentTypeSub = value;
        }
        return this.documentTypeSub;
    }

    public void setDocumentTypeSub(DocumentType value) {
        values.setParam("id_document_type_sub", value.id());
    }

    /**
     * A second document type reference with its own key and its own cache field. It is loaded
     * independently and never falls back to id_document_type_sub when empty.
     */
    public DestinyPrimitive idDocumentTypeSubRetail() {
        return values.getPrimitive("id_document_type_sub_retail");
    }

    public void setIdDocumentTypeSubRetail(DestinyPrimitive value) {
        values.setParam("id_document_type_sub_retail", value);
    }
    private DocumentType documentTypeSubRetail = null;

    public DocumentType documentTypeSubRetail() throws DestinyGlobalException {
        if (this.documentTypeSubRetail == null) {
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(this.idDocumentTypeSubRetail());
            this.documentTypeSubRetail = value;
        }
        return this.documentTypeSubRetail;
    }

    public void setDocumentTypeSubRetail(DocumentType value) {
        values.setParam("id_document_type_sub_retail", value.id());
    }

    /**
     * Organization reference; organization() loads it on first use and keeps it for the life of
     * this instance.
     */
    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }
    private Organization organization = null;

    public Organization organization() throws DestinyGlobalException {
        if (this.organization == null) {
            Organization value = new Organization(null, this.executor);
            value.getById(this.idOrganization());
            this.organization = value;
        }
        return this.organization;
    }

    public void setOrganization(Organization value) {
        values.setParam("id_organization", value.id());
    }

    /**
     * The numeration reference uses SysNumeration from the library option definitions, loaded the
     * same lazy way by sysNumeration().
     */
    public DestinyPrimitive idSysNumeration() {
        return values.getPrimitive("id_sys_numeration");
    }

    public void setIdSysNumeration(DestinyPrimitive value) {
        values.setParam("id_sys_numeration", value);
    }
    private SysNumeration sysNumeration = null;

    public SysNumeration sysNumeration() throws DestinyGlobalException {
        if (this.sysNumeration == null) {
            SysNumeration value = new SysNumeration(null, this.executor);
            value.getById(this.idSysNumeration());
            this.sysNumeration = value;
        }
        return this.sysNumeration;
    }

    public void setSysNumeration(SysNumeration value) {
        values.setParam("id_sys_numeration", value.id());
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    /**
     * The invoice frequency is a sys-const list entry. Its object form is
     * SysConstContractInvoiceFrequency from this package, and the key follows the same
     * prefix-hyphen pattern as the term count.
     */
    public DestinyPrimitive idContractInvoiceFrequency() {
        return values.getPrimitive("id_sys_const_list-contract_invoice_frequency");
    }

    public void setIdContractInvoiceFrequency(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-contract_invoice_frequency", value);
    }
    private SysConstContractInvoiceFrequency contractInvoiceFrequency = null;

    /**
     * Creates the item with null data, loads it by the stored id and caches it. A later
     * setIdContractInvoiceFrequency or setContractInvoiceFrequency does not refresh the cached
     * item.
     */
    public SysConstContractInvoiceFrequency contractInvoiceFrequency() throws DestinyGlobalException {
        if (this.contractInvoiceFrequency == null) {
            SysConstContractInvoiceFrequency value = new SysConstContractInvoiceFrequency(null, this.executor);
            value.getById(this.idContractInvoiceFrequency());
            this.contractInvoiceFrequency = value;
        }
        return this.contractInvoiceFrequency;
    }

    public void setContractInvoiceFrequency(SysConstContractInvoiceFrequency value) {
        values.setParam("id_sys_const_list-contract_invoice_frequency", value.id());
    }

    /**
     * Bank account reference; bankAccount() caches the first loaded account, independent of later
     * id changes.
     */
    public DestinyPrimitive idBankAccount() {
        return values.getPrimitive("id_bank_account");
    }

    public void setIdBankAccount(DestinyPrimitive value) {
        values.setParam("id_bank_account", value);
    }
    private BankAccount bankAccount = null;

    public BankAccount bankAccount() throws DestinyGlobalException {
        if (this.bankAccount == null) {
            BankAccount value = new BankAccount(null, this.executor);
            value.getById(this.idBankAccount());
            this.bankAccount = value;
        }
        return this.bankAccount;
    }

    public void setBankAccount(BankAccount value) {
        values.setParam("id_bank_account", value.id());
    }

    /**
     * Activity reference with the same lazy load and cache.
     */
    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }

    public void setIdActivity(DestinyPrimitive value) {
        values.setParam("id_activity", value);
    }
    private Activity activity = null;

    public Activity activity() throws DestinyGlobalException {
        if (this.activity == null) {
            Activity value = new Activity(null, this.executor);
            value.getById(this.idActivity());
            this.activity = value;
        }
        return this.activity;
    }

    public void setActivity(Activity value) {
        values.setParam("id_activity", value.id());
    }

    /**
     * Business place reference with the same lazy load and cache.
     */
    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive value) {
        values.setParam("id_business_place", value);
    }
    private BusinessPlace businessPlace = null;

    public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (this.businessPlace == null) {
            BusinessPlace value = new BusinessPlace(null, this.executor);
            value.getById(this.idBusinessPlace());
            this.businessPlace = value;
        }
        return this.businessPlace;
    }

    public void setBusinessPlace(BusinessPlace value) {
        values.setParam("id_business_place", value.id());
    }

    /**
     * Customer role type reference; customerRoleType() loads by id_customer_role_type once per
     * instance.
     */
    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }

    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }
    private CustomerRoleType customerRoleType = null;

    public CustomerRoleType customerRoleType() throws DestinyGlobalException {
        if (this.customerRoleType == null) {
            CustomerRoleType value = new CustomerRoleType(null, this.executor);
            value.getById(this.idCustomerRoleType());
            this.customerRoleType = value;
        }
        return this.customerRoleType;
    }

    public void setCustomerRoleType(CustomerRoleType value) {
        values.setParam("id_customer_role_type", value.id());
    }

    /**
     * Raw primitive from gross_doc with no conversion; callers decide how to read it.
     */
    public DestinyPrimitive grossDoc() {
        return values.getPrimitive("gross_doc");
    }

    public void setGrossDoc(DestinyPrimitive value) {
        values.setParam("gross_doc", value);
    }


}
