package pl.qualanix.business.common.options;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.datawarehouse.LiveExternalCustomer;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * This is the customer option. Each accessor reads or writes one column value in the underlying
 * map, keyed by column name.
 */
public class Customer extends DestinyOption
{

	// constant variables of option Customer, to use in mapping, or in actions
	/**
	 * ID of customer
	 */
	public static final Long ID = 8589934594L;
	
	/**
	 * ID of customer option
	 */
	public static final Long ID_OPTION = 8589934594L;
	
	/**
	 * Rodzaj prowadzonej działalności
	 */
	public static final DestinyPrimitive DETALISTA = new DestinyPrimitive(Long.valueOf(8589934594L));
	
	public DestinyPrimitive idRelatedParties()
	{
		return values.getPrimitive("id_sys_const_list-related_parties");
	}
	
	public void setIdRelatedParties(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-related_parties", value);
	}
	
	public DestinyPrimitive transportLicenceNo()
	{
		return values.getPrimitive("transport_licence_no");
	}
	
	public void setTransportLicenceNo(DestinyPrimitive value)
	{
		values.setParam("transport_licence_no", value);
	}
	
	public DestinyPrimitive idCustomerVat()
	{
		return values.getPrimitive("id_customer_vat");
	}
	
	public void setIdCustomerVat(DestinyPrimitive value)
	{
		values.setParam("id_customer_vat", value);
	}
	
	
	
	public DestinyPrimitive discount()
	{
		return values.getPrimitive("discount");
	}

	
	public void setDiscount(DestinyPrimitive value)
	{
		values.setParam("discount", value);
	}
	/**
	 * customer_login
	 */
	public DestinyPrimitive customerLogin()
	{
		return values.getPrimitive("customer_login");
	}
	/**
	 * set : customer_login
	 * @param value value to set 
	 */
	public void setCustomerLogin(DestinyPrimitive value)
	{
		values.setParam("customer_login", value);
	}
	/**
	 * id_def_price_list
	 */
	public DestinyPrimitive idDefPriceList()
	{
		return values.getPrimitive("id_def_price_list");
	}
	/**
	 * set : id_def_price_list
	 * @param value value to set 
	 */
	public void setIdDefPriceList(DestinyPrimitive value)
	{
		values.setParam("id_def_price_list", value);
	}
	/**
	 * partner
	 */
	public DestinyPrimitive partner()
	{
		return values.getPrimitive("partner");
	}
	/**
	 * set : partner
	 * @param value value to set 
	 */
	public void setPartner(DestinyPrimitive value)
	{
		values.setParam("partner", value);
	}
	
	/**
	 * Create class with parameters (values)
	 *
	 * 
	 * @param values Values to set to parameters
	 * @param executor DB connection object
	 */
	public Customer(DestinyMap values, DestinyExecutor executor)
	{
		super(values, executor);
	}
	/**
	 * id_cust_group
	 */
	public DestinyPrimitive idCustGroup()
	{
		return values.getPrimitive("id_cust_group");
	}
	/**
	 * set : id_cust_group
	 * @param value value to set 
	 */
	public void setIdCustGroup(DestinyPrimitive value)
	{
		values.setParam("id_cust_group", value);
	}
	/**
	 * id_customer
	 */
	public DestinyPrimitive idCustomer()
	{
		return values.getPrimitive("id_customer");
	}
	/**
	 * set : id_customer
	 * @param value value to set 
	 */
	public void setIdCustomer(DestinyPrimitive value)
	{
		values.setParam("id_customer", value);
	}
	
	
	/**
	 * Returns unique name of current option
	 * 
	 * 
	 * @return option name : customer
	 */
	public String getOptionName()
	{
		return "customer";
	}
	/**
	 * regon
	 */
	public DestinyPrimitive regon()
	{
		return values.getPrimitive("regon");
	}
	/**
	 * set : regon
	 * @param value value to set 
	 */
	public void setRegon(DestinyPrimitive value)
	{
		values.setParam("regon", value);
	}
	/**
	 * term_days
	 */
	public DestinyPrimitive termDays()
	{
		return values.getPrimitive("term_days");
	}
	/**
	 * set : term_days
	 * @param value value to set 
	 */
	public void setTermDays(DestinyPrimitive value)
	{
		values.setParam("term_days", value);
	}

	/**
	 * Id wartości na liście. Const-list : Payment Way
	 */
	public DestinyPrimitive idPaymentWay()
	{
		return values.getPrimitive("id_sys_const_list-payment_way");
	}
	
	public DestinyPrimitive idCustomerType()
	{
		return values.getPrimitive("id_sys_const_list-customer_type");
	}
	
	public void setIdCustomerType(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-customer_type", value);
	}
	
