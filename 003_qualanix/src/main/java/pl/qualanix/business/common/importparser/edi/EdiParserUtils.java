package pl.qualanix.business.common.importparser.edi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.importparser.ParserOptions;
import pl.qualanix.business.common.importparser.XMLParser;
import pl.qualanix.business.common.importparser.edi.edicod.invoice.EdicodInvoiceParser;
import pl.qualanix.business.common.importparser.edi.edicod.order.EdicodOrderOptions;
import pl.qualanix.business.common.importparser.edi.edicod.order.EdicodOrderParser;
import pl.qualanix.business.common.importparser.edi.edinet.invoice.EdinetInvoiceOptions;
import pl.qualanix.business.common.importparser.edi.edinet.invoice.EdinetInvoiceParser;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringUtils;

/**
 * Static helpers for EDI import: they map EDI codes to system ids and back, look up or create
 * customers and goods, and pick the parser for a schema. Currencies and VAT rates are cached in
 * static maps shared by every caller.
 */
public class EdiParserUtils {
	
	/**
	 * Filled on first use and never cleared, so currencies added later are not seen until the
	 * class is reloaded. If the load returns an empty map, it is loaded again on every call.
	 */
	private static Map<String, Currency> currencies = new HashMap<String, Currency>();
	private static Map<String, VatRate> vatRates = new HashMap<String, VatRate>();

	/**
	 * Konwertuje id jednostki miary na typ jednostki miary zgodnie z EDI
	 * @param long idMeasureUnit
	 * @return String
	 */
	public static String convertMeasureUnitToEdi(long idMeasureUnit) {
		if (idMeasureUnit == 8589934593L) {
			return "PCE".intern();
		} else if (idMeasureUnit == 8589934594L) {
			return "KGM".intern();
		} else if (idMeasureUnit == 8589934595L) {
			return "TNE".intern();
		} else if (idMeasureUnit == 8589934596L) {
			return "H".intern();
		} else if (idMeasureUnit == 8589934597L) {
			return "MTR".intern();
		} else if (idMeasureUnit == 8589934598L) {
			return "LTR".intern();
		} else if (idMeasureUnit == 8589934606L) {
			// Two ids both give LTR. convertEdiMeasureUnit maps LTR back only to the first one, so
			// the second id does not survive a round trip.
			return "LTR".intern();
		} else if (idMeasureUnit == 8589934599L) {
			return "MKT".intern();
		}

		// Unknown ids give an empty string, not null.
		return "";
	}

	/**
	 * Konwertuje typ jednostki miary EDI na id jednostki miary w Destiny
	 *
	 * @param String unitOfMeasure
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive convertEdiMeasureUnit(
			String unitOfMeasure) {
		if (unitOfMeasure == null) {
			return DestinyPrimitive.emptyPrimitive;
		}

		// Codes are matched ignoring case. M3 is accepted here, but convertMeasureUnitToEdi has no
		// branch for its id and gives an empty string for it.
		if (unitOfMeasure.equalsIgnoreCase("PCE")) {
			return new DestinyPrimitive(8589934593L);
		} else if (unitOfMeasure.equalsIgnoreCase("KGM")) {
			return new DestinyPrimitive(8589934594L);
		} else if (unitOfMeasure.equalsIgnoreCase("TNE")) {
			return new DestinyPrimitive(8589934595L);
		} else if (unitOfMeasure.equalsIgnoreCase("H")) {
			return new DestinyPrimitive(8589934596L);
		} else if (unitOfMeasure.equalsIgnoreCase("MTR")) {
			return new DestinyPrimitive(8589934597L);
		} else if (unitOfMeasure.equalsIgnoreCase("LTR")) {
			return new DestinyPrimitive(8589934598L);
		} else if (unitOfMeasure.equalsIgnoreCase("MKT")) {
			return new DestinyPrimitive(8589934599L);
		} else if (unitOfMeasure.equalsIgnoreCase("M3")) {
			return new DestinyPrimitive(8589934600L);
		} else {
			return DestinyPrimitive.emptyPrimitive;
		}
	}

	/**
	 * Zwraca true jesli documentFunctionCode to C lub R
	 * @param String documentFunctionCode
	 * @return boolean
	 */
	public static boolean isAdjust(String documentFunctionCode) {
		// Null counts as not an adjustment. C and R are matched ignoring case.
		if (documentFunctionCode == null) return false;
		if (documentFunctionCode.equalsIgnoreCase("C")
			|| documentFunctionCode.equalsIgnoreCase("R"))
		{
			return true;
		}
		return false;
	}

