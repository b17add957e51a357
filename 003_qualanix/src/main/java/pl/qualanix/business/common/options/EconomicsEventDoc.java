/*
 * Represents one economic-event document as a map of column values held by the DestinyOption base
 * class. Accessors read and write named keys in that map, and related records such as the
 * definition, customer, organization, document types and currency are loaded by id on first use
 * and cached in fields. Positions are either queried from the economics_event_pos detail table by
 * this document's id, or queued in memory with addPosition and written by save. save also
 * recomputes the net, VAT and total values and the VAT register from the stored positions. For
 * foreign-currency documents the VAT-facing amounts are converted with the VAT exchange rate.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.InnerInvoiceConnectedObj;
import pl.qualanix.business.common.documents.TableDomainDocAdvances;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.kbi.KbiDocument;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.sysconst.SysConstPaymentWay;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

/**
 * Serves the book, VAT register, inner invoice and KBI interfaces from the same value map, so each
 * interface getter reads the same keys as the plain accessors below.
 */
public class EconomicsEventDoc extends DestinyOption implements IcomeOutcomeBookBusinessable, VatRegisterBusinessable, InnerInvoiceConnectedObj, KbiDocument {

    /**
     * Method sets _data_struct from parameter values and reseting internal objects links
     * <br/>
     * @param values
     */
    @Override
    public void wrap(DestinyMap values) {
        // Replaces the value map, then drops five cached related objects so their accessors reload
        // them from the ids in the new values instead of returning objects built for the previous
        // row.
        super.wrap(values);
        this.customer = null;
        this.definition = null;
        this.documentType = null;
        this.documentTypeSub = null;
        this.organization = null;
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value){
        values.setParam("id_worker", value);
    }

    public EconomicsEventDoc(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    public DestinyPrimitive paymentTransactionId() {
        return values.getPrimitive("payment_transaction_id");
    }

    public void setPaymentTransactionId(DestinyPrimitive value){
        values.setParam("payment_transaction_id", value);
    }

    public DestinyPrimitive eventDescription() {
        return values.getPrimitive("event_description");
    }

    public void setEventDescription(DestinyPrimitive value){
        values.setParam("event_description", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value){
        values.setParam("note", value);
    }

    /**
     * The document id used by the register interfaces is this record's own row id.
     */
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
    	return this.id();
    }

    public DestinyPrimitive vatRateDate() {
        return values.getPrimitive("vat_rate_date");
    }

    public void setVatRateDate(DestinyPrimitive value){
        values.setParam("vat_rate_date", value);
    }

    /**
     * Resolves the option id of this record type through the manager passed in, not from the
     * ID_OPTION constant.
     */
    public DestinyPrimitive idDocumentOption(DestinyManager manager) throws DestinyGlobalException {
        return getOptionId(manager);
    }

    public DestinyPrimitive exchangeRate() {
        return values.getPrimitive("exch_rate");
    }

    public void setExchangeRate(DestinyPrimitive value){
        values.setParam("exch_rate", value);
    }

    public DestinyPrimitive netValue() {
        return values.getPrimitive("net_value");
    }

    public void setNetValue(DestinyPrimitive value){
        values.setParam("net_value", value);
    }

    public DestinyPrimitive exchangeRateVat() {
        return values.getPrimitive("exch_rate_vat");
    }

    public void setExchangeRateVat(DestinyPrimitive value){
        values.setParam("exch_rate_vat", value);
    }
    /**
     * Option identifier of this record type; ID below repeats the same value under a second name.
     */
    public static final long ID_OPTION = 8589934614L;
    public static final long ID = ID_OPTION;

    public EconomicsEventDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        // Same name as the master-table literal that positions() and save() pass when they query
        // positions or count sums.
        return "economics_event_doc";
    }

    public DestinyPrimitive bookDate(){
        return values.getPrimitive("book_date");
    }

    public void setBookDate(DestinyPrimitive value){
        values.setParam("book_date",value);
    }

    public DestinyPrimitive idEconomicsEventDef(){
        return values.getPrimitive("id_economics_event_def");
    }