	/**
	 * set : id_sys_const_list-payment_way
	 * @param value value to set. Mandatory
	 */
	public void setIdPaymentWay(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-payment_way", value);
	}
	/**
	 * id_worker-acc
	 **/
	public DestinyPrimitive idWorkerAcc()
	{
		return values.getPrimitive("id_worker-acc");
	}
	/**
	 * set : id_worker-acc
	 * @param value value to set 
	 */
	public void setIdWorkerAcc(DestinyPrimitive value)
	{
		values.setParam("id_worker-acc", value);
	}
	private Worker idWorkerAcc=null;
	/**
	 * Retrieve parent object for sumbol: id_worker-acc
	 * @throws DestinyGlobalException 
	 */
	public Worker workerAcc() throws DestinyGlobalException
	{
		// The worker is loaded once and kept. Changing id_worker-acc afterwards does not reload
		// it.
		if (idWorkerAcc==null)
		{
			Worker value = new Worker(null, executor);
			value.getById(idWorkerAcc());
			this.idWorkerAcc=value;
		}
		return this.idWorkerAcc;
	}
	/**
	 * id_worker-hr
	 */
	public DestinyPrimitive idWorkerHr()
	{
		return values.getPrimitive("id_worker-hr");
	}
	/**
	 * set : id_worker-hr
	 * @param value value to set 
	 */
	public void setIdWorkerHr(DestinyPrimitive value)
	{
		values.setParam("id_worker-hr", value);
	}
	private Worker idWorkerHr=null;
	/**
	 * Retrieve parent object for sumbol: id_worker-hr
	 * @throws DestinyGlobalException 
	 */
	public Worker workerHr() throws DestinyGlobalException
	{
		if (idWorkerHr==null)
		{
			Worker value = new Worker(null, executor);
			value.getById(idWorkerHr());
			this.idWorkerHr=value;
		}
		return this.idWorkerHr;
	}
	/**
	 * id_currency
	 **/
	public DestinyPrimitive idCurrency()
	{
		return values.getPrimitive("id_currency");
	}
	/**
	 * set : id_currency
	 * @param value value to set 
	 */
	public void setIdCurrency(DestinyPrimitive value)
	{
		values.setParam("id_currency", value);
	}
	/**
	 * Retrieve parent object of id_currency (Retrieve parent object for sumbol: currency)
	 * @throws DestinyGlobalException
	 * @return Object related to Currency class, can be addionaly modified
	 */
	public Currency currency() throws DestinyGlobalException
	{
		// The currency is loaded once and kept. Later changes to id_currency do not reload it.
		if (currency==null)
		{
			Currency value = new Currency(null, executor);
			value.getById(idCurrency());
			this.currency=value;
		}
		return this.currency;
	}
	private Currency currency=null;
	/**
	 * Set parent object of id_currency
	 * @param currency Parent object
	 */
	public void setCurrency(Currency currency)
	{
		// Only the id is stored. The object cached by currency() is not replaced.
		values.setParam("id_currency", currency.id());
	}

	
	public Boolean isForeigner()
	{
		// A customer with no country is never treated as a foreigner.
		return (idCountry().hasValue() && idCountry().asLong() != Country.POLAND);
	}
	public Boolean isUEContryForeigner() throws DestinyGlobalException
	{
		// The country record is only loaded after the id is known to be non-Polish, because the &&
		// short-circuits.
		return (idCountry().hasValue() && idCountry().asLong() != Country.POLAND && country().ue().asBoolean());
	}
	public Boolean isBusinessActivity()
	{
		// These type checks compare id_sys_const_list-customer_type against fixed list ids. An
		// empty type matches none of them.
		return (idCustomerType().hasValue() && idCustomerType().asLong() == 8589935308L);
	}
	
	public Boolean isRetal()
	{
		return (idCustomerType().hasValue() && idCustomerType().asLong() == 8589935309L);
	}
	
	public Boolean isRetalAtAll()
	{
		// A Polish customer with no tin counts as retail even without a retail or farmer type.
		return (isFarmer() || isRetal() || (!tin().hasValue() && idCountry().asLong() == Country.POLAND));
	}
	
	public Boolean isFarmer()
	{
		return (idCustomerType().hasValue() && idCustomerType().asLong() == 8589935310L);
	}
	
	public Boolean isOutsideEU() throws DestinyGlobalException
	{
		// The country is loaded only for foreigners.
		return (isForeigner() && !country().ue().asBoolean());		
	}
	
	/**
	 * id_country
	 */
	public DestinyPrimitive idCountry()
	{
		return values.getPrimitive("id_country");
	}
	
	public Boolean isForeignVatEUPayer() throws DestinyGlobalException
	{
		return (isUEContryForeigner() && vatUe().asBoolean());		
	}