	/**
	 * Zwraca Id waluty o danym kodzie
	 * @param String currencyCode
	 * @param DestinyExecutor executor
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive getIdCurrencyByCode(
			String currencyCode,
			DestinyExecutor executor)
	{
		// waluty trzymamy w mapie ladowanej przy pierwszym wywolaniu
		if (currencies.size() <= 0) {
			// The whole currency table is loaded once and reused for every later call, whatever
			// executor those calls pass.
			currencies = new Currency(null, executor).getCurrencyByCode();
		}
		// The code is used exactly as given, with no trimming. A code that is missing, or a
		// currency that does not exist, gives an empty primitive.
		Currency currency = currencies.get(currencyCode);
		if (currency != null && currency.exists()) return currency.id();

		return DestinyPrimitive.emptyPrimitive;
	}

	/**
	 * Zwraca primitive z przypisaną metodą płatności dla wartości
	 * paymentMeans
	 * @param Byte paymentMeans
	 */
	public static DestinyPrimitive getIdPaymentWay(
			Byte paymentMeans)
	{
		if (paymentMeans == null) {
			return DestinyPrimitive.emptyPrimitive;
		}

		if (paymentMeans == 10) {
			return new DestinyPrimitive(8589934622L);
		} else if (paymentMeans == 20) {
			// Code 20 is listed on purpose, but it gives the same empty result as an unknown code.
			return DestinyPrimitive.emptyPrimitive;
		} else if (paymentMeans == 42) {
			return new DestinyPrimitive(8589934623L);
		} else if (paymentMeans == 97) {
			return new DestinyPrimitive(8589934889L);
		} else {
			return DestinyPrimitive.emptyPrimitive;
		}
	}

	/**
	 * Zwraca primitive z przypisaną metodą płatności dla kodu D, G lub P
	 * @param String code
	 */
	public static DestinyPrimitive getIdPaymentWayByCode(
			String code)
	{
		if (code == null) {
			return DestinyPrimitive.emptyPrimitive;
		}

		// D and G map to the same payment way as paymentMeans 10, and P maps to the same one as
		// 42.
		if (code.equalsIgnoreCase("D") || code.equalsIgnoreCase("G")) {
			return new DestinyPrimitive(8589934622L);
		} else if (code.equalsIgnoreCase("P")) {
			return new DestinyPrimitive(8589934623L);
		} else {
			return DestinyPrimitive.emptyPrimitive;
		}
	}

