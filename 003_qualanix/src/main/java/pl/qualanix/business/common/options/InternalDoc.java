/*
 * Represents an internal document register entry and answers the book and numbering contracts from
 * its own fields, mostly with fixed values. Every date those contracts ask for (registry, inflow,
 * sale, booking, payment, due, document) resolves to doc_date. Amounts come from the single value
 * field, booked as a net amount. The linked economic event definition is loaded lazily and
 * supplies the book column, the document type and the fallback description. Numbering keeps a
 * Numeration as a one-element array under doc_no, written by setNumeration and read back by
 * getNumeration.
 */
package pl.qualanix.business.common.options;

import com.google.common.collect.Lists;

import java.util.List;

import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class InternalDoc extends DestinyRegister implements IcomeOutcomeBookBusinessable, Numerable {

    public InternalDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "internal_doc";
    }

    public DestinyPrimitive idEconomicsEventDef() {
        return values.getPrimitive("id_economics_event_def");
    }

    public void setIdEconomicsEventDef(DestinyPrimitive value) {
        values.setParam("id_economics_event_def", value);
    }

    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }

    public void setIdActivity(DestinyPrimitive value) {
        values.setParam("id_activity", value);
    }

    /**
     * Cache for economicsEventDef(); filled on first use and not reset when the setters change
     * id_economics_event_def.
     */
    private EconomicsEventDef economicsEventDef = null;

    public EconomicsEventDef economicsEventDef() throws DestinyGlobalException {
        if (economicsEventDef == null) {
            EconomicsEventDef value = new EconomicsEventDef(null, executor);

            value.getById(idEconomicsEventDef());
            economicsEventDef = value;
        }
        return economicsEventDef;
    }

    public void setEconomicsEventDef(EconomicsEventDef value) {
        values.setParam("id_economics_event_def", value.id());
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
    }

    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        values.setParam("doc_no", value);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive idCar() {
        return values.getPrimitive("id_car");
    }

    public void setIdCar(DestinyPrimitive value) {
        values.setParam("id_car", value);
    }

    private Car car = null;

    public Car car() throws DestinyGlobalException {
        if (car == null) {
            Car value = new Car(null, executor);

            value.getById(idCar());
            car = value;
        }
        return car;
    }

    public void setCar(Car value) {
        values.setParam("id_car", value.id());
    }

    public DestinyPrimitive doNotGoToBook() {
        return values.getPrimitive("do_not_go_to_book");
    }

    public void setDoNotGoToBook(DestinyPrimitive value) {
        values.setParam("do_not_go_to_book", value);
    }

    public DestinyPrimitive bookDate() {
        return values.getPrimitive("book_date");
    }

    public void setBookDate(DestinyPrimitive value) {
        values.setParam("book_date", value);
    }

    /**
     * Loads an EconomicsEventDoc only when this row's option id equals the id of the option the
     * manager lists as economics_event_doc, using this row id as its id. Otherwise it returns an
     * unloaded EconomicsEventDoc with null data. Precondition: the manager's list has an
     * economics_event_doc entry.
     */
    public EconomicsEventDoc getConnectedEconomicEventDoc(DestinyManager manager) throws DestinyGlobalException {
        if (this.idOption().asLong() == manager.optionsListByName().get("economics_event_doc").id().asLong())
            return (EconomicsEventDoc) new DestinyOptionFactory(EconomicsEventDoc.class).getById(this.idRow(), executor);
        else return new EconomicsEventDoc(null, executor);
    }

    /**
     * Always true; this method does not read do_not_go_to_book.
     */
    @Override
    public Boolean goesToBook() throws DestinyGlobalException {
        return true;
    }

    @Override
    public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException {
        // Returns a one-element list holding the book column of the linked event definition,
        // loading that definition on the first call.
        return Lists.newArrayList(economicsEventDef().bookColumn());
    }

    @Override
    public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {
        return docDate();
    }

    /**
     * Pobierze kwotę zapisu w księdze
     *
     * @return obiekt opisujący wartość do zapisu
     * @throws DestinyGlobalException w razie problemów
     */
    @Override
    public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException {
        // Column and manager are not used, so every column gets the same value() amount marked
        // NETTO; for example, a document with value 100 yields 100 net for each requested column.
        BookValue bookValue = new BookValue();
        bookValue.value = value();
        bookValue.valueType = BookValue.ValueType.NETTO;
        return bookValue;
    }

    @Override
    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return new DestinyArray();
    }

    @Override
    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return docDate();
    }

    @Override
    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return docDate();
    }

    @Override
    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return economicsEventDef();
    }

    /**
     * Zwróci opis dokumentu; gdy jest pusty, użyje nazwy powiązanej definicji zdarzenia.
     *
     * @return opis zdarzenia księgowego
     */
    @Override
    public String getDescription(String existingDescription) throws DestinyGlobalException {
        // The existingDescription argument is ignored. A description stored as empty text falls
        // back to the event definition's name, and any non-empty text is returned unchanged.
        String s = description().toString();
        if (s.isEmpty())
            return economicsEventDef().name().asString(); else
            return s;
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    @Override
    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        return docDate();
    }

    @Override
    public DestinyPrimitive paymentDate() throws DestinyGlobalException {
        return docDate();
    }

    @Override
    public Boolean hasGood() throws DestinyGlobalException {
        return false;
    }

    @Override
    public Good good() throws DestinyGlobalException {
        // Returns null, matching hasGood() returning false; callers should check hasGood() before
        // using this.
        return null;
    }

    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return false;
    }

    /**
     * Cache for getActivity(); package-visible rather than private.
     */
    Activity activity = null;

    @Override
    public Activity getActivity() throws DestinyGlobalException {
        if (activity == null) {
            // The field is assigned before getById runs, so if getById throws, later calls return
            // this same unloaded object without retrying.
            activity = new Activity(null, executor);
            activity.getById(idActivity());
        }
        return activity;
    }

    @Override
    public DestinyPrimitive idPaymentWay() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        // Fixed flow site CT for every internal document; the manager is not consulted.
        return DocumentConst.DocumentFlowSite.CT;
    }

    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return getNumeration().getFormattedNo();
    }

    @Override
    public DestinyPrimitive exchangeRateVat()
            throws DestinyGlobalException {
        return null;
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        // Built from a fixed constant id, not from any field of this document; getOrganization and
        // getIdSysNumeration use the same constant.
        return new Currency(executor, new DestinyPrimitive(8589934593l));
    }

    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return this.docDate();
    }

    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        // Returns a new Customer with null data, not loaded by any id, so callers get an empty
        // customer rather than null; getCustomerPlace, by contrast, returns null.
        return new Customer(null, executor);
    }

    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return new Organization(executor, new DestinyPrimitive(8589934593l));
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        // Taken from the linked event definition, not from the id_document_type field;
        // getDocumentTypeSub returns this same result.
        return economicsEventDef().documentType();
    }

    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return getDocumentType(manager);
    }

    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        // Null here, while getNettoInitialValue and getTotalValue return value(); callers of this
        // contract must also accept null from the VAT, payment and exchange-rate getters.
        return null;
    }

    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return value();
    }

    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        return value();
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return docDate();
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return null;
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
        return id();
    }

    @Override
    public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
        // Reads the stored id_document_type directly, independently of the event-definition source
        // that getDocumentType uses.
        return values.getPrimitive("id_document_type");
    }

    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
        return new DestinyPrimitive(8589934593l);
    }

    /**
     * Returns an empty Numeration when doc_no is absent; otherwise loads the values of the first
     * map of the doc_no array, the slot that setNumeration writes.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no"))
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        return numeration;
    }

    public void setNumeration(Numeration numeration) {
        // Wraps the numeration's values in a new one-element array and replaces whatever doc_no
        // held, so getNumeration reads them back from index 0.
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        values.setParam("doc_no", numArray);
    }

    public SysField getNumerationField(DestinyManager manager) {
        // Looks up this option's definition by getOptionName(), "internal_doc", in the manager and
        // returns its doc_no field; the manager must contain that definition.
        return manager.optionsListByName().get(this.getOptionName()).fields.get("doc_no");

    }
}