	/**
	 * set : id_country
	 * @param value value to set 
	 */
	public void setIdCountry(DestinyPrimitive value)
	{
		values.setParam("id_country", value);
	}
	/**
	 * Retrieve parent object of id_country (Retrieve parent object for sumbol: country)
	 * @throws DestinyGlobalException
	 * @return Object related to Country class, can be addionaly modified
	 */
	public Country country() throws DestinyGlobalException
	{
		// The country is loaded once and kept. setIdCountry and setCountry do not replace the
		// cached object.
		if (country==null)
		{
			Country value = new Country(null, executor);
			value.getById(idCountry());
			this.country=value;
		}
		return this.country;
	}
	
	private Country country=null;
	/**
	 * Set parent object of id_country
	 * @param country Parent object
	 */
	public void setCountry(Country country)
	{
		// Only the id is stored. The object cached by country() is not replaced.
		values.setParam("id_country", country.id());
	}
	/**
	 * vat_payer
	 */
	public DestinyPrimitive vatPayer()
	{
		return values.getPrimitive("vat_payer");
	}
	/**
	 * set : vat_payer
	 * @param value value to set 
	 */
	public void setVatPayer(DestinyPrimitive value)
	{
		values.setParam("vat_payer", value);
	}
	/**
	 * vat_ue
	 */
	public DestinyPrimitive vatUe()
	{
		return values.getPrimitive("vat_ue");
	}
	/**
	 * set : vat_ue
	 * @param value value to set 
	 */
	public void setVatUe(DestinyPrimitive value)
	{
		values.setParam("vat_ue", value);
	}
	/**
	 * full_name
	 */
	public DestinyPrimitive fullName()
	{
		return values.getPrimitive("full_name");
	}
	/**
	 * set : full_name
	 * @param value value to set 
	 */
	public void setfullName(DestinyPrimitive value)
	{
		values.setParam("full_name", value);
	}
	/**
	 * phone
	 */
	public DestinyPrimitive phone()
	{
		return values.getPrimitive("phone");
	}
	/**
	 * set : phone
	 * @param value value to set 
	 */
	public void setPhone(DestinyPrimitive value)
	{
		values.setParam("phone", value);
	}
	/**
	 * short_name
	 */
	public DestinyPrimitive shortName()
	{
		return values.getPrimitive("short_name");
	}
	/**
	 * set : short_name
	 * @param value value to set 
	 */
	public void setshortName(DestinyPrimitive value)
	{
		values.setParam("short_name", value);
	}
	/**
	 * post_code
	 */
	public DestinyPrimitive postCode()
	{
		return values.getPrimitive("post_code");
	}
	/**
	 * set : post_code
	 * @param value value to set 
	 */
	public void setpostCode(DestinyPrimitive value)
	{
		values.setParam("post_code", value);
	}
	/**
	 * address
	 */
	public DestinyPrimitive address()
	{
		return values.getPrimitive("address");
	}
	/**
	 * set : address
	 * @param value value to set 
	 */
	public void setaddress(DestinyPrimitive value)
	{
		values.setParam("address", value);
	}
	/**
	 * post_office
	 */
	public DestinyPrimitive postOffice()
	{
		return values.getPrimitive("post_office");
	}
	/**
	 * set : post_office
	 * @param value value to set 
	 */
	public void setpostOffice(DestinyPrimitive value)
	{
		values.setParam("post_office", value);
	}
	/**
	 * pesel
	 */
	public DestinyPrimitive pesel()
	{
		return values.getPrimitive("pesel");
	}
	/**
	 * set : pesel
	 * @param value value to set 
	 */
	public void setPesel(DestinyPrimitive value)
	{
		values.setParam("pesel", value);
	}
	/**
	 * farmer_document
	 */
	public DestinyPrimitive farmerDocument()
	{
		return values.getPrimitive("farmer_document");
	}
	/**
	 * set : farmer_document
	 * @param value value to set 
	 */
	public void setFarmerDocument(DestinyPrimitive value)
	{
		values.setParam("farmer_document", value);
	}
	/**
	 * allow_double_tin
	 */
	public DestinyPrimitive allowDoubleTin()
	{
		return values.getPrimitive("allow_double_tin");
	}
	/**
	 * set : allow_double_tin
	 * @param value value to set 
	 */
	public void setAllowDoubleTin(DestinyPrimitive value)
	{
		values.setParam("allow_double_tin", value);
	}
	/**
	 * tin
	 */
	public DestinyPrimitive tin()
	{
		return values.getPrimitive("tin");
	}
	/**
	 * set : tin
	 * @param value value to set 
	 */
	public void settin(DestinyPrimitive value)
	{
		values.setParam("tin", value);
	}
	public DestinyPrimitive invoiceSummaryWay()
	{
		return values.getPrimitive("id_sys_const_list-invoice_summary_way");
	}
	
	public void setInvoiceSummaryWay(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-invoice_summary_way", value);
	}
	
