/*
 * Represents one customer contract row as a DestinyOption whose fields live in the inherited
 * values map, keyed by column name. Plain getters and setters read and write that map directly.
 * Each reference to another record has three parts: an id getter and setter, a lazily loaded
 * object that uses this record's executor and is cached in a private field, and a typed setter
 * that copies only the other object's id. Document numbering is stored as a one-element array
 * under doc_no. Two getAnnexForDate searches pick the contract row whose date_from/date_to period
 * covers a given date.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.customer.customercontract.CustomerContractType;
import pl.qualanix.business.common.customer.customercontract.SysConstContractInvoiceFrequency;
import pl.qualanix.business.common.customer.customercontract.SysConstContractTime;
import pl.qualanix.business.common.customer.customercontract.SysConstCustTermNotice;
import pl.qualanix.business.common.sysconst.SysConstContractWorkerTypeOfChange;
import pl.qualanix.business.common.sysconst.SysConstPaymentWay;
import pl.qualanix.business.common.sysconst.SysConstTermCount;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class CustomerContract extends DestinyOption {
    public static final long ID_OPTION = 8589934731L;
	/**
	 * Wraps an existing row map; the executor passed here is also the one every lazy accessor
	 * below uses to load related records.
	 */
	public CustomerContract(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Passes the id to the DestinyOption constructor, which declares DestinyGlobalException, so
	 * callers must handle a failed load.
	 */
	public CustomerContract(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
		super(executor, id);
	}

	@Override
	public String getOptionName() {
		return "customer_contract";
	}

		
	
    /**
     * Plain accessors read and write the shared values map under the column name. Nothing is
     * validated or converted here, so a getter returns whatever DestinyPrimitive the map holds for
     * that key.
     */
    public DestinyPrimitive note() { return values.getPrimitive("note"); }
   
    public void setNote(DestinyPrimitive value) { values.setParam("note", value); }



    public DestinyPrimitive idCustomerRole() { return values.getPrimitive("id_customer_role"); }
    
    public void setIdCustomerRole(DestinyPrimitive value) { values.setParam("id_customer_role", value); }
   
   
    /**
     * Cache for customerRole(). It stays null until the first call, then holds the loaded object
     * for the life of this instance.
     */
    private CustomerRole customerRole = null; 
    /**
     * On the first call this builds an empty CustomerRole on this record's executor, fills it with
     * getById using the current id_customer_role, and caches it. Later calls return the cached
     * object without another query, even if id_customer_role has changed since.
     */
    public CustomerRole customerRole() throws DestinyGlobalException {
        if (this.customerRole==null) { 
	        CustomerRole value = new CustomerRole(null, executor);
	        value.getById(idCustomerRole());
	        customerRole = value; 
	    }
	    return customerRole;
	
    }
    /**
     * Stores only value.id() under id_customer_role and leaves the customerRole cache field as it
     * is. If customerRole() was called before, it keeps returning the earlier object.
     */
    public void setCustomerRole(CustomerRole value) {
	values.setParam("id_customer_role", value.id());
    }




    public DestinyPrimitive termDays() { return values.getPrimitive("term_days"); }
   
    public void setTermDays(DestinyPrimitive value) { values.setParam("term_days", value); }



    public DestinyPrimitive idCustomer() { return values.getPrimitive("id_customer"); }
    
    public void setIdCustomer(DestinyPrimitive value) { values.setParam("id_customer", value); }
   
   
    private Customer customer = null; 
    /**
     * Same load-once pattern as customerRole(), using id_customer.
     */
    public Customer customer() throws DestinyGlobalException {
        if (this.customer==null) { 
	        Customer value = new Customer(null, executor);
	        value.getById(idCustomer());
	        customer = value; 
	    }
	    return customer;
	
    }
    public void setCustomer(Customer value) {
	values.setParam("id_customer", value.id());
    }




    /**
     * Reads doc_no as an array, the same layout setNumeration writes and getNumeration reads from
     * index 0.
     */
    public DestinyArray docNo() {
    	return values.getArrayParam("doc_no"); 
    }
   
    
    public void setDocNo(DestinyPrimitive value) { values.setParam("doc_no", value); }



    /**
     * Dictionary references are stored under keys made of id_sys_const_list- plus the list name,
     * e.g. id_sys_const_list-cust_term_notice. The id getter, the id setter and the typed setter
     * must all spell the key identically, or they read and write different entries.
     */
    public DestinyPrimitive idCustTermNotice() { return values.getPrimitive("id_sys_const_list-cust_term_notice"); }
    
    public void setIdCustTermNotice(DestinyPrimitive value) { values.setParam("id_sys_const_list-cust_term_notice", value); }
   
   
    private SysConstCustTermNotice custTermNotice = null; 
    /**
     * Loads the SysConstCustTermNotice named by the id above once and caches it. A later
     * setIdCustTermNotice does not clear the cache.
     */
    public SysConstCustTermNotice custTermNotice() throws DestinyGlobalException {
        if (this.custTermNotice==null) { 
	        SysConstCustTermNotice value = new SysConstCustTermNotice(null, executor);
	        value.getById(idCustTermNotice());
	        custTermNotice = value; 
	    }
	    return custTermNotice;
	
    }
    public void setCustTermNotice(SysConstCustTermNotice value) {
	values.setParam("id_sys_const_list-cust_term_notice", value.id());
    }




    public DestinyPrimitive idOrganization() { return values.getPrimitive("id_organization"); }
    
    public void setIdOrganization(DestinyPrimitive value) { values.setParam("id_organization", value); }
   
   
    private Organization organization = null; 
    /**
     * Loads the Organization once through getById on id_organization. Like every lazy accessor
     * here, it can throw DestinyGlobalException from the load.
     */
    public Organization organization() throws DestinyGlobalException {
        if (this.organization==null) { 
	        Organization value = new Organization(null, executor);
	        value.getById(idOrganization());
	        organization = value; 
	    }
	    return organization;
	
    }
    public void setOrganization(Organization value) {
	values.setParam("id_organization", value.id());
    }




    public DestinyPrimitive idSysFileResource() { return values.getPrimitive("id_sys_file_resource"); }
    
    public void setIdSysFileResource(DestinyPrimitive value) { values.setParam("id_sys_file_resource", value); }
   
   
    private SysFileResource sysFileResource = null; 
    /**
     * SysFileResource comes from the library's option definitions, but it is loaded and cached in
     * the same way as the business records.
     */
    public SysFileResource sysFileResource() throws DestinyGlobalException {
        if (this.sysFileResource==null) { 
	        SysFileResource value = new SysFileResource(null, executor);
	        value.getById(idSysFileResource());
	        sysFileResource = value; 
	    }
	    return sysFileResource;
	
    }
    public void setSysFileResource(SysFileResource value) {
	values.setParam("id_sys_file_resource", value.id());
    }




    public DestinyPrimitive idLogisticPlace() { return values.getPrimitive("id_logistic_place"); }
    
    public void setIdLogisticPlace(DestinyPrimitive value) { values.setParam("id_logistic_place", value); }
   
   
    private LogisticPlace logisticPlace = null; 
    /**
     * Lazy, cached load of the LogisticPlace referenced by id_logistic_place.
     */
    public LogisticPlace logisticPlace() throws DestinyGlobalException {
        if (this.logisticPlace==null) { 
	        LogisticPlace value = new LogisticPlace(null, executor);
	        value.getById(idLogisticPlace());
	        logisticPlace = value; 
	    }
	    return logisticPlace;
	
    }
    public void setLogisticPlace(LogisticPlace value) {
	values.setParam("id_logistic_place", value.id());
    }




    public DestinyPrimitive idContractTime() { return values.getPrimitive("id_sys_const_list-contract_time"); }
    
    public void setIdContractTime(DestinyPrimitive value) { values.setParam("id_sys_const_list-contract_time", value); }
   
   
    private SysConstContractTime contractTime = null; 
    /**
     * Lazy, cached load of the contract-time dictionary entry under
     * id_sys_const_list-contract_time.
     */
    public SysConstContractTime contractTime() throws DestinyGlobalException {
        if (this.contractTime==null) { 
	        SysConstContractTime value = new SysConstContractTime(null, executor);
	        value.getById(idContractTime());
	        contractTime = value; 
	    }
	    return contractTime;
	
    }
    public void setContractTime(SysConstContractTime value) {
	values.setParam("id_sys_const_list-contract_time", value.id());
    }




    public DestinyPrimitive idCustomerContract() { return values.getPrimitive("id_customer_contract"); }
    
    public void setIdCustomerContract(DestinyPrimitive value) { values.setParam("id_customer_contract", value); }
   
   
    /**
     * Cache for the CustomerContract referenced by id_customer_contract. That object is another
     * instance of this class with its own independent caches.
     */
    private CustomerContract customerContract = null; 
    /**
     * Goes from this row to the contract it points to through id_customer_contract. The instance
     * getAnnexForDate searches the other way, for rows whose id_customer_contract equals this
     * row's id.
     */
    public CustomerContract customerContract() throws DestinyGlobalException {
        if (this.customerContract==null) { 
	        CustomerContract value = new CustomerContract(null, executor);
	        value.getById(idCustomerContract());
	        customerContract = value; 
	    }
	    return customerContract;
	
    }
    public void setCustomerContract(CustomerContract value) {
	values.setParam("id_customer_contract", value.id());
    }




    /**
     * Date values are kept as raw primitives; nothing here checks their format or that the start
     * date comes before the end date.
     */
    public DestinyPrimitive dateContractTo() { return values.getPrimitive("date_contract_to"); }
   
    public void setDateContractTo(DestinyPrimitive value) { values.setParam("date_contract_to", value); }



    public DestinyPrimitive invoiceDay() { return values.getPrimitive("invoice_day"); }
   
    public void setInvoiceDay(DestinyPrimitive value) { values.setParam("invoice_day", value); }



    public DestinyPrimitive ksiPrice() { return values.getPrimitive("ksi_price"); }
   
    public void setKsiPrice(DestinyPrimitive value) { values.setParam("ksi_price", value); }



    public DestinyPrimitive idDefPriceList() { return values.getPrimitive("id_def_price_list"); }
    
    public void setIdDefPriceList(DestinyPrimitive value) { values.setParam("id_def_price_list", value); }
   
   
    private DefPriceList defPriceList = null; 
    /**
     * Loads the DefPriceList referenced by id_def_price_list once and reuses it afterwards.
     */
    public DefPriceList defPriceList() throws DestinyGlobalException {
        if (this.defPriceList==null) { 
	        DefPriceList value = new DefPriceList(null, executor);
	        value.getById(idDefPriceList());
	        defPriceList = value; 
	    }
	    return defPriceList;
	
    }
    public void setDefPriceList(DefPriceList value) {
	values.setParam("id_def_price_list", value.id());
    }




    public DestinyPrimitive idTermCount() { return values.getPrimitive("id_sys_const_list-term_count"); }
    
    public void setIdTermCount(DestinyPrimitive value) { values.setParam("id_sys_const_list-term_count", value); }
   
   
    private SysConstTermCount termCount = null; 
    /**
     * Lazy, cached load of the term-count dictionary entry.
     */
    public SysConstTermCount termCount() throws DestinyGlobalException {
        if (this.termCount==null) { 
	        SysConstTermCount value = new SysConstTermCount(null, executor);
	        value.getById(idTermCount());
	        termCount = value; 
	    }
	    return termCount;
	
    }
    public void setTermCount(SysConstTermCount value) {
	values.setParam("id_sys_const_list-term_count", value.id());
    }




    public DestinyPrimitive dateContractFrom() { return values.getPrimitive("date_contract_from"); }
   
    public void setDateContractFrom(DestinyPrimitive value) { values.setParam("date_contract_from", value); }



    public DestinyPrimitive dateSignature() { return values.getPrimitive("date_signature"); }
   
    public void setDateSignature(DestinyPrimitive value) { values.setParam("date_signature", value); }



    public DestinyPrimitive active() { return values.getPrimitive("active"); }
   
    public void setActive(DestinyPrimitive value) { values.setParam("active", value); }



    public DestinyPrimitive anwInvoiceFreq() { return values.getPrimitive("anw_invoice_freq"); }
   
    public void setAnwInvoiceFreq(DestinyPrimitive value) { values.setParam("anw_invoice_freq", value); }



    /**
     * date_to and date_from (below) are the columns the getAnnexForDate searches filter on.
     * date_contract_from and date_contract_to play no part in those searches.
     */
    public DestinyPrimitive dateTo() { return values.getPrimitive("date_to"); }
   
    public void setDateTo(DestinyPrimitive value) { values.setParam("date_to", value); }



    public DestinyPrimitive idContractWorkerTypeOfChange() { return values.getPrimitive("id_sys_const_list-contract_worker_type_of_change"); }
    
    public void setIdContractWorkerTypeOfChange(DestinyPrimitive value) { values.setParam("id_sys_const_list-contract_worker_type_of_change", value); }
   
   
    private SysConstContractWorkerTypeOfChange contractWorkerTypeOfChange = null; 
    /**
     * Lazy, cached load of the worker change-type dictionary entry, keyed by
     * id_sys_const_list-contract_worker_type_of_change.
     */
    public SysConstContractWorkerTypeOfChange contractWorkerTypeOfChange() throws DestinyGlobalException {
        if (this.contractWorkerTypeOfChange==null) { 
	        SysConstContractWorkerTypeOfChange value = new SysConstContractWorkerTypeOfChange(null, executor);
	        value.getById(idContractWorkerTypeOfChange());
	        contractWorkerTypeOfChange = value; 
	    }
	    return contractWorkerTypeOfChange;
	
    }
    public void setContractWorkerTypeOfChange(SysConstContractWorkerTypeOfChange value) {
	values.setParam("id_sys_const_list-contract_worker_type_of_change", value.id());
    }




    public DestinyPrimitive suspended() { return values.getPrimitive("suspended"); }
   
    public void setSuspended(DestinyPrimitive value) { values.setParam("suspended", value); }



    public DestinyPrimitive lastContractChange() { return values.getPrimitive("last_contract_change"); }
   
    public void setLastContractChange(DestinyPrimitive value) { values.setParam("last_contract_change", value); }



    public DestinyPrimitive idPaymentWay() { return values.getPrimitive("id_sys_const_list-payment_way"); }
    
    public void setIdPaymentWay(DestinyPrimitive value) { values.setParam("id_sys_const_list-payment_way", value); }
   
   
    private SysConstPaymentWay paymentWay = null; 
    /**
     * Lazy, cached load of the payment-way dictionary entry.
     */
    public SysConstPaymentWay paymentWay() throws DestinyGlobalException {
        if (this.paymentWay==null) { 
	        SysConstPaymentWay value = new SysConstPaymentWay(null, executor);
	        value.getById(idPaymentWay());
	        paymentWay = value; 
	    }
	    return paymentWay;
	
    }
    public void setPaymentWay(SysConstPaymentWay value) {
	values.setParam("id_sys_const_list-payment_way", value.id());
    }




    public DestinyPrimitive customerLimit() { return values.getPrimitive("customer_limit"); }
   
    public void setCustomerLimit(DestinyPrimitive value) { values.setParam("customer_limit", value); }



    public DestinyPrimitive constFee() { return values.getPrimitive("const_fee"); }
   
    public void setConstFee(DestinyPrimitive value) { values.setParam("const_fee", value); }



    public DestinyPrimitive idContractInvoiceFrequency() { return values.getPrimitive("id_sys_const_list-contract_invoice_frequency"); }
    
    public void setIdContractInvoiceFrequency(DestinyPrimitive value) { values.setParam("id_sys_const_list-contract_invoice_frequency", value); }
   
   
    private SysConstContractInvoiceFrequency contractInvoiceFrequency = null; 
    /**
     * Lazy, cached load of the invoice-frequency dictionary entry. It is kept separately from the
     * raw anw_invoice_freq value above, and neither is derived from the other here.
     */
    public SysConstContractInvoiceFrequency contractInvoiceFrequency() throws DestinyGlobalException {
        if (this.contractInvoiceFrequency==null) { 
	        SysConstContractInvoiceFrequency value = new SysConstContractInvoiceFrequency(null, executor);
	        value.getById(idContractInvoiceFrequency());
	        contractInvoiceFrequency = value; 
	    }
	    return contractInvoiceFrequency;
	
    }
    public void setContractInvoiceFrequency(SysConstContractInvoiceFrequency value) {
	values.setParam("id_sys_const_list-contract_invoice_frequency", value.id());
    }




    public DestinyPrimitive idBankAccount() { return values.getPrimitive("id_bank_account"); }
    
    public void setIdBankAccount(DestinyPrimitive value) { values.setParam("id_bank_account", value); }
   
   
    private BankAccount bankAccount = null; 
    /**
     * Lazy, cached load of the BankAccount referenced by id_bank_account.
     */
    public BankAccount bankAccount() throws DestinyGlobalException {
        if (this.bankAccount==null) { 
	        BankAccount value = new BankAccount(null, executor);
	        value.getById(idBankAccount());
	        bankAccount = value; 
	    }
	    return bankAccount;
	
    }
    public void setBankAccount(BankAccount value) {
	values.setParam("id_bank_account", value.id());
    }




    public DestinyPrimitive idCustomerContractType() { return values.getPrimitive("id_customer_contract_type"); }
    
    public void setIdCustomerContractType(DestinyPrimitive value) { values.setParam("id_customer_contract_type", value); }
   
   
    private CustomerContractType customerContractType = null; 
    /**
     * id_customer_contract_type is also one of the equality filters in the static getAnnexForDate.
     */
    public CustomerContractType customerContractType() throws DestinyGlobalException {
        if (this.customerContractType==null) { 
	        CustomerContractType value = new CustomerContractType(null, executor);
	        value.getById(idCustomerContractType());
	        customerContractType = value; 
	    }
	    return customerContractType;
	
    }
    public void setCustomerContractType(CustomerContractType value) {
	values.setParam("id_customer_contract_type", value.id());
    }




    public DestinyPrimitive idBusinessPlace() { return values.getPrimitive("id_business_place"); }
    
    public void setIdBusinessPlace(DestinyPrimitive value) { values.setParam("id_business_place", value); }
   
   
    private BusinessPlace businessPlace = null; 
    /**
     * Lazy, cached load of the BusinessPlace referenced by id_business_place.
     */
    public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (this.businessPlace==null) { 
	        BusinessPlace value = new BusinessPlace(null, executor);
	        value.getById(idBusinessPlace());
	        businessPlace = value; 
	    }
	    return businessPlace;
	
    }
    public void setBusinessPlace(BusinessPlace value) {
	values.setParam("id_business_place", value.id());
    }




    public DestinyPrimitive dateFrom() { return values.getPrimitive("date_from"); }
   
    public void setDateFrom(DestinyPrimitive value) { values.setParam("date_from", value); }



    public DestinyPrimitive idCustomerRoleType() { return values.getPrimitive("id_customer_role_type"); }
    
    public void setIdCustomerRoleType(DestinyPrimitive value) { values.setParam("id_customer_role_type", value); }
   
   
    private CustomerRoleType customerRoleType = null; 
    /**
     * Lazy, cached load of the CustomerRoleType. It is held independently of customerRole();
     * nothing here keeps the two consistent.
     */
    public CustomerRoleType customerRoleType() throws DestinyGlobalException {
        if (this.customerRoleType==null) { 
	        CustomerRoleType value = new CustomerRoleType(null, executor);
	        value.getById(idCustomerRoleType());
	        customerRoleType = value; 
	    }
	    return customerRoleType;
	
    }
    public void setCustomerRoleType(CustomerRoleType value) {
	values.setParam("id_customer_role_type", value.id());
    }




	/**
	 * Wraps numeration.getValues() as the only map in a new DestinyArray and stores it under
	 * doc_no, replacing any earlier value. This builds the shape getNumeration reads back from
	 * index 0.
	 */
	public void setNumeration(Numeration numeration) {
		DestinyArray numArray = new DestinyArray();
		numArray.addMapParam(numeration.getValues());
		values.setParam("doc_no", numArray);
	}
	
	/**
	 * Always returns a Numeration named doc_no. It is empty when the key is absent; otherwise it
	 * is filled from the map at index 0 of the doc_no array. Only the first element is read, so
	 * any further elements are ignored.
	 */
	public Numeration getNumeration() {
		Numeration numeration = new Numeration("doc_no");
		if (values.hasParameter("doc_no"))
			numeration.setValues(values.getArrayParam("doc_no").getMap(0));
		return numeration;
	}
	
	/**
	 * Looks for rows linked to this contract by id_customer_contract = id() whose
	 * date_from/date_to period matches dateTo. The same date is passed as both ends of the period
	 * to SQLUtils.getSQLWhereForPeriodDateFromTo, together with the flags false and true, so the
	 * period rules come entirely from that helper.
	 */
	public CustomerContract getAnnexForDate(DateTime dateTo) throws DestinyGlobalException {

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_customer_contract", id(), StatementConst.WhereOperator.EQUAL);
		where.and().addWhereString(SQLUtils.getSQLWhereForPeriodDateFromTo(new DestinyPrimitive(dateTo), new DestinyPrimitive(dateTo), false, true, "date_from", "date_to"));

		// get(where), inherited from DestinyOption, runs the query on this record's executor and
		// returns the matches as CustomerContract objects.
		List<CustomerContract> list = get(where);

		// Returns null when the list is empty, otherwise the first element. No ordering is added,
		// so if several rows match, which one is returned depends on the order of the query
		// results.
		return (list.size() > 0)?list.get(0):null;	
	}
	
	/**
	 * Same period filter as the instance method, but rows are chosen by customer and contract type
	 * instead of by parent contract. Both conditions use EQUAL and are joined with AND before the
	 * period clause is appended.
	 */
	public static CustomerContract getAnnexForDate(DestinyUserContext context, DestinyPrimitive idCustomer, DateTime dateTo, DestinyPrimitive idCustomerContractType) throws DestinyGlobalException {

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_customer", idCustomer, StatementConst.WhereOperator.EQUAL);
		where.and().addCondition("id_customer_contract_type", idCustomerContractType, StatementConst.WhereOperator.EQUAL);
		where.and().addWhereString(SQLUtils.getSQLWhereForPeriodDateFromTo(new DestinyPrimitive(dateTo), new DestinyPrimitive(dateTo), false, true, "date_from", "date_to"));

		// A blank instance on the context's executor exists only to call the inherited get. Its
		// own values play no part in the filter.
		CustomerContract row = new CustomerContract(null, context.getDataProvider().getExecutor());

		List<CustomerContract> list = row.get(where);

		// A null return means no contract of that type covers dateTo for the customer, so callers
		// must check for it before use.
		return (list.size() > 0)?list.get(0):null;	
	}

}
