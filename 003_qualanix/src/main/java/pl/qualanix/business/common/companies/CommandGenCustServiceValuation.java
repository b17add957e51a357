/*
 * Generates per-customer service valuations for one month-end date. The selected customer rows are
 * mapped by license number, and a MultiDbHandler is set to process each database whose id matches
 * one of those numbers through run. run counts documents and personnel items for the valuation
 * month, and for earlier months when past_months is set. It prices each count for the customer and
 * queues it with prepareValuation. After the databases are processed, saveValuations stores the
 * queue: the full quantity for the valuation month, and only the increase over earlier stored
 * valuations for any other source month. These steps share the handler's instance fields, so
 * execute must fill them before the databases are processed.
 */
package pl.qualanix.business.common.companies;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.incometax.pricing.GenericPriceUtils;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.MultiDbHandler;
import pl.qualanix.lib.option.handlers.MultiDbHandlerExecutor;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Handles the valuation command and also acts as the per-database executor for MultiDbHandler; the
 * fields below carry state from execute into run and into saveValuations.
 */
public class CommandGenCustServiceValuation extends AbstractCommandHandler implements MultiDbHandlerExecutor {

	/**
	 * Keyed by each customer's license number (licNo), which is compared with database ids both in
	 * the database predicate and in run; a later row with the same number replaces an earlier one.
	 */
	private Map<Long, Customer> customersByDbId = null;

	/**
	 * Valuation date, moved to the last day of its month in execute; every saved valuation uses it
	 * as its date key.
	 */
	private DestinyPrimitive date;
	/**
	 * Number of months before the valuation month that run also recalculates; zero when the
	 * parameter has no value, so only the current pass runs.
	 */
	private DestinyPrimitive pastMonths;
	
	/**
	 * Request context captured in execute, used for price lookups instead of the per-database
	 * context passed to run.
	 */
	private DestinyUserContext mainParentContext = null;

	/**
	 * Valuations queued by prepareValuation across all processed databases; nothing is stored
	 * until saveValuations.
	 */
	private List<CustomerServiceValuation> valuations = new ArrayList<CustomerServiceValuation>();

	/**
	 * Price used for each queued valuation, keyed by object identity so each queued instance keeps
	 * its own price however the class defines equals.
	 */
	private Map<CustomerServiceValuation, DestinyDecimal> valuationPrices = new IdentityHashMap<CustomerServiceValuation, DestinyDecimal>();
	
	/**
	 * True when none of the four group flags is set, in which case checkGoodGroup counts every
	 * good.
	 */
	private boolean isNothingSelected;	
	private boolean bookDoc;
	private boolean worker;
	private boolean additional;
	private boolean rest;
	
