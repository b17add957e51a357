/*
 * Gives the decree-building code one view of a source document. Each subclass supplies the
 * document's field map, number and option definition, and the base class reads common fields from
 * that map and loads related records. Document type, sub-type, accounting document type, decree
 * definition and activity are each loaded on first use and then cached in fields, so later calls
 * reuse them even if the map changes. Where a sub-type is set and carries its own value, that
 * value wins over the main document type's. Several hooks return neutral defaults for subclasses
 * to override.
 */
package pl.qualanix.business.common.decree.adapters;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.AccountVariableHandler;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public abstract class AbstractDecreeAdapter
{
    /**
     * Every record object the adapter builds shares these. The executor runs the database reads,
     * and the manager is passed to compose and to the VAT register lookups.
     */
    protected DestinyExecutor executor;
    protected DestinyManager manager;

    /**
     * This is the field map of the source document. Every accessor below except getSortNumber
     * dereferences it without a null check.
     */
    public abstract DestinyMap getData();

    public abstract DestinyPrimitive getNumber() throws DestinyGlobalException;
    

    /**
     * Takes the "no" field of the first doc_no entry. For example, doc_no [{no: "A/1"}, {no:
     * "A/2"}] gives "A/1". Null data, a missing doc_no or an empty array give an empty primitive.
     */
    public DestinyPrimitive getSortNumber()
    {
        if (getData() != null && getData().hasParameter("doc_no"))
        {
            DestinyArray docNo = getData().getArrayParam("doc_no");

            if (docNo.size() > 0)
            {
                return docNo.getMap(0).getPrimitive("no");
            }
        }
        return new DestinyPrimitive("");
    }

    public abstract SysOption getOptionDef();

    /**
     * Null means the value is not resolved yet. The getters below fill these fields on first call
     * and never clear them.
     */
    protected DecreeDef decreeDef = null;
    protected DocumentType documentType = null;
    protected DocumentType documentTypeSub = null;
    protected DestinyPrimitive idAccountingDocType = null;

    /**
     * The default is a new empty list on each call.
     */
    public List<AccountVariableHandler> getAccountVariableHandlers()
    {
        return new ArrayList<AccountVariableHandler>();
    }

    protected AbstractDecreeAdapter(DestinyExecutor executor, DestinyManager manager)
    {
        this.executor = executor;
        this.manager = manager;
        decreeDef = null;
        documentType = null;
        documentTypeSub = null;
        idAccountingDocType = null;
    }

    public DestinyPrimitive idDocumentType() throws DestinyGlobalException
    {
        return getData().getPrimitive("id_document_type");
    }

    public DestinyPrimitive idDocumentTypeSub() throws DestinyGlobalException
    {
        return getData().getPrimitive("id_document_type_sub");
    }

    /**
     * Loads the sub-type by the id in the data and composes it with the manager once, then returns
     * the same object. idDocumentTypeAcc and getDecreeDef check idDocumentTypeSub().hasValue()
     * before calling this.
     */
    public DocumentType documentTypeSub() throws DestinyGlobalException
    {
        if (documentTypeSub == null)
        {
            documentTypeSub = new DocumentType(null, executor);
            documentTypeSub.getById(idDocumentTypeSub());
            documentTypeSub.compose(manager);
        }
        return documentTypeSub;
    }

    public DocumentType documentType() throws DestinyGlobalException
    {
        if (documentType == null)
        {
            documentType = new DocumentType(null, executor);
            documentType.getById(idDocumentType());
            documentType.compose(manager);
        }
        return documentType;
    }

    /**
     * Resolution order is as follows. An explicit id_document_type-acc in the data comes first.
     * Next is the sub-type's accounting doc type, when both the sub-type id and that value are
     * set. Otherwise the main type's value is used, which may itself be empty. The result is
     * cached.
     */
    public DestinyPrimitive idDocumentTypeAcc() throws DestinyGlobalException
    {
        if (idAccountingDocType == null)
        {
            if (getData().hasParameter("id_document_type-acc"))
            {
                idAccountingDocType = getData().getPrimitive("id_document_type-acc");
            }
            else if (idDocumentTypeSub().hasValue() && documentTypeSub().idAccountingDocType().hasValue())
            {
                idAccountingDocType = documentTypeSub().idAccountingDocType();
            }
            else
            {
                idAccountingDocType = documentType().idAccountingDocType();
            }
        }
        return idAccountingDocType;
    }

    public DestinyPrimitive idBusinessPlace()
    {
        return getData().getPrimitive("id_business_place");
    }

    /**
     * Follows the same precedence as idDocumentTypeAcc but without a data override. The sub-type's
     * definition is used only when the sub-type id is set and the sub-type has idDecreeDef.
     */
    public DecreeDef getDecreeDef() throws DestinyGlobalException
    {
        if (decreeDef == null)
        {
            if (idDocumentTypeSub().hasValue() && documentTypeSub().idDecreeDef().hasValue())
            {
                decreeDef = documentTypeSub().decreeDef();
            }
            else
            {
                decreeDef = documentType().decreeDef();
            }
        }
        return decreeDef;
    }

    public DestinyPrimitive idCustomer()
    {
        return getData().getPrimitive("id_customer");
    }

    /**
     * Uses book_date when present. Otherwise it reads the field named by the decree definition's
     * fieldDate, so fieldDate "doc_date" reads data.doc_date. Failing that, it reads the field
     * named by the value of decreeDate().
     */
    public DestinyPrimitive getHeaderDate() throws DestinyGlobalException
    {
        if (getData().hasParameter("book_date"))
        {
            return getData().getPrimitive("book_date");
        }
        else if (getDecreeDef().fieldDate().hasValue())
        {
            return getData().getPrimitive(getDecreeDef().fieldDate().asString());
        }
        else
        {
            return getData().getPrimitive(getDecreeDef().decreeDate().value().asString());
        }
    }

    /**
     * An absent or empty id_activity is replaced with Activity.BASE_ACTIVITY.
     */
    public DestinyPrimitive getIdActivity()
    {
        DestinyPrimitive idActivity = getData().getPrimitive("id_activity");
        if (!idActivity.hasValue())
        {
            idActivity = new DestinyPrimitive(Activity.BASE_ACTIVITY);
        }
        return idActivity;
    }

    /**
     * Only an absent parameter falls back to Organization.CENTRALA. A present but empty
     * id_organization is returned as it stands.
     */
    public DestinyPrimitive getIdOrganization()
    {
        if (!getData().hasParameter("id_organization"))
        {
            return new DestinyPrimitive(Organization.CENTRALA);
        }

        return getData().getPrimitive("id_organization");
    }

    public DestinyPrimitive getIdTaskPrototype()
    {
        return getData().getPrimitive("id_task_prototype");
    }

    public DestinyPrimitive getIdCurrency()
    {
        return getData().getPrimitive("id_currency");
    }

    /**
     * A null getOptionDef() would throw here. The id keys the VAT register lookups below.
     */
    public DestinyPrimitive getIdOption()
    {
        return getOptionDef().id();
    }

    public DestinyPrimitive getId()
    {
        return getData().getPrimitive("id");
    }

    /**
     * Fetches the purchase VAT register rows, or the sale rows in the method below, that are
     * linked to this document by option id and row id.
     */
    public List<VatRegister> vatRegistersPurchase() throws DestinyGlobalException
    {
        VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null, this.executor);
        return vatPurchaseRegister.getByIdOptionIdRow(manager, getIdOption(), getId());
    }

    public List<VatRegister> vatRegistersSale() throws DestinyGlobalException
    {
        VatSaleRegister vatSaleRegister = new VatSaleRegister(null, this.executor);
        return vatSaleRegister.getByIdOptionIdRow(manager, getIdOption(), getId());
    }

    /**
     * The defaults are: no header date type, no automatic account document, always goes to decree,
     * and no per-account handler.
     */
    public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException
    {
        return null;
    }

    public boolean autoAccountDoc() throws DestinyGlobalException
    {
        return false;
    }

    public Boolean goesToDecree()
    {
        return true;
    }

    public AccountVariableHandler getAccountVariableHandler(AccountDef accountDef)
    {
        return null;
    }

    /**
     * Caches for isActivityOnCit: the Activity loaded for the id, and the company-level flag.
     */
    private Activity activity = null;
    private Boolean isBasicActivityOnCit = null;

    /**
     * If the activity id resolves to an existing record, that record's income-tax flag for the
     * header date decides, and this is recomputed on each call. Otherwise the company
     * configuration for the header date is read once and cached.
     */
    public Boolean isActivityOnCit() throws DestinyGlobalException
    {
        if (getIdActivity().hasValue())
        {
            if (this.activity == null)
            {
                Activity newActivity = new Activity(null, this.executor);
                newActivity.getById(getIdActivity());
                this.activity = newActivity;
            }

            if (activity.exists())
            {
                return activity.isActivityOnIncomeTax(this.getHeaderDate());
            }
        }

        if (this.isBasicActivityOnCit == null)
        {
            this.isBasicActivityOnCit = SysConfigCompanyBiz.isBasicActivityOnCit(this.getHeaderDate(), this.executor);
        }

        return this.isBasicActivityOnCit;
    }

    /**
     * Copies only the adjust entry of _row_info into a new map, so other _row_info entries are
     * dropped.
     */
    public DestinyMap getRowInfo()
    {
        DestinyMap rowInfo;
        DestinyObject adjustParam = getData().getMapParam("_row_info").getParam("adjust");
        rowInfo = new DestinyMap();
        rowInfo.setParam("adjust", adjustParam);
        return rowInfo;
    }

    public Long getIdCar() throws DestinyGlobalException
    {
        return null;
    }

    /**
     * Overwrites the decree's file resource, DMS document and user ids with those from the source
     * data, and returns the same object.
     */
    public DecreeDoc rewriteAdditionalFields(DecreeDoc decreeDoc)
    {
        decreeDoc.getValues().setParam("id_sys_file_resource", getData().getParam("id_sys_file_resource"));
        decreeDoc.getValues().setParam("id_dms_document", getData().getParam("id_dms_document"));
        decreeDoc.getValues().setParam("id_sys_user", getData().getParam("id_sys_user"));
        return decreeDoc;
    }

    /**
     * DecreeDocBusiness calls this hook after setting the decree state and before saving. It is
     * empty by default.
     */
    public void modifyDecreeState(DecreeDoc decreeDoc)
    {

    }
}
