/*
 * Represents a sales order header whose fields live in the inherited values map, read and written
 * by string keys, plus a buffer of order positions to save with it. Related records such as cars,
 * logistic places, customers, currency and document types are loaded on first access through the
 * shared executor and cached in fields. The car and logistic place lookups reload when the stored
 * id changes, while the other lookups keep the first object loaded. Numbering uses the doc_no
 * entry, held as a one-element array of maps, and the numeration chosen by the document type for
 * the order's date. When positions have been added, save inserts the header if needed, saves each
 * position under its id, recomputes the totals and then updates, committing only when the option
 * definition asks for it.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.options.AbstractDoc;
import pl.qualanix.business.common.options.AbstractPos;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.CarAbstract;
import pl.qualanix.business.common.options.CarCustomer;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.CustomerRoleType;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.ExternalDevice;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.sysconst.SysConstIncoterms;
import pl.qualanix.business.common.sysconst.SysConstPaymentWay;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OrderSaleDoc extends AbstractDoc implements Numerable, Document {

    public static final long ID_OPTION = 8589934696L;



    /**
     * The map and executor go to the parent, whose values and executor fields every accessor and
     * lazy loader below uses.
     */
    public OrderSaleDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public List<AbstractPos> positionsForCorrection(DestinyManager manager) throws DestinyGlobalException {
        // Sales orders offer nothing for correction; a new empty list is built on every call, so a
        // caller may change it without touching this document.
        return new ArrayList<>();
    }


    /**
     * id car customer
     *
     * @return
     */
    public DestinyPrimitive idCarCustomer() {
        // carCustomer() compares this id with its cached object's id and reloads when they differ.
        return values.getPrimitive("id_car_customer");
    }

    /**
     * id car customer
     *
     * @param value
     */
    public void setIdCarCustomer(DestinyPrimitive value) {
        values.setParam("id_car_customer", value);
    }

    /**
     * Positions buffered by addPosition for the next save; this is separate from positions(),
     * which reads stored rows from the database. getPositionsList hands out this same list.
     */
    List<OrderSalePos> positionsList = new ArrayList<>();

    /**
     * id device car
     *
     * @return
     */
    public DestinyPrimitive idExternalDeviceGpsCar() {
        return values.getPrimitive("id_external_device_gps_car");
    }


    /**
     * Loaded once by externalDeviceCar(); setIdExternalDeviceGpsCar does not reset it, so an id
     * changed after the first call is not picked up.
     */
    private ExternalDevice externalDeviceCar = null;

    public ExternalDevice externalDeviceCar() throws DestinyGlobalException {
        // Loads by the GPS car id with get on the first call only; every later call returns the
        // same object.
        if (externalDeviceCar == null) {
            externalDeviceCar = new ExternalDevice(null, executor);
            externalDeviceCar.get(idExternalDeviceGpsCar());
        }
        return externalDeviceCar;
    }

    /**
     * id device car
     *
     * @param value
     */
    public void setIdExternalDeviceGpsCar(DestinyPrimitive value) {
        values.setParam("id_external_device_gps_car", value);
    }

    /**
     * Loaded once by externalDeviceWorker(); setIdExternalDeviceGpsWorker does not reset it.
     */
    private ExternalDevice externalDeviceWorker = null;

    public ExternalDevice externalDeviceWorker() throws DestinyGlobalException {
        // Same pattern as the car device: first call loads by the worker device id, later calls
        // reuse the object.
        if (externalDeviceWorker == null) {
            externalDeviceWorker = new ExternalDevice(null, executor);
            externalDeviceWorker.get(idExternalDeviceGpsWorker());
        }
        return externalDeviceWorker;
    }


    /**
     * device worker
     *
     * @return
     */
    public DestinyPrimitive idExternalDeviceGpsWorker() {
        return values.getPrimitive("id_external_device_gps_worker");
    }

    /**
     * device worker
     *
     * @param value
     */
    public void setIdExternalDeviceGpsWorker(DestinyPrimitive value) {
        values.setParam("id_external_device_gps_worker", value);
    }

    @Override
    public String getOptionName() {
        // The option name keys this document's definition in the manager's options list, as
        // getNumerationField shows; save passes the same literal to the totals calculation.
        return "order_sale_doc";
    }

    /**
     * wartość netto
     *
     * @return
     */
    public DestinyPrimitive netValue() {
        return values.getPrimitive("net_value");
    }

    /**
     * wartość netto
     *
     * @param value
     */
    public void setNetValue(DestinyPrimitive value) {
        values.setParam("net_value", value);
    }

    @Override
    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    /**
     * Unlike setidDocumentType, this setter leaves the cached documentType in place, so
     * documentType(manager) keeps returning the type loaded before.
     */
    public void setIdDocumentType(DestinyPrimitive value) {
        values.setParam("id_document_type", value);
    }

    /**
     * Cache for documentType(manager); within this class only setidDocumentType clears it.
     */
    private DocumentType documentType = null;


    /**
     * data załadunku
     *
     * @return
     */
    public DestinyPrimitive loadingDate() {
        return values.getPrimitive("loading_date");
    }

    /**
     * data załadunku
     *
     * @param value
     */
    public void setLoadingDate(DestinyPrimitive value) {
        values.setParam("loading_date", value);
    }

    /**
     * id loogistic place unloading
     *
     * @return
     */
    public DestinyPrimitive idLogisticPlaceUnloading() {
        // The key contains a hyphen; getter and setter share it, so a rename must touch both.
        return values.getPrimitive("id_logistic_place-unloading");
    }

    /**
     * id loogistic place unloading
     *
     * @param value
     */
    public void setIdLogisticPlaceUnloading(DestinyPrimitive value) {
        values.setParam("id_logistic_place-unloading", value);
    }

    /**
     * Cache for logisticPlaceUnloading(), checked against the current id on every call.
     */
    private LogisticPlace logisticPlaceUnloading = null;

    public LogisticPlace logisticPlaceUnloading() throws DestinyGlobalException {
        // Reloads when nothing is cached or the cached id differs from the stored one. Example:
        // cached place 3 and stored id 8 gives 3 != 8, so a new LogisticPlace is fetched for 8;
        // equal ids return the cached object.
        if (logisticPlaceUnloading == null || logisticPlaceUnloading.id().asLong() != this.idLogisticPlaceUnloading().asLong()) {
            logisticPlaceUnloading = new LogisticPlace(null, executor);
            logisticPlaceUnloading.get(this.idLogisticPlaceUnloading());
        }
        return logisticPlaceUnloading;
    }

    /**
     * id car trailer
     *
     * @return
     */
    public DestinyPrimitive idCarTrailer() {
        // getTrailer tests whether this holds a value to choose between carTrailer and
        // carTrailerCustomer.
        return values.getPrimitive("id_car_trailer");
    }


    /**
     * wysłane pod numerem
     *
     * @return
     */
    public DestinyPrimitive sentNo() {
        return values.getPrimitive("sent_no");
    }

    /**
     * wysłane pod numerem
     *
     * @param value
     */
    public void setSentNo(DestinyPrimitive value) {
        values.setParam("sent_no", value);
    }


    /**
     * car
     */
    public Car car = null;

    public Car car() throws DestinyGlobalException {
        // Same refresh rule as the logistic places, so a setIdCar call takes effect on the next
        // call here.
        if (car == null || car.id().asLong() != this.idCar().asLong()) {
            car = new Car(null, executor);
            car.get(this.idCar());
        }
        return car;
    }

    public CarCustomer carCustomer = null;

    public CarCustomer carCustomer() throws DestinyGlobalException {
        // Reloads whenever the cached customer car's id differs from idCarCustomer.
        if (carCustomer == null || carCustomer.id().asLong() != this.idCarCustomer().asLong()) {
            carCustomer = new CarCustomer(null, executor);
            carCustomer.get(this.idCarCustomer());
        }
        return carCustomer;
    }

    /**
     * car trailer
     */
    public Car carTrailer = null;


    /**
     * Reloads whenever the cached trailer's id differs from idCarTrailer.
     */
    public Car carTrailer() throws DestinyGlobalException {
        if (carTrailer == null || carTrailer.id().asLong() != this.idCarTrailer().asLong()) {
            carTrailer = new Car(null, executor);
            carTrailer.get(this.idCarTrailer());
        }
        return carTrailer;
    }


    public CarCustomer carTrailerCustomer = null;

    public CarCustomer carTrailerCustomer() throws DestinyGlobalException {
        // Reloads whenever the cached customer trailer's id differs from idCarTrailerCustomer.
        if (carTrailerCustomer == null || carTrailerCustomer.id().asLong() != this.idCarTrailerCustomer().asLong()) {
            carTrailerCustomer = new CarCustomer(null, executor);
            carTrailerCustomer.get(this.idCarTrailerCustomer());
        }
        return carTrailerCustomer;
    }

    /**
     * An order names either a car by idCar or a customer's car by idCarCustomer; idCar wins
     * whenever it has a value, otherwise the customer car is loaded even if its id is empty as
     * well.
     */
    public CarAbstract getCar() throws DestinyGlobalException {
        if (this.idCar().hasValue()) {
            return this.car();
        } else {
            return this.carCustomer();
        }
    }

    /**
     * Same choice for the trailer: idCarTrailer wins when it has a value, else the customer
     * trailer is loaded.
     */
    public CarAbstract getTrailer() throws DestinyGlobalException {
        if (this.idCarTrailer().hasValue()) {
            return this.carTrailer();
        } else {
            return this.carTrailerCustomer();
        }
    }


    /**
     * Returns the live buffer, so adding to it has the same effect as addPosition.
     */
    public List<OrderSalePos> getPositionsList() {
        return positionsList;
    }

    /**
     * id car trailer
     *
     * @param value
     */
    public void setIdCarTrailer(DestinyPrimitive value) {
        values.setParam("id_car_trailer", value);
    }

    /**
     * id logistic place-loading
     *
     * @return
     */
    public DestinyPrimitive idLogisticPlaceLoading() {
        return values.getPrimitive("id_logistic_place-loading");
    }

    /**
     * id logistic place-loading
     *
     * @param value
     */
    public void setIdLogisticPlaceLoading(DestinyPrimitive value) {
        values.setParam("id_logistic_place-loading", value);
    }

    /**
     * Customer Trailer
     *
     * @return
     */
    public DestinyPrimitive idCarTrailerCustomer() {
        return values.getPrimitive("id_car_trailer_customer");
    }

    /**
     * Customer Trailer
     *
     * @param value
     */
    public void setIdCarTrailerCustomer(DestinyPrimitive value) {
        values.setParam("id_car_trailer_customer", value);
    }

    /**
     * id car
     *
     * @return
     */
    public DestinyPrimitive idCar() {
        return values.getPrimitive("id_car");
    }

    /**
     * id car
     *
     * @param value
     */
    public void setIdCar(DestinyPrimitive value) {
        values.setParam("id_car", value);
    }

    private LogisticPlace logisticPlaceLoading = null;

    public LogisticPlace logisticPlaceLoading() throws DestinyGlobalException {
        // Reloads when nothing is cached or the cached place's id differs from
        // idLogisticPlaceLoading.
        if (logisticPlaceLoading == null || logisticPlaceLoading.id().asLong() != this.idLogisticPlaceLoading().asLong()) {
            logisticPlaceLoading = new LogisticPlace(null, executor);
            logisticPlaceLoading.get(this.idLogisticPlaceLoading());
        }
        return logisticPlaceLoading;
    }


    /**
     * rodzaj dokumentu
     *
     * @param manager
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        // Loads the type by idDocumentType on the first call and composes it with the given
        // manager; later calls return the cached object without composing again, whatever manager
        // is passed.
        if (documentType == null) {
            DocumentType value = new DocumentType(null, executor);
            value.getById(this.idDocumentType());
            documentType = value;
            this.documentType.compose(manager);
        }
        return documentType;
    }

    /**
     * rodzaj dokumentu
     *
     * @param value
     */
    public void setDocumentType(DocumentType value) {
        // Writes only the id; the cached documentType object is not replaced.
        values.setParam("id_document_type", value.id());
    }


    /**
     * zrealizowane
     */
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

    /**
     * waluta
     *
     * @return
     */
    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    /**
     * waluta
     *
     * @param value
     */
    public void setIdCurrency(DestinyPrimitive value) {
        values.setParam("id_currency", value);
    }

    /**
     * Cache for currency(); neither setIdCurrency nor setCurrency clears it.
     */
    private Currency currency = null;

    /**
     * waluta
     *
     * @return
     * @throws DestinyGlobalException
     */
    public Currency currency() throws DestinyGlobalException {
        // Loaded once by idCurrency with getById; after that the first loaded currency is returned
        // even if the stored id has changed.
        if (currency == null) {
            Currency value = new Currency(null, executor);
            value.getById(idCurrency());
            currency = value;
        }
        return currency;
    }

    /**
     * waluta
     *
     * @param value
     */
    public void setCurrency(Currency value) {
        // Stores only the currency's id in the map.
        values.setParam("id_currency", value.id());
    }


    /**
     * data wystawienia dokumentu
     *
     * @return
     */
    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    /**
     * data wystawienia dokumentu
     *
     * @param value
     */
    public void setDocDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
    }

    /**
     * kwota vat
     *
     * @return
     */
    public DestinyPrimitive vatValue() {
        return values.getPrimitive("vat_value");
    }

    /**
     * kwota vat
     *
     * @param value
     */
    public void setVatValue(DestinyPrimitive value) {
        values.setParam("vat_value", value);
    }

    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        // Always false for sales orders, whatever the stored data.
        return false;
    }

    /**
     * źródło zamówienia
     *
     * @return
     */
    public DestinyPrimitive idDocumentSource() {
        // List constant keys take the form id_sys_const_list- followed by the list name; payment
        // way, incoterms, order status and sender use the same pattern.
        return values.getPrimitive("id_sys_const_list-document_source");
    }

    /**
     * źródło zamówienia
     *
     * @param value
     */
    public void setIdDocumentSource(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-document_source", value);
    }

    @Override
    public Activity getActivity() throws DestinyGlobalException {
        // Returns a fresh Activity that is never loaded; idActivity is not consulted here.
        return new Activity(null, executor);
    }

    @Override
    public DestinyPrimitive idPaymentWay() {
        return values.getPrimitive("id_sys_const_list-payment_way");
    }


    /**
     * sposób zapłaty
     *
     * @param value
     */
    public void setIdPaymentWay(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-payment_way", value);
    }

    private SysConstPaymentWay paymentWay = null;

    /**
     * Sposób zapłaty
     *
     * @return
     * @throws DestinyGlobalException
     */
    public SysConstPaymentWay paymentWay() throws DestinyGlobalException {
        // Loaded once by the payment way id; setIdPaymentWay and setPaymentWay do not reset the
        // cache.
        if (paymentWay == null) {
            SysConstPaymentWay value = new SysConstPaymentWay(null, executor);
            value.getById(idPaymentWay());
            paymentWay = value;
        }
        return paymentWay;
    }

    /**
     * Sposób zapłaty
     *
     * @param value
     */
    public void setPaymentWay(SysConstPaymentWay value) {
        values.setParam("id_sys_const_list-payment_way", value.id());
    }

    /**
     * razem brutto
     *
     * @return
     */
    public DestinyPrimitive totValue() {
        return values.getPrimitive("tot_value");
    }

    /**
     * razem brutto
     *
     * @param value
     */
    public void setTotValue(DestinyPrimitive value) {
        values.setParam("tot_value", value);
    }


    /**
     * bank account
     */
    public DestinyPrimitive idBankAccount() {
        return values.getPrimitive("id_bank_account");
    }

    /**
     * bank account
     *
     * @param value
     */
    public void setIdBankAccount(DestinyPrimitive value) {
        values.setParam("id_bank_account", value);
    }


    private BankAccount bankAccount = null;

    public BankAccount bankAccount() throws DestinyGlobalException {
        // Loaded once by idBankAccount; later changes to the id leave the cached account in place.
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


    /**
     * id miejsca klienta
     *
     * @return
     */
    public DestinyPrimitive idCustomerPlace() {
        return values.getPrimitive("id_customer_place");
    }

    /**
     * id miejsca klienta
     *
     * @param value
     */
    public void setIdCustomerPlace(DestinyPrimitive value) {
        values.setParam("id_customer_place", value);
    }

    private Customer customerPlace = null;

    public Customer customerPlace() throws DestinyGlobalException {
        // Loaded once by idCustomerPlace as a Customer record, then reused.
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

    /**
     * organization
     */
    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }


    private Organization organization = null;

    public Organization organization() throws DestinyGlobalException {
        // Loaded once by idOrganization, then reused.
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

    /**
     * poz
     */
    public DestinyPrimitive pos() {
        return values.getPrimitive("pos");
    }

    public void setPos(DestinyPrimitive value) {
        values.setParam("pos", value);
    }

    /**
     * wartosc zrealizowana brutto.
     */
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

    /**
     * numer dokumentu
     */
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

    /**
     * dodatkowy opis
     */
    public DestinyPrimitive printedNote() {
        return values.getPrimitive("printed_note");
    }

    /**
     * dodatkowy opis
     *
     * @param value
     */
    public void setPrintedNote(DestinyPrimitive value) {
        values.setParam("printed_note", value);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    /**
     * id customer carrier
     *
     * @return
     */
    public DestinyPrimitive idCustomerCarrier() {
        return values.getPrimitive("id_customer_carrier");
    }

    /**
     * id customer carrier
     *
     * @param value
     */
    public void setIdCustomerCarrier(DestinyPrimitive value) {
        values.setParam("id_customer_carrier", value);
    }


    private Customer customer = null;
    private Customer customerCarrier = null;

    public Customer customer() throws DestinyGlobalException {
        // Loaded once by idCustomer; setCustomer and setIdCustomer do not reset the cache.
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }

    public Customer customerCarrier() throws DestinyGlobalException {
        // The carrier is also a Customer record, loaded once by idCustomerCarrier and cached
        // separately from the buyer.
        if (customerCarrier == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerCarrier());
            customerCarrier = value;
        }
        return customerCarrier;
    }

    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive grossDoc() {
        // Passed as a boolean to the totals calculation in save.
        return values.getPrimitive("gross_doc");
    }

    public void setGrossDoc(DestinyPrimitive value) {
        values.setParam("gross_doc", value);
    }

    public DestinyArray vatRegister() {
        // Held as an array, unlike the scalar fields; save replaces it with the register returned
        // by the totals calculation.
        return values.getArrayParam("vat_register");
    }

    public void setVatRegister(DestinyArray value) {
        values.setParam("vat_register", value);
    }

    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
        // The numeration depends on the document type and the document date; documentType(manager)
        // also composes the type with the manager on first use.
        return documentType(manager).idSysNumeration(this.docDate());
    }

    public Numeration getNumeration() {
        // Builds a Numeration for doc_no; when the map has doc_no, the map at index 0 of that
        // array supplies its values, otherwise the numeration stays empty.
        Numeration numeration = new Numeration("doc_no");
        if (this.values.hasParameter("doc_no")) {
            numeration.setValues(this.values.getArrayParam("doc_no").getMap(0));
        }
        return numeration;
    }

    public void setNumeration(Numeration numeration) {
        // Wraps the numeration's values in a new one-element array so getNumeration can read them
        // back from index 0; any earlier doc_no content is replaced.
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        this.values.setParam("doc_no", numArray);
    }

    public SysField getNumerationField(DestinyManager manager) {
        // Looks up this document's option definition through getOptionName and returns its doc_no
        // field.
        return manager.optionsListByName().get(this.getOptionName()).fields.get("doc_no");
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        // No flow site is defined for sales orders; callers receive null.
        return null;
    }


    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        // The number comes from the formatted numeration, not from docNo().
        return this.getNumeration().getFormattedNo();
    }

    @Override
    public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException {
        // Null: no VAT exchange rate is kept on this document.
        return null;
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return this.currency();
    }

    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return this.docDate();
    }


    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        return this.customer();
    }

    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return this.customerPlace();
    }


    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return this.organization();
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return this.documentType(manager);
    }

    /**
     * Returns the main type from documentType(manager), the same object as getDocumentType, not
     * documentTypeSub.
     */
    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return this.documentType(manager);
    }


    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        return this.netValue();
    }

    /**
     * Initial and current amounts share the same stored values: netValue, vatValue and totValue
     * serve both.
     */
    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return this.netValue();
    }

    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        return this.vatValue();
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return this.vatValue();
    }

    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        return this.totValue();
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return this.totValue();
    }

    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        // Due date, cash payment and exchange rate are not stored on this document, so these
        // return null.
        return null;
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        // Payment is given as the raw payment way id, not the loaded SysConstPaymentWay.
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
        // The document id is the record id from the parent.
        return this.id();
    }

    /**
     * Holds the same key that completionDate and setCompletionDate use; it is static but not
     * final, so it can be reassigned.
     */
    public static String FIELD_COMPLETION_DATE = "completion_date";

    /**
     * external order number
     *
     * @return
     */
    public DestinyPrimitive extOrderNumber() {
        return values.getPrimitive("ext_order_number");
    }

    /**
     * external order number
     *
     * @param value
     */
    public void setExtOrderNumber(DestinyPrimitive value) {
        values.setParam("ext_order_number", value);
    }


    /**
     * Customer name, address, post code, post office and tax id are kept as plain values on the
     * order, separate from the record that idCustomer points to.
     */
    public DestinyPrimitive custPostOffice() {
        return values.getPrimitive("cust_post_office");
    }

    public void setCustPostOffice(DestinyPrimitive value) {
        values.setParam("cust_post_office", value);
    }

    public DestinyPrimitive custName() {
        return values.getPrimitive("cust_name");
    }

    public void setCustName(DestinyPrimitive value) {
        values.setParam("cust_name", value);
    }

    public DestinyPrimitive custAddress() {
        return values.getPrimitive("cust_address");
    }

    public void setCustAddress(DestinyPrimitive value) {
        values.setParam("cust_address", value);
    }

    public DestinyPrimitive custPostCode() {
        return values.getPrimitive("cust_post_code");
    }

    public void setCustPostCode(DestinyPrimitive value) {
        values.setParam("cust_post_code", value);
    }

    public DestinyPrimitive custTin() {
        return values.getPrimitive("cust_tin");
    }

    public void setCustTin(DestinyPrimitive value) {
        values.setParam("cust_tin", value);
    }

    public DestinyPrimitive deliveryAddress() {
        return values.getPrimitive("delivery_address");
    }

    public void setDeliveryAddress(DestinyPrimitive value) {
        values.setParam("delivery_address", value);
    }


    /**
     * customer role type
     *
     * @return
     */
    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }

    /**
     * customer role type
     *
     * @param value
     */
    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }


    private CustomerRoleType customerRoleType = null;

    /**
     * customer role type
     *
     * @return
     * @throws DestinyGlobalException
     */
    public CustomerRoleType customerRoleType() throws DestinyGlobalException {
        // Loaded once by idCustomerRoleType, then reused.
        if (customerRoleType == null) {
            CustomerRoleType value = new CustomerRoleType(null, executor);
            value.getById(idCustomerRoleType());
            customerRoleType = value;
        }
        return customerRoleType;
    }

    /**
     * customer role type
     *
     * @param value
     */
    public void setCustomerRoleType(CustomerRoleType value) {
        values.setParam("id_customer_role_type", value.id());
    }


    /**
     * customer role
     *
     * @return
     */
    public DestinyPrimitive idCustomerRole() {
        return values.getPrimitive("id_customer_role");
    }

    /**
     * customer role
     *
     * @param value
     */
    public void setIdCustomerRole(DestinyPrimitive value) {
        values.setParam("id_customer_role", value);
    }

    private CustomerRole customerRole = null;
    /**
     * Filled on the first call of businessPlace() and then kept.
     */
    private BusinessPlace businessPlace;

    /**
     * customer role
     *
     * @return
     * @throws DestinyGlobalException
     */
    public CustomerRole customerRole() throws DestinyGlobalException {
        // Loaded once by idCustomerRole, then reused even if the id changes.
        if (customerRole == null) {
            CustomerRole value = new CustomerRole(null, executor);
            value.getById(idCustomerRole());
            customerRole = value;
        }
        return customerRole;
    }


    @Override
    public DestinyPrimitive idDocumentTypeSub() {
        // Within this class only setidDocumentTypeSub writes this key, and documentTypeSub reads
        // it.
        return values.getPrimitive("id_document_type_sub");
    }


    public DestinyPrimitive idStorehousePlace() {
        return values.getPrimitive("id_storehouse_place");
    }

    public void setIdStorehousePlace(DestinyPrimitive value) {
        values.setParam("id_storehouse_place", value);
    }

    /**
     * customer role
     *
     * @param value
     */
    public void setCustomerRole(CustomerRole value) {
        values.setParam("id_customer_role", value.id());
    }


    /**
     * activity
     *
     * @return
     */
    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }


    /**
     * place of work
     *
     * @return
     */
    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    /**
     * place of work
     *
     * @param value
     */
    public void setIdBusinessPlace(DestinyPrimitive value) {
        values.setParam("id_business_place", value);
    }

    public BusinessPlace businessPlace() throws DestinyGlobalException {
        // Loaded with get by idBusinessPlace on the first call; setIdBusinessPlace does not reset
        // it.
        if (businessPlace == null) {
            businessPlace = new BusinessPlace(null, executor);
            businessPlace.get(idBusinessPlace());
        }
        return businessPlace;
    }


    /**
     * Cache for documentTypeSub; cleared by setidDocumentTypeSub before the sub type is reloaded.
     */
    private DocumentType documentTypeSub = null;


    /**
     * Writes the type id and drops the cached type, so the next documentType(manager) reloads and
     * composes it; setIdDocumentType writes without the reset.
     */
    public void setidDocumentType(DestinyPrimitive value) {
        values.setParam("id_document_type", value);
        documentType = null;
    }


    /**
     * sets the sub type and derives the document type from its kind
     *
     * @param value
     */
    public void setidDocumentTypeSub(DestinyPrimitive value) throws DestinyGlobalException {
        // Stores the sub type id, then derives the main type from it. Example: a sub type 12 whose
        // kind is 4 leaves id_document_type set to 4 and documentType uncached.
        values.setParam("id_document_type_sub", value);
        // The cache must be cleared before documentTypeSub runs, or a previously loaded sub type
        // would supply the kind.
        documentTypeSub = null;
        // Passing null skips compose; setidDocumentType also clears the cached documentType so it
        // follows the new kind.
        this.setidDocumentType(this.documentTypeSub(null).idDocumentTypeKind());
    }

    /**
     * rodzaj dokumentu
     *
     * @param manager
     */
    public DocumentType documentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        // Loads by idDocumentTypeSub on the first call; compose runs only when a manager is given,
        // so a type first loaded with null stays uncomposed on later calls that pass one.
        if (documentTypeSub == null) {
            DocumentType value = new DocumentType(null, executor);
            value.getById(this.idDocumentTypeSub());
            documentTypeSub = value;
            if (manager != null) {
                this.documentTypeSub.compose(manager);
            }
        }
        return documentTypeSub;
    }


    public DestinyPrimitive sentOrderStatus() {
        return values.getPrimitive("id_sys_const_list-sent_order_status");
    }

    public void setSentOrderStatus(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sent_order_status", value);
    }

    public DestinyPrimitive sentCarrierMail() {
        return values.getPrimitive("sent_carrier_mail");
    }

    public void setSentCarrierMail(DestinyPrimitive value) {
        values.setParam("sent_carrier_mail", value);
    }


    /**
     * Reads the stored positions of this order from the database rather than the buffer.
     */
    public List<OrderSalePos> positions(DestinyManager manager) throws DestinyGlobalException {
        List<OrderSalePos> positionList = new ArrayList<>();

        // Only a positive id can have stored positions; a new header with id 0 or less gets an
        // empty list without a query.
        if (this.id().asLong() > 0) {
            DestinyDBStatementResult positions = getPositionsStatementResult(executor, this.id());
            DestinyArray rows = positions.getRows();

            for (int i = 0; i < rows.size(); i++) {
                OrderSalePos pos = new OrderSalePos(null, executor);
                // Each row map is wrapped into a new position object bound to this order's
                // executor.
                pos.wrap(rows.getMap(i));
                positionList.add(pos);
            }
        }
        return positionList;

    }

    /**
     * Static form for callers that have only a context and the order id; the context's executor
     * serves both the query and the positions.
     */
    public static List<OrderSalePos> getPositions(DestinyUserContext context, DestinyPrimitive idOrderSaleDoc) throws DestinyGlobalException {
        List<OrderSalePos> positionList = new ArrayList<>();

        // A non-positive id returns an empty list without querying.
        if (idOrderSaleDoc.asLong() > 0) {
            DestinyDBStatementResult positions = getPositionsStatementResult(context.getDataProvider().getExecutor(), idOrderSaleDoc);
            DestinyArray rows = positions.getRows();

            for (int i = 0; i < rows.size(); i++) {
                OrderSalePos pos = new OrderSalePos(null, context.getDataProvider().getExecutor());
                pos.wrap(rows.getMap(i));
                positionList.add(pos);
            }
        }
        return positionList;
    }

    /**
     * Selects id, data and checksum of the order's positions, leaving out rows with status 2; the
     * order id is appended to the SQL text as its long value.
     */
    public static DestinyDBStatementResult getPositionsStatementResult(DestinyExecutor executor, DestinyPrimitive idOrderSaleDoc) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        return statement.executeSelectSQLRes(
                "select id,  data, checksum from order_sale_pos where status <> 2 and id_order_sale_doc =" + idOrderSaleDoc.asLong(), "id"
        );
    }


    /**
     * sender order
     *
     * @return
     */
    public DestinyPrimitive idPuescSentOrderSender() {
        // Same id_sys_const_list- key pattern as the other list constants.
        return values.getPrimitive("id_sys_const_list-puesc_sent_order_sender");
    }

    /**
     * id sender order
     *
     * @param value
     */
    public void setIdPuescSentOrderSender(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-puesc_sent_order_sender", value);
    }


    /**
     * id puesc sent header
     *
     * @return
     */
    public DestinyPrimitive idPuescSentHeader() {
        return values.getPrimitive("id_puesc_sent_header");
    }

    /**
     * id puesc sent header
     *
     * @param value
     */
    public void setIdPuescSentHeader(DestinyPrimitive value) {
        values.setParam("id_puesc_sent_header", value);
    }


    /**
     * id incoterms
     *
     * @return
     */
    public DestinyPrimitive idIncoterms() {
        return values.getPrimitive("id_sys_const_list-incoterms");
    }

    /**
     * id incoterms
     *
     * @param value
     */
    public void setIdIncoterms(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-incoterms", value);
    }


    private SysConstIncoterms incoterms = null;

    /**
     * incoterms
     *
     * @return
     * @throws DestinyGlobalException
     */
    public SysConstIncoterms incoterms() throws DestinyGlobalException {
        // Loaded once by idIncoterms; setIdIncoterms and setIncoterms do not reset the cache.
        if (incoterms == null) {
            SysConstIncoterms value = new SysConstIncoterms(null, executor);
            value.getById(idIncoterms());
            incoterms = value;
        }
        return incoterms;
    }

    /**
     * incoterms
     *
     * @param value
     */
    public void setIncoterms(SysConstIncoterms value) {
        values.setParam("id_sys_const_list-incoterms", value.id());
    }


    /**
     * worker id
     */
    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    /**
     * worker id
     *
     * @param value
     */
    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }


    public DestinyPrimitive idCustPerson() {
        return values.getPrimitive("id_cust_person");
    }

    public void setIdCustPerson(DestinyPrimitive value) {
        values.setParam("id_cust_person", value);
    }

    /**
     * dodaje pozycję zamówienia
     *
     * @param position
     */
    public void addPosition(OrderSalePos position) {
        // Buffers the position only; nothing is written until save.
        positionsList.add(position);
    }


    @Override
    public Boolean save(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {

        // With buffered positions, save follows its own path and returns true; with none it defers
        // to the parent's save.
        if (positionsList.size() > 0) {
            // The header must exist first so that this.id() holds the id each position is linked
            // to.
            if (!exists()) {
                insert(context, synchronize);
            }
            // Each buffered position is linked to this order and saved in list order; the buffer
            // is not cleared here, so a later save writes the same positions again.
            for (OrderSalePos position : positionsList
            ) {
                position.setIdOrderSaleDoc(this.id());
                position.save(context);
            }

            // Totals are computed only after every position is saved, passing this order's id, the
            // option name, the document date and the gross flag, with the remaining flags set to
            // false.
            DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit().countPositionSum(this.id(), new DestinyPrimitive("order_sale_doc"), this.docDate(), this.grossDoc().asBoolean(), false, context, false);

            // Net, VAT and gross totals and the VAT register from the result overwrite the
            // header's values before the update.
            this.setNetValue(countEditResult.netValue);
            this.setVatValue(countEditResult.vatValue);
            this.setTotValue(countEditResult.totValue);
            this.setVatRegister(countEditResult.vatRegister);

            // The update persists the totals; commit follows only when the option definition asks
            // for it.
            this.update(context, synchronize);
            if (this.getOptionDef(context.manager).commitNeeded().asBoolean()) {
                this.commit(context, synchronize);
            }
            return true;

        }

        return super.save(context, synchronize);
    }
}