	/**
	 * Retrive all active limits for logistic place in specified date
	 */
	public List<CustomerLimit> getActiveLogisticPlaceLimits(DestinyUserContext context, DateTime date, DestinyPrimitive idLogisticPlace) throws DestinyGlobalException
	{
		CustomerLimit limitDAO = new CustomerLimit(null, executor);
		
		StatementWhereBuilder limitSearchWhere = new StatementWhereBuilder();
		limitSearchWhere.addCondition("id_customer", id());
		
		if(idLogisticPlace != null && idLogisticPlace.hasValue()) {
			limitSearchWhere.and().addCondition("id_logistic_place", idLogisticPlace);
		} else {			
			// Without a logistic place, only customer-wide limits match, meaning those whose
			// id_logistic_place is null or zero.
			limitSearchWhere.and().isNullOrZero("id_logistic_place");
		}
		
		List<CustomerLimit> limits = limitDAO.get(limitSearchWhere);
		return filterActiveLimits(limits, date);
	}
	
	/**
	 * Filter active limits for specified date
	 */
	private	List<CustomerLimit> filterActiveLimits(List<CustomerLimit> limits, DateTime date) throws DestinyGlobalException
	{
		Iterator<CustomerLimit> iterator = limits.iterator();
		
		while(iterator.hasNext())
		{
			boolean found = false;
			CustomerLimit limit = iterator.next();
			
			// Both bounds are inclusive. A limit from day 1 to day 10 is kept for day 1 and for
			// day 10. A limit with no dateTo stays active from its dateFrom onwards.
			if(limit.dateFrom().asDateTime().isBefore(date) || limit.dateFrom().asDateTime().isEqual(date)) {
				if(!limit.dateTo().isDate()) {
					found = true;
				}
				else if(limit.dateTo().asDateTime().isAfter(date) || limit.dateTo().asDateTime().isEqual(date)) {
					found = true;
				}	
			}
			
			// Inactive limits are removed from the list that was passed in, and that same list is
			// returned.
			if(!found) {
				iterator.remove();				
			}
		}
		
		return limits;
	}
	
	/**
	 * The lookup order is a base limit (one without a customer role) for the given logistic place
	 * first, then a customer-wide base limit. If neither exists, or the customer_limit option is
	 * not installed, the result is zero. When several base limits are active, the first in list
	 * order wins.
	 */
	public CustomerLimitValue getLimitValue(DestinyUserContext context, DateTime date, DestinyPrimitive idLogisticPlace) throws DestinyGlobalException
	{	
		//if module not installed return 0
		if (!context.manager.optionsListByName().containsKey("customer_limit"))
			return new CustomerLimitValue(new DestinyDecimal(0));
		
		List<CustomerLimit> limits = getActiveLogisticPlaceLimits(context, date, idLogisticPlace);
		
		//try to find in specified logistic place base limit
		for(CustomerLimit customerLimit : limits) {
			if(customerLimit.idCustomerRole().hasValue()) {
				continue;
			} else {				
				return new CustomerLimitValue(customerLimit);
			}
		}
		
		//find base limit in global for customer
		if(idLogisticPlace != null && idLogisticPlace.hasValue()) {
			limits = getActiveLogisticPlaceLimits(context, date, null);
			for(CustomerLimit customerLimit : limits) {
				if(customerLimit.idCustomerRole().hasValue()) {
					continue;
				} else {				
					return new CustomerLimitValue(customerLimit);
				}
			}
		}
		
		return new CustomerLimitValue(new DestinyDecimal(0));
	}
	
	/**
	 * Return summary of not settled settlements (0 if there are none)
	 * @throws DestinyGlobalException 
	 */
	public DestinyDecimal getNotSettledSettlementsValue(String additionalWhere) throws DestinyGlobalException
	{	
		DestinyDecimal value = new DestinyDecimal(0);
		
		// This sums the unpaid part, value_dt minus repaid_value_dt, over this customer's
		// settlements whose status is not 2. Missing amounts count as 0, and the outer COALESCE
		// gives 0 when no row matches. Example: rows (100, 40) and (50, null) give 60 + 50 = 110.
		// The constant 0 aliased as id gives the single aggregate row the key column that
		// executeSelectSQL is asked to index by.
		String sql = "select 0 as id, COALESCE(sum(COALESCE(value_dt,0)-COALESCE(repaid_value_dt,0)),0) ct from settlement where status <> 2 and id_cust_row="+id().getAsSqlString();
		
		// additionalWhere is appended verbatim after "and", so it must be a complete SQL condition
		// on the settlement table.
		if(additionalWhere != null && !"".equals(additionalWhere)) {
			sql +=" and "+additionalWhere;
		}

		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		DestinyMap results = statement.executeSelectSQL(sql, "id");
		
		if(results.hasValue()) {
			value = results.getValue(0).asMapObject().getPrimitive("ct").asDD();
		}

		return value;		
	}
	/**
	 * bank_account
	 */
	public DestinyPrimitive bankAccount()
	{
		return values.getPrimitive("bank_account");
	}
	/**
	 * set : bank_account
	 * @param value value to set 
	 */
	public void setbankAccount(DestinyPrimitive value)
	{
		values.setParam("bank_account", value);
	}

