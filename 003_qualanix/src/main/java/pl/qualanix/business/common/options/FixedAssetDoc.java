/*
 * Represents one fixed_asset_doc row and takes part in document numbering through Numerable. Its
 * document type is loaded lazily, composed with the manager and cached, and it picks the
 * numeration id for the document date. For that reason docDate must be set before
 * getIdSysNumeration is called. The doc number is stored as an array whose first map holds the
 * Numeration values: getNumeration reads that map and setNumeration replaces the whole array.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Dokument środka trwałego
 * <i>fixed_asset_doc</i>
 */
public class FixedAssetDoc extends DestinyOption implements Numerable {

    public FixedAssetDoc(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "fixed_asset_doc";
    }

    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive idDocumentType) {
        values.setParam("id_document_type", idDocumentType);
    }

    /**
     * Filled on the first documentType call and never cleared. setDocumentType and
     * setIdDocumentType change only the stored id, so a later call still returns the type loaded
     * earlier.
     */
    private DocumentType documentType = null;
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        if (documentType==null) {
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentType());
            documentType=value;
            documentType.compose(manager);
        }
        return documentType;
    }
    public void setDocumentType(DocumentType value) {
        values.setParam("id_document_type", value.id()); 
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive docDate) {
        values.setParam("doc_date", docDate);
    }
    
    public DestinyPrimitive province() {
        return values.getPrimitive("id_sys_const_list-province");
    }
    
    public void province(DestinyPrimitive province) {
        values.setParam("id_sys_const_list-province", province);        
    }    

    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive docNo) {
        values.setParam("doc_no", docNo);
    }

    /**
     * Relies on docDate(), because the document type chooses its numeration by date. It also loads
     * and composes the type if that has not happened yet.
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException{
        return documentType(manager).idSysNumeration(docDate());
    }

    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no")) numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        return numeration;
    }
    /**
     * Puts the Numeration values into a fresh one-element array, so any earlier doc_no array is
     * replaced rather than appended to. getNumeration reads back element 0.
     */
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());       
        values.setParam("doc_no", numArray);
    }
    
    /**
     * Finds the doc_no field definition in the manager's option list, looked up under this
     * option's name.
     */
    public SysField getNumerationField(DestinyManager manager) {
        return manager.optionsListByName().get(getOptionName()).fields.get("doc_no");
    }
}
