/*
 * Option record for transport_doc, with a getter and setter for each column over the inherited
 * values map. Referenced options are loaded lazily through the executor on the first call of their
 * object getter and cached per instance. These are the document type, logistic place, trailer and
 * tractor cars, loading place, transport customer and worker. Each object setter writes only the
 * referenced id back into values and leaves the cache untouched. getNumeration builds the
 * document-number helper from the doc_no parameter.
 */
package pl.qualanix.business.common.transport;

import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TransportDoc extends DestinyOption 
{
    /**
     * Wraps a row map already at hand. No related object is loaded until its getter is called.
     */
    public TransportDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "transport_doc";    
    }

    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
        this.values.setParam("id_document_type", value);
    }

    private DocumentType documentType = null;
    /**
     * Builds and loads the DocumentType by idDocumentType() on the first call. Later calls return
     * that cached object, even after id_document_type changes.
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
     * Only id_document_type is updated. A DocumentType already cached by documentType() stays in
     * place, and a null argument throws NullPointerException at value.id().
     */
    public void setDocumentType(DocumentType value) {
        this.values.setParam("id_document_type", value.id());
    }  


    public DestinyPrimitive idLogisticPlace() {
        return values.getPrimitive("id_logistic_place");
    }

    public void setIdLogisticPlace(DestinyPrimitive value) {
        this.values.setParam("id_logistic_place", value);
    }

    private LogisticPlace logisticPlace = null;
    /**
     * Loaded once by idLogisticPlace(), then reused. It is independent of the loading place cached
     * by loading().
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


    public DestinyPrimitive idCarTrailer() {
        return values.getPrimitive("id_car_trailer");
    }

    public void setIdCarTrailer(DestinyPrimitive value) {
        this.values.setParam("id_car_trailer", value);
    }

    private Car carTrailer = null;
    /**
     * Trailer and tractor are both Car objects, held in separate cache fields so that each is
     * loaded by its own id column.
     */
    public Car carTrailer() throws DestinyGlobalException {
        if (carTrailer == null)
        {
            Car value = new Car(null, executor);
            value.getById(idCarTrailer());
            this.carTrailer = value;        
        }
        return this.carTrailer;
    }      
    public void setCarTrailer(Car value) {
        this.values.setParam("id_car_trailer", value.id());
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

    /**
     * The loading place is kept under the key anw_id_logistic_place-loading, apart from
     * id_logistic_place, so loading() and logisticPlace() can return different places.
     */
    public DestinyPrimitive idLoading() {
        return values.getPrimitive("anw_id_logistic_place-loading");
    }

    public void setIdLoading(DestinyPrimitive value) {
        this.values.setParam("anw_id_logistic_place-loading", value);
    }

    private LogisticPlace loading = null;
    /**
     * Loads the LogisticPlace by idLoading() on the first call and caches it in its own field.
     */
    public LogisticPlace loading() throws DestinyGlobalException {
        if (loading == null)
        {
            LogisticPlace value = new LogisticPlace(null, executor);
            value.getById(idLoading());
            this.loading = value;        
        }
        return this.loading;
    }      
    /**
     * Writes under the same anw_id_logistic_place-loading key that idLoading() reads, so the two
     * stay paired.
     */
    public void setLoading(LogisticPlace value) {
        this.values.setParam("anw_id_logistic_place-loading", value.id());
    }

    public DestinyPrimitive pos() {
        return values.getPrimitive("pos");
    }

    public void setPos(DestinyPrimitive value) {
        this.values.setParam("pos", value);
    }


    public DestinyPrimitive idCustomerTransport() {
        return values.getPrimitive("id_customer_transport");
    }

    public void setIdCustomerTransport(DestinyPrimitive value) {
        this.values.setParam("id_customer_transport", value);
    }

    private Customer customerTransport = null;
    /**
     * Loads the Customer by idCustomerTransport() on the first call. A later
     * setIdCustomerTransport does not reset the cached object.
     */
    public Customer customerTransport() throws DestinyGlobalException {
        if (customerTransport == null)
        {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerTransport());
            this.customerTransport = value;        
        }
        return this.customerTransport;
    }      
    public void setCustomerTransport(Customer value) {
        this.values.setParam("id_customer_transport", value.id());
    }


    public DestinyPrimitive printedNote() {
        return values.getPrimitive("printed_note");
    }

    public void setPrintedNote(DestinyPrimitive value) {
        this.values.setParam("printed_note", value);
    }



    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        this.values.setParam("id_worker", value);
    }

    private Worker worker = null;
    /**
     * Loads the Worker by idWorker() on the first call and reuses it afterwards.
     */
    public Worker worker() throws DestinyGlobalException {
        if (worker == null)
        {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            this.worker = value;        
        }
        return this.worker;
    }      
    public void setWorker(Worker value) {
        this.values.setParam("id_worker", value.id());
    }
    
    /**
     * doc_number is a separate key from doc_no. getNumeration reads only doc_no.
     */
    public DestinyPrimitive docNumber() {
        return values.getPrimitive("doc_number");
    }

    public void setDocNumber(DestinyPrimitive value) {
        this.values.setParam("doc_number", value);
    }    

    public DestinyPrimitive idCarTractor() {
        return values.getPrimitive("id_car_tractor");
    }

    public void setIdCarTractor(DestinyPrimitive value) {
        this.values.setParam("id_car_tractor", value);
    }

    private Car carTractor = null;
    /**
     * Loaded by idCarTractor() on the first call into the carTractor field, separately from
     * carTrailer.
     */
    public Car carTractor() throws DestinyGlobalException {
        if (carTractor == null)
        {
            Car value = new Car(null, executor);
            value.getById(idCarTractor());
            this.carTractor = value;        
        }
        return this.carTractor;
    }      
    public void setCarTractor(Car value) {
        this.values.setParam("id_car_tractor", value.id());
    }    
    
    
    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        this.values.setParam("doc_no", value);
    }  
    
    /**
     * Starts a Numeration for doc_no. When values holds a doc_no parameter, the map at index 0 of
     * that array seeds it; otherwise the numeration is returned as constructed.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no") == true)
        {
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        }
        return numeration;
    }         
}