	/**
	 * email
	 */
	public DestinyPrimitive email()
	{
		return values.getPrimitive("email");
	}
	/**
	 * set : email
	 * @param value value to set 
	 */
	public void setemail(DestinyPrimitive value)
	{
		values.setParam("email", value);
	}
	/**
	 * lic_no
	 */
	public DestinyPrimitive licNo()
	{
		return values.getPrimitive("lic_no");
	}
	/**
	 * set : lic_no
	 * @param value value to set 
	 */
	public void setLicNo(DestinyPrimitive value)
	{
		values.setParam("lic_no", value);
	}
	/**
	 * id_salesman
	 */
	public DestinyPrimitive idSalesman()
	{
		return values.getPrimitive("id_salesman");
	}
	/**
	 * set : id_salesman
	 * @param value value to set 
	 */
	public void setIdSalesman(DestinyPrimitive value)
	{
		values.setParam("id_salesman", value);
	}
	/**
	 * id_bank_account
	 */
	public DestinyPrimitive idBankAccount()
	{
		return values.getPrimitive("id_bank_account");
	}
	/**
	 * set : id_bank_account
	 * @param value value to set 
	 */
	public void setIdBankAccount(DestinyPrimitive value)
	{
		values.setParam("id_bank_account", value);
	}
	/**
	 * id_sys_const_cooperation
	 */
	public DestinyPrimitive idSysConstCooperation()
	{
		return values.getPrimitive("id_sys_const_list-cooperation");
	}
	/**
	 * set : id_sys_const_cooperation
	 * @param value value to set 
	 */
	public void setIdSysConstCooperation(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-cooperation", value);
	}
	/**
	 * id_sys_const_list_province
	 */
	public DestinyPrimitive idSysConstListProvince()
	{
		return values.getPrimitive("id_sys_const_list-province");
	}
	/**
	 * set : id_sys_const_list_province
	 * @param value value to set 
	 */
	public void setIdSysConstListProvince(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-province", value);
	}
	/**
	 * note
	 */
	public DestinyPrimitive note()
	{
		return values.getPrimitive("note");
	}
	/**
	 * set : note
	 * @param value value to set 
	 */
	public void setNote(DestinyPrimitive value)
	{
		values.setParam("note", value);
	}
	/**
	 * www
	 */
	public DestinyPrimitive www()
	{
		return values.getPrimitive("www");
	}
	/**
	 * set : www
	 * @param value value to set 
	 */
	public void setWww(DestinyPrimitive value)
	{
		values.setParam("www", value);
	}
	/**
	 * full_address
	 */
	public TableDomainAddress fullAddress()
	{
		return new TableDomainAddress(values.getArrayParam("full_address"));
	}
	/**
	 * set full address : full_address
	 * @param value value to set 
	 */
	public void setFullAddress(TableDomainAddress value)
	{
		values.setParam("full_address", value.getArray());
	}
	/**
	 * warning
	 */
	public DestinyPrimitive warning()
	{
		return values.getPrimitive("warning");
	}
	/**
	 * set : warning
	 * @param value value to set 
	 */
	public void setWarning(DestinyPrimitive value)
	{
		values.setParam("warning", value);
	}
	/**
	 * corresp_address
	 */
	public DestinyPrimitive correspAddress()
	{
		return values.getPrimitive("corresp_address");
	}
	/**
	 * set : corresp_address
	 * @param value value to set 
	 */
	public void setCorrespAddress(DestinyPrimitive value)
	{
		values.setParam("corresp_address", value);
	}
	
	public DestinyPrimitive getExternalTin() throws DestinyGlobalException
	{
		// Returns an empty primitive instead of building a prefix-only or tin-only value.
		if(!idCountry().hasValue() || !tin().hasValue()) {
			return new DestinyPrimitive("");
		}

		return getExternalTin(tin(), country());
	}
	
	/**
	 * select customer by specified external tin
	 */
	public void getByExternalTin(DestinyPrimitive tin) throws DestinyGlobalException
	{			
		getFirstByField("tin", tin);
	}

	/**
	 * Return external tin (internal tin with country  code prefix, lower case)
	 * Eg. Poland internal tin 123-45-56-789, external tin pl1234556789
	 * 
	 * @param tin internal tin with "-" or other special signs
	 * @param country customer country
	 * @return 
	 */
	public static DestinyPrimitive getExternalTin(DestinyPrimitive tin, Country country)
	{
		// The result is the country code followed by the tin, both lower-cased, with hyphens,
		// spaces and character 160 removed. country must not be null and must have a code.
		return new DestinyPrimitive(country.code().asString().toLowerCase() + tin.asString().replaceAll("-", "").replaceAll(" ", "").replaceAll(String.valueOf((char)160), "").toLowerCase());
	}
	