	/**
	 * Zwraca primitive z idlogisticplace o podanym kodzie iln
	 * @param String iln
	 * @param DestinyExecutor executor
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive getIdLogisticPlace(
			String iln,
			DestinyExecutor executor)
	{
		if (iln == null || iln.isEmpty()) return DestinyPrimitive.emptyPrimitive;

		// All places are loaded on every call. The first place whose ILN matches wins; spaces are
		// ignored on both sides and case is ignored.
		List<LogisticPlace> places = new LogisticPlace(null, executor).getAll();
		for (LogisticPlace place : places) {
			if (iln.replaceAll(" ", "").equalsIgnoreCase(place.getValues().getPrimitiveAsString("iln_code").replaceAll(" ", ""))) {
				return place.id();
			}
		}
		return DestinyPrimitive.emptyPrimitive;
	}

	/**
	 * Zwraca id customera dla podanych danych
	 * @param DestinyExecutor executor
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive getIdCustomerByIln(
			String ilnBuyer,
			String ilnSeller,
			DestinyExecutor executor) throws DestinyGlobalException
	{
		// sprawdzamy czy zalogowana firma ma ustawiony kod ILN w kontekscie
		DestinyPrimitive configIln = getCompanyIlnCodeFromConfig(executor);
		// The company's own ILN is required so that we can tell which side of the document is the
		// other party. Without it the method throws instead of guessing.
		if (configIln == null || !configIln.hasValue()) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak kodu ILN w konfiguracji"));
		}

		// gdy ilnBuyer jest pusty lub jest kodem ILN z konfiguracji,
		// szukamy klienta po ilnSeller
		String iln = ilnBuyer;
		// Spaces are ignored when comparing with the company's ILN. For example, buyer "590 123"
		// with config "590123" counts as our own code, so the seller is looked up instead.
		if (iln == null || iln.isEmpty() || iln.replaceAll(" ", "").equalsIgnoreCase(configIln.asString().replaceAll(" ", "")))
		{
			iln = ilnSeller;
		}
		if (iln == null || iln.isEmpty()) {
			return DestinyPrimitive.emptyPrimitive;
		}

		iln = iln.replaceAll(" ", "");

		// A linear scan over all customers on every call. The first customer with a matching
		// iln_code wins.
		List<Customer> customers = new Customer(null, executor).getAll();
		for (Customer customer : customers) {
			if (customer.getValues().getPrimitive("iln_code").asString().replaceAll(" ", "").equalsIgnoreCase(iln))
			{
				return customer.id();
			}
		}
		return DestinyPrimitive.emptyPrimitive;
	}

	/**
	 * Zwraca id customera dla podanych danych
	 * @param DestinyExecutor executor
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive getIdCustomerByTin(
			String tinBuyer,
			String tinSeller,
			String countryCodeBuyer,
			String countryCodeSeller,
			DestinyExecutor executor) throws DestinyGlobalException
	{
		// sprawdzamy czy zalogowana firma ma ustawiony kod NIP w kontekscie
		DestinyPrimitive configTin = getCompanyTinFromConfig(executor);
		// As with ILN, the company's own TIN is needed to decide which party is the customer.
		if (configTin == null || !configTin.hasValue()) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak numeru NIP w konfiguracji"));
		}

		// gdy tinBuyer jest pusty lub jest numerem NIP z konfiguracji,
		// szukamy klienta po tinSeller
		String tin = tinBuyer;
		String countryCode = countryCodeBuyer;
		// Both sides are reduced with leaveOnlyNumbersFromString before comparing, so formatting
		// differences do not matter. The country code is switched together with the TIN, so it
		// always belongs to the chosen party.
		if (tin == null || tin.isEmpty() || StringUtils.leaveOnlyNumbersFromString(tin).equalsIgnoreCase(StringUtils.leaveOnlyNumbersFromString(configTin.asString())))
		{
			tin = tinSeller;
			countryCode = countryCodeSeller;
		}
		if (tin == null || tin.isEmpty()) {
			return DestinyPrimitive.emptyPrimitive;
		}

		tin = StringUtils.leaveOnlyNumbersFromString(tin);

		// jesli nie ma country code to zakłada ze to polski NIP
		if (countryCode == null || countryCode.isEmpty()) {
			countryCode = "PL";
		}

		// jesli nie znalazł takiego kraju przyjmuje, ze PL
		Country country = Country.getByCode(executor, countryCode);
		if (!country.exists()) {
			country = Country.getByCode(executor, "PL");
		}

		// Sprawdza czy jest takii klient
		Customer customer = new Customer(null, executor);
		// The lookup key is built from the TIN and the country, so the same digits under another
		// country do not match.
		customer.getByExternalTin(
				Customer.getExternalTin(new DestinyPrimitive(tin), country));

		if (customer.exists()) {
			return customer.id();
		} else {
			return DestinyPrimitive.emptyPrimitive;
		}
	}

	/**
	 * Zwraca towar na podstawie Ean
	 * @param String ean
	 * @param DestinyExecutor executor
	 * @param List<Good> goods - lista towarów
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive getIdGoodByEan(
			String ean,
			DestinyExecutor executor,
			List<Good> goods) throws DestinyGlobalException {
		// An empty or null list makes the method load all goods itself. Callers that look up many
		// lines should pass the list, so the goods are loaded only once.
		if (goods == null || goods.size() == 0) goods = new Good(null, executor).getAll();
		for (Good good : goods) {
			// Spaces are removed only from the stored EAN, so the incoming EAN must already have
			// none. A null ean never matches and gives an empty primitive.
			if (good.ean().asString().replaceAll(" ", "").equalsIgnoreCase(ean)) {
				return good.id();
			}
		}
		return DestinyPrimitive.emptyPrimitive;
	}

	/**
	 * Zwraca towar na podstawie kodu
	 * @param String code
	 * @param DestinyExecutor executor
	 * @param List<Good> goods - lista towarów
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive getIdGoodByCode(
			String code,
			DestinyExecutor executor,
			List<Good> goods) throws DestinyGlobalException {
		if (goods == null || goods.size() == 0) goods = new Good(null, executor).getAll();
		for (Good good : goods) {
			// The code is compared ignoring case, with no space removal on either side.
			if (good.code().asString().equalsIgnoreCase(code)) {
				return good.id();
			}
		}
		return DestinyPrimitive.emptyPrimitive;
	}

	/**
	 * Zwraca towar na podstawie Ean
	 * @param String ean
	 * @param DestinyExecutor executor
	 * @param List<GoodItem> goods - lista towarów
	 * @return GoodItem
	 */
	public static GoodItem getGoodItemByEan(
			String ean,
			DestinyExecutor executor,
			List<GoodItem> goodItems) throws DestinyGlobalException {
		if (goodItems == null || goodItems.size() == 0) goodItems = new GoodItem(null, executor).getAll();
		for (GoodItem goodItem : goodItems) {
			if (goodItem.ean().asString().replaceAll(" ", "").equalsIgnoreCase(ean)) {
				return goodItem;
			}
		}
		// Unlike the getIdGood methods, this returns null, not an empty primitive, when nothing
		// matches.
		return null;
	}

