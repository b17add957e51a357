/*
 * Wraps one purchase document record, held in the inherited `values` map, with typed getters and
 * setters over named keys. Related objects such as the customer, organization, currency, document
 * types, roles, activity and business place are loaded lazily from their ids and cached in fields;
 * `wrap` clears some of these caches. The VAT-register, inner-invoice and KBI contracts are
 * answered from the document's own fields, and VAT amounts are converted with the VAT exchange
 * rate when the currency is foreign. Positions are read from the database by parent key, or, for
 * one kind of correction, through `pos_relation` links to the previous document in the chain.
 * `save` either defers to the parent or, when positions were queued first, inserts the header,
 * saves the positions, recomputes the totals and updates the record.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.qualanix.business.common.InnerInvoiceConnectedObj;
import pl.qualanix.business.common.documents.TableDomainDocAdvances;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.economicsevents.strategies.RegPurchaseDate;
import pl.qualanix.business.common.kbi.KbiDocument;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * `values` and `executor` are inherited; every getter and setter here reads or writes one key of
 * `values` and adds no checks of its own.
 */
public class PurchaseDoc extends AbstractDoc implements
        VatRegisterBusinessable, InnerInvoiceConnectedObj, KbiDocument {

    public DestinyPrimitive notStoreAccept() {
        return values.getPrimitive("not_store_accept");
    }

    public void setNotStoreAccept(DestinyPrimitive value) {
        values.setParam("not_store_accept", value);
    } // notStoreAccept

    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive value) {
        values.setParam("id_business_place", value);
    } // idBusinessPlace

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }
    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    } // note
    
    /**
     * Lazy caches for related objects: each is filled on first access from the matching id key.
     * Setters that change an id do not reset these caches, so a cached object can outlive a later
     * id change until `wrap` runs (for the caches that `wrap` resets).
     */
    private Customer customer = null;
    private DocumentType documentType = null;
    private DocumentType documentTypeSub = null;
    private Customer customerPlace = null;

        
    /**
     * Both arguments go straight to the parent; nothing is loaded here, and related objects are
     * fetched only when first asked for.
     */
    public PurchaseDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);        
    }
   
    public DestinyPrimitive idStorehousePlace(){
        return values.getPrimitive("id_storehouse_place"); 
    } // idStorehousePlace
    public void setIdStorehousePlace(DestinyPrimitive value){
        values.setParam("id_storehouse_place", value);
    } // setIdStorehousePlace
    
    @Override
    public DestinyPrimitive idDocumentType(){
        return values.getPrimitive("id_document_type"); 
    } // idDocumentType
        
    public void setidDocumentType(DestinyPrimitive value){
        values.setParam("id_document_type", value);
    } // setidDocumentType
    public DestinyPrimitive bookDate(){
        return values.getPrimitive("book_date"); 
    } // bookDate
    
    public void setBookDate(DestinyPrimitive value){
        values.setParam("book_date", value);
    } // setBookDate
    
    /**
     * Loads the type by `id_document_type` and composes it with the manager only on the first
     * call; later calls return the cached object and ignore the manager passed in.
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException{
        if (this.documentType==null){
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(this.idDocumentType());                
            this.documentType = value;    
            this.documentType.compose(manager);
        }    
        return this.documentType;
    } // documentType

    /**
     * Stores only the id; a type already cached by `documentType(manager)` stays in place until
     * `wrap` clears it.
     */
    public void setdocumentType(DocumentType value){
        values.setParam("id_document_type", value.id());
    } // setdocumentType
    
    /**
     * After the parent replaces the data, it drops the customer, organization, document type, sub
     * type and currency caches so they reload from the new ids. The customer place, role type,
     * role, activity and business place caches are not reset here.
     */
    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        this.customer = null;
        this.organization = null;
        this.documentType = null;
        this.documentTypeSub = null;
        this.currency = null;
    } // wrap
    
    @Override
    public String getOptionName(){
        // The same string is passed as the master table name to `selectRelatedDetailData` in
        // `positions` and `economicsEventsPositions`.
        return "purchase_doc";
    } // getOptionName

    /**
     * Loads the customer by `id_customer`, then overwrites its address and full name with
     * `cust_address` and `cust_name` from this document. The cached `Customer` therefore carries
     * the document's copy of those fields, not the master record's current values.
     */
    public Customer customer() throws DestinyGlobalException{

        if (this.customer==null){
        	Customer value = new Customer(null, this.executor);
            value.getById(this.idCustomer());
            value.setaddress(this.customerAddress());
            value.setfullName(this.customerName());
            this.customer = value;            
        }
        return this.customer;
    } // customer
    
    /**
     * Loaded only by `id_customer_place`; no document fields are copied onto it, unlike
     * `customer()`.
     */
    public Customer customerPlace() throws DestinyGlobalException{

        if (this.customerPlace==null){
            Customer value = new Customer(null, this.executor);

            value.getById(this.idCustomerPlace());
            this.customerPlace = value;            
        }
        return this.customerPlace;
    } // customerPlace

    /**
     * Short-circuit: the sub document type is loaded (and composed with the manager if it is not
     * yet cached) only when the row info does not already report an adjustment.
     */
    public boolean isAdjust(DestinyManager manager) throws DestinyGlobalException {
    	return this.rowInfo().isAdjust() || this.documentTypeSub(manager).isAdjust().asBoolean();
    } // isAdjust
    
    public DestinyPrimitive totalValue(){
        return values.getPrimitive("tot_value"); 
    } // totalValue
    public void settotalValue(DestinyPrimitive value){
        values.setParam("tot_value", value);
    } // settotalValue
    
    public DestinyPrimitive nettoValue(){
        return values.getPrimitive("net_value");
    } // nettoValue
    public void setnettoValue(DestinyPrimitive value){
        values.setParam("net_value", value);
    } // setnettoValue
    
    public DestinyPrimitive vatValue(){
        return values.getPrimitive("vat_value");
    } // vatValue
    public void setvatValue(DestinyPrimitive value){
        values.setParam("vat_value", value);
    } // setvatValue
    
    /**
     * Writes only the id; the cached customer and the name, TIN and address fields stay as they
     * were. `SetCustomerFullData` copies those fields as well.
     */
    public void setcustomer(Customer value){
    	values.setParam("id_customer", value.id());
    } // setcustomer

    public DestinyPrimitive documentNumber(){
        return values.getPrimitive("doc_number");
    } // documentNumber
    
    public DestinyPrimitive idOrganization(){
        return values.getPrimitive("id_organization");
    }

    
    public DestinyPrimitive storehouseDate() {
        return this.values.getPrimitive("storehouse_date");
    }
    public void setStorehouseDate(DestinyPrimitive value){
        values.setParam("storehouse_date", value);
    }
    
	private Organization organization = null;
    
    /**
     * Lazy load by `id_organization`; cleared by `wrap`.
     */
    public Organization organization() throws DestinyGlobalException{
        if (this.organization == null){
        	Organization value = new Organization(null, this.executor);
            value.getById(this.idOrganization());
            this.organization = value;            
        }
        return this.organization;
    } // organization
    
    public void setorganization(Organization value){
        values.setParam("id_organization", value.id());
    } // setorganization
    
    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    } // idCustomer
    
    public DestinyPrimitive idCustomerPlace() {
        return values.getPrimitive("id_customer_place");
    } // idCustomerPlace
    
    public DestinyPrimitive customerName() {
        return values.getPrimitive("cust_name");
    } // customerName
    
    public DestinyPrimitive customerAddress() {
        return values.getPrimitive("cust_address");
    } // customerAddress
    
    public DestinyPrimitive customerTin() {
        return values.getPrimitive("cust_tin");
    } // customerTin
    
    public DestinyPrimitive payment() {
        return values.getPrimitive("payment");
    } // payment
    
    public DestinyPrimitive cashPayment() {
        return values.getPrimitive("cash_payment");
    } // cash payment
    
    public void setCashPayment(DestinyPrimitive value) {
        values.setParam("cash_payment", value);
    } // cash payment
    
    public DestinyPrimitive advancedPayment() {
        return values.getPrimitive("advanced_payment");
    } // advanced payment
    
    public void setAdvancedPayment(DestinyPrimitive value) {
        values.setParam("advanced_payment", value);
    } // advanced payment

    /**
     * A new table wrapper over the `doc_advances` array is built on every call.
     */
    public TableDomainDocAdvances docAdvances() {
        return new TableDomainDocAdvances(this.values.getArrayParam("doc_advances"));
    }

    public void setAdvance(DestinyPrimitive value) {
        this.values.setParam("advance", value);
    }

    public DestinyPrimitive advance() {
        return this.values.getPrimitive("advance");
    }

    public DestinyPrimitive dueDate() {
        return this.values.getPrimitive("due_date");
    } // due date
    
    public void setdueDate(DestinyPrimitive value) {
        this.values.setParam("due_date", value);
    } // due date
    
    public DestinyPrimitive termDays() {
        return this.values.getPrimitive("term_days");
    } // term days
    
    public void setTermDays(DestinyPrimitive value) {
        this.values.setParam("term_days", value);
    } // term days
    
    public DestinyPrimitive documentDate() {
        return this.values.getPrimitive("doc_date");
    } // document date
    
    public void setDocumentDate(DestinyPrimitive value) {
        this.values.setParam("doc_date", value);
    } // document date
    
    public DestinyPrimitive inflowDate() {
        return this.values.getPrimitive("inflow_date");
    } // inflow date
    
    public void setInflowDate(DestinyPrimitive value) {
        this.values.setParam("inflow_date", value);
    } // inflow date
    
    @Override
    public DestinyPrimitive exchangeRate() {
        return this.values.getPrimitive("exch_rate");
    } // exchange rate

    @Override
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        return this.id();
    } // idDocument

    @Override
    public DestinyPrimitive idDocumentOption(DestinyManager manager) throws DestinyGlobalException {
        return this.getOptionId(manager);
    } // idDocumentOption

    public void setExchangeRate(DestinyPrimitive value) {
        this.values.setParam("exch_rate", value);
    } // exchange rate
    
    @Override
    public DestinyPrimitive exchangeRateVat() {
        return this.values.getPrimitive("exch_rate_vat");
    } // exchange rate
    
    public void setExchangeRateVat(DestinyPrimitive value) {
        this.values.setParam("exch_rate_vat", value);
    } // exchange rate

    @Override
    public List<PurchasePos> positions(DestinyManager manager) throws DestinyGlobalException {
        List<PurchasePos> positionList = new ArrayList<PurchasePos>();

        if (this.id().asLong() > 0) {
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
            DestinyDBStatementResult positions = statement
                        .selectRelatedDetailData(manager, "purchase_doc", "purchase_pos", "id_purchase_doc",
                                this.id(), "");

            DestinyArray rows = positions.getRows();
            for (int i = 0; i < rows.size(); i++) {
                PurchasePos pos = new PurchasePos(null, this.executor);
                pos.wrap(rows.getMap(i));
                positionList.add(pos);
            }
        }

        return positionList;
    } // positions

    @Override
    public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException {
        return this.getIdVatRate();
    } // getOriginalIdVatRate

    /**
     * Uses the executor passed in rather than `this.executor`, and queries `economics_event_pos`
     * by `id_purchase_doc` without the id check that `positions` makes.
     */
    public DestinyArray economicsEventsPositions(DestinyExecutor executor, DestinyManager manager)
            throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyDBStatementResult positions = statement
                    .selectRelatedDetailData(manager, "purchase_doc", "economics_event_pos",
                            "id_purchase_doc", this.id(), "");
        return positions.getRows();
    }

    @Override
    public DestinyPrimitive idPaymentWay() throws DestinyGlobalException {
        return values.getPrimitive("id_sys_const_list-payment_way");
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        return DocumentConst.DocumentFlowSite.CT;
    }

    /**
     * Builds a fresh `Numeration` each call. When `doc_no` is present, only the first map of that
     * array is loaded and any further entries are ignored; without it, the numeration carries no
     * values.
     */
    public Numeration getNumeration() {

        Numeration numeration = new Numeration("doc_no");
        if (this.values.hasParameter("doc_no")) {
            DestinyArray array = this.values.getArrayParam("doc_no");
            numeration.setValues(array.getMap(0));
        }
        return numeration;
    }


    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        if (this.documentNumber().hasValue()) {
            return this.documentNumber();
        }
        else {
            return this.getNumeration().getFormattedNo();
        }

    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return this.currency();
    }

    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return this.documentDate();
    }

    @Override
    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    @Override
    public String getDescription(String existingDescription) throws DestinyGlobalException {
        return "";
    }

    @Override
    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        return this.bookDate();
    }


    @Override
    public DestinyPrimitive paymentDate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Boolean hasGood() throws DestinyGlobalException {
        return true;
    }

    @Override
    public Good good() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        return this.nettoValue();
    }

    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return this.nettoValue();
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
        return this.totalValue();
    }

    public DestinyPrimitive saleDate() {
        return this.values.getPrimitive("sale_date");
    } // sale date
    
    public void setSaleDate(DestinyPrimitive value) {
        this.values.setParam("sale_date", value);
    }
    
    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return this.totalValue();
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
    public DestinyPrimitive getNettoForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, this.getCurrency().id())) {
            return Currency.calculate(this.nettoValue(), 
                                            this.exchangeRateVat(),
                                                this.currency());

        } 
        else {
            return this.nettoValue();
        }
    }

    @Override
    public DestinyPrimitive getTotalForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, this.getCurrency().id())) {
            return Currency.calculate(this.totalValue(), 
                                            this.exchangeRateVat(),
                                                this.currency());

        }
        else {
            return this.totalValue(); 
        }
    }

    @Override
    public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, this.getCurrency().id())) {
            return Currency.calculate(this.vatValue(), 
                                    this.exchangeRateVat(),
                                        this.currency());
        }
        else {
            return this.vatValue();
        }
    }

    @Override
    public DestinyArray vatImport() throws DestinyGlobalException {
        return this.values.getArrayParam("vat_import");
    }

    @Override
    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return this.values.getArrayParam("vat_advance");
    }

    @Override
    public TableDomainVatSummary vatSummary() {
        return new TableDomainVatSummary(this.values.getArrayParam("vat_register"));
    }

    @Override
    public DestinyPrimitive getIdVatRate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public VatRate getVatRate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return this.documentType(manager);
    }

    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return this.documentTypeSub(manager);
    }

    @Override
    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return this.inflowDate();
    }

    @Override
    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return this.saleDate();
    }

    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return this.dueDate();
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return this.payment();
    }

    @Override
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return this.cashPayment();
    }

    @Override
    public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException {
    	
    	long documentType = this.idDocumentType().asLong();
    	List<Long> documentsNotGoingToVat = Arrays.asList(8589934597L, 8589934646L);
    	if(documentsNotGoingToVat.contains(documentType)) {
    		return false;
    	}else {
    		return true;
    	}
    }

    @Override
    public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException {
        return new DestinyPrimitive(8589934627L);
    }

    @Override
    public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException {
        RegPurchaseDate date = RegPurchaseDate.getDate(this.good(),
                                            this.getSaleDate(),
                                                    this.inflowDate(),
                                                        this.documentDate(),
                                                            this.dueDate(),
                                                            null);
        return date.date;
    }

    @Override
    public Boolean goesToVatSaleRegistry() throws DestinyGlobalException {
        return this.isUeTransaction() && this.goesToVatPurchaseRegistry();
    }

    @Override
    public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException {
        if (this.goesToVatPurchaseRegistry()) {
            return this.getVatPurchaseRegistryDate();
        }
        else {
            return null;
        }
    }

    @Override
    public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException {
        RegPurchaseDate date = RegPurchaseDate.getDate(this.good(), this.getSaleDate(), this.inflowDate()
                                                , this.documentDate(),
                                                    this.dueDate(),
                                                    null);
        return date.dateType;
    }

    @Override
    public DestinyPrimitive grossDoc() throws DestinyGlobalException {
        return this.values.getPrimitive("gross_doc");
    }

    /**
     * Read as a boolean in `save` and passed to the position sum calculation, together with
     * `gross_doc`.
     */
    public DestinyPrimitive posVatCount() {
        return this.values.getPrimitive("pos_vat_count");
    }

    public void setPosVatCount(DestinyPrimitive value) {
        this.values.setParam("pos_vat_count", value);
    } // posVatCount

    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return this.organization();
    }

    public DestinyPrimitive idCurrency() {
        return this.values.getPrimitive("id_currency");
    } // idCurrency
    
    public void setIdCurrency(DestinyPrimitive value) {
        this.values.setParam("id_currency", value);
    } // idCurrency
    
    private Currency currency = null;
    
    /**
     * Lazy load by `id_currency`; cleared by `wrap`. The VAT conversion methods rely on it.
     */
    public Currency currency() throws DestinyGlobalException{
        if (this.currency == null) {
        	Currency value = new Currency(null, this.executor);
            value.getById(this.idCurrency());
            this.currency = value;            
        }
        return this.currency;
    } // currency
    
    public void setCurrency(Currency value){
        values.setParam("id_currency", value.id());
    } // currency
        
    public DestinyPrimitive idCustomerRoleType() {
        return this.values.getPrimitive("id_customer_role_type");
    } // idCustomerRoleType
    
    public void setIdCustomerRoleType(DestinyPrimitive value) {
        this.values.setParam("id_customer_role_type", value);
    } // idCustomerRoleType
    
    private CustomerRoleType customerRoleType = null;
    
    /**
     * Lazy load by `id_customer_role_type`; `wrap` does not reset it.
     */
    public CustomerRoleType customerRoleType() throws DestinyGlobalException{
        if (this.customerRoleType == null) {
        	CustomerRoleType value = new CustomerRoleType(null, this.executor);
            value.getById(this.idCustomerRoleType());
            this.customerRoleType = value;            
        }
        return this.customerRoleType;
    } // customerRoleType
    
    public void setCustomerRoleType(CustomerRoleType value) {
        values.setParam("id_customer_role_type", value.id());
    } // customerRoleType
    
    public DestinyPrimitive idCustomerRole() {
        return this.values.getPrimitive("id_customer_role");
    } // idCustomerRole
    
    public void setIdCustomerRole(DestinyPrimitive value) {
        this.values.setParam("id_customer_role", value);
    } // idCustomerRole
    
    private CustomerRole customerRole = null;
    
    /**
     * Lazy load by `id_customer_role`; `wrap` does not reset it.
     */
    public CustomerRole customerRole() throws DestinyGlobalException{
        if (this.customerRole == null){
        	CustomerRole value = new CustomerRole(null, this.executor);
            value.getById(this.idCustomerRole());
            this.customerRole = value;                    
        }
        return this.customerRole;
    } // customerRole
    
    public void setCustomerRole(CustomerRole value){
        values.setParam("id_customer_role", value.id());
    } // customerRole
    
    @Override
    public InnerInvoice getInnerInvoice(DestinyManager manager) throws DestinyGlobalException {
        InnerInvoice innerInvoice = new InnerInvoice(null, executor);
        innerInvoice.getByIdOptionIdRow(manager, this.getOptionId(manager), this.id());
        return innerInvoice;
    } // getInnerInvoice
    
    public DestinyPrimitive idActivity() {
        return this.values.getPrimitive("id_activity");
    } // idActivity
    
    /**
     * Package-private cache filled by `getActivity`; `wrap` does not reset it.
     */
    Activity activity = null;

	/**
	 * Cache for `businessPlace()`, loaded with `get` rather than `getById`.
	 */
	private BusinessPlace businessPlace;
    
    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return false;
    } // isServiceImportOutsideUe

    @Override
    public Activity getActivity() throws DestinyGlobalException {
        if (this.activity == null) {
            this.activity = new Activity(null, this.executor);
            this.activity.getById(this.idActivity());
        }
        return this.activity;
    } // getActivity


	@Override
	public DestinyPrimitive idBankAccountPayment() {
		return this.values.getPrimitive("id_bank_account-payment");
	} // idBankAccountPayment
	
	public void setIdBankAccountPayment(DestinyPrimitive value) {
		this.values.setParam("id_bank_account-payment", value);
	} // idBankAccountPayment


	@Override
	public DestinyPrimitive idCustomerOption(DestinyManager manager) throws DestinyGlobalException {
		return manager.optionsListByName().get("customer").id();
	} // idCustomerOption


	@Override
	public DestinyPrimitive idCustomerRow() throws DestinyGlobalException {
		return this.idCustomer();
	} // idCustomerRow


	/**
	 * Passes the cached customer, which carries the document's name and address, and the document
	 * date to the shared EU check.
	 */
	public boolean isUeTransaction() throws DestinyGlobalException {
        return DocumentUtils.isUeTransaction(this.executor,this.customer(), this.getDocumentDate());
    }


	@Override
    public DestinyPrimitive idDocumentTypeSub() {
        return this.values.getPrimitive("id_document_type_sub");
    } // idDocumentTypeSub
	
	/**
	 * The order matters. The id is stored and the cached sub type is dropped so that the lookup
	 * reloads it for the new id; then its kind id is copied into `id_document_type`. Without the
	 * reset, the previous sub type's kind would be copied. The lookup passes no manager, so the
	 * sub type is cached uncomposed, and later `documentTypeSub(manager)` calls return it without
	 * composing. The cached `documentType` is not reset.
	 */
	public void setidDocumentTypeSub(DestinyPrimitive value) throws DestinyGlobalException{

        this.values.setParam("id_document_type_sub", value);
        this.documentTypeSub = null;
        this.setidDocumentType(this.documentTypeSub(null).idDocumentTypeKind());
    } // setidDocumentTypeSub
	
	/**
	 * Loads by `id_document_type_sub` on the first call only, and composes it only when a manager
	 * is given.
	 */
	public DocumentType documentTypeSub(DestinyManager manager) throws DestinyGlobalException {
		
        if (this.documentTypeSub==null){
        	DocumentType value = new DocumentType(null, this.executor);
            value.getById(this.idDocumentTypeSub());                
            this.documentTypeSub = value;  
            if(manager != null) {
            	this.documentTypeSub.compose(manager);
            }
        }    
        return this.documentTypeSub;
    } // documentTypeSub

    public void setdocumentTypeSub(DocumentType value){
        values.setParam("id_document_type_sub", value.id());
    }
	/**
	 * Sets the id, loads that customer afresh (not through the cache), and copies its full name,
	 * TIN, address, post code and post office onto the document. The cached `customer` is not
	 * reset, so it may still reflect the earlier id.
	 */
	public void SetCustomerFullData(DestinyPrimitive idCustomer) throws DestinyGlobalException {
		this.setidCustomer(idCustomer);
		Customer cust = new Customer(null, executor);
		cust.getById(this.idCustomer());
		this.setcustomerName(cust.fullName());
		this.setcustomerTin(cust.tin());
		this.setCustAddress(cust.address());
		this.setCustPostCode(cust.postCode());
		this.setCustPostOffice(cust.postOffice());		
	}
	public void setidCustomer(DestinyPrimitive value) {
		values.setParam("id_customer", value);
	} // setidCustomer

	public void setcustomerName(DestinyPrimitive value) {
		values.setParam("cust_name", value);
	} // setcustomerName

	public void setcustomerTin(DestinyPrimitive value) {
		values.setParam("cust_tin", value);
	} // setcustomerTin
	/**
	 * Reads the same `cust_address` key as `customerAddress()`.
	 */
	public DestinyPrimitive custAddress() {
        return this.values.getPrimitive("cust_address");
    }

    public void setCustAddress(DestinyPrimitive value) {
        this.values.setParam("cust_address", value);
    } // setCustAddress

    public DestinyPrimitive custPostCode() {
        return this.values.getPrimitive("cust_post_code");
    } // custPostCode

    public void setCustPostCode(DestinyPrimitive value) {
        this.values.setParam("cust_post_code", value);
    } // setCustPostCode

    public DestinyPrimitive custPostOffice() {
        return this.values.getPrimitive("cust_post_office");
    } // custPostOffice

    public void setCustPostOffice(DestinyPrimitive value) {
        this.values.setParam("cust_post_office", value);
    } // setCustPostOffice
	/**
	 * True only when `adjust` in the `_row_info` map equals 2; for example, an `adjust` of 1 gives
	 * false.
	 */
	public boolean isCorrectionDocument() {
		DestinyPrimitive adjust = this.values.getMapParam("_row_info").getPrimitive("adjust");
		return adjust.asInt() == 2;
	} // isCorrectionDocument
	
	/**
	 * The casts hold because both branches of `positionsForCorrection` add only `PurchasePos`
	 * objects.
	 */
	public List<PurchasePos> purchasePositionsForCorrection(DestinyManager manager) throws DestinyGlobalException	{
		List<AbstractPos> posList = positionsForCorrection(manager);
		List<PurchasePos> asPurchasePos = new ArrayList<>();
		for (AbstractPos abstractPos : posList) {
			asPurchasePos.add((PurchasePos) abstractPos);
		}
		return asPurchasePos;
	} // purchasePositionsForCorrection
	
	
	@Override
	public List<AbstractPos> positionsForCorrection(DestinyManager manager) throws DestinyGlobalException {
		List<AbstractPos> positionList = new ArrayList<AbstractPos>();
		if(isCorrectionDocument() && values.getPrimitive("id_sys_const_list-adjust_type").asLong() == 8589935461L
				&& idPreviousDocInCorrectionChain != null) {
			// positions related to the previous document of the correction chain
			DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
			// Selects purchase positions that are the second side of a `pos_relation` row linking
			// the previous document (`id_doc1`) to this one (`id_doc2`) with the listed relation
			// kind. Rows with status 2 are excluded in both tables.
			String SQL = new StringBuilder()
            .append("select sp.data, sp.checksum, sp.id from purchase_pos sp ")
            .append("join pos_relation pr on sp.id = pr.id_pos2 ")
            .append("where sp.status <> 2 and pr.status <> 2 and pr.id_doc1 = ")
            .append(idPreviousDocInCorrectionChain.asString()).append(" ")
            .append("and pr.id_doc2=")
            .append(this.id().asString()).append(" ")
            .append("and pr.pos_relation = ")
            .append(8589935531L).toString();
			// The result is keyed by `id`, so each position appears once, in the order of the
			// result map's key list.
			DestinyMap result = statement.executeSelectSQL(SQL, "id");
			List<String> positions = result.getKeysAsList();
			for(String position: positions) {
					positionList.add(new PurchasePos(result.getMapParam(position), this.executor));
				}
			
			return positionList;
		}else {
			List<PurchasePos> posList = positions(manager);
			for(PurchasePos pos: posList) {
				positionList.add(pos);
			}
			return positionList;
		}
		
	} // positionsForCorrection
	
	/**
	 * Lazy load by `id_business_place`; `wrap` does not reset it.
	 */
	public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (this.businessPlace==null) {
            this.businessPlace = new BusinessPlace(null, this.executor);
            this.businessPlace.get(this.idBusinessPlace());
        }
        return this.businessPlace;
    } // businessPlace

    
    public DestinyArray vatRegister() {
        return values.getArrayParam("vat_register");
    } // vatRegister()
    
    public void setVatRegister(DestinyArray value){
        values.setParam("vat_register", value);
    } // setVatRegister

	
    /**
     * Queue of economics event positions to be written by `save`; `save` does not clear it, so a
     * second save writes them again.
     */
    List<EconomicsEventPos> economicsPositionsList = new ArrayList<EconomicsEventPos>();
    
	public void addEconomicsPosition(EconomicsEventPos position) {
		economicsPositionsList.add(position);
	}

	public List<EconomicsEventPos> getEconomicsPositionsList() {
		return economicsPositionsList;
	}
	
    /**
     * Queue of purchase positions to be written by `save`; it is separate from the database-backed
     * list that `positions()` returns.
     */
    List<PurchasePos> purchasePositionsList = new ArrayList<PurchasePos>();
    
	public void addPurchasePosition(PurchasePos position) {
		purchasePositionsList.add(position);
	}

	public List<PurchasePos> getPurchasePositionsList() {
		return purchasePositionsList;
	}
    
	@Override
	public Boolean save(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
		if(economicsPositionsList.size() > 0 || purchasePositionsList.size() > 0) {
			
			// The insert must come first, because the loops below need this document's id as the
			// positions' parent key.
			if (!this.exists()) {
				this.insert(context, synchronize);
			} // if
			
			for (EconomicsEventPos position: economicsPositionsList) {
				position.setIdPurchaseDoc(this.id());
				position.save(context);
			} // for
	
			for (PurchasePos position: purchasePositionsList) {
				position.setidPurchaseDoc(this.id());
				position.save(context);
			} // for
			
	        // The sums are computed only after both loops, so that they include the positions just
	        // saved. The fixed text "economics_event_doc", the inflow date, the gross, VAT-count
	        // and correction flags, and the currency with the VAT exchange rate are all passed in.
	        DocumentCountEdit d = new DocumentCountEdit();
			DocumentCountEdit.DocumentCountEditResult countEditResult = d.countPositionSum(
					this.id(), 
					new DestinyPrimitive("economics_event_doc"),
					this.inflowDate(),
					this.grossDoc().asBoolean(),
					this.posVatCount().asBoolean(),
					context,
					this.isCorrectionDocument(),
					this.idCurrency(),
					this.exchangeRateVat());
			
			this.setnettoValue(countEditResult.netValue);
			this.setvatValue(countEditResult.vatValue);
			this.settotalValue(countEditResult.totValue);		
			this.setVatRegister(countEditResult.vatRegister);
			// Persists the recalculated amounts and `vat_register` that were just written into
			// `values`.
			update(context,synchronize);
	
			if (this.getOptionDef(context.manager).commitNeeded().asBoolean()) {
				commit(context, synchronize);
			} 
			return true;
		}else {
			return super.save(context, synchronize);
		}
	}
	
    /**
     * Fixed numeric identifier exposed as a constant; it is not referenced elsewhere in this
     * class.
     */
    public final static long ID_OPTION = 8589934598L;
	
}