	/**
	 * Maps good id to its user good group id; filled only for a partial selection, and left null
	 * if none of the listed goods was found.
	 */
	private Map<Long, Long> goodsGroup = null;
	
	
	// slowniki towarow //	
	private final static DestinyPrimitive GOOD_SALE_DOC = new DestinyPrimitive(8589934593L);
	/**
	 * Each constant here, together with the sale-document one above, is a good id that
	 * fillGoodGroups loads and run prices and queues; checkGoodGroup also compares group ids with
	 * the sale, purchase, economics-event and exchange-difference ids.
	 */
	private final static DestinyPrimitive GOOD_PURCHASE_DOC = new DestinyPrimitive(8589934594L);
	private final static DestinyPrimitive GOOD_ECONOMICS_EVENT_DOC = new DestinyPrimitive(8589934595L);
	private final static DestinyPrimitive GOOD_EXCHANGE_DIFF = new DestinyPrimitive(8589934596L);
	private final static DestinyPrimitive GOOD_PAYROLL = new DestinyPrimitive(8589934597L);
	private final static DestinyPrimitive GOOD_DELEGATION = new DestinyPrimitive(8589934598L);
	private final static DestinyPrimitive GOOD_DECREE_DOC = new DestinyPrimitive(8589934599L);
	private final static DestinyPrimitive GOOD_STOREHOUSE_DOC = new DestinyPrimitive(8589934600L);
	private final static DestinyPrimitive GOOD_EMPLOYMENT_FORM = new DestinyPrimitive(8589934601L);
	private final static DestinyPrimitive GOOD_NEW_EMPLOYMENT_FORM = new DestinyPrimitive(8589934602L);
	private final static DestinyPrimitive GOOD_NOT_CONCLUDED_EMPLOYMENT_FORM = new DestinyPrimitive(8589934614L);	
	private final static DestinyPrimitive GOOD_FIXED_ASSET = new DestinyPrimitive(8589934603L);
	private final static DestinyPrimitive GOOD_BANK_POS = new DestinyPrimitive(8589934604L);
	private final static DestinyPrimitive GOOD_BANK_DOC = new DestinyPrimitive(8589934611L);
	private final static DestinyPrimitive GOOD_KASA_POS = new DestinyPrimitive(8589934605L);
	private final static DestinyPrimitive GOOD_KASA_DOC = new DestinyPrimitive(8589934612L);
	private final static DestinyPrimitive GOOD_ZLECENIE_ZUS = new DestinyPrimitive(8589934606L);	
	private final static DestinyPrimitive GOOD_PFRON = new DestinyPrimitive(8589934607L);
	private final static DestinyPrimitive GOOD_ZLECENIE_BEZ_ZUS = new DestinyPrimitive(8589934608L);
	private final static DestinyPrimitive GOOD_POWOLANIA_BEZ_ZUS = new DestinyPrimitive(8589934609L);
	private final static DestinyPrimitive GOOD_POWOLANIA_ZUS = new DestinyPrimitive(8589934610L);
	private final static DestinyPrimitive GOOD_INNER_INVOICE = new DestinyPrimitive(8589934613L);
	
	
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {
		
		date = commandObject.commandData.getPrimitive("date");
		// Kept for getPrice, which is called later inside run while another context is active.
		mainParentContext = commandRequest.context;
				
		// Normalizes to the month's last day, so any input day in the same month gives the same
		// date key and the same month comparisons.
		date = new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(date.asDateTime()));
		
		pastMonths = commandObject.commandData.getPrimitive("past_months");

		if (!pastMonths.hasValue()) {
			pastMonths = DestinyPrimitive.ZERO;
		}
		
		// A flag counts as set only when its parameter is present and true; a missing parameter
		// leaves it false.
		if (commandObject.commandData.hasParameter("book_doc") && commandObject.commandData.getPrimitive("book_doc").asBoolean())
			bookDoc = true;
		else 
			bookDoc = false;
		
		if (commandObject.commandData.hasParameter("worker") && commandObject.commandData.getPrimitive("worker").asBoolean()) 
			worker = true;
		else 
			worker = false;
		
		if (commandObject.commandData.hasParameter("additional") && commandObject.commandData.getPrimitive("additional").asBoolean()) 
			additional = true;
		else 
			additional = false;
		
		if (commandObject.commandData.hasParameter("rest") && commandObject.commandData.getPrimitive("rest").asBoolean())
			rest = true;
		else 
			rest = false;
		
		if (!bookDoc && !worker && !additional && !rest)
			isNothingSelected = true;
		else 
			isNothingSelected = false;			
				
		// Groups matter only for a partial selection; with no flags or all flags set,
		// checkGoodGroup returns true before reading them, so the query is skipped.
		if (!isNothingSelected && !(bookDoc == true && worker == true && additional == true && rest == true)) {			
			fillGoodGroups(commandRequest.getExecutor());
		}
		
		List<Long> rows = commandObject.asRowCommand().rowIds;

		// Must be built before the handler runs, because both the predicate and run read this map.
		customersByDbId = prepareCustomerByDbId(rows, commandRequest.getExecutor());

		MultiDbHandler multiDbHandler = new MultiDbHandler(this);
		
		// Restricts processing to databases whose id equals the license number of a selected
		// customer.
		multiDbHandler.setDbPredicate(new Predicate<SysDatabase>() {
			@Override
			public boolean apply(SysDatabase database) {
				return customersByDbId.containsKey(database.dbId().asLong());
			}
		});

		HandlerResponse response = new HandlerResponse();
		// The queued valuations built in run during this call are written afterwards by
		// saveValuations; the response object is not read here.
		multiDbHandler.execute(response, null, commandRequest.context);