	public static Customer selectByExternalTin(DestinyPrimitive tin, Country country, DestinyUserContext context) throws DestinyGlobalException
	{
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// The stored tin column is compared exactly against the prefixed, lower-case form.
		whereBuilder.addCondition("tin", getExternalTin(tin, country), StatementConst.WhereOperator.EQUAL);
		
		Customer customer = new Customer(null, context.getDataProvider().getExecutor());
		List<Customer> custList = customer.get(whereBuilder);
		// Returns null when nothing matches. When several customers share the tin, the first
		// returned row is used.
		if (custList==null || custList.size()==0) return null;
		return custList.get(0);
	}
		
	
	/**
	 * Chceck if customer with specified tin exist in warehouse
	 * 
	 * Use external tin (tin with prefix with iso code)
	 */
	public static boolean customerExists(DestinyPrimitive tin, Country country, DestinyUserContext context) throws DestinyGlobalException
	{			
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("tin", getExternalTin(tin, country), StatementConst.WhereOperator.EQUAL);
		
		return statement.selectCount("customer", whereBuilder).asLong() > 0;
	}
	
	/**
	 * Unlike the overload above, this one ignores customers whose status is 2. It expects a tin
	 * that is already in external form.
	 */
	public static boolean customerExists(DestinyPrimitive externalTin, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("tin", externalTin, StatementConst.WhereOperator.EQUAL).and().addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
		return statement.selectCount("customer", whereBuilder).asLong() > 0;
	}
	
	public boolean customerExist(DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyPrimitive externalTin = getExternalTin();
		return externalTin.hasValue() && customerExists(externalTin, context);
	}
	
	private static Map<String, Country> getCountriesByCode(List<Country> countries)
	{
		Map<String, Country> result = new HashMap<String, Country>();
		for(Country country : countries) {
			// Keys are upper-cased so lookups ignore case. When two countries share a code, the
			// later one wins.
			result.put(country.code().asString().toUpperCase(), country);
		}
		
		return result;
	}
	
	private Customer customerVat = null;
	public Customer customerVat() throws DestinyGlobalException
	{
		// The customer referenced by id_customer_vat is loaded once and kept.
		if (customerVat==null)
		{
			Customer value = new Customer(null, executor);
			value.getById(idCustomerVat());
			this.customerVat=value;
		}
		return this.customerVat;
	}
	
	/**
	 * Returns an empty string when both street and place are missing. The caller then leaves the
	 * address unset.
	 */
	private static String getAddressLine(LiveExternalCustomer externalCustomer)
	{
		if(!externalCustomer.street().hasValue() && !externalCustomer.place().hasValue()) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		// Without a street, the place stands in for the street part. The apartment number is only
		// added after a house number, as in "Oak 5/2".
		if(!externalCustomer.street().hasValue()) {
			sb.append(externalCustomer.place().asString());
			
			if(externalCustomer.houseNo().hasValue()) {
				sb.append(" ").append(externalCustomer.houseNo().asString());
				
				if(externalCustomer.apartNo().hasValue()) {
					sb.append("/").append(externalCustomer.apartNo().asString());
				}
			}	
		} else {
			sb.append(externalCustomer.street().asString());
			
			if(externalCustomer.houseNo().hasValue()) {
				sb.append(" ").append(externalCustomer.houseNo().asString());
				
				if(externalCustomer.apartNo().hasValue()) {
					sb.append("/").append(externalCustomer.apartNo().asString());
				}
			}
			
			// The place is appended after the street only when it exists and differs from the post
			// city, ignoring case and surrounding spaces on the place. Example: street "Long",
			// house 5, apartment 2, place "Oak", post city "Elm" gives "Long 5/2, Oak".
			if(!externalCustomer.place().asString().trim().equalsIgnoreCase(externalCustomer.postCity().asString()) && externalCustomer.place().hasValue()) {
				sb.append(", ").append(externalCustomer.place().asString());
			}
		}
		
		
		return sb.toString();
	}
	
