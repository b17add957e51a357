/*
 * Represents a delegation document as an option record whose fields live in the inherited `values`
 * map and are read and written through paired accessors keyed by column name. Linked records
 * (document type, currency, owner, organization, worker, activity, country) are loaded by their
 * stored id on the first request and then kept in fields for the life of the instance. For the
 * book and VAT interfaces it maps number, date, currency, organization and exchange rate to its
 * own fields. It answers null or false for most invoice-only values and books its PLN total into
 * one column. The document number is kept as a numeration map inside a one-element array under
 * "doc_no".
 */
package pl.qualanix.business.common.delegation;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.BookVatBusinessable;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.enums.DocumentConst;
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
 * Numerable lets DelegationBusiness hand this record to NumerationBusiness. The two book
 * interfaces are how the record exposes its values to book processing, such as
 * IncomeOutcomeBookManager.addDelegation.
 */
public class Delegation extends DestinyOption implements Numerable, BookVatBusinessable, 
																							IcomeOutcomeBookBusinessable {

	/**
	 * DelegationBusiness passes null data and fills the record afterwards with getById. The
	 * executor is held by the superclass and reused to load every linked record below.
	 */
	public Delegation(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		// This name is also the key getNumerationField uses to find this option's field
		// definitions in the manager.
		return "delegation";
	}

	public DestinyPrimitive nightValue() 
		{ return values.getPrimitive("night_value"); }
	
	public void setNightValue(DestinyPrimitive value) 
		{ values.setParam("night_value",value); }
	
	@Override
	public boolean isServiceImportOutsideUe() throws DestinyGlobalException { return false; }

	@Override
	public Activity getActivity() throws DestinyGlobalException{ return null; }

	@Override
	public DestinyPrimitive idPaymentWay() throws DestinyGlobalException { return null; }

	@Override
	public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {	
		return null;
	}	
	
	@Override
	public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException { return documentNumber(); }
	
	@Override
	public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException { return null; }
	
	@Override
	public Currency getCurrency() throws DestinyGlobalException { return currency(); }

	@Override
	public DestinyPrimitive getDocumentDate() throws DestinyGlobalException { return docDate(); }

	@Override
	public Customer getCustomer() throws DestinyGlobalException { return null; }
	
	@Override
	public Customer getCustomerPlace() throws DestinyGlobalException { return null; }
	
	@Override
	public Organization getOrganization() throws DestinyGlobalException { return organization(); }
	
	@Override
	public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException { return documentType(manager); }
	
	@Override
	public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException { return documentType(manager); }
		
	/**
	 * Net, VAT and total values, both current and initial, all answer null; the amount that
	 * reaches the book comes from getBookValue instead.
	 */
	@Override
	public DestinyPrimitive getNettoValue() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getVatValue() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getTotalValue() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException { return null; }

	/**
	 * Due date, payment and cash payment all answer null.
	 */
	@Override
	public DestinyPrimitive getDueDate() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getPayment() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getCashPayment() throws DestinyGlobalException { return null; }
	
	@Override
	public DestinyPrimitive exchangeRate() throws DestinyGlobalException { return exchRate(); }
	
	@Override
	public DestinyPrimitive idDocument() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive idDocumentType() 
		{ return values.getPrimitive("id_document_type"); }
	
	public void setIdDocumentType(DestinyPrimitive value) 
		{ values.setParam("id_document_type",value); }
	
	/**
	 * Cache for documentType, filled on the first call and not cleared by setDocumentType or
	 * setIdDocumentType.
	 */
	private DocumentType documentType = null;
	/**
	 * Builds the type with a null data map, loads it by id_document_type, then composes it with
	 * the manager. Once the cache is set, the manager passed on later calls is not used.
	 */
	public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException
		{ if(documentType== null)
		{ 	DocumentType value = new DocumentType(null,executor);
		value.getById(idDocumentType());
		value.compose(manager);
		documentType = value;
		} return documentType; }
	
	/**
	 * Stores only the id taken from value; the object is not put into the cache, so documentType
	 * keeps returning any type it loaded earlier.
	 */
	public void setDocumentType(DocumentType value)
		{ values.setParam("id_document_type", value.id());}


	public DestinyPrimitive dinnerCount()
		{ return values.getPrimitive("dinner_count"); }
	
	public void setDinnerCount(DestinyPrimitive value)
		{ values.setParam("dinner_count",value); }
	
	public DestinyPrimitive lunchCount()
		{ return values.getPrimitive("lunch_count"); }
	
	public void setLunchCount(DestinyPrimitive value)
		{ values.setParam("lunch_count",value); }

	public DestinyPrimitive invoceNight()
		{ return values.getPrimitive("invoce_night"); }
	
	public void setInvoceNight(DestinyPrimitive value)
		{ values.setParam("invoce_night",value); }

	public DestinyPrimitive diet()
		{ return values.getPrimitive("diet"); }
	
	public void setDiet(DestinyPrimitive value)
		{ values.setParam("diet",value); }

	public DestinyPrimitive idCurrency()
		{ return values.getPrimitive("id_currency"); }
	
	public void setIdCurrency(DestinyPrimitive value)
		{ values.setParam("id_currency",value); }
	
	/**
	 * Same lazy pattern as documentType but without compose: a Currency is loaded by id_currency
	 * once and then reused.
	 */
	private Currency currency;
	public Currency currency() throws DestinyGlobalException
		{ if(currency == null)
		{ 	Currency value = new Currency(null,executor);
		value.getById(idCurrency());
		currency = value;
		} return currency; }
	
	public void setCurrency(Currency value)
		{ values.setParam("id_currency",value.id()); }

	public DestinyPrimitive timeFrom()
		{ return values.getPrimitive("time_from"); }
	
	public void setTimeFrom(DestinyPrimitive value)
		{ values.setParam("time_from",value); }
	
	public DestinyPrimitive dayDiet()
		{ return values.getPrimitive("day_diet"); }
	
	public void setDayDiet(DestinyPrimitive value)
		{ values.setParam("day_diet",value); }

	public DestinyPrimitive docDate()
		{ return values.getPrimitive("doc_date"); }
	
	public void setDocDate(DestinyPrimitive value)
		{ values.setParam("doc_date",value); }

	public DestinyPrimitive lumpNight()
		{ return values.getPrimitive("lump_night"); }
	
	public void setLumpNight(DestinyPrimitive value)
		{ values.setParam("lump_night",value); }

	public DestinyPrimitive timeLabel()
		{ return values.getPrimitive("time_label"); }
	
	public void setTimeLabel(DestinyPrimitive value)
		{ values.setParam("time_label",value); }
	
	public DestinyPrimitive totValue()
		{ return values.getPrimitive("tot_value"); }
	
	public void setTotValue(DestinyPrimitive value)
		{ values.setParam("tot_value",value); }
	
	public DestinyPrimitive idOwner()
		{ return values.getPrimitive("id_owner"); }
	
	public void setIdOwner(DestinyPrimitive value)
		{ values.setParam("id_owner",value); }
	
	/**
	 * Owner, and below it organization, worker, activity and country, follow the same pattern: the
	 * first call loads by the stored id, and later calls return the cached object even if the id
	 * was changed.
	 */
	private Owner owner;
	public Owner owner() throws DestinyGlobalException
		{ if(owner == null)
		{	Owner value = new Owner(null,executor);
		value.getById(idOwner());
		owner = value; }
		return owner; }
	
	public void setOwner(Owner value)
		{ values.setParam("id_owner",value.id()); }

	public DestinyPrimitive idOrganization()
		{ return values.getPrimitive("id_organization"); }
	
	public void setIdOrganization(DestinyPrimitive value)
		{ values.setParam("id_organization",value); }
	
	private Organization organization;
	public Organization organization() throws DestinyGlobalException
		{ if(organization == null)
		{	Organization value = new Organization(null,executor);
		value.getById(idOrganization());
		organization = value; }
		return organization; }
	
	public void setOrganization(Organization value)
		{ values.setParam("id_organization",value.id()); }

	public DestinyPrimitive breakfastCount()
		{ return values.getPrimitive("breakfast_count"); }
	
	public void setBreakfastCount(DestinyPrimitive value)
		{ values.setParam("breakfast_count",value); }

	public DestinyPrimitive stage()
		{ return values.getPrimitive("stage"); }
	
	public void setStage(DestinyPrimitive value)
		{ values.setParam("stage",value); }

	public DestinyPrimitive exchRate()
		{ return values.getPrimitive("exch_rate"); }
	
	public void setExchRate(DestinyPrimitive value)
		{ values.setParam("exch_rate",value); }

	/**
	 * Builds a fresh Numeration on every call and returns its formatted number. Nothing caches it
	 * here, so a value stored with setNumeration shows up on the next call.
	 */
	public DestinyPrimitive documentNumber()
		{ return getNumeration().getFormattedNo(); }
	
	public DestinyPrimitive timeTo()
		{ return values.getPrimitive("time_to"); }
	
	public void setTimeTo(DestinyPrimitive value)
		{ values.setParam("time_to",value); }

	public DestinyPrimitive idActivity()
		{ return values.getPrimitive("id_activity"); }
	
	public void setIdActivity(DestinyPrimitive value)
		{ values.setParam("id_activity",value); }

	private Activity activity = null;
	public Activity activity() throws DestinyGlobalException 
		{ if(activity == null) {

			Activity value = new Activity(null,executor);
			value.getById(idActivity());
			activity = value;

		} return activity; }
	public void setActivity(Activity value) { values.setParam("id_activity", value.id()); }

	public DestinyPrimitive idCountry()
		{ return values.getPrimitive("id_country"); }
	
	public void setIdCountry(DestinyPrimitive value)
		{ values.setParam("id_country",value); }
	
	private Country country = null;
	public Country country() throws DestinyGlobalException 
		{ if(country == null) {

			Country value = new Country(null,executor);
			value.getById(idCountry());
			country = value;

		} return country; }
	public void setCountry(Country value)
		{ values.setParam("id_country",value.id()); };

		public DestinyPrimitive allMeal()
		{ return values.getPrimitive("all_meal"); }
	
	public void setAllMeal(DestinyPrimitive value)
		{ values.setParam("all_meal",value); }

	public DestinyPrimitive nightLimit()
		{ return values.getPrimitive("night_limit"); }
	
	public void setNightLimit(DestinyPrimitive value)
		{ values.setParam("night_limit",value); }

	/**
	 * PLN total, used as the brutto amount in getBookValue; tot_value above is a separate field.
	 */
	public DestinyPrimitive totValuePln()
		{ return values.getPrimitive("tot_value_pln"); }
	
	public void setTotValuePln(DestinyPrimitive value)
		{ values.setParam("tot_value_pln",value); }

	public DestinyPrimitive idWorker()
		{ return values.getPrimitive("id_worker"); }
	
	public void setIdWorker(DestinyPrimitive value)
		{ values.setParam("id_worker",value); }
	
	private Worker worker;
	public Worker worker() throws DestinyGlobalException
		{ if(worker == null)
		{	Worker value = new Worker(null,executor);
		value.getById(idWorker());
		worker = value; }
		return worker; }
	
	public void setWorker(Worker value)
		{ values.setParam("id_worker",value.id()); }
	
	/**
	 * No VAT advance entries.
	 */
	@Override
	public DestinyArray vatAdvance() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getInflowDate() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive getSaleDate() throws DestinyGlobalException { return null; }

	@Override
	public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException { return null; }

	@Override
	public String getDescription(String existingDescription) throws DestinyGlobalException { 
		
		return "Delegacja";
		
	}

	@Override
	public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException { return null; }

	@Override
	public DestinyPrimitive paymentDate() throws DestinyGlobalException { return null; }

	@Override
	public Boolean hasGood() throws DestinyGlobalException { return false; }

	@Override
	public Good good() throws DestinyGlobalException { return null; }
	
	@Override
	public Boolean goesToBook() throws DestinyGlobalException { return true; }

	@Override
	public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException { 
		
		List<DestinyPrimitive> list = new ArrayList<>();
		list.add(new DestinyPrimitive(Long.valueOf(8589934597L)));
		return list;
	}
	
	@Override
	public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {
		return docDate();
	}

	@Override
	public BookValue getBookValue(DestinyPrimitive idColumnBook, DestinyManager manager) throws DestinyGlobalException {
			
		BookValue bookValue = new BookValue();
		bookValue.value = totValuePln();
		bookValue.correctionBreak = true;
		bookValue.valueType = BookValue.ValueType.BRUTTO;
		return bookValue;
	}
	
	/**
	 * Asks the cached document type for its numeration id at doc_date; the first call also loads
	 * that type and composes it with the manager.
	 */
	public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
		return documentType(manager).idSysNumeration(docDate());
	}
	
	/**
	 * Copies the first map of the "doc_no" array into a new Numeration; with no "doc_no"
	 * parameter, the numeration is returned with no values set.
	 */
	public Numeration getNumeration(){
		
		Numeration numeration = new Numeration("doc_no");
		if(values.hasParameter("doc_no"))
			numeration.setValues(values.getArrayParam("doc_no").getMap(0));
		return numeration;
		
	}
	/**
	 * Wraps the numeration's values in a one-element array, the shape that getNumeration reads
	 * back with getMap(0). Any earlier "doc_no" value is replaced.
	 */
	public void setNumeration(Numeration numeration){
		
		DestinyArray numArray = new DestinyArray();
		numArray.addMapParam(numeration.getValues());
		values.setParam("doc_no", numArray);
		
	}
	/**
	 * Looks up this option's definition by getOptionName and returns its "doc_no" field.
	 */
	public SysField getNumerationField(DestinyManager manager) { 
		return manager.optionsListByName().get(getOptionName()).fields.get("doc_no"); 
	}

}
