/*
 * Lookup and helper layer for importing customer data from an external source into local tables.
 * Most finder methods query one table (customer, customer_role, customer_contract or
 * logistic_place) by id_ext or a foreign key, skip rows whose status is 2, and print a colored
 * console warning when more than one row matches. They load the first row into a new option object
 * and set its ext id only when a row was found. The constructor must run first: it caches
 * countries, currencies and two fixed id maps that the later lookups read. String helpers build
 * address lines, strip role markers from names and map province names to ids.
 */
package pl.qualanix.plugins.anwimimport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.plugins.anwimimport.options.CustomerRoleAnwim;
import pl.qualanix.plugins.anwimimport.options.TempExtid;

/**
 * Members are protected so an import subclass can reuse them; one instance keeps caches built from
 * the executor of the context passed to its constructor.
 */
public class GetExtCustomerHelper {
	/**
	 * Filled once in the constructor from every Country row, keyed by the code string;
	 * getCountryByCode reads it.
	 */
	protected Map<String, Country> countryByCode;
	protected Map<String, Currency> currencyByCode;
	/**
	 * Fallback country for unknown codes; it is null when the country list has no "PL" entry.
	 */
	protected Country countryPL;
	
	// 'flota'
	protected long CUST_ROLE_TYPE_FLOTA = 8589934592001L;
	
	// 'hurt'
	protected long CUST_ROLE_TYPE_HURT = 8589934592002L;
	
	// 'moya'
	protected long CUST_ROLE_TYPE_MOYA = 8589934592003L;
	
	// 'dostawca'
	protected long CUST_ROLE_TYPE_DOSTAWCA = 8589934594L;
	
	// 'detal'
	protected long CUST_ROLE_TYPE_DETAL = 8589934592005L;
	
	protected long SYS_CONST_SETTLEMENT_TYPE_NALEZNOSC = 8589935440L;
	protected long SYS_CONST_SETTLEMENT_TYPE_ZOBOWIAZANIE = 8589935441L;
	
	/**
	 * Both flags are set to true in the constructor and are protected and non-final, so a subclass
	 * can change them before it imports anything.
	 */
	protected boolean addOnlyNewMode;
	protected boolean useTempExtId;
	
	// console color
	protected String ANSI_RESET = "\u001B[0m";
	/**
	 * ANSI escape sequences that color terminal text; tooManyRowsWithSameExtId wraps its parts in
	 * them and ends with ANSI_RESET, so later console output returns to the default color.
	 */
	protected String ANSI_BLACK = "\u001B[30m";
	protected String ANSI_RED = "\u001B[31m";
	protected String ANSI_GREEN = "\u001B[32m";
	protected String ANSI_YELLOW = "\u001B[33m";
	protected String ANSI_BLUE = "\u001B[34m";
	protected String ANSI_PURPLE = "\u001B[35m";
	protected String ANSI_CYAN = "\u001B[36m";
	protected String ANSI_WHITE = "\u001B[37m";
	
	/**
	 * Fixed map from a supplier's external id, as a string key, to a logistic place id; it is
	 * filled once by fillMapLogisticPlaceSupplier.
	 */
	private DestinyMap mapLogisticPlaceSupplier;
	
	/**
	 * Fixed map to payment way ids, keyed by both a numeric external id and a short code, so
	 * either form of input resolves.
	 */
	private DestinyMap mapPaymentWay;
	
	/**
	 * The order matters: each cache map is created with getNew before its fill method runs,
	 * because the fill methods write straight into the field and would fail on a null map.
	 */
	public GetExtCustomerHelper(DestinyUserContext context) {
		
		// add only new objects, no modify existing records
		addOnlyNewMode = true;
		
		// One executor serves every constructor query; each later method takes a fresh executor
		// from the context it is given.
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		
		// country
		List<Country> countryList = new Country(null, ex).getAll();
		// The map is presized to the list size. If two countries share a code, the one later in
		// the list replaces the earlier one.
		countryByCode = new HashMap<String, Country>(countryList.size());
		for (Country country : countryList) {
			countryByCode.put(country.code().asString(), country);
		}
		// The lookup is case-sensitive, so only a country whose code is exactly "PL" becomes the
		// fallback.
		countryPL = countryByCode.get("PL");
		
		// currency
		currencyByCode = new Currency(null, ex).getCurrencyByCode();
		
		// cache maps
		mapLogisticPlaceSupplier = DestinyMap.getNew(); fillMapLogisticPlaceSupplier();
		mapPaymentWay = DestinyMap.getNew(); fillMapPaymentWay();
		
		useTempExtId = true;
	}
	