	/**
	 * Zwraca towar na podstawie kodu
	 * @param String code
	 * @param DestinyExecutor executor
	 * @param List<GoodItem> goods - lista towarów
	 * @return GoodItem
	 */
	public static GoodItem getGoodItemByCode(
			String code,
			DestinyExecutor executor,
			List<GoodItem> goodItems) throws DestinyGlobalException {
		if (goodItems == null || goodItems.size() == 0) goodItems = new GoodItem(null, executor).getAll();
		for (GoodItem goodItem : goodItems) {
			if (goodItem.code().asString().equalsIgnoreCase(code)) {
				return goodItem;
			}
		}
		return null;
	}

	/**
	 * Zwraca kod na podstawie konfiguracji które firmy jest się zalogowanym
	 * @param DestinyExecutor executor
	 * @return DestinyPrimitive
	 */
	private static DestinyPrimitive getCompanyIlnCodeFromConfig(
			DestinyExecutor executor) throws DestinyGlobalException
	{
		SysConfigCompanyRegister config = new SysConfigCompanyRegister(executor);
		// Reads the register configuration of the company the executor is working for.
		config.load();
		return config.ilnCode();
	}

	/**
	 * Zwraca tin na podstawie konfiguracji które firmy jest się zalogowanym
	 * @param DestinyExecutor executor
	 * @return DestinyPrimitive
	 */
	private static DestinyPrimitive getCompanyTinFromConfig(
			DestinyExecutor executor) throws DestinyGlobalException
	{
		SysConfigCompany config = new SysConfigCompany(executor);
		// Uses the company configuration valid for today's date, not the document date.
		config.loadForDate(new DestinyPrimitive(DateTimeUtils2.today()));
		return config.tin();
	}

	/**
	 * Pobiera vat rate w zależności od kategori i wartości
	 * @param String taxCategoryCode
	 * @param float taxRate
	 * @param DestinyExecutor executor
	 * @return VatRate
	 */
	public static VatRate getVatRate(
			String taxCategoryCode,
			float taxRate,
			DestinyExecutor executor) throws DestinyGlobalException
	{
		// This empty VatRate is what is returned for an unknown category, or for S when no rate
		// has the given value.
		VatRate vatRate = new VatRate(null, executor);

		if (vatRates.size() <= 0) vatRates = new VatRate(null, executor).getAllAsMapById();

		// taxCategoryCode must not be null. Categories E, NA and AE map to fixed rates, and S with
		// a rate of 0 maps to its own fixed rate.
		if (taxCategoryCode.equalsIgnoreCase("E")) {
			vatRate = vatRates.get(8589934599L);
		} else if (taxCategoryCode.equalsIgnoreCase("NA")) {
			vatRate = vatRates.get(8589934600L);
		} else if (taxCategoryCode.equalsIgnoreCase("AE")) {
			vatRate = vatRates.get(8589934601L);
		} else if (taxCategoryCode.equalsIgnoreCase("S")) {
			if (taxRate == 0) {
				vatRate = vatRates.get(8589934598L);
			} else {
				// szukamy stawki o podanej wartosci, pomijajac stawki specjalne
				for (Map.Entry<String, VatRate> entry : vatRates.entrySet()) {
					VatRate entryVatRate = (VatRate)entry.getValue();
					// The three special rates are skipped here, so a percentage match never
					// returns them.
					if (entryVatRate.id().asLong() == 8589934599L
					|| entryVatRate.id().asLong() == 8589934600L
					|| entryVatRate.id().asLong() == 8589934601L
					) {
						continue;
					}
					// taxRate is a percentage and stored values are fractions. For example,
					// taxRate 23 is compared as 0.23. The first equal entry wins.
					if (entryVatRate.value().compareTo(new DestinyPrimitive((float) taxRate / 100)) == 0) {
						vatRate = entryVatRate;
						break;
					}
				}
			}
		}

		return vatRate;
	}