		// Saving happens once, in the request context, after every database has been handled.
		saveValuations(commandRequest.context);
		
		return null;
	}

	/**
	 * Writes each queued valuation under the key customer, valuation date, good and source month,
	 * starting from the record that lookup finds.
	 */
	private void saveValuations(DestinyUserContext context) throws DestinyGlobalException {		
		for (CustomerServiceValuation valuation : valuations) {
			CustomerServiceValuation newValuation = new CustomerServiceValuation(null, context.getDataProvider().getExecutor());
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.addCondition("id_customer", valuation.idCustomer()).and("date", date).and("id_good", valuation.idGood())
												.and("source_month", valuation.sourceMonth());
			// Looks up the record matching the four key fields, so a rerun for the same date works
			// on that record rather than a fresh one.
			newValuation = (CustomerServiceValuation) newValuation.getFirstByFields(whereBuilder);
			
			// dla miesiaca wyceny zapisywana jest cala ilosc, dla wczesniejszych tylko roznica
			if (date.asMonthYear() == valuation.sourceMonth().asMonthYear()) {
				// Document goods always carry the month before the iteration month, so they never
				// match here and always take the adjusted branch; personnel goods at i = 0 carry
				// the valuation month and keep their full count.
				newValuation.setQuantity(valuation.quantity());
			}
			else {
				// Example: the new count is 12 and other dates already store 10 for that source
				// month, so 2 is stored; if they store 15, 0 results and the zero branch below
				// applies.
				newValuation.setQuantity(getAdjustQuantity(valuation, context));
			}
			
			// jesli nowa wartosc jest zero to usuwam
			if (newValuation.quantity().asDD().isEqual(DestinyDecimal.ZERO)){
				// A zero quantity removes any record already stored under this key, so a recount
				// that drops to zero leaves no stale value; nothing new is written.
				if (newValuation.exists()) {
					newValuation.delete(context);
				}
				
				continue;
			}			
			
			// Value is computed on the quantity stored above, with the price used in prepareValuation.
			newValuation.setValue(newValuation.quantity().asDD().multiply(valuationPrices.get(valuation)).scale2().toPrimitive());
			// The key fields are set explicitly, since the looked-up record may not hold them yet.
			newValuation.setIdGood(valuation.idGood());
			newValuation.setIdCustomer(valuation.idCustomer());
			newValuation.setDate(date);
			newValuation.setSourceMonth(valuation.sourceMonth());

			newValuation.save(context);
		}
	}

	/** Oblicza delte w relacji do wycen z innych dat dla tego samego miesiaca zrodlowego
	 */
	DestinyPrimitive getAdjustQuantity(CustomerServiceValuation valuation, DestinyUserContext context) throws DestinyGlobalException {
		// Sums the quantity stored for the same customer, good and source month under every date
		// except the current valuation date.
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_customer", valuation.idCustomer()).and("id_good", valuation.idGood()).and("source_month", valuation.sourceMonth()).and("date", date, StatementConst.WhereOperator.DIFFERENT_THAN);
			
		DestinyPrimitive prevSum = SQLUtils.getOneSumSQLValueSelect(context, "quantity", "cust_service_valuation csval", "csval", where.getSqlWhere());
		
		// With no earlier sum, or a sum of zero, the whole quantity is returned; otherwise only
		// the positive part of quantity minus sum is returned.
		if (prevSum != null && prevSum.hasValue() && !prevSum.isZero()) {
			// Example: 7 counted now against 4 stored earlier gives 3; 4 against 7 gives -3, which
			// is clamped to 0.
			DestinyPrimitive adjust = new DestinyPrimitive(valuation.quantity().asDD().subtract(prevSum.asDD()));
			
			if (adjust.asDD().biggerThan(DestinyDecimal.ZERO) )
				return adjust;
			else
				return DestinyPrimitive.ZERO;
		}
		
		return valuation.quantity();
		
	}

	/**
	 * Builds an unsaved valuation without an executor; its value uses the full count, and
	 * saveValuations recomputes value from the quantity it finally stores, which is why the price
	 * is kept in valuationPrices.
	 */
	private void prepareValuation(DestinyPrimitive idGood, Customer customer, DestinyDecimal quantity, DestinyDecimal price, DestinyPrimitive sourceMonth) {

		CustomerServiceValuation c = new CustomerServiceValuation(null, null);
		c.setIdGood(idGood);
		c.setIdCustomer(customer.id());
		c.setQuantity(quantity.toPrimitive());
		c.setValue(quantity.multiply(price).scale2().toPrimitive());
		c.setSourceMonth(sourceMonth);

		valuations.add(c);
		valuationPrices.put(c, price);

	}

	/**
	 * Works in the given database's context: counts come from CustServiceValuationGenerator
	 * queries in that context, while prices use the request context. A good is queued only when
	 * checkGoodGroup allows it and the database lists the required option names, which for some
	 * goods means several options.
	 */
	@Override
	public Boolean run(MultiDbHandler multiDbHandler, HandlerResponse response, DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {
		
		// Pobranie klienta. Zaczytuja sie wszystkie klienci z selecta wiec trzeba tylko wyjac tego w jakim branch'u jesli jest
		Customer customer = customersByDbId.get(multiDbHandler.getSysDatabase().dbId().asLong());
		
		/* petla uwzgledniajaca ilosc miesiecy wstecz, dla ktorych wycena ma zostac ponownie przeliczona */
		for (int i = 0; i <= pastMonths.asInt(); i++) {
			
			// Poczatek i koniec i-tego miesiaca wstecz oraz miesiaca go poprzedzajacego
			DestinyPrimitive startDate = new DestinyPrimitive(DateTimeUtils2.getDateAtStartOfMonth(date.asDateTime().minusMonths(i)));
			// With pastMonths = 1 and valuation month M, pass 0 uses M and M-1 and pass 1 uses M-1
			// and M-2. Document goods count the earlier month of each pair and personnel goods the
			// later one, so both reach back the same number of months, offset by one.
			DestinyPrimitive prevStartDate = new DestinyPrimitive(DateTimeUtils2.getDateAtStartOfMonth(date.asDateTime().minusMonths(i+1)));
			DestinyPrimitive endDate = new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(date.asDateTime().minusMonths(i)));
			DestinyPrimitive prevEndDate = new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(date.asDateTime().minusMonths(i+1)));
			
			// Pobranie roku oraz miesiaca ze zmiennej
			DestinyPrimitive actMonth = new DestinyPrimitive(Integer.valueOf(endDate.asMonthYear()));
			// Year-month source months: document goods are recorded under prevMonth and personnel
			// goods under actMonth; the fixed-asset count is queried by actMonth alone rather than
			// a date range.
			DestinyPrimitive prevMonth = new DestinyPrimitive(Integer.valueOf(prevEndDate.asMonthYear()));

			// Dokumenty sprzedaz
			if (checkGoodGroup(GOOD_SALE_DOC.asLong()) && context.manager.optionsListByName().containsKey("sale_doc"))
				prepareValuation(GOOD_SALE_DOC, customer, CustServiceValuationGenerator.getSaleDocsQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_SALE_DOC), prevMonth);

			// Dokumenty zdarzen gospodarczych
			if (checkGoodGroup(GOOD_ECONOMICS_EVENT_DOC.asLong()) && context.manager.optionsListByName().containsKey("economics_event_doc"))
				prepareValuation(GOOD_ECONOMICS_EVENT_DOC, customer, CustServiceValuationGenerator.getEconomicsDocQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_ECONOMICS_EVENT_DOC), prevMonth);

			// Dokumenty zakupu
			if (checkGoodGroup(GOOD_PURCHASE_DOC.asLong()) && context.manager.optionsListByName().containsKey("purchase_doc"))
				prepareValuation(GOOD_PURCHASE_DOC, customer, CustServiceValuationGenerator.getPurchaseDocQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_PURCHASE_DOC), prevMonth);

			// Dokumenty magazynowe
			if (checkGoodGroup(GOOD_STOREHOUSE_DOC.asLong()) && context.manager.optionsListByName().containsKey("storehouse_doc"))
				prepareValuation(GOOD_STOREHOUSE_DOC, customer, CustServiceValuationGenerator.getStorehouseDocQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_STOREHOUSE_DOC), prevMonth);

			// Dokumenty faktury wewnetrzne
			if (checkGoodGroup(GOOD_INNER_INVOICE.asLong()) && context.manager.optionsListByName().containsKey("inner_invoice")) 
				prepareValuation(GOOD_INNER_INVOICE, customer, CustServiceValuationGenerator.getInnerInvoiceQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_INNER_INVOICE), prevMonth);

			// Dokumenty dekretacji
			if (checkGoodGroup(GOOD_DECREE_DOC.asLong()) && SysConfigCompanyBiz.isFullAccounting(prevEndDate, context.getDataProvider().getExecutor()) && context.manager.optionsListByName().containsKey("decree_doc"))
				prepareValuation(GOOD_DECREE_DOC, customer, CustServiceValuationGenerator.getDecreeDocQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_DECREE_DOC), prevMonth);

			// Liczba pozycji raportow bankowych oraz kasowych
			if (context.manager.optionsListByName().containsKey("money_pos") && context.manager.optionsListByName().containsKey("money_doc")) {
				// Position counts need both money options, while the report counts below need only
				// money_doc; each good is still filtered by its own group.
				if (checkGoodGroup(GOOD_BANK_POS.asLong()))
					prepareValuation(GOOD_BANK_POS, customer, CustServiceValuationGenerator.getBankReportPosQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_BANK_POS), prevMonth);
				if (checkGoodGroup(GOOD_KASA_POS.asLong()))
					prepareValuation(GOOD_KASA_POS, customer, CustServiceValuationGenerator.getCashReportPosQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_KASA_POS), prevMonth);
 			}

			// Liczba raportow bankowych / kasowych
			if (context.manager.optionsListByName().containsKey("money_doc")) {
				if (checkGoodGroup(GOOD_BANK_DOC.asLong()))
					prepareValuation(GOOD_BANK_DOC, customer, CustServiceValuationGenerator.getBankReportDocQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_BANK_DOC), prevMonth);
				if (checkGoodGroup(GOOD_KASA_DOC.asLong()))
					prepareValuation(GOOD_KASA_DOC, customer, CustServiceValuationGenerator.getCashReportDocQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_KASA_DOC), prevMonth);
			}

			// Liczba dokumentow roznice kursowe
			if (checkGoodGroup(GOOD_EXCHANGE_DIFF.asLong()) && context.manager.optionsListByName().containsKey("exchange_difference"))
				prepareValuation(GOOD_EXCHANGE_DIFF, customer, CustServiceValuationGenerator.getExchangeDifQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_EXCHANGE_DIFF), prevMonth);

			// Delegacje
			if (checkGoodGroup(GOOD_DELEGATION.asLong()) && context.manager.optionsListByName().containsKey("delegation"))
				prepareValuation(GOOD_DELEGATION, customer, CustServiceValuationGenerator.getDelegationQuantity(context, prevStartDate, prevEndDate), getPrice(customer, GOOD_DELEGATION), prevMonth);

			// Listy plac
			if (checkGoodGroup(GOOD_PAYROLL.asLong()) && context.manager.optionsListByName().containsKey("payroll"))
				prepareValuation(GOOD_PAYROLL, customer, CustServiceValuationGenerator.getPayrollQuantity(context, startDate, endDate), getPrice(customer, GOOD_PAYROLL), actMonth);

			// Formularze kadrowe
			if (checkGoodGroup(GOOD_EMPLOYMENT_FORM.asLong()) && context.manager.optionsListByName().containsKey("employment_form"))
				prepareValuation(GOOD_EMPLOYMENT_FORM, customer, CustServiceValuationGenerator.getEmploymentFormQuantity(context, startDate, endDate), getPrice(customer, GOOD_EMPLOYMENT_FORM), actMonth);

			/* formularze kadrowe nowe oraz nie zawarte */
			if (context.manager.optionsListByName().containsKey("employment_form")) {
				// New and not-concluded forms depend only on employment_form and their own group
				// check, independently of the general form count above.
				if (checkGoodGroup(GOOD_NEW_EMPLOYMENT_FORM.asLong()))
					prepareValuation(GOOD_NEW_EMPLOYMENT_FORM, customer, CustServiceValuationGenerator.getNewEmploymentFormQuantity(context, startDate, endDate), getPrice(customer, GOOD_NEW_EMPLOYMENT_FORM), actMonth);
				
				if (checkGoodGroup(GOOD_NOT_CONCLUDED_EMPLOYMENT_FORM.asLong()))
					prepareValuation(GOOD_NOT_CONCLUDED_EMPLOYMENT_FORM, customer, CustServiceValuationGenerator.getNotConcludedEmploymentFormQuantity(context, startDate, endDate), getPrice(customer, GOOD_NOT_CONCLUDED_EMPLOYMENT_FORM), actMonth);
			}
			
			// Raporty z ewidencji srodkow trwalych
			if (checkGoodGroup(GOOD_FIXED_ASSET.asLong()) && context.manager.optionsListByName().containsKey("fixed_asset"))
				prepareValuation(GOOD_FIXED_ASSET, customer, CustServiceValuationGenerator.getFixedAssetQuantity(context, actMonth), getPrice(customer, GOOD_FIXED_ASSET), actMonth);

			/* umowy zlecenia, PFRON i powolania - wymagaja opcji employment_form, payroll oraz salaries */
			if (context.manager.optionsListByName().containsKey("employment_form") && context.manager.optionsListByName().containsKey("payroll") && context.manager.optionsListByName().containsKey("salaries")) {

				// These goods need all three options; each is then filtered separately by
				// checkGoodGroup.
				if (checkGoodGroup(GOOD_ZLECENIE_ZUS.asLong()))
					prepareValuation(GOOD_ZLECENIE_ZUS, customer, CustServiceValuationGenerator.getZlecenieZus(context, startDate, endDate), getPrice(customer, GOOD_ZLECENIE_ZUS), actMonth);
				if (checkGoodGroup(GOOD_ZLECENIE_BEZ_ZUS.asLong()))
					prepareValuation(GOOD_ZLECENIE_BEZ_ZUS, customer, CustServiceValuationGenerator.getZlecenieBezZus(context, startDate, endDate), getPrice(customer, GOOD_ZLECENIE_BEZ_ZUS), actMonth);
				if (checkGoodGroup(GOOD_PFRON.asLong()))
					prepareValuation(GOOD_PFRON, customer, CustServiceValuationGenerator.getPfron(context, startDate, endDate), getPrice(customer, GOOD_PFRON), actMonth);

				if (checkGoodGroup(GOOD_POWOLANIA_BEZ_ZUS.asLong()))
					prepareValuation(GOOD_POWOLANIA_BEZ_ZUS, customer, CustServiceValuationGenerator.getPowolaniaBezZus(context, startDate, endDate), getPrice(customer, GOOD_POWOLANIA_BEZ_ZUS), actMonth);
				if (checkGoodGroup(GOOD_POWOLANIA_ZUS.asLong()))
					prepareValuation(GOOD_POWOLANIA_ZUS, customer, CustServiceValuationGenerator.getPowolaniaZus(context, startDate, endDate), getPrice(customer, GOOD_POWOLANIA_ZUS), actMonth);

			}
		}
		
		// The results are in the shared valuation list rather than the response.
		return true;
	}

	/**
	 * Tworzy mape klientow wedlug numeru licencji (identyfikatora bazy)
	 */
	private Map<Long, Customer> prepareCustomerByDbId(List<Long> rows, DestinyExecutor executor) throws DestinyGlobalException {

		Map<Long, Customer> returnMap = new HashMap<Long, Customer>();
		
		for (Long row : rows) {
			
			Customer c = new Customer(null, executor);
			c.get(row.longValue());

			// The key is the license number because the predicate and run look customers up by
			// database id.
			returnMap.put(c.licNo().asLong(), c);
		}
		
		return returnMap;
	}
		
	/**
	 * Zwraca aktualna cene towaru dla klienta
	 */
	private DestinyDecimal getPrice(Customer customer, DestinyPrimitive idGood) throws DestinyGlobalException {
		// A new GenericPriceUtils is created on each call; the price is resolved with the request
		// context captured in execute, not the database context.
		return new GenericPriceUtils().getGoodPriceForCustomer(mainParentContext, customer, idGood);
	}
	

	/**
	 * Sprawdza, czy liczyc ten rodzaj dokumentow
	 */
	private boolean checkGoodGroup(Long idGood) throws DestinyGlobalException {
		
		// Jesli nic nie jest zaznaczone to liczymy wszystko
		if (isNothingSelected)
			return true;	
		
		// Jesli wszystko jest zaznaczone to tez liczymy wszystko
		if (bookDoc == true && worker == true && additional == true && rest == true)
			return true;
		
		if (bookDoc == true && worker == true && additional == true && rest == true)
			return true;
		
		// brak wczytanych grup towarow
		if (goodsGroup == null)
			return false;
		
		// Reached only for a partial selection after fillGoodGroups has run; goods that had no
		// group were never put in the map, so they yield null here.
		Long idGoodGroup = goodsGroup.get(idGood);

		// The group id is compared with good-constant ids. Example: a good whose group equals the
		// sale-document id is counted only when book_doc was set. A missing group counts under
		// rest, and a group matching none of the four is never counted.
		if (idGoodGroup == null || idGoodGroup.longValue() == GOOD_EXCHANGE_DIFF.asLong())
			return rest;
		else if (idGoodGroup.longValue() == GOOD_SALE_DOC.asLong())
			return bookDoc;
		else if (idGoodGroup.longValue() == GOOD_PURCHASE_DOC.asLong())
			return worker;
		else if (idGoodGroup.longValue() == GOOD_ECONOMICS_EVENT_DOC.asLong())
			return additional;

		return false;
	}
	
	/**
	 * Wczytuje grupy dla dostepnych rodzajow towarow
	 */
	private void fillGoodGroups(DestinyExecutor executor) throws DestinyGlobalException {	

		// Loads once per handler instance; later calls keep the existing map.
		if (goodsGroup == null) {
			
			StatementWhereBuilder where = new StatementWhereBuilder();
			DestinyArray<DestinyPrimitive> goodsIds = DestinyArray.getNew();
			
			goodsIds.add(GOOD_SALE_DOC);
			goodsIds.add(GOOD_PURCHASE_DOC);
			goodsIds.add(GOOD_ECONOMICS_EVENT_DOC);
			goodsIds.add(GOOD_EXCHANGE_DIFF);
			goodsIds.add(GOOD_PAYROLL);
			goodsIds.add(GOOD_DELEGATION);
			goodsIds.add(GOOD_DECREE_DOC);
			goodsIds.add(GOOD_STOREHOUSE_DOC);
			goodsIds.add(GOOD_EMPLOYMENT_FORM);
			goodsIds.add(GOOD_NEW_EMPLOYMENT_FORM);
			goodsIds.add(GOOD_NOT_CONCLUDED_EMPLOYMENT_FORM);	
			goodsIds.add(GOOD_FIXED_ASSET);
			goodsIds.add(GOOD_BANK_POS);
			goodsIds.add(GOOD_BANK_DOC);
			goodsIds.add(GOOD_KASA_POS);
			goodsIds.add(GOOD_KASA_DOC);
			goodsIds.add(GOOD_ZLECENIE_ZUS);
			goodsIds.add(GOOD_PFRON);
			goodsIds.add(GOOD_ZLECENIE_BEZ_ZUS);
			goodsIds.add(GOOD_POWOLANIA_BEZ_ZUS);
			goodsIds.add(GOOD_POWOLANIA_ZUS);
			goodsIds.add(GOOD_INNER_INVOICE);
			
			where.isIn("id", goodsIds);
									
			// Fetches all the listed goods in one query, filtered by id.
			List<Good> goods = new Good(null, executor).get(where);
			
			// If no goods are found, the map stays null and checkGoodGroup rejects every good for
			// a partial selection.
			if (goods.size() > 0)
				goodsGroup = new HashMap<Long, Long>();
			
			for (Good good : goods) {
				
				// Goods without a group are left out of the map, so checkGoodGroup treats them as
				// rest.
				if (good.idUserGoodGroup().hasValue())
					goodsGroup.put(good.id().asLong(), good.idUserGoodGroup().asLong());
				
			}
		}
		
	}
	
}