	/**
	 * Only prints a warning and does not throw, so the caller goes on with the first row of the
	 * result.
	 */
	protected void tooManyRowsWithSameExtId(DestinyPrimitive option, DestinyPrimitive idExt) {
		System.out.println(ANSI_YELLOW + "Too many rows with ExtId:" + ANSI_BLUE + idExt.asString() + ANSI_YELLOW +
			" Option:" + ANSI_BLUE + option + ANSI_RESET);
	}
	
	/**
	 * Runs the external query with the option's data and returns only the values of the resulting
	 * map, so its keys are dropped and callers get a plain array of records.
	 */
	protected DestinyArray getExternalData(DestinyPrimitive idQuery, DestinyExecutor ex, DestinyOptionData data) throws DestinyGlobalException
	{
		ExternalSourceQuery esq = new ExternalSourceQuery();
		DestinyMap extDestinyAdres = esq.executeExternalQuery(idQuery,ex, data.getOptionData());
		
		return extDestinyAdres.getValuesAsArray();
	}
	
	/**
	 * True when a live customer row has this ID as id_ext. Otherwise it falls back to
	 * Customer.customerExists with the record's NIP and its country, which is PL when KRAJ_SYMBOL
	 * is unknown. So a customer stored under another ext id still counts as existing.
	 */
	protected boolean extCustomerExists(DestinyMap extCustomer, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyDBExtStatement st = context.getDataProvider().getStatement();

		StatementWhereBuilder where = new StatementWhereBuilder();
			where.addCondition("id_ext", extCustomer.getPrimitive("ID"), StatementConst.WhereOperator.EQUAL).and()
			.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.addWhereString(where.getSqlWhere());
		DestinyPrimitive result = st.selectCount("customer", where);
		
		if (result.asLong() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("customer"), extCustomer.getPrimitive("ID"));
		}
		
		// A count of 2 or more still returns true here, after the warning above.
		if (result.asLong() > 0) {
			return true;
		}
		else {
			// w stoerze nie ma klienta z extId
			// moze byc taki sam klient, ale bedzie mialo inny extId?
			if (Customer.customerExists(extCustomer.getPrimitive("NIP"), getCountryByCode(extCustomer.getPrimitive("KRAJ_SYMBOL")), context)) {
				return true;
			}
		}
		