	/**
	 * Toworzy nowego klient dla podanych danych i zwraca id
	 * @param NIP klienta
	 * @param Nazwa klienta
	 * @param Skrócona nazwa klienta
	 * @param Iln Code klienta
	 * @param Kod kraju klienta
	 * @param Kod waluty klienta
	 * @param Kod pocztowy
	 * @param Poczta
	 * @param Ulica
	 * @param Nr budynu
	 * @param Nr mieszkania
	 * @param Miejsce
	 * @param Email
	 * @param Adres w jednej linii
	 * @param DestinyContext context
	 * @return id klienta
	 */
	public static DestinyPrimitive getNewCustomer(
			String tin,
			String name,
			String shortName,
			String ilnCode,
			String countryCode,
			String currencyCode,
			String postCode,
			String postOffice,
			String street,
			String houseNo,
			String apartNo,
			String city,
			String email,
			String addresLine,
			DestinyUserContext context
			) throws DestinyGlobalException
	{
		DestinyExecutor executor = context
									.getDataProvider()
									.getExecutor();

		Customer customer = new Customer(null, executor);
		// When no short name is given, the full name is used for it too.
		if (shortName != null && !shortName.isEmpty()) {
			customer.setshortName(new DestinyPrimitive(shortName));
		} else {
			customer.setshortName(new DestinyPrimitive(name));
		}
		customer.setfullName(new DestinyPrimitive(name));
		// Country defaults to PL and currency to PLN when the codes are missing.
		if (countryCode == null || countryCode.isEmpty()) {
			countryCode = "PL";
		}
		customer.setCountry(Country.getByCode(executor, countryCode));
		if (currencyCode == null || currencyCode.isEmpty()) {
			currencyCode = "PLN";
		}
		customer.setCurrency(new Currency(null, executor).getCurrencyByCode().get(currencyCode));
		// tin must not be null. It is stored in the form getIdCustomerByTin looks it up by: its digits
		// after the lower-case country code, e.g. "526-000-12-46" in Poland as "pl5260001246". A tin
		// without digits is stored empty.
		String tinDigits = StringUtils.leaveOnlyNumbersFromString(tin);
		customer.settin(tinDigits.isEmpty() ? new DestinyPrimitive("") : Customer.getExternalTin(new DestinyPrimitive(tinDigits), customer.country()));

		// kod ILN zapisujemy jako parametr klienta
		if (ilnCode != null) {
			// Only a null ILN is skipped; an empty string is still stored as the parameter.
			customer.getValues().setParam("iln_code", new DestinyPrimitive(ilnCode));
		}

		customer.setVatPayer(new DestinyPrimitive(true));

		// A missing city is replaced by the post office, and the result feeds both the address
		// line and the address place.
		if (city == null || city.isEmpty()) {
			city = postOffice;
		}
		customer.setpostCode(new DestinyPrimitive(postCode));
		customer.setpostOffice(new DestinyPrimitive(postOffice));
		if (addresLine != null && !addresLine.isEmpty()) {
			customer.setaddress(new DestinyPrimitive(addresLine));
		} else {
			customer.setaddress(new DestinyPrimitive(
					getAddressLine(
						street,
						houseNo,
						apartNo,
						city
					)));
		}
		if (email != null && !email.isEmpty()) {
			customer.setemail(new DestinyPrimitive(email));
		}
		// The structured address reads the customer fields set above, so those setters must run
		// first.
		TableDomainAddress address = new TableDomainAddress(null);
		address.newRow();
		address.setAddressLine(customer.address());
		address.setIdCountry(customer.idCountry());
		address.setPostCity(customer.postOffice());
		address.setPostCode(customer.postCode());
		address.setStreet(new DestinyPrimitive(street));
		address.setHouseNo(new DestinyPrimitive(houseNo));
		address.setApartNo(new DestinyPrimitive(apartNo));
		address.setPlace(new DestinyPrimitive(city));
		customer.setFullAddress(address);

		// The id is only meaningful after save.
		customer.save(context);

		return customer.id();
	}