	/**
	 * The sixteen province names are matched ignoring case, including the diacritics. Any other
	 * name gives 0, which the caller stores as the province id unchanged.
	 */
	private static long getIdSysConstProvinceFromName(String name)
	{	
		if(name.equalsIgnoreCase("dolnośląskie")) {
			return 8589934801L;
		} else if(name.equalsIgnoreCase("kujawsko-pomorskie")) {
			return 8589934802L;
		} else if(name.equalsIgnoreCase("lubelskie")) {
			return 8589934803L;
		} else if(name.equalsIgnoreCase("lubuskie")) {
			return 8589934804L;
		} else if(name.equalsIgnoreCase("łódzkie")) {
			return 8589934805L;
		} else if(name.equalsIgnoreCase("małopolskie")) {
			return 8589934806L;
		} else if(name.equalsIgnoreCase("mazowieckie")) {
			return 8589934807L;
		} else if(name.equalsIgnoreCase("opolskie")) {
			return 8589934808L;
		} else if(name.equalsIgnoreCase("podkarpackie")) {
			return 8589934809L;
		} else if(name.equalsIgnoreCase("podlaskie")) {
			return 8589934810L;
		} else if(name.equalsIgnoreCase("pomorskie")) {
			return 8589934811L;
		} else if(name.equalsIgnoreCase("śląskie")) {
			return 8589934812L;
		} else if(name.equalsIgnoreCase("świętokrzyskie")) {
			return 8589934813L;
		} else if(name.equalsIgnoreCase("warmińsko-mazurskie")) {
			return 8589934814L;
		} else if(name.equalsIgnoreCase("wielkopolskie")) {
			return 8589934815L;
		} else if(name.equalsIgnoreCase("zachodniopomorskie")) {
			return 8589934816L;
		} else {
			return 0;
		}
	}
	
	public List<LogisticPlace> logisticPlaces() throws DestinyGlobalException
	{
		LogisticPlace logisticPlace = new LogisticPlace(null, executor);
		List<LogisticPlace> places = logisticPlace.get("id_customer", id());
		
		return places;
	}
	
	/**
	 * Checks the control digit of a Polish NIP
	 * @param nip
	 * @return Boolean
	 */
	public static boolean isValidNip(String nip)
	{
		// Only hyphens are removed. A NIP written with spaces keeps its length above 10 and is
		// rejected below. The argument must not be null.
		nip = nip.replaceAll("-", ""); // usunięcie kresek jeśli są (1234-123-23-23 -> 12341231223)
		
		int nsize = nip.length();
		if (nsize!=10)
		{
			return false;
		}
		int weights[] = {6, 5, 7, 2, 3, 4, 5, 6, 7};
		int j = 0, sum = 0, control = 0;
		int csum;
		try {
			// The tenth character is the control digit. If it is not a digit, the NIP is rejected
			// before any weighting is done.
			csum = Integer.parseInt(nip.substring(nsize-1));
		}
		catch (Exception ex)
		{
			return false;
		}
		// Only the first nine characters are weighted, and each must parse as one digit.
		for (int i=0; i<nsize-1; i++)
		{
			char c = nip.charAt(i);
			try {
				j = Integer.parseInt(String.valueOf(c));
			}
			catch(NumberFormatException ex)
			{
				return false;
			}
			sum += j * weights[i];
		}
		// The NIP is valid when the weighted sum of the first nine digits, mod 11, equals the
		// control digit. For 1234563218 the sum is 1*6+2*5+3*7+4*2+5*3+6*4+3*5+2*6+1*7 = 118, and
		// 118 % 11 = 8, which matches. A remainder of 10 can never match a single digit, so such
		// numbers always fail.
		control = sum % 11;
		return (control==csum);
	}
	
	/**
	 * Sprawdza poprawność pola tin
	 * @return
	 */
	public boolean isValidNip()
	{
		// Only Polish customers get the checksum test. For other countries it is enough that tin
		// and country are both present.
		if (this.idCountry().asLong() == Country.POLAND)
			return Customer.isValidNip(this.tin().asString());
		else
			return (this.tin().hasValue() && this.idCountry().hasValue());
	}
	
	
	/**
	 *  Dodaje kontrahenta do datawarehouse
	 * @param customer	: kontrachent
	 * @param warehouseContext	: context datawarehousu
	 * @throws DestinyGlobalException
	 */
	
	public static String addToDataWarehouse(Customer customer, DestinyUserContext warehouseContext) throws DestinyGlobalException{
		StringBuilder sb = new StringBuilder();
		// A customer already present in the warehouse, as found by its external tin, is skipped
		// and not inserted again.
		if(customerExists(customer.tin(), customer.country(), warehouseContext)) {
			return sb.toString(); 
		}
		try {
			// The copy is bound to the warehouse executor, so the insert below goes to the
			// warehouse and not to the customer's own source.
			Customer copy = new Customer(customer.getValues().clone().asMapObject(), warehouseContext.getDataProvider().getExecutor());
			
			// Validation runs on the copied, not yet formatted values. Formatting must stay after
			// it, because formatting overwrites fields.
			if(!canAddCustomer(copy)) { // sprawdza czy sa poprawne takie pola podstawowe
				return sb.toString();
			}
			
			copy = formatCustomerForWarehouse(copy,customer);

			copy.insert(warehouseContext);
		} catch (CloneNotSupportedException e) {
		}
			
		return sb.toString();
	}
	