		return false;
	}
	
	protected Customer getCustomerByExtCustomer(DestinyMap extCustomer, DestinyUserContext context) throws DestinyGlobalException
	{
		return getCustomerByExtId(extCustomer.getPrimitive("ID"), context);
	}
	
	/**
	 * Never returns null: when no row matches, the returned Customer has no values and no ext id,
	 * so callers must test hasValues().
	 */
	protected Customer getCustomerByExtId(DestinyPrimitive extCustomerId, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		DestinyDBExtStatement st = context.getDataProvider().getStatement();

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_ext", extCustomerId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.selectDataFrom("customer");
		st.addWhereString(where.getSqlWhere());
		// Only the first matching row is fetched.
		st.setLimit(1);
		DestinyDBStatementResult result = st.executeSelect();
		
		if (result.getRowCount() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("customer"), extCustomerId);
		}
		
		Customer customer = new Customer(null, ex);
		customer.setValues(result.getValuesAsMap(0));
		// The ext id is copied onto the object only after values were loaded, so an empty object
		// keeps no trace of the id it was looked up by.
		if (customer.hasValues()) {
			customer.setIdExt(extCustomerId);
		}
		return customer;
	}
	
	protected CustomerRole getCustomerRoleByExtCustomer(DestinyMap extCustomer, DestinyUserContext context) throws DestinyGlobalException
	{
		return getCustomerRoleByExtId(extCustomer.getPrimitive("ID"), context);
	}
	
	/**
	 * A role of type CUST_ROLE_TYPE_HURT is preferred. Only when none exists does the general
	 * query below run, and that query matches any role type.
	 */
	protected CustomerRole getCustomerRoleByExtId(DestinyPrimitive extCustomerId, DestinyUserContext context) throws DestinyGlobalException
	{
		// najpierw sprawdzenie, czy istnieje customerRole typu 'hurt'
		CustomerRole customerRoleHurt = getCustomerRoleByExtId(extCustomerId, new DestinyPrimitive(CUST_ROLE_TYPE_HURT), context);
		// The typed lookup already set the ext id when it found values; setting it again here
		// gives the same result.
		if (customerRoleHurt.hasValues()) {
			customerRoleHurt.setIdExt(extCustomerId);
			return customerRoleHurt;
		}
		
		
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		DestinyDBExtStatement st = context.getDataProvider().getStatement();

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_ext", extCustomerId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.selectDataFrom("customer_role");
		st.addWhereString(where.getSqlWhere());
		// No order is set, so with several matching roles, row 0 is whichever row the database
		// returns first.
		DestinyDBStatementResult result = st.executeSelect();
		
		if (result.getRowCount() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("customer_role"), extCustomerId);
		}
		
		CustomerRole customerRole = new CustomerRole(null, ex);
		customerRole.setValues(result.getValuesAsMap(0));
		if (customerRole.hasValues()) {
			customerRole.setIdExt(extCustomerId);
		}
		return customerRole;
	}
	
	/**
	 * Same pattern as the untyped lookup, with an added filter on id_customer_role_type. For
	 * example, passing CUST_ROLE_TYPE_HURT returns only that type's live row for the ext id.
	 */
	protected CustomerRole getCustomerRoleByExtId(DestinyPrimitive extCustomerId, DestinyPrimitive customerRoleTypeId, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		DestinyDBExtStatement st = context.getDataProvider().getStatement();

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_ext", extCustomerId, StatementConst.WhereOperator.EQUAL).and()
		
		.addCondition("id_customer_role_type", customerRoleTypeId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.selectDataFrom("customer_role");
		
		st.addWhereString(where.getSqlWhere());
		DestinyDBStatementResult result = st.executeSelect();
		
		if (result.getRowCount() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("customer_role"), extCustomerId);
		}
		
		CustomerRole customerRole = new CustomerRole(null, ex);
		
		customerRole.setValues(result.getValuesAsMap(0));
		if (customerRole.hasValues()) {
			customerRole.setIdExt(extCustomerId);
		}
		return customerRole;
	}
	
	protected CustomerRoleAnwim getCustomerRoleAnwimByExtCustomer(DestinyMap extCustomer, DestinyPrimitive customerRoleTypeId, DestinyUserContext context) throws DestinyGlobalException
	{
		return getCustomerRoleAnwimByExtId(extCustomer.getPrimitive("ID"), customerRoleTypeId, context);
	}
	
	/**
	 * Identical query to the typed CustomerRole lookup, but the first row is loaded into a
	 * CustomerRoleAnwim object instead.
	 */
	protected CustomerRoleAnwim getCustomerRoleAnwimByExtId(DestinyPrimitive extCustomerId, DestinyPrimitive customerRoleTypeId, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		DestinyDBExtStatement st = context.getDataProvider().getStatement();

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_ext", extCustomerId, StatementConst.WhereOperator.EQUAL).and()
		
		.addCondition("id_customer_role_type", customerRoleTypeId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.selectDataFrom("customer_role");
		
		st.addWhereString(where.getSqlWhere());
		DestinyDBStatementResult result = st.executeSelect();
		if (result.getRowCount() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("customer_role"), extCustomerId);
		}
		
		CustomerRoleAnwim customerRoleAnwim = new CustomerRoleAnwim(null, ex);
		customerRoleAnwim.setValues(result.getValuesAsMap(0));
		if (customerRoleAnwim.hasValues()) {
			customerRoleAnwim.setIdExt(extCustomerId);
		}
		return customerRoleAnwim;
	}
	
	/**
	 * Looks up a live contract by its own external id; more than one match gives a warning, and
	 * the first row is used.
	 */
	protected CustomerContract getCustomerContractByExtId(DestinyPrimitive extCustomerContractId, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		DestinyDBExtStatement st = context.getDataProvider().getStatement();

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_ext", extCustomerContractId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.selectDataFrom("customer_contract");
		st.addWhereString(where.getSqlWhere());
		DestinyDBStatementResult result = st.executeSelect();
		
		if (result.getRowCount() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("customer_contract"), extCustomerContractId);
		}
		
		CustomerContract customerContract = new CustomerContract(null, ex);
		customerContract.setValues(result.getValuesAsMap(0));
		if (customerContract.hasValues()) {
			customerContract.setIdExt(extCustomerContractId);
		}
		return customerContract;
	}
	
	/**
	 * Finds contracts by the internal id of a customer role, not by an external id.
	 */
	protected CustomerContract getCustomerContractByCustomerRoleId(DestinyPrimitive customerRoleId, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		DestinyDBExtStatement st = context.getDataProvider().getStatement();

		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_customer_role", customerRoleId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.selectDataFrom("customer_contract");
		// Sorting by date_from descending makes row 0 the contract with the latest start date.
		// With three contracts, the newest is returned and the warning is printed.
		st.setOrderCol("date_from desc");
		st.addWhereString(where.getSqlWhere());
		DestinyDBStatementResult result = st.executeSelect();
		
		if (result.getRowCount() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("customer_contract"), customerRoleId);
		}
		
		CustomerContract customerContract = new CustomerContract(null, ex);
		customerContract.setValues(result.getValuesAsMap(0));
		if (customerContract.hasValues()) {
			customerContract.setIdExt(customerRoleId);
		}
		return customerContract;
	}
	
	/**
	 * The external receiver customer id is matched against logistic_place.id_ext; with no match,
	 * the returned object has no values.
	 */
	protected LogisticPlace getLogisticPlaceByExtReceiverCustomerId(DestinyPrimitive extReceiverCustomerId, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		LogisticPlace logisticPlace = new LogisticPlace(null, ex);
		
		DestinyDBExtStatement st = context.getDataProvider().getStatement();
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_ext", extReceiverCustomerId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
		st.selectDataFrom("logistic_place");
		st.addWhereString(where.getSqlWhere());
		DestinyDBStatementResult result = st.executeSelect();
		
		if (result.getRowCount() > 1) {
			tooManyRowsWithSameExtId(new DestinyPrimitive ("logistic_place"), extReceiverCustomerId);
		}
		logisticPlace.setValues(result.getValuesAsMap(0));
		if (logisticPlace.hasValues()) {
			logisticPlace.setIdExt(extReceiverCustomerId);
		}
		return logisticPlace;
	}
	
	/**
	 * Saves the external-to-internal id pair for the given option in the temporary ext-id table.
	 */
	protected void setExternalIdTemp(DestinyPrimitive extId, DestinyPrimitive intId, DestinyPrimitive optionName, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		// A fresh TempExtid is filled with the pair and the option name, then saved through the
		// given context.
		TempExtid tempTable = new TempExtid(null, ex);
		tempTable.setExternalId(extId);
		tempTable.setInternalId(intId);
		tempTable.setNazwaOpcji(optionName);
		tempTable.save(context);
	}
	
	/**
	 * ustawia date_to dla poprzednich wersji customer_contract
	 * @param context
	 * @throws DestinyGlobalException
	 */
	protected void setCustomerContractDateTo(DestinyUserContext context) throws DestinyGlobalException
	{
		// The group-by list holds a single empty string and is passed on with an empty string to
		// SQLUtils.setDateTo for the customer_contract table.
		DestinyArray groupBy = new DestinyArray();
		groupBy.add("");
		SQLUtils.setDateTo(context, "customer_contract", groupBy, "");
	}
	
	/**
	 * Joins street, house number and flat number, skipping absent parts. For example, ULICA
	 * "Polna", NR_DOMU "5", NR_LOKALU "3" gives "Polna 5/3". Street and flat without a house
	 * number gives "Polna 3", because the delimiter is still a space.
	 */
	protected String getAddressLine(DestinyMap extAddress)
	{
		StringBuilder addressLine = new StringBuilder();
		
		// The delimiter starts empty so that the first part present gets no leading separator. A
		// lone house number "5" with flat "3" gives "5/3".
		String delimiter = new String();
		if (extAddress.getPrimitive("ULICA").hasValue()) { // ulica
			addressLine.append(extAddress.getPrimitive("ULICA"));
			delimiter = " "; // spacja
		}
		
		if (extAddress.getPrimitive("NR_DOMU").hasValue()) { // nr domu
			addressLine.append(delimiter).append(extAddress.getPrimitive("NR_DOMU"));
			// The slash is set only after a house number, so a flat number follows a house number
			// with "/" and anything else with a space.
			delimiter = "/"; // /
		}
		
		if (extAddress.getPrimitive("NR_LOKALU").hasValue()) { // nr lokalu
			addressLine.append(delimiter).append(extAddress.getPrimitive("NR_LOKALU"));
		}
		
		return addressLine.toString();
	}
	
	/**
	 * Removes the markers "(moya)", "(flota)", "(detal)" and "(+detal)" in any letter case;
	 * Pattern.quote makes the brackets and plus sign literal.
	 */
	protected DestinyPrimitive cutMoyaFlota(DestinyPrimitive value)
	{
		// Example: "Sklep (MOYA) (flota)" becomes "Sklep  (flota)" here and "Sklep  " after the
		// next line. The double-space step then gives "Sklep ", and the trailing space is not
		// trimmed.
		value = new DestinyPrimitive(value.asString().replaceAll("(?i)" + Pattern.quote("(moya)"), ""));
		value = new DestinyPrimitive(value.asString().replaceAll("(?i)" + Pattern.quote("(flota)"), ""));
		// One pass turns each pair of spaces into one, so three spaces become two. This runs
		// before the detal markers are removed, so spaces left by those removals are not
		// collapsed.
		value = new DestinyPrimitive(value.asString().replaceAll("(?i)" + Pattern.quote("  "), " "));
		value = new DestinyPrimitive(value.asString().replaceAll("(?i)" + Pattern.quote("(detal)"), ""));
		value = new DestinyPrimitive(value.asString().replaceAll("(?i)" + Pattern.quote("(+detal)"), ""));
		
		return value;
	}
	
	/**
	 * Match is exact and case-sensitive on the upper-case name with the "WOJ. " prefix. Any other
	 * spelling, such as "woj. lubelskie" or "LUBELSKIE", returns null, so callers must handle
	 * null.
	 */
	protected DestinyPrimitive getIdProvinceByWojewodzto(String value) 
	{
		if (value.equals("WOJ. DOLNOŚLĄSKIE")) { return new DestinyPrimitive(8589934801L); }
		else if (value.equals("WOJ. KUJAWSKO-POMORSKIE")) { return new DestinyPrimitive(8589934802L); }
		else if (value.equals("WOJ. LUBELSKIE")) { return new DestinyPrimitive(8589934803L); }
		else if (value.equals("WOJ. LUBUSKIE")) { return new DestinyPrimitive(8589934804L); }
		else if (value.equals("WOJ. ŁÓDZKIE")) { return new DestinyPrimitive(8589934805L); }
		else if (value.equals("WOJ. MAŁOPOLSKIE")) { return new DestinyPrimitive(8589934806L); }
		else if (value.equals("WOJ. MAZOWIECKIE")) { return new DestinyPrimitive(8589934807L); }
		else if (value.equals("WOJ. OPOLSKIE")) { return new DestinyPrimitive(8589934808L); }
		else if (value.equals("WOJ. POMORSKIE")) { return new DestinyPrimitive(8589934811L); }
		else if (value.equals("WOJ. PODKARPACKIE")) { return new DestinyPrimitive(8589934809L); }
		else if (value.equals("WOJ. PODLASKIE")) { return new DestinyPrimitive(8589934810L); }
		else if (value.equals("WOJ. ŚLĄSKIE")) { return new DestinyPrimitive(8589934812L); }
		else if (value.equals("WOJ. ŚWIĘTOKRZYSKIE")) { return new DestinyPrimitive(8589934813L); }
		else if (value.equals("WOJ. WIELKOPOLSKIE")) { return new DestinyPrimitive(8589934815L);  }
		else if (value.equals("WOJ. WARMIŃSKO-MAZURSKIE")) { return new DestinyPrimitive(8589934814L); }
		else if (value.equals("WOJ. ZACHODNIOPOMORSKIE")) { return new DestinyPrimitive(8589934816L); }
		else return null;
	}
	
	/**
	 * Unknown or empty codes fall back to countryPL. For example, "DE" returns the German row if
	 * it is cached, while "XX" returns the PL row, or null when no PL row was cached.
	 */
	protected Country getCountryByCode(DestinyPrimitive countryCode) {
		Country country = countryByCode.get(countryCode.asString());
		if (country != null) return country;
		return countryPL;
	}
	
	/**
	 * The supplier's external id is turned into a string key for the fixed map, and whatever the
	 * map returns for that key is passed to logisticPlace.get. An id missing from the map
	 * therefore never queries by the external id itself.
	 */
	protected LogisticPlace getLogisticPlaceSupplierByMap(DestinyPrimitive extSupplierId, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyExecutor ex = context.getDataProvider().getExecutor();
		LogisticPlace logisticPlace = new LogisticPlace(null, ex);
		
		logisticPlace.get(mapLogisticPlaceSupplier.getPrimitive(extSupplierId.asString()));
		
		return logisticPlace;
	}
	
	/**
	 * Keys are string forms of external supplier ids, so the lookup must use asString() of the id.
	 * For example, "210" maps to the entry set below.
	 */
	private void fillMapLogisticPlaceSupplier() {
		mapLogisticPlaceSupplier.setParam("199", new DestinyPrimitive(8589934592045L));
		
		mapLogisticPlaceSupplier.setParam("200", new DestinyPrimitive(8589934592022L));
		
		mapLogisticPlaceSupplier.setParam("202", new DestinyPrimitive(8589934592001L));
		
		mapLogisticPlaceSupplier.setParam("203", new DestinyPrimitive(8589934592015L));
		
		mapLogisticPlaceSupplier.setParam("204", new DestinyPrimitive(8589934592023L));
		
		mapLogisticPlaceSupplier.setParam("205", new DestinyPrimitive(8589934592016L));
		
		mapLogisticPlaceSupplier.setParam("206", new DestinyPrimitive(8589934592024L));
		
		mapLogisticPlaceSupplier.setParam("207", new DestinyPrimitive(8589934592017L));
		
		mapLogisticPlaceSupplier.setParam("208", new DestinyPrimitive(8589934592018L));
		
		mapLogisticPlaceSupplier.setParam("209", new DestinyPrimitive(8589934592025L));
		
		mapLogisticPlaceSupplier.setParam("210", new DestinyPrimitive(8589934592005L));
		
		mapLogisticPlaceSupplier.setParam("211", new DestinyPrimitive(8589934592026L));
		
		mapLogisticPlaceSupplier.setParam("213", new DestinyPrimitive(8589934592027L));
		
		mapLogisticPlaceSupplier.setParam("214", new DestinyPrimitive(8589934592019L));
		
		
		mapLogisticPlaceSupplier.setParam("216", new DestinyPrimitive(8589934592028L));
		
		mapLogisticPlaceSupplier.setParam("217", new DestinyPrimitive(8589934592029L));
		
		mapLogisticPlaceSupplier.setParam("218", new DestinyPrimitive(8589934592020L));
		
		mapLogisticPlaceSupplier.setParam("219", new DestinyPrimitive(8589934592021L));
		
		mapLogisticPlaceSupplier.setParam("220", new DestinyPrimitive(8589934592006L));
		
		mapLogisticPlaceSupplier.setParam("222", new DestinyPrimitive(8589934592030L));
		
		mapLogisticPlaceSupplier.setParam("223", new DestinyPrimitive(8589934592031L));
		
		mapLogisticPlaceSupplier.setParam("224", new DestinyPrimitive(8589934592032L));
		
		mapLogisticPlaceSupplier.setParam("225", new DestinyPrimitive(8589934592033L));
		
		
		mapLogisticPlaceSupplier.setParam("226", new DestinyPrimitive(8589934592007L));
		
		mapLogisticPlaceSupplier.setParam("227", new DestinyPrimitive(8589934592034L));
		
		
		mapLogisticPlaceSupplier.setParam("246", new DestinyPrimitive(8589934592035L));
		
		mapLogisticPlaceSupplier.setParam("247", new DestinyPrimitive(8589934592002L));
		
		
		mapLogisticPlaceSupplier.setParam("248", new DestinyPrimitive(8589934592048L));
		
		mapLogisticPlaceSupplier.setParam("249", new DestinyPrimitive(8589934592040L));
		
		mapLogisticPlaceSupplier.setParam("250", new DestinyPrimitive(8589934592042L));
		
		mapLogisticPlaceSupplier.setParam("251", new DestinyPrimitive(8589934592011L));
		
		mapLogisticPlaceSupplier.setParam("243", new DestinyPrimitive(8589934592041L));
		
		mapLogisticPlaceSupplier.setParam("244", new DestinyPrimitive(8589934592008L));
		
		mapLogisticPlaceSupplier.setParam("245", new DestinyPrimitive(8589934592009L));
		
		mapLogisticPlaceSupplier.setParam("433", new DestinyPrimitive(8589934592038L));
		
		
		mapLogisticPlaceSupplier.setParam("242", new DestinyPrimitive(8589934592044L));

		mapLogisticPlaceSupplier.setParam("474", new DestinyPrimitive(8589934592012L));
		
		mapLogisticPlaceSupplier.setParam("475", new DestinyPrimitive(8589934592010L));
		
		mapLogisticPlaceSupplier.setParam("476", new DestinyPrimitive(8589934592004L));
		
		mapLogisticPlaceSupplier.setParam("477", new DestinyPrimitive(8589934592014L));
		
		mapLogisticPlaceSupplier.setParam("534", new DestinyPrimitive(8589934592047L));
		
		mapLogisticPlaceSupplier.setParam("654", new DestinyPrimitive(8589934592043L));
		
		mapLogisticPlaceSupplier.setParam("674", new DestinyPrimitive(8589934592013L));
		
		mapLogisticPlaceSupplier.setParam("714", new DestinyPrimitive(8589934592003L));
		
		
		mapLogisticPlaceSupplier.setParam("715", new DestinyPrimitive(8589934592039L));
	}
	
	/**
	 * Accepts either the numeric external id or the code as a string. For example, "1000082" and
	 * "PRZEL" both resolve to the same id.
	 */
	protected DestinyPrimitive getPaymentWayIdByMap(DestinyPrimitive extPaymentWayIdOrCode) throws DestinyGlobalException 
	{
		return mapPaymentWay.getPrimitive(extPaymentWayIdOrCode.asString());
	}
	
	/**
	 * Each payment way is registered twice, under its external numeric id and its code, with the
	 * same target value.
	 */
	private void fillMapPaymentWay() {
		mapPaymentWay.setParam("1000052", new DestinyPrimitive(8589934622L)); // GOT
		mapPaymentWay.setParam("GOT", new DestinyPrimitive(8589934622L)); // GOT
		
		mapPaymentWay.setParam("1000085", new DestinyPrimitive(8589934889L)); // KOMPEN
		mapPaymentWay.setParam("KOMPEN", new DestinyPrimitive(8589934889L)); // KOMPEN
		
		mapPaymentWay.setParam("1000082", new DestinyPrimitive(8589934623L)); // PRZEL
		mapPaymentWay.setParam("PRZEL", new DestinyPrimitive(8589934623L)); // PRZEL
		
		mapPaymentWay.setParam("1000083", new DestinyPrimitive(8589934851L)); // PRZED
		mapPaymentWay.setParam("PRZED", new DestinyPrimitive(8589934851L)); // PRZED
		
		mapPaymentWay.setParam("1000115", new DestinyPrimitive(8589935470L)); // FAKTOR
		mapPaymentWay.setParam("FAKTOR", new DestinyPrimitive(8589935470L)); // FAKTOR
	}
	
	/**
	 * Returns the customer fields of each customer joined to a settlement row that meets all three
	 * conditions below, with each result row flattened into one array element.
	 */
	public DestinyArray customersWithBO(DestinyUserContext context) throws DestinyGlobalException
	{
		OptionStatement statement = new OptionStatement();
		Option optionCust = new Option(context.manager, "customer");
		Option optionSett = new Option(context.manager, "settlement");
		
		statement.setOption(optionCust);
		// Only the customer option's fields are selected, so settlement columns are used only for
		// filtering.
		statement.addDataFieldsFromOption(optionCust);
		
		// The inner join drops customers that have no settlement row linked through id_cust_row
		// and id.
		optionCust.join(optionSett, "id_cust_row", "id", OptionJoin.JoinType.INNER);
		
		// All three conditions are joined with AND: a fixed id_sys_option, a value_dt other than
		// 0, and register_pos_type 224.
		Where where = new Where();
			where.and(Operator.EQUAL, optionSett, "id_sys_option", new DestinyPrimitive(8589934594L));
			where.and(Operator.DIFFERENT_THAN, optionSett, "value_dt", new DestinyPrimitive(0));
			where.and(Operator.EQUAL, optionSett, "register_pos_type", new DestinyPrimitive(224L));
		
		statement.setWhere(where);
		
		// The query runs on the context's executor, not on a cached one, so it uses the caller's
		// data provider.
		StatementResult result = statement.execute(context.getDataProvider().getExecutor());
		
		DestinyArray customersWithBO = new DestinyArray();
		for (StatementRow row : result.getRows()) {
			customersWithBO.add(row.getFlatData());
		}
		
		return customersWithBO;
	}
}