	/**
	 * Builds "street house/apartment", using city in place of street when the street is empty. For
	 * example, "Long","5","3" gives "Long 5/3"; with no house number it gives "Long 3"; with no
	 * street and no city it gives "5/3". All empty gives "".
	 */
	private static String getAddressLine(
			String street,
			String houseNo,
			String apartNo,
			String city)
	{
		StringBuilder sb = new StringBuilder();
		String separator = new String();
		if (street != null && !street.isEmpty()) {
			sb.append(street);
            separator = " ";
		} else if (city != null && !city.isEmpty()) {
			sb.append(city);
            separator = " ";
		}
		if (houseNo != null && !houseNo.isEmpty()) {
			sb.append(separator).append(houseNo);
            separator = "/";
		}
		if (apartNo != null && !apartNo.isEmpty()) {
			sb.append(separator).append(apartNo);
		}
		return sb.toString();
	}

	/**
	 * Dodaje dla podanych parametrów towar i zwraca id
	 * @param Kod towaru
	 * @param Nazwa towaru
	 * @param ean towaru
	 * @param id stawki vat
	 * @param id jednostki miary
	 * @param id typu towaru
	 * @param DestinyContext context
	 * @return DestinyPrimitive
	 */
	public static DestinyPrimitive getNewGood(
			String code,
			String name,
			String ean,
			DestinyPrimitive idVatRate,
			DestinyPrimitive idMeasureUnit,
			DestinyPrimitive idGoodType,
			DestinyUserContext context) throws DestinyGlobalException
	{
		// Passes an empty invoice name, so the invoice name becomes the good's name.
		return getNewGood(code, name, ean, idVatRate, idMeasureUnit, idGoodType, "", context).id();
	}

	/**
	 * Dodaje dla podanych parametrów towar i zwraca go
	 * @param Kod towaru
	 * @param Nazwa towaru
	 * @param ean towaru
	 * @param id stawki vat
	 * @param id jednostki miary
	 * @param id typu towaru
	 * @param invoiceName (nazwa na fakturze)
	 * @param DestinyContext context
	 * @return Good
	 */
	public static Good getNewGood(
			String code,
			String name,
			String ean,
			DestinyPrimitive idVatRate,
			DestinyPrimitive idMeasureUnit,
			DestinyPrimitive idGoodType,
			String invoiceName,
			DestinyUserContext context) throws DestinyGlobalException
	{
		// Missing VAT rate, measure unit and good type are replaced by fixed default ids.
		if(idVatRate == null || !idVatRate.hasValue()) {
			idVatRate = new DestinyPrimitive(8589934600L);
		}
		if(idMeasureUnit == null || !idMeasureUnit.hasValue()) {
			idMeasureUnit = new DestinyPrimitive(8589934593L);
		}
		if(idGoodType == null || !idGoodType.hasValue()) {
			idGoodType = new DestinyPrimitive(8589934673L);
		}


		// A good with no name is named after its code, and the invoice name then falls back to
		// that name.
		if (name == null || name.isEmpty()) {
			name = code;
		}

		Good good = new Good(null, context.getDataProvider().getExecutor());
		good.setIdGoodType(idGoodType);
		good.setIdVatRate(idVatRate);
		good.setIdMeasureUnit(idMeasureUnit);

		good.setCode(new DestinyPrimitive(code));
		good.setName(new DestinyPrimitive(name));
		if (invoiceName != null && !invoiceName.isEmpty()) {
			good.setInvoiceName(new DestinyPrimitive(invoiceName));
		} else {
			good.setInvoiceName(good.name());
		}
		if (ean != null && !ean.isEmpty()) {
			good.setEan(new DestinyPrimitive(ean));
		}

		good.save(context);

		return good;
	}