    public void setidEconomicsEventDef(DestinyPrimitive value){
        values.setParam("id_economics_event_def",value);
    }

    private EconomicsEventDef definition = null;
    /**
     * pobiera definicje zdarzenia gospodarczego
     *
     * @return EconomicsEventDef
     */
    public EconomicsEventDef economicsEventDef(DestinyManager manager) throws DestinyGlobalException {
        // Loads the definition by id_economics_event_def and composes it with the manager of the
        // first call only; later calls return the cached object whatever manager they pass.
        if (definition == null){
            EconomicsEventDef value = new EconomicsEventDef(null, executor);
            value.getById(idEconomicsEventDef());
            value.compose(manager);

            this.definition = value;
        }
        return definition;
    }

    /**
     * Stores only the definition's id; the cached definition object is not replaced here.
     */
    public void setEconomicsEventDef(EconomicsEventDef value){
        values.setParam("id_economics_event_def",value.id());
    }

    public DestinyPrimitive inflowDate(){
        return values.getPrimitive("inflow_date");
    }

    public void setinflowDate(DestinyPrimitive value){
        values.setParam("inflow_date",value);
    }

    public DestinyPrimitive documentDate(){
        return values.getPrimitive("doc_date");
    }

    public void setdocumentDate(DestinyPrimitive value){
        values.setParam("doc_date",value);
    }

    public DestinyPrimitive saleDate(){
        return values.getPrimitive("sale_date");
    }

    public void setsaleDate(DestinyPrimitive value){
        values.setParam("sale_date",value);
    }

    public DestinyPrimitive idCustomer(){
        return values.getPrimitive("id_customer");
    }

    public void setidCustomer(DestinyPrimitive value){
        values.setParam("id_customer",value);
    }

    public DestinyPrimitive customerName(){
        return values.getPrimitive("cust_name");
    }

    public void setcustomerName(DestinyPrimitive value){
        values.setParam("cust_name",value);
    }

    public DestinyPrimitive customerTin(){
        return values.getPrimitive("cust_tin");
    }

    public void setcustomerTin(DestinyPrimitive value){
        values.setParam("cust_tin",value);
    }

    public DestinyPrimitive custAddress(){
        return values.getPrimitive("cust_address");
    }

    public void setCustAddress(DestinyPrimitive value){
        values.setParam("cust_address",value);
    }

    public DestinyPrimitive custPostCode(){
        return values.getPrimitive("cust_post_code");
    }

    public void setCustPostCode(DestinyPrimitive value){
        values.setParam("cust_post_code",value);
    }

    public DestinyPrimitive custPostOffice(){
        return values.getPrimitive("cust_post_office");
    }

    public void setCustPostOffice(DestinyPrimitive value){
        values.setParam("cust_post_office",value);
    }

    private Customer customer = null;
    public Customer customer() throws DestinyGlobalException {
        // The cached customer is loaded by id, then its address and full name are overwritten in
        // memory with the snapshot stored on this document when those fields have values. The
        // returned object therefore shows the data printed on the document rather than only the
        // customer master data.
        if (customer == null){
            Customer value;
            value = new Customer(null,executor);
            value.getById(idCustomer());
            if (custAddress().hasValue()) value.setaddress(custAddress());
            if (customerName().hasValue()) value.setfullName(customerName());

            this.customer = value;
        }
        return this.customer;
    }

    public void setcustomer(Customer cust) {
        // Copies the customer's address, short name, post office and TIN into the document's
        // snapshot fields, then records the id.
        setCustAddress(cust.address());
        setcustomerName(cust.shortName());
        setCustPostOffice(cust.postOffice());
        setcustomerTin(cust.tin());
        
        values.setParam("id_customer", cust.id());
    }

    public DestinyPrimitive vatRatePercent() {
        return values.getPrimitive("vat_rate");
    }

    public void setVatRatePercent(DestinyPrimitive value){
        values.setParam("vat_rate",value);
    }

    public DestinyPrimitive dueDate(){
        return values.getPrimitive("due_date");
    }

    public void setdueDate(DestinyPrimitive value){
        values.setParam("due_date",value);
    }

    public DestinyPrimitive idOrganization(){
        return values.getPrimitive("id_organization");
    }

