/*
 * Typed access to the "account_doc" option, which also acts as a Numerable. Numbering code gets
 * the numeration setup from the document type for the doc date, and reads or writes the number
 * kept in doc_no. The referenced document type and organization are loaded on first use and cached
 * on the instance.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Organization;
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

public class AccountDoc extends DestinyOption implements Numerable {

    public AccountDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "account_doc";
    }

    public DestinyPrimitive idDocumentType() {
        return this.values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
        this.values.setParam("id_document_type", value);
    }

    /**
     * Filled on the first call to documentType and reused afterwards; changing id_document_type
     * later does not reload it.
     */
    private DocumentType documentType = null;

    /**
     * Loads the type by id, then composes it with the given manager before caching it.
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

    public void setDocumentType(DocumentType value) {
        this.values.setParam("id_document_type", value.id());
    }

    public DestinyPrimitive docDate() {
        return this.values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        this.values.setParam("doc_date", value);
    }

    public DestinyPrimitive idOrganization() {
        return this.values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        this.values.setParam("id_organization", value);
    }

    /**
     * Cached in the same way as documentType, but loaded without a compose step.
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

    public void setOrganization(Organization value) {
        this.values.setParam("id_organization", value.id());
    }

    public DestinyPrimitive docNo() {
        return this.values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        this.values.setParam("doc_no", value);
    }

    /**
     * The numeration is taken from the document type for the current doc date, so it can differ
     * between two dates of the same type.
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
        return documentType(manager).idSysNumeration(docDate());
    }

    /**
     * doc_no holds an array whose first map carries the numeration values; without that parameter,
     * a fresh Numeration for doc_no is returned.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (this.values.hasParameter("doc_no")) {
            numeration.setValues(this.values.getArrayParam("doc_no").getMap(0));
        }
        return numeration;
    }

    /**
     * Stores the values as a one-element array under doc_no, which is the form getNumeration reads
     * back.
     */
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        this.values.setParam("doc_no", numArray);
    }

    /**
     * Looks up the doc_no field definition in the manager's metadata under this option's name.
     */
    public SysField getNumerationField(DestinyManager manager) {
        return manager.optionsListByName().get(getOptionName()).fields.get("doc_no");
    }
}