	/**
	 * Sprawdza czy podany klient jest kupującym
	 * tzn czy sprzedawcą nie jest firma z konfiguracji ;-);-)
	 * @param String sellerTin
	 * @param String sellerIlnCode
	 * @param DestinyExecutor executor
	 * @return boolean
	 */
	public static boolean customerIsBuyer(
			String sellerTin,
			String sellerIlnCode,
			DestinyExecutor executor) throws DestinyGlobalException
	{
		// sprawdzamy czy zalogowana firma ma ustawiony kod ILN w kontekscie
		DestinyPrimitive configIln = getCompanyIlnCodeFromConfig(executor);
		// ILN takes precedence over TIN. When both the configured ILN and the seller ILN are
		// present, the TIN is never checked.
		if (configIln != null
		 && configIln.hasValue()
		 && sellerIlnCode != null
		 && !sellerIlnCode.replaceAll(" ", "").isEmpty())
		{
			return !configIln.asString().replaceAll(" ", "").equalsIgnoreCase(sellerIlnCode.replaceAll(" ", ""));
		}

		// sprawdzamy czy zalogowana firma ma ustawiony NIP w kontekscie
		DestinyPrimitive configTin = getCompanyTinFromConfig(executor);
		if (configTin != null
		 && configTin.hasValue()
		 && sellerTin != null
		 && !sellerTin.isEmpty())
		{
			// Dashes and spaces are ignored on both sides, and case is ignored.
			return !configTin.asString().replaceAll("-", "").replaceAll(" ", "").equalsIgnoreCase(sellerTin.replaceAll("-","").replaceAll(" ", ""));
		}

		// jeśli gdzieś coś nie tak, to przyjmuj, ze sprzedajemy do kogoś innego..
		return true;
	}

	/**
	 * Zwraca parser do XML EDI
	 * @param DestinyPrimitive idSysConstEdiSchema
	 * @return XMLParser
	 */
	public static XMLParser getXMLParser(DestinyPrimitive idSysConstEdiSchema)
	{
		// idSysConstEdiSchema must not be null. An unknown schema id gives null.
		if (idSysConstEdiSchema.asLong() == 8589935817L) {
			EdinetInvoiceParser ediParser =
				new EdinetInvoiceParser();
			return ediParser;
		} else if (idSysConstEdiSchema.asLong() == 8589935819L) {
			EdicodInvoiceParser ediParser =
				new EdicodInvoiceParser();
			return ediParser;
		} else if (idSysConstEdiSchema.asLong() == 8589935818L) {
			EdicodOrderParser ediParser =
				new EdicodOrderParser();
			return ediParser;
		}
		return null;
	}

	/**
	 * Zwraca domyślną definicję parsera do danego typu
	 * @param DestinyPrimitive idSysConstEdiSchema
	 * @return ParserOptions
	 */
	public static ParserOptions getParserOptions(DestinyPrimitive idSysConstEdiSchema)
	{
		// Each schema that getXMLParser knows has default options. Any other id gives null.
		if (idSysConstEdiSchema.asLong() == 8589935817L) {
			EdinetInvoiceOptions options =
				new EdinetInvoiceOptions();
			return options;
		} else if (idSysConstEdiSchema.asLong() == 8589935818L) {
			EdicodOrderOptions options =
				new EdicodOrderOptions();
			return options;
		} else if (idSysConstEdiSchema.asLong() == 8589935819L) {
			// EdicodInvoiceParser reads no option of its own, so it takes the shared defaults.
			ParserOptions options =
				new ParserOptions() {};
			return options;
		}
		return null;
	}

	/**
	 * Uzupełnia opcje o te juz sie znajdującą w import spec
	 * @param ParserOptions options
	 * @param SysFileImport importEdiDef
	 * @return ParserOptions
	 */
	public static ParserOptions prepareOptions(
			ParserOptions options,
			SysFileImport importEdiDef)
			{
		// Overwrites these fields of the given options object in place and returns that same
		// object.
		options.createCustomer = importEdiDef.createCustomer().asBoolean();
		options.retailerCustomer = importEdiDef.retailerCustomer().asBoolean();
		options.simpleImport = importEdiDef.simpleImport().asBoolean();
		options.createGood = importEdiDef.createGood().asBoolean();
		options.createGoodVatRate = importEdiDef.idVatRate();
		options.posWithoutGood = importEdiDef.posWithoutGood().asBoolean();
		options.findGoodItemByCode = importEdiDef.goodByCode().asBoolean();
		options.useExternalPrice = importEdiDef.useExternalPrice().asBoolean();
		options.todayDocDate = importEdiDef.todayDocDate().asBoolean();
		return options;
	}
}