    public void setidOrganization(DestinyPrimitive value){
        values.setParam("id_organization",value);
    }

    private Organization organization = null;
    /**
     *	gets organization which is inserted to the document
     * @return Organization
     */
    public Organization organization() throws DestinyGlobalException {
        // Loaded once by id_organization and cached until the next wrap().
        if (this.organization == null){
            Organization value = new Organization(null, executor);
            value.getById(idOrganization());

            this.organization = value;
        }
        return this.organization;
    }

    public void setorganization(Organization value) {
        values.setParam("id_organization", value.id());
    }

    public DestinyPrimitive idBusinessPlace(){
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive value){
        values.setParam("id_business_place", value);
    }

    private BusinessPlace businessPlace;
    public BusinessPlace businessPlace() throws DestinyGlobalException {
        // Loaded once through get() with id_business_place and kept for the life of this object.
        if (this.businessPlace == null) {
            this.businessPlace = new BusinessPlace(null, this.executor);
            this.businessPlace.get(this.idBusinessPlace());
        }
        return this.businessPlace;
    }

    public DestinyPrimitive idActivity(){
        return values.getPrimitive("id_activity");
    }

    /**
     * Package-visible cache filled by getActivity().
     */
    Activity activity = null;

    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        // Fixed answer for this document type: it is never reported as an import of services from
        // outside the EU.
        return false;
    }

    public Activity getActivity() throws DestinyGlobalException {
        if (activity == null){
            activity = new Activity(null, executor);
            activity.getById(idActivity());
        }
        return activity;
    }

    public DestinyPrimitive idPaymentWay() {
        // The key contains a hyphen and must be written exactly as stored.
        return values.getPrimitive("id_sys_const_list-payment_way");
    }

    public void setidPaymentWay(DestinyPrimitive value){
        values.setParam("id_sys_const_list-payment_way", value);
    }

    public SysConstPaymentWay paymentWay() throws DestinyGlobalException {
    	// Not cached; every call builds a new object and loads it by
    	// id_sys_const_list-payment_way.
    	SysConstPaymentWay value = new SysConstPaymentWay(null, executor);
        value.getById(idPaymentWay());
        return value;
    }

    public void setpaymentWay(SysConstPaymentWay value) {
        values.setParam("id_sys_const_list-payment_way", value.id());
    }

    public DestinyPrimitive payment() {
        return values.getPrimitive("payment");
    }

    public void setpayment(DestinyPrimitive value){
        values.setParam("payment", value);
    }

    public DestinyPrimitive cashPayment() {
        return values.getPrimitive("cash_payment");
    }

    public void setCashPayment(DestinyPrimitive value){
        values.setParam("cash_payment", value);
    }

    public DestinyPrimitive advancedPayment() {
        return values.getPrimitive("advanced_payment");
    }

    public void setAdvancedPayment(DestinyPrimitive value){
        values.setParam("advanced_payment", value);
    }

    public void setAdvance(DestinyPrimitive value) {
    	values.setParam("advance", value);
    }
    
    public DestinyPrimitive advance() {
    	return values.getPrimitive("advance");
    }
    
    public TableDomainDocAdvances docAdvances() {
    	// Wraps the doc_advances array in a new table-domain view on each call.
    	return new TableDomainDocAdvances(values.getArrayParam("doc_advances"));
    }
    
    public DestinyPrimitive taxFreePayroll() {
        // The stored key is spelled tax_free_payrol, and both accessors use that spelling.
        return values.getPrimitive("tax_free_payrol");
    }

    public void setTaxFreePayroll(DestinyPrimitive value){
        values.setParam("tax_free_payrol", value);
    }

    public DestinyPrimitive grossDoc() {
        return values.getPrimitive("gross_doc");
    }

    public void setGrossDoc(DestinyPrimitive value){
        values.setParam("gross_doc", value);
    }

    public DestinyPrimitive posVatCount() {
        return values.getPrimitive("pos_vat_count");
    }

    public void setPosVatCount(DestinyPrimitive value) {
        values.setParam("pos_vat_count", value);
    }


    public DestinyPrimitive grossWages(){
        return values.getPrimitive("gross_wages");
    }

    public void setgrossWages(DestinyPrimitive value){
        values.setParam("gross_wages",value);
    }

    public DestinyPrimitive socialSecurityValue(){
        return values.getPrimitive("social_security_value");
    }

    public void setsocialSecurityValue(DestinyPrimitive value){
        values.setParam("social_security_value",value);
    }

    public DestinyPrimitive paymentDate(){
        return values.getPrimitive("payment_date");
    }

    public Boolean hasGood() throws DestinyGlobalException {
        // This document type carries no goods; good() matches by returning null.
        return false;
    }

    public Good good() throws DestinyGlobalException {
        return null;
    }

    public void setpaymentDate(DestinyPrimitive value){
        values.setParam("payment_date",value);
    }

    public DestinyPrimitive paymentDateSocialSecurity(){
        return values.getPrimitive("payment_date_ss");
    }

    public void setpaymentDateSocialSecurity(DestinyPrimitive value){
        values.setParam("payment_date_ss",value);
    }

    public DestinyPrimitive value(){
        return values.getPrimitive("tot_value");
    }

    public void setvalue(DestinyPrimitive value){
        values.setParam("tot_value",value);
    }

    public DestinyPrimitive documentNumber(){
        return values.getPrimitive("doc_number");
    }

    public void setdocumentNumber(DestinyPrimitive value){
        values.setParam("doc_number",value);
    }

    /**
     * Runs a fresh query on every call and wraps each returned row map in its own
     * EconomicsEventPos. When the document has no positions, the result is an empty list rather
     * than null.
     */
    public List<EconomicsEventPos> positions(DestinyManager manager) throws DestinyGlobalException {
        List<EconomicsEventPos> positionList = new ArrayList<>();

        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // Selects detail rows of economics_event_pos whose id_economics_event_doc equals this
        // record's id, with an empty extra condition.
        DestinyDBStatementResult positions = statement.selectRelatedDetailData(manager, "economics_event_doc", "economics_event_pos", "id_economics_event_doc", id(), "");
        DestinyArray rows = positions.getRows();

        for (int i = 0;i < rows.size(); i++){
            EconomicsEventPos pos = new EconomicsEventPos(null,executor);
            pos.wrap(rows.getMap(i));
            positionList.add(pos);
        }

        return positionList;
    }

    public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException {
        // Delegates to getIdVatRate(), so both methods return the same value.
        return getIdVatRate();
    }

    public List<EconomicsEventPos> positionsAsList(DestinyManager manager) throws DestinyGlobalException {
        // Runs the same detail query as positions(), but lets the inherited wrapArrayAsList build
        // the list of EconomicsEventPos objects.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyDBStatementResult positions = statement.selectRelatedDetailData(manager, "economics_event_doc", "economics_event_pos", "id_economics_event_doc", id(), "");

        return wrapArrayAsList(positions.getRows(),EconomicsEventPos.class);
    }

    public DestinyPrimitive vat_value() {
        return values.getPrimitive("vat_value");
    }

    public void setVatValue(DestinyPrimitive value){
        values.setParam("vat_value", value);
    }


    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setidDocumentType(DestinyPrimitive value){
        values.setParam("id_document_type", value);
    }


    private DocumentType documentType = null;
    /**
     * Gets a DocumentType, loaded once and composed with the given manager
     *
     * @return DocumentType
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        // Loads the type by id_document_type and caches it before composing it with the manager of
        // the first call; later calls return the cached object without loading or composing again.
        if (documentType == null){
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentType());

            this.documentType = value;
            this.documentType.compose(manager);
        }
        return documentType;
    }

    public DestinyPrimitive idCar(){
        return values.getPrimitive("id_car");
    }

    public void setidCar(DestinyPrimitive value){
        values.setParam("id_car", value);
    }

    public Car car() throws DestinyGlobalException {
        // Not cached. When id_car is 0 or negative, for example 0, getById is skipped and an
        // unloaded Car object is returned, never null.
        Car value = new Car(null, executor);

        if (idCar().asLong() > 0){
            value.getById(idCar());
        }

        return value;
    }

    public void setcar(Car value) {
        values.setParam("id_car", value.id());
    }

    public void setdocumentType(DocumentType value) {
        values.setParam("id_document_type", value.id());
    }

    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        // The document is on the DT side only when its definition's event kind id equals this
        // constant; every other kind, including a missing one, yields CT. The definition is loaded
        // and composed here if it was not loaded before.
        if (economicsEventDef(manager).idEconomicsEventKind().asLong() == 8589934677L)
            return DocumentConst.DocumentFlowSite.DT;
        return DocumentConst.DocumentFlowSite.CT;
    }

    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return documentNumber();
    }

    public DestinyPrimitive idCurrency(){
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value){
        values.setParam("id_currency",value);
    }

    private Currency currency = null;
    public Currency currency() throws DestinyGlobalException {
        // Loaded once by id_currency and reused by the three ...ForVat conversions below.
        if (currency == null){
            Currency value = new Currency(null, executor);
            value.getById(idCurrency());
            currency = value;
        }
        return currency;
    }

    public DestinyArray vatImport() throws DestinyGlobalException {
        return values.getArrayParam("vat_import");
    }

    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return values.getArrayParam("vat_advance");
    }

    /**
     * Reads the same vat_register array that vatRegister() returns and that save() fills.
     */
    public TableDomainVatSummary vatSummary() { return new TableDomainVatSummary(values.getArrayParam("vat_register")); }

    public void setCurrency(Currency value) {
        values.setParam("id_currency",value.id());
    }

    public Currency getCurrency() throws DestinyGlobalException {
        return currency();
    }

    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return economicsEventDef(manager);
    }

    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return documentDate();
    }

    public DestinyPrimitive getNettoValue() {
        return netValue();
    }

    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return netValue();
    }

    public Customer getCustomer() throws DestinyGlobalException { return customer(); }

    private Customer		customerPlace = null;
    /**
     * @return customerPlace
     * @throws DestinyGlobalException
     */
    public Customer customerPlace() throws DestinyGlobalException {
        // Loads the customer named by id_customer_place, which may differ from id_customer, and
        // caches it.
        if (this.customerPlace == null) {
            Customer value = new Customer(null, executor);
            value.getById(this.idCustomerPlace());
            this.customerPlace = value;
        }
        return this.customerPlace;
    }
    /**
     * @return idCustomerPlace
     */
    public DestinyPrimitive idCustomerPlace() {
        return values.getPrimitive("id_customer_place");
    }

    public DestinyPrimitive idBankAccountPayment(){
        return values.getPrimitive("id_bank_account-payment");
    }

    public DestinyPrimitive idCustomerOption(DestinyManager manager) throws DestinyGlobalException {
        // Looks up the option registered under the name customer in the manager's options list and
        // returns its id.
        return manager.optionsListByName().get("customer").id();
    }

    /**
     * Metoda sprawdza czy dokument zostal wystawiony na miejsce czy na firme,
     * @return DestinyPrimitive - customerRow
     * @throws DestinyGlobalException
     */
    public DestinyPrimitive idCustomerRow() throws DestinyGlobalException {
        // A document issued to a customer's place reports the place id. Example: with
        // id_customer_place set to 42 and id_customer set to 7 the result is 42; with no place
        // value the result is 7.
        if (idCustomerPlace().hasValue()) {
            return idCustomerPlace();
        } else {
            return idCustomer();
        }
    }

    public void setIdBankAccountPayment(DestinyPrimitive value){
        values.setParam("id_bank_account-payment",value);
    }

    public Customer getCustomerPlace() throws DestinyGlobalException { return customerPlace(); }


    public DestinyPrimitive getNettoForVat() throws DestinyGlobalException {
        // For a foreign-currency document, the stored net value is converted with exch_rate_vat
        // and the document currency. Otherwise the stored net value is returned unchanged.
        if (Currency.isForeignCurrency(null, idCurrency())) {
            return Currency.calculate(netValue(), exchangeRateVat(), this.currency());
        }
        return netValue();
    }

    public DestinyPrimitive getTotalForVat() throws DestinyGlobalException {
        // Same conversion rule as getNettoForVat, applied to tot_value.
        if (Currency.isForeignCurrency(null, idCurrency())) {
            return Currency.calculate(value(), exchangeRateVat(), this.currency());
        }
        return value();
    }

    public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
        // Same conversion rule as getNettoForVat, applied to vat_value.
        if (Currency.isForeignCurrency(null, idCurrency())) {
            return Currency.calculate(vat_value(), exchangeRateVat(), this.currency());
        }
        return vat_value();
    }

    public DestinyPrimitive getIdVatRate() {
        return null;
    }

    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        return null;
    }

    /**
     * Returns the stored VAT amount without currency conversion, unlike getVatForVat.
     */
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException { return vat_value(); }

    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        return value();
    }

    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException { return value();  }

    public VatRate getVatRate() throws DestinyGlobalException {
        return null;
    }

    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return documentType(manager);
    }

    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return documentTypeSub(manager);
    }

    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return inflowDate();
    }

    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return saleDate();
    }

    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return dueDate();
    }

    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return payment();
    }

    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return cashPayment();
    }

    public Boolean goesToBook() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        // The overriding booking date is the document's own book_date.
        return this.bookDate();
    }

    public BookValue getBookValue(DestinyPrimitive bookColumn, DestinyManager manager) throws DestinyGlobalException { return null; }

    public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException {
        return null;
    }

    public Boolean goesToVatSaleRegistry() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException {
        return null;
    }

    public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException {
        return null;
    }

    public String getDescription(String ruleDescription) throws DestinyGlobalException {
        // The rule description passed in is not used; the document's event description is returned
        // as a string.
        return eventDescription().asString();
    }

    public Organization getOrganization() throws DestinyGlobalException {
        return this.organization();
    }

    public InnerInvoice getInnerInvoice(DestinyManager manager) throws DestinyGlobalException {
        // Finds the inner invoice linked to this record by the pair of this record's option id and
        // row id.
        InnerInvoice innerInvoice = new InnerInvoice(null, executor);
        innerInvoice.getByIdOptionIdRow(manager, this.getOptionId(manager), this.id());
        return innerInvoice;
    }

    private DocumentType documentTypeSub = null;

    public DestinyPrimitive idDocumentTypeSub(){
        return values.getPrimitive("id_document_type_sub");
    }
    /**
     * ustawienie documentTypeSub - jednoczesnie nadpisujemy ID_DOCUMENT_TYPE
     * @param value
     */
    public void setidDocumentTypeSub(DestinyPrimitive value) throws DestinyGlobalException {
        // Stores the sub-type id and clears the cached sub type. It then loads the sub type
        // without a manager, so it is not composed, and copies its document type kind into
        // id_document_type.
        values.setParam("id_document_type_sub", value);

        this.documentTypeSub = null;
        // Because the sub type is cached here uncomposed, a later documentTypeSub(manager) call
        // returns this same object without composing it.
        setidDocumentType(documentTypeSub(null).idDocumentTypeKind());
    }

    /**
     * Metoda zwraca docType leniwie - zmienna documentTypeSub
     * uzupelniana jest raz, przy pierwszym wywolaniu
     * @return DocumentType
     * @throws DestinyGlobalException
     */
    public DocumentType documentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        // Loads by id_document_type_sub once; compose runs only when a non-null manager is given
        // on that first load.
        if (this.documentTypeSub == null) {
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentTypeSub());
            this.documentTypeSub = value;
            if(manager != null){
                this.documentTypeSub.compose(manager);
            }
        }
        return documentTypeSub;
    }

    public void setdocumentTypeSub(DocumentType value) {
        // Stores only the id; neither the cached sub type nor id_document_type is updated, unlike
        // setidDocumentTypeSub.
        values.setParam("id_document_type_sub", value.id());
    }

    /**
     * Ustawia kontrahenta i pobiera z bazy jego pelne dane
     * @param idCustomer_
     * @throws DestinyGlobalException
     */
    public void SetCustomerFullData(DestinyPrimitive idCustomer_) throws DestinyGlobalException {
        // Sets id_customer and loads the customer. It then copies the full name, TIN, address,
        // post code and post office into the document's snapshot fields. This differs from
        // setcustomer, which uses the short name and leaves the post code untouched.
        setidCustomer(idCustomer_);
        Customer cust = new Customer(null, executor);
        cust.getById(idCustomer());
        this.setcustomerName(cust.fullName());
        this.setcustomerTin(cust.tin());
        this.setCustAddress(cust.address());
        this.setCustPostCode(cust.postCode());
        this.setCustPostOffice(cust.postOffice());
    }


    public boolean isCorrectionDocument() {
        // Reads the adjust flag from the _row_info map; only the value 2 marks a correction, so 0
        // or 1 give false.
        DestinyPrimitive adjust = values.getMapParam("_row_info").getPrimitive("adjust");
        return adjust.asInt() == 2;
    }

    public void executeDocumentCountEdit(DestinyUserContext context, String fieldChange) throws DestinyGlobalException {
        // A null or empty field name falls back to pos. The order is safe, because "".equals(null)
        // is false and the null check still runs.
        if ("".equals(fieldChange) || fieldChange == null) {
            fieldChange = "pos";
        }

        DocumentCountEdit documentCountEdit = new DocumentCountEdit();
        // Edits a control built over this record's own value map, option definition, the context's
        // manager and the data provider's executor.
        EditControl editControl = new EditControl(this.getValues(), this.getOptionDef(context.manager), fieldChange, context.manager, context.getDataProvider().getExecutor());
        // The row id is set so the edit logic works against this stored document.
        editControl.setIdSysRow(this.id());

        documentCountEdit.editChange(editControl, context);
        // Results are copied back into this record's values; nothing is saved here.
        editControl.writeEditedDataToRow(this.getValues());
    }

    public DestinyArray vatRegister() {
        return values.getArrayParam("vat_register");
    }

    public void setVatRegister(DestinyArray value){
        // Replaces the whole vat_register array, which is the one vatSummary() reads.
        values.setParam("vat_register",value);
    }

    /**
     * Positions queued in memory for save(); save() writes every entry and does not empty the
     * list.
     */
    List<EconomicsEventPos> positionsList = new ArrayList<EconomicsEventPos>();

    public void addPosition(EconomicsEventPos position) {
        positionsList.add(position);
    }

    public List<EconomicsEventPos> getPositionsList() { return positionsList; }

    public Boolean save(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
        // The custom path runs only when positions were queued; otherwise the base class save
        // handles the header alone.
        if (positionsList.size() > 0) {
            // Inserts the header only when no row exists yet, so the positions saved below can
            // take this record's id().
            if (!this.exists()) {
                this.insert(context, synchronize);
            }
            for (EconomicsEventPos position : positionsList) {
                // Each queued position is linked to this document before it is saved.
                position.setidEconomicsEventDoc(this.id());
                position.save(context);
            }

            // The sums are computed from the document id together with its inflow date, gross and
            // per-position VAT flags, correction flag, currency and VAT exchange rate. The
            // in-memory list is not passed, so all positions must be saved before this call.
            DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit().countPositionSum(this.id(),
                    new DestinyPrimitive("economics_event_doc"), this.inflowDate(), this.grossDoc().asBoolean(), this.posVatCount().asBoolean(), context, this.isCorrectionDocument(),
                    this.idCurrency(), this.exchangeRateVat());

            // The computed net, VAT and total values and the VAT register replace whatever the
            // header held before.
            this.setNetValue(countEditResult.netValue);
            this.setVatValue(countEditResult.vatValue);
            this.setvalue(countEditResult.totValue);
            this.setVatRegister(countEditResult.vatRegister);

            // Writes the recomputed totals to the header row, including one that was just inserted
            // above.
            this.update(context, synchronize);

            // Commits only when this option's definition requires it; either way the method
            // reports true.
            if (this.getOptionDef(context.manager).commitNeeded().asBoolean()) {
                this.commit(context, synchronize);
            }
            return true;
        }
        // With no queued positions, the result is whatever the base class save returns.
        return super.save(context, synchronize);
    }


}
