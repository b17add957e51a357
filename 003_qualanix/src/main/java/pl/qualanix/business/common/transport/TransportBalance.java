/*
 * Option record for transport_balance, a typed wrapper over the inherited values map with a getter
 * and setter for each column. For each foreign key (document type, measure unit, good, customer,
 * logistic place), an object getter loads the referenced option through the shared executor on its
 * first call and caches it in a field. Two static queries fetch the transport positions linked to
 * a balance, split into outcome and income by document type. Each has an instance overload that
 * uses this record's own id. getNumeration builds the document-number helper from the doc_no
 * parameter.
 */
package pl.qualanix.business.common.transport;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TransportBalance extends DestinyOption 
{
    public static final long ID = 8589934849L;
    
    /**
     * Wraps a row map already at hand. Related objects are not loaded until their getters run.
     */
    public TransportBalance(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "transport_balance";    
    }

    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
        this.values.setParam("id_document_type", value);
    }
    
    private DocumentType documentType = null;
    /**
     * On the first call, builds a DocumentType with the shared executor and loads it by
     * idDocumentType(). Later calls return that cached object, even if id_document_type has been
     * changed in the meantime.
     */
    public DocumentType documentType() throws DestinyGlobalException {
        if (documentType == null)
        {
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentType());
            this.documentType = value;        
        }
        return this.documentType;
    }      
    /**
     * Writes only the id into values and leaves the cached documentType field as it is, so a
     * documentType() result obtained earlier keeps being returned. Passing null throws
     * NullPointerException at value.id().
     */
    public void setDocumentType(DocumentType value) {
        this.values.setParam("id_document_type", value.id());
    }

    public DestinyPrimitive quantityRz() {
        return values.getPrimitive("quantity_rz");
    }

    public void setQuantityRz(DestinyPrimitive value) {
        this.values.setParam("quantity_rz", value);
    }

    public DestinyPrimitive idMeasureUnit() {
        return values.getPrimitive("id_measure_unit");
    }

    public void setIdMeasureUnit(DestinyPrimitive value) {
        this.values.setParam("id_measure_unit", value);
    }
    
    private MeasureUnit measureUnit = null;
    /**
     * Same caching as documentType(): loaded once by idMeasureUnit(), then reused.
     * setIdMeasureUnit and setMeasureUnit do not reset the cache.
     */
    public MeasureUnit measureUnit() throws DestinyGlobalException {
        if (measureUnit == null)
        {
            MeasureUnit value = new MeasureUnit(null, executor);
            value.getById(idMeasureUnit());
            this.measureUnit = value;        
        }
        return this.measureUnit;
    }      
    public void setMeasureUnit(MeasureUnit value) {
        this.values.setParam("id_measure_unit", value.id());
    }        

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        this.values.setParam("note", value);
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        this.values.setParam("doc_date", value);
    }

    public DestinyPrimitive idGood() {
        return values.getPrimitive("id_good");
    }

    public void setIdGood(DestinyPrimitive value) {
        this.values.setParam("id_good", value);
    }

    private Good good = null;
    /**
     * Loads the Good by idGood() on the first call and returns the cached object after that.
     */
    public Good good() throws DestinyGlobalException {
        if (good == null)
        {
            Good value = new Good(null, executor);
            value.getById(idGood());
            this.good = value;        
        }
        return this.good;
    }      
    public void setGood(Good value) {
        this.values.setParam("id_good", value.id());
    }        

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        this.values.setParam("id_customer", value);
    }

    private Customer customer = null;
    /**
     * Loads the Customer by idCustomer() on the first call and reuses it afterwards. A later
     * change to id_customer is not reflected here.
     */
    public Customer customer() throws DestinyGlobalException {
        if (customer == null)
        {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            this.customer = value;        
        }
        return this.customer;
    }      
    public void setCustomer(Customer value) {
        this.values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive idLogisticPlace() {
        return values.getPrimitive("id_logistic_place");
    }

    public void setIdLogisticPlace(DestinyPrimitive value) {
        this.values.setParam("id_logistic_place", value);
    }

    private LogisticPlace logisticPlace = null;
    /**
     * Loads the LogisticPlace by idLogisticPlace() on the first call, then returns the cached
     * object.
     */
    public LogisticPlace logisticPlace() throws DestinyGlobalException {
        if (logisticPlace == null)
        {
            LogisticPlace value = new LogisticPlace(null, executor);
            value.getById(idLogisticPlace());
            this.logisticPlace = value;        
        }
        return this.logisticPlace;
    }      
    public void setLogisticPlace(LogisticPlace value) {
        this.values.setParam("id_logistic_place", value.id());
    }        

    public DestinyPrimitive quantityDiff() {
        return values.getPrimitive("quantity_diff");
    }

    public void setQuantityDiff(DestinyPrimitive value) {
        this.values.setParam("quantity_diff", value);
    }

    public DestinyPrimitive purchaseNetValue() {
        return values.getPrimitive("purchase_net_value");
    }

    public void setPurchaseNetValue(DestinyPrimitive value) {
        this.values.setParam("purchase_net_value", value);
    }    
    
    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        this.values.setParam("doc_no", value);
    }    
    
    public DestinyPrimitive quantityZl() {
        return values.getPrimitive("quantity_zl");
    }

    public void setQuantityZl(DestinyPrimitive value) {
        this.values.setParam("quantity_zl", value);
    }        
    
    public DestinyPrimitive quantityDiffValue() {
        return values.getPrimitive("quantity_diff_value");
    }

    public void setQuantityDiffValue(DestinyPrimitive value) {
        this.values.setParam("quantity_diff_value", value);
    }    

    public DestinyPrimitive quantityRzValue() {
        return values.getPrimitive("quantity_rz_value");
    }

    public void setQuantityRzValue(DestinyPrimitive value) {
        this.values.setParam("quantity_rz_value", value);
    }         
    
    /**
     * Starts a Numeration for doc_no. When values holds a doc_no parameter, it is read as an
     * array, and the map at index 0 seeds the numeration; otherwise the numeration is returned as
     * constructed.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no") == true)
        {
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        }
        return numeration;
    }      

    /**
     * Selects the transport_pos rows whose transport_doc has one of the two document type ids
     * listed in the query, restricted to the given balance id and excluding status 2. The balance
     * id is rendered through asSQLString as a LONG, and "id" is passed as the second argument of
     * executeSelectSQL.
     */
    public static DestinyMap getOutcomePosFor(DestinyExecutor executor,DestinyPrimitive idTransportBalance) throws DestinyGlobalException
    {        
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // Only the document type list differs from getIncomePosFor. Changing either list moves
        // positions from one result to the other.
        DestinyMap pos = statement.executeSelectSQL("select * from transport_pos tp join transport_doc td on tp.id_transport_doc = td.id and td.id_document_type in (8589934729,8589934732)" 
                                                    + " where tp.id_transport_balance=" + idTransportBalance.asSQLString(SQLDataType.LONG) + " and " + "tp.status <> 2 ", "id");
       
        return pos;
    }    

    /**
     * Uses this record's id, so the balance must already carry an id for the query to find its
     * positions.
     */
    public DestinyMap getOutcomePosFor() throws DestinyGlobalException
    {        
        return getOutcomePosFor(executor, this.id());
    }    
    
    /**
     * Income counterpart of getOutcomePosFor, with the same join and the same status filter but
     * the other pair of document type ids.
     */
    public static DestinyMap getIncomePosFor(DestinyExecutor executor,DestinyPrimitive idTransportBalance) throws DestinyGlobalException
    {        
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyMap pos = statement.executeSelectSQL("select * from transport_pos tp join transport_doc td on tp.id_transport_doc = td.id and td.id_document_type in (8589934728,8589934731)" 
                                                    + " where tp.id_transport_balance=" + idTransportBalance.asSQLString(SQLDataType.LONG) + " and " + "tp.status <> 2 ", "id");
       
        return pos;
    } 
    
    /**
     * Relies on this.id() in the same way as getOutcomePosFor().
     */
    public DestinyMap getIncomePosFor() throws DestinyGlobalException
    {        
        return getIncomePosFor(executor, this.id());
    }
    
}
