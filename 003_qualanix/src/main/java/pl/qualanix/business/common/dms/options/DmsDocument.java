/*
 * Gives a typed view over one dms_document record held in the inherited values map: each getter
 * and setter reads or writes one column key. Related records such as currency, customer, workflow
 * type, document types, file resource, organization, business place and economics event definition
 * are loaded on first use through the executor and cached in fields. Setters for related objects
 * write only the id into the map and leave the caches alone, while wrap replaces the map and
 * clears five of the caches. getDateToBook chooses the booking date, and save writes the document
 * together with any DmsPos positions queued by addPosition.
 */
package pl.qualanix.business.common.dms.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.workflow.WorkflowType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DmsDocument extends DestinyOption {

    public final static long ID_OPTION = 8589934847l;

    /**
     * The executor handed to the superclass is the one every lazy loader below uses to fetch
     * related records.
     */
    public DmsDocument(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    /**
     * Runs with a new set of values, so the cached customer, sub document type, currency, workflow
     * type and file resource are dropped and get reloaded for the new ids. The dmsDocumentType,
     * organization, businessPlace and economics event definition caches are left as they are.
     */
    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        this.customer = null;
        this.documentTypeSub = null;
        this.currency = null;
        this.workflowType = null;
        this.sysFileResource = null;
    }

    @Override
    public java.lang.String getOptionName() {
        return "dms_document";
    }

    public DestinyPrimitive inflowDate() {
        return values.getPrimitive("inflow_date");
    }

    public void setInflowDate(DestinyPrimitive inflowDate) {
        values.setParam("inflow_date", inflowDate);
    }

    public DestinyPrimitive idDmsDocumentType() {
        return values.getPrimitive("id_dms_document_type");
    }

    public void setIdDmsDocumentType(DestinyPrimitive idDmsDocumentType) {
        values.setParam("id_dms_document_type", idDmsDocumentType);
    }


    private DmsDocumentType dmsDocumentType = null;

    /**
     * Loads by id_dms_document_type on the first call, then returns the cached object even if the
     * id is later changed with setIdDmsDocumentType.
     */
    public DmsDocumentType dmsDocumentType() throws DestinyGlobalException {
        if (dmsDocumentType == null) {
            DmsDocumentType dmsDocumentType = new DmsDocumentType(null, executor);
            dmsDocumentType.getById(idDmsDocumentType());
            this.dmsDocumentType = dmsDocumentType;
        }
        return dmsDocumentType;
    }

    /**
     * Stores only the id. An object already cached by dmsDocumentType() is not replaced, so that
     * call can keep returning the earlier type.
     */
    public void setDmsDocumentType(DmsDocumentType dmsDocumentType) {
        values.setParam("id_dms_document_type", dmsDocumentType.id());
    }


    public DestinyPrimitive dateReg() {
        return values.getPrimitive("date_reg");
    }

    public void setDateReg(DestinyPrimitive dateReg) {
        values.setParam("date_reg", dateReg);
    }

    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive idCurrency) {
        values.setParam("id_currency", idCurrency);
    }


    private Currency currency = null;

    /**
     * Same load-once cache as dmsDocumentType(), keyed by the id_currency present at the first
     * call.
     */
    public Currency currency() throws DestinyGlobalException {
        if (currency == null) {
            Currency currency = new Currency(null, executor);
            currency.getById(idCurrency());
            this.currency = currency;
        }
        return currency;
    }

    public void setCurrency(Currency currency) {
        values.setParam("id_currency", currency.id());
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive docDate) {
        values.setParam("doc_date", docDate);
    }

    public DestinyPrimitive saleDate() {
        return values.getPrimitive("sale_date");
    }

    public void setSaleDate(DestinyPrimitive saleDate) {
        values.setParam("sale_date", saleDate);
    }

    public DestinyPrimitive bookDate() {
        return values.getPrimitive("book_date");
    }

    public void setBookDate(DestinyPrimitive bookDate) {
        values.setParam("book_date", bookDate);
    }

    public DestinyPrimitive idEconomicsEventDef() {
        return values.getPrimitive("id_economics_event_def");
    }

    public void setidEconomicsEventDef(DestinyPrimitive idEconomicsEventDef) {
        values.setParam("id_economics_event_def", idEconomicsEventDef);
    }

    EconomicsEventDef definition = null;

    /**
     * Unlike the other loaders, it also composes the definition with the given manager, but only
     * on the first call. Later calls ignore their manager argument and return the cached, already
     * composed definition.
     */
    public EconomicsEventDef economicsEventDef(DestinyManager manager) throws DestinyGlobalException {
        if (definition == null) {
            EconomicsEventDef def = new EconomicsEventDef(null, executor);
            def.getById(idEconomicsEventDef());
            def.compose(manager);
            this.definition = def;
        }
        return definition;
    }

    public void setEconomicsEventDef(EconomicsEventDef economicsEventDef) {
        values.setParam("id_economics_event_def", economicsEventDef.id());
    }

    public DestinyPrimitive idWorkflowType() {
        return values.getPrimitive("id_workflow_type");
    }

    public void setIdWorkflowType(DestinyPrimitive idWorkflowType) {
        values.setParam("id_workflow_type", idWorkflowType);
    }


    private WorkflowType workflowType = null;

    /**
     * Load-once cache keyed by id_workflow_type, cleared by wrap.
     */
    public WorkflowType workflowType() throws DestinyGlobalException {
        if (workflowType == null) {
            WorkflowType workflowType = new WorkflowType(null, executor);
            workflowType.getById(idWorkflowType());
            this.workflowType = workflowType;
        }
        return workflowType;
    }

    public void setWorkflowType(WorkflowType workflowType) {
        values.setParam("id_workflow_type", workflowType.id());
    }

    public DestinyPrimitive totValue() {
        return values.getPrimitive("tot_value");
    }

    public void setTotValue(DestinyPrimitive totValue) {
        values.setParam("tot_value", totValue);
    }

    public DestinyPrimitive idSysFileResource() {
        return values.getPrimitive("id_sys_file_resource");
    }

    public void setIdSysFileResource(DestinyPrimitive idSysFileResource) {
        values.setParam("id_sys_file_resource", idSysFileResource);
    }

    private pl.qualanix.lib.option.definitions.SysFileResource sysFileResource = null;

    /**
     * Load-once cache keyed by id_sys_file_resource, cleared by wrap.
     */
    public pl.qualanix.lib.option.definitions.SysFileResource sysFileResource() throws DestinyGlobalException {
        if (sysFileResource == null) {
            pl.qualanix.lib.option.definitions.SysFileResource sysFileResource =
                    new pl.qualanix.lib.option.definitions.SysFileResource(null, executor);
            sysFileResource.getById(idSysFileResource());
            this.sysFileResource = sysFileResource;
        }
        return sysFileResource;
    }

    public void setSysFileResource(pl.qualanix.lib.option.definitions.SysFileResource sysFileResource) {
        values.setParam("id_sys_file_resource", sysFileResource.id());
    }



    public DestinyPrimitive idDocumentRow() {
        return values.getPrimitive("id_document_row");
    }

    public void setIdDocumentRow(DestinyPrimitive idDocumentRow) {
        values.setParam("id_document_row", idDocumentRow);
    }

    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive idSysOption) {
        values.setParam("id_sys_option", idSysOption);
    }

    public DestinyPrimitive idDocumentTypeAcc() {
        return values.getPrimitive("id_document_type-acc");
    }

    public void setIdDocumentTypeAcc(DestinyPrimitive idDocumentTypeAcc) {
        values.setParam("id_document_type-acc", idDocumentTypeAcc);
    }

    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive docNo) {
        values.setParam("doc_no", docNo);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive idCustomer) {
        values.setParam("id_customer", idCustomer);
    }

    private Customer customer = null;

    /**
     * Unlike the other loaders, this one is checked against the current id_customer on every call.
     * setCustomer only writes the id, so the next call returns a Customer loaded here, not the
     * object that was passed in.
     */
    public Customer customer() throws DestinyGlobalException {
        // reload when the customer id has changed since the last load
        if (customer == null || (customer.id().asLong() != idCustomer().asLong())) {
            Customer customer = new Customer(null, executor);
            customer.getById(idCustomer());
            this.customer = customer;
        }
        return customer;
    }

    public void setCustomer(Customer customer) {
        values.setParam("id_customer", customer.id());
    }

    public DestinyPrimitive dueDate() {
        return values.getPrimitive("due_date");
    }

    public void setDueDate(DestinyPrimitive dueDate) {
        values.setParam("due_date", dueDate);
    }

    public DestinyPrimitive docNumber() {
        return values.getPrimitive("doc_number");
    }

    public void setDocNumber(DestinyPrimitive docNumber) {
        values.setParam("doc_number", docNumber);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive description) {
        values.setParam("description", description);
    }

    public DestinyPrimitive idDmsStatus() {
        return values.getPrimitive("id_sys_const_list-dms_status");
    }

    public void setIdDmsStatus(DestinyPrimitive idDmsStatus) {
        values.setParam("id_sys_const_list-dms_status", idDmsStatus);
    }

    public DestinyPrimitive idPaymentWay() {
        return values.getPrimitive("id_sys_const_list-payment_way");
    }

    public void setIdPaymentWay(DestinyPrimitive idPaymentWay) {
        values.setParam("id_sys_const_list-payment_way", idPaymentWay);
    }

    public DestinyPrimitive idExtBankAccount() {
        return values.getPrimitive("id_ext_bank_account");
    }

    public void setIdExtBankAccount(DestinyPrimitive idExtBankAccount) {
        values.setParam("id_ext_bank_account", idExtBankAccount);
    }

    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive idBusinessPlace) {
        values.setParam("id_business_place", idBusinessPlace);
    }


    private BusinessPlace businessPlace;

    /**
     * Loads with get rather than getById and caches the result with no id check, so a later
     * setIdBusinessPlace does not change what is returned.
     */
    public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (businessPlace == null) {
            businessPlace = new BusinessPlace(null, executor);
            businessPlace.get(idBusinessPlace());
        }

        return businessPlace;
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive idOrganization) {
        values.setParam("id_organization", idOrganization);
    }

    private Organization organization = null;

    /**
     * Load-once like currency(), but wrap does not clear it.
     */
    public Organization organization() throws DestinyGlobalException {
        if (organization == null) {
            Organization organization = new Organization(null, executor);
            organization.getById(idOrganization());
            this.organization = organization;
        }
        return organization;
    }

    public void setOrganization(Organization organization) {
        values.setParam("id_organization", organization.id());
    }


    public void setidDocumentType(DestinyPrimitive idDocumentType) {
        values.setParam("id_document_type", idDocumentType);
    }

    public DestinyPrimitive idDocumentTypeSub() {
        return values.getPrimitive("id_document_type_sub");
    }

    /**
     * After storing the new id, it clears the cache and reloads the sub type without a manager. It
     * then copies that type's idDocumentTypeKind into id_document_type, keeping the two columns in
     * step. Because the cache is refilled here uncomposed, a later documentTypeSub(manager) call
     * returns this instance without composing it.
     */
    public void setidDocumentTypeSub(DestinyPrimitive idDocumentTypeSub) throws DestinyGlobalException {

        values.setParam("id_document_type_sub", idDocumentTypeSub);

        this.documentTypeSub = null;
        this.setidDocumentType(documentTypeSub(null).idDocumentTypeKind());
    }

    private DocumentType documentTypeSub = null;

    /**
     * Composes only when a manager is given and only while loading; a cached type is returned as
     * it is, composed or not.
     */
    public DocumentType documentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        if (documentTypeSub == null) {
            DocumentType docType = new DocumentType(null, executor);
            docType.getById(idDocumentTypeSub());
            this.documentTypeSub = docType;
            if (manager != null) {
                this.documentTypeSub.compose(manager);
            }
        }
        return documentTypeSub;
    }

    /**
     * Writes only id_document_type_sub. Unlike setidDocumentTypeSub, it neither clears the cache
     * nor updates id_document_type.
     */
    public void setdocumentTypeSub(DocumentType DocumentTypeSub) {
        values.setParam("id_document_type_sub", DocumentTypeSub.id());
    }


    /**
     * Picks the booking date: book_date when set, otherwise doc_date for a sub document type
     * marked isAdjust, otherwise sale_date. For example, with no book_date and an adjusting sub
     * type the result is doc_date; with no sub type set it is sale_date.
     */
    public DestinyPrimitive getDateToBook(DestinyManager manager) throws DestinyGlobalException {
        if (bookDate().hasValue()) {
            return bookDate();
        }
        DocumentType docType = null;
        if (idDocumentTypeSub().hasValue()) {
            docType = documentTypeSub(manager);
        }
        // docType stays null only when no sub type id is set, since documentTypeSub always returns
        // an object.
        if (docType == null) {
            return saleDate();
        }
        if (docType.isAdjust().asBoolean()) {
            return docDate();
        }
        return saleDate();
    }

    /**
     * Holds the positions queued by addPosition for the next save. The list is never cleared, so a
     * second save passes the same positions again.
     */
    List<DmsPos> positionsList = new ArrayList<>();

    public void addPosition(DmsPos dmsPos) {
        positionsList.add(dmsPos);
    }

    /**
     * With no queued positions it defers to DestinyOption.save. Otherwise it inserts the document
     * first when it does not exist yet, so that id() is set before each position takes it as its
     * id_dms_document. It then saves the positions, commits only when the option definition asks
     * for it, and returns true.
     */
    @Override
    public Boolean save(DestinyUserContext ctx, Boolean commit) throws DestinyGlobalException {

        if (positionsList.size() > 0) {
            // On this path an existing document is not updated; only a new one is inserted.
            if (!exists()) {
                insert(ctx, commit);
            }
            for (DmsPos pos : positionsList) {
                pos.setIdDmsDocument(this.id());
                pos.save(ctx);
            }
            if (this.getOptionDef(ctx.manager).commitNeeded().asBoolean()) {
                commit(ctx, commit);
            }

            return true;
        }

        return super.save(ctx, commit);
    }
}