	/**
	 * Można dodać kontrahenta
	 * @param customer
	 * @return
	 */
	private static boolean canAddCustomer(Customer customer){
		// A customer must pass the tin check and have a non-empty post office and address before
		// it can be added.
		if(!customer.isValidNip()) return false;
		if("".equals(customer.postOffice().asString())) return false;
		if("".equals(customer.address().asString())) return false;
		
		return true;
	}
	
	/**
	 * Formatuje pola kontrahenta w polach
	 * @param copy
	 * @return
	 * @throws DestinyGlobalException
	 */
	private static Customer formatCustomerForWarehouse(Customer copy, Customer customer) throws DestinyGlobalException {
		
		// The id is removed so that the insert creates a new warehouse row instead of reusing the
		// source id.
		copy.getValues().deleteParam("id");

		copy.setIdPaymentWay(new DestinyPrimitive(Long.valueOf(8589934623L)));
		
		copy.setaddress(new DestinyPrimitive(copy.address().asString().trim()));
		copy.setpostOffice(new DestinyPrimitive(copy.postOffice().asString().trim()));
		copy.setfullName(new DestinyPrimitive(copy.fullName().asString().trim()));
		copy.setshortName(new DestinyPrimitive(copy.shortName().asString().trim()));
		copy.setbankAccount(new DestinyPrimitive(copy.bankAccount().asString().trim()));
		// The tin is taken from the source customer, stripped of hyphens and spaces, and stored
		// in external form, lower case with the country code prefix.
		copy.settin(getExternalTin(new DestinyPrimitive(customer.tin().asString().trim()), customer.country()));
		copy.setTermDays(new DestinyPrimitive(Integer.valueOf(7)));
		
		// The currency follows the customer's country rather than the source customer's own
		// currency.
		copy.setIdCurrency(customer.country().idCurrency());
		
		return copy;
	}

	/**
	 * Dodaje kontrahentow do warhouse z tabeli live external customer
	 * @param rows
	 * @param context
	 * @return skumulowany string komunikatów błędów
	 * @throws DestinyGlobalException
	 */
	public static String addToDataWarehouse(DestinyArray rows, DestinyUserContext context) throws DestinyGlobalException{

		LiveExternalCustomer optionRow = new LiveExternalCustomer(null, context.getDataProvider().getExecutor());
		// Countries are loaded once for the whole batch and then looked up by upper-cased code.
		List<Country> countries = (new Country(null, context.getDataProvider().getExecutor())).getAll();
		Map<String, Country> countriesByCode = getCountriesByCode(countries);
		
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < rows.size(); i++) {
			// A single LiveExternalCustomer is reused and rewrapped around each row.
			optionRow.wrap(rows.getMap(i));

			Country country;
			// A row without a country code is treated as Polish. Every code that does occur must
			// exist in the country table, because setCountry reads the id from the country it is
			// given.
			if(optionRow.country().hasValue()) {
				country = countriesByCode.get(optionRow.country().asString().toUpperCase());
			} else {
				country = countriesByCode.get("PL");
			}

			DestinyPrimitive tin = optionRow.tin();
			
			Customer customer = new Customer(null, context.getDataProvider().getExecutor());
			customer.setCountry(country);
			// Only hyphens are removed here. Spaces are removed later when the copy is formatted.
			customer.settin(new DestinyPrimitive(tin.asString().trim().replaceAll("-", "")));
			customer.setfullName(optionRow.fullName());
			customer.setshortName(optionRow.fullName());
			customer.setpostCode(optionRow.postCode());
			customer.setpostOffice(optionRow.postCity());
			
			String address = getAddressLine(optionRow);
			if(!address.trim().isEmpty()) {
				customer.setaddress(new DestinyPrimitive(address));
			}
			
			customer.setIdSysConstListProvince(new DestinyPrimitive(Long.valueOf(getIdSysConstProvinceFromName(optionRow.province().asString()))));
	
			String result = Customer.addToDataWarehouse(customer, context);
			if(!result.isEmpty()) {
				// Non-empty per-row results are joined with "<br>" for display.
				sb.append(result).append("<br>");
			}
		}
		
		return sb.toString();
	}
	
	public DestinyPrimitive blockedSale()
	{
		return values.getPrimitive("blocked_sale");
	}
	
	public void setBlockedSale(DestinyPrimitive value)
	{
		values.setParam("blocked_sale", value);
	}

	public boolean iseCommercePartner()
	{
		// Either the partner flag or the ecommerce value is enough.
		return partner().asBoolean() || values.getPrimitive("ecommerce").asBoolean();
	}

	public DestinyPrimitive inactive() {
		return values.getPrimitive("inactive");
	}	

	public void setInactive(DestinyPrimitive value)
	{
		values.setParam("inactive", value);
	}
	
}
