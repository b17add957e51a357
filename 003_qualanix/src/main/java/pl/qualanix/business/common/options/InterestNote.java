/*
 * Wraps an interest note option record held in the inherited values map, with a getter and setter
 * pair for each field keyed by its column name. Related records (organization, document type,
 * customer, bank account) are resolved lazily. On the first call, an object is built with the
 * shared executor, filled by getById from the stored id and cached in a field. Setters that take
 * an object store only its id() and never touch those caches, so a cached object keeps being
 * returned after the id changes. The document number is read back through a Numeration built from
 * the doc_no parameter.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainDocumentsToPay;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class InterestNote extends DestinyOption {

    public InterestNote(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "interest_note";
    }

    public DestinyPrimitive interestPayTerm() {
        return values.getPrimitive("interest_pay_term");
    }

    public DestinyPrimitive idAccountDef() {
        return values.getPrimitive("id_account_def");
    }

    public void setIdAccountDef(DestinyPrimitive value) {
        values.setParam("id_account_def", value);
    }

    public void setInterestPayTerm(DestinyPrimitive value) {
        values.setParam("interest_pay_term", value);
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    /**
     * Cache for organization(); null until the first call, and not reset by setIdOrganization or
     * setOrganization.
     */
    private Organization organization = null;

    public Organization organization() throws DestinyGlobalException {
        if (organization == null) {
            Organization value = new Organization(null, executor);

            value.getById(idOrganization());
            organization = value;
        }
        return organization;
    }

    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
        values.setParam("id_document_type", value);
    }

    private DocumentType documentType = null;

    /**
     * The manager is used only on the first call, when the loaded type is composed; later calls
     * return the cached type and ignore the argument, so passing a different manager afterwards
     * has no effect.
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        if (documentType == null) {
            DocumentType value = new DocumentType(null, executor);

            value.getById(idDocumentType());
            value.compose(manager);
            documentType = value;
        }
        return documentType;
    }

    public void setOrganization(Organization value) {
        values.setParam("id_organization", value.id());
    }


    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    private Customer customer = null;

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

    /**
     * Builds a new TableDomainDocumentsToPay around the "document" array parameter on every call
     * instead of caching it.
     */
    public TableDomainDocumentsToPay document() {
        return new TableDomainDocumentsToPay(values.getArrayParam("document"));
    }

    /**
     * Stores the wrapper's array under "document", the same key document() reads.
     */
    public void setDocument(TableDomainDocumentsToPay document) {
        values.setParam("document", document.getArray());
    }
    
    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        values.setParam("doc_no", value);
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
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


    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }


    /**
     * Formats the number from a fresh Numeration, so each call reflects the doc_no parameter as it
     * stands at that moment.
     */
    public DestinyPrimitive documentNumber() {
        return getNumeration().getFormattedNo();
    }

    public Numeration getNumeration() {
        // When doc_no is absent, the Numeration is returned with no values set; when present, only
        // the first map of the doc_no array (index 0) is used and any further entries are ignored.
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no")) {
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        }

        return numeration;
    }
}
