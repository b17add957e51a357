/*
 * Imports customers from an external source into local customer records, one external query per
 * customer role type. execute creates the shared helper, then runs seven query ids in a fixed
 * order. For each query, synchronizeExtCustomerData fetches rows through the helper and skips rows
 * with an invalid NIP. It creates missing customers, or updates existing ones unless
 * addOnlyNewMode is set or a wholesale role protects them. synchronizeCustomerRole then saves the
 * role of the type mapped by getCustomerRoleTypeId. The private methods read the helper field, so
 * they only work after execute has set it.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.plugins.anwimimport.options.CustomerRoleAnwim;

public class CommandGetExtCustomerData extends AbstractCommandHandler {
	/**
	 * External query ids; getCustomerRoleTypeId turns each of the seven used by execute into one
	 * of the helper's role type ids, and the three wholesale ids share a single role type.
	 */
	private long QUERY_CUST_ROLE_TYPE_FLOTA = 8589934592002L; // MOYA+FLOTA
	private long QUERY_CUST_ROLE_TYPE_HURT = 8589934592001L; // Hurtownik
	private long QUERY_CUST_ROLE_TYPE_HURT_DODATKOWI = 8589934592006L; // Hurtownicy dodatkowi
	private long QUERY_CUST_ROLE_TYPE_HURT_3 = 8589934592019L; // Hurtownicy 3
	private long QUERY_CUST_ROLE_TYPE_MOYA = 8589934592003L; // Klienci
	private long QUERY_CUST_ROLE_TYPE_DOSTAWCA = 8589934592004L; // Dostawcy
	private long QUERY_CUST_ROLE_TYPE_DETAL = 8589934592043L;	// Detal

	// LOGISTICS
	private long QUERY_CUST_LOGISTIC_PLACES = 8589934592005L;

	// PRICE
	private long QUERY_CUST_DISCOUNT_PRICE_LIST = 8589934592007L;

	private long QUERY_CUST_FINANCIAL_SECURITY = 8589934592008L;
	private long QUERY_CUSTOMER_LIMIT = 8589934592009L;
	private long QUERY_CUSTOMER_CONTRACT = 8589934592010L;
	private long QUERY_LOGISTIC_PLACE_DISTANCE = 8589934592011L;
	private long QUERY_CUSTOMER_DECLARED_AMOUNT = 8589934592012L;
	private long QUERY_SETTLEMENT = 8589934592013L;
	private long QUERY_SETTLEMENT_DIFF = 8589934592037L;
	private long QUERY_SALESMAN = 8589934592014L;
	private long QUERY_SALESMAN_CUSTOMER = 8589934592015L;
	private long QUERY_CUSTOMER_LICENSE = 8589934592016L;
	private long QUERY_CUSTOMER_PERSON = 8589934592017L;
	private long QUERY_CUSTOMER_DELIVERY_WAY = 8589934592018L;
	private long QUERY_HEATING_OIL_DEVICE = 8589934592020L;
	private long QUERY_EXT_BANK_ACCOUNT = 8589934592021L;
	private long QUERY_ORGANIZATION_MPK = 8589934592027L;

	/**
	 * Created anew on each execute call and read by every private method; it is null before
	 * execute runs.
	 */
	private GetExtCustomerHelper helper;

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyOptionData optionData = commandRequest.optionData;
		HandlerResponse response = new HandlerResponse();
		helper = new GetExtCustomerHelper(context);
		// Order matters: a customer found by several queries is rewritten by each wholesale query
		// it appears in, and the later queries skip updating any customer that already holds the
		// wholesale role.
		for (long idQuery : new long[] { QUERY_CUST_ROLE_TYPE_FLOTA, QUERY_CUST_ROLE_TYPE_HURT,
				QUERY_CUST_ROLE_TYPE_HURT_DODATKOWI, QUERY_CUST_ROLE_TYPE_HURT_3, QUERY_CUST_ROLE_TYPE_MOYA,
				QUERY_CUST_ROLE_TYPE_DOSTAWCA, QUERY_CUST_ROLE_TYPE_DETAL }) {
			synchronizeExtCustomerData(new DestinyPrimitive(idQuery), context, optionData, response);
		}
		return response;
	}

	private void synchronizeExtCustomerData(DestinyPrimitive idQuery, DestinyUserContext context,
			DestinyOptionData optionData, HandlerResponse response) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		// Each element is a map keyed by external column names such as NIP, ID, SKROT and
		// KRAJ_SYMBOL, which fillCustomerData and synchronizeCustomerRole read.
		DestinyArray extCustomers = helper.getExternalData(idQuery, executor, optionData);
		int countNewCustomers = 0;
		int countRoleAdded = 0;
		for (int i = 0; i < extCustomers.size(); i++) {
			DestinyMap extCustomer = extCustomers.getMap(i);
			// A row with an invalid NIP is only logged; no customer or role is created or changed
			// for it.
			if (!Customer.isValidNip(extCustomer.getPrimitive("NIP").asString())) {
				System.out.println("not Valid NIP:" + extCustomer.getPrimitive("NIP").asString() + " "
						+ extCustomer.getPrimitive("SKROT"));
				continue;
			}
			Customer customer = null;
			// A new customer is built entirely by fillCustomerData and counted; the
			// existing-customer branch below decides whether an update happens.
			if (!helper.extCustomerExists(extCustomer, context)) {
				customer = addCustomer(extCustomer, context);
				countNewCustomers++;
			} else {
				customer = helper.getCustomerByExtCustomer(extCustomer, context);
				// If the lookup by the external row finds nothing, the customer is loaded again by
				// external TIN, built from the NIP and the country resolved from KRAJ_SYMBOL.
				if (!customer.hasValues()) {
					customer.getByExternalTin(Customer.getExternalTin(extCustomer.getPrimitive("NIP"),
							helper.getCountryByCode(extCustomer.getPrimitive("KRAJ_SYMBOL"))));
				}
				// In this mode an existing customer is left fully untouched, including its roles,
				// because continue also skips synchronizeCustomerRole.
				if (helper.addOnlyNewMode) {
					continue;
				}

				// All three wholesale query ids map to CUST_ROLE_TYPE_HURT, so rows from any of
				// them always overwrite the customer and set its external id to this row's ID.
				if (getCustomerRoleTypeId(idQuery).asLong() == helper.CUST_ROLE_TYPE_HURT) {
					customer.setIdExt(extCustomer.getPrimitive("ID"));
					updateCustomer(extCustomer, customer, context);
				} else {
					// customers having the wholesale role are updated only by the wholesale query
					if (!CustomerRole.customerHasRole(customer.id(),
							new DestinyPrimitive(helper.CUST_ROLE_TYPE_HURT), context)) {
						updateCustomer(extCustomer, customer, context);
					}
				}
			}

			// Runs for new and updated customers, and also for those whose update was skipped
			// because they hold the wholesale role.
			synchronizeCustomerRole(customer, getCustomerRoleTypeId(idQuery), context, extCustomer);

		}
		// Counts cover only the current query, since both counters start at zero for each call.
		System.out.println(helper.ANSI_BLUE + "Dodani kontrahenci: " + countNewCustomers + helper.ANSI_RESET);
		System.out.println(helper.ANSI_BLUE + "Uzupełnione role: " + countRoleAdded + helper.ANSI_RESET);

	}

	/**
	 * Deletes every role of the given type on the customer, except the one to keep, whose status
	 * is not 2. If the role to keep has no values, the id filter compares against 0 instead.
	 */
	private void removeOtherCustomerRoles(Customer customer, DestinyPrimitive customerRoleTypeId,
			CustomerRole customerRoleToRemain, DestinyUserContext context) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		DestinyPrimitive customerRoleToRemainId;
		if (customerRoleToRemain.hasValues()) {
			customerRoleToRemainId = customerRoleToRemain.id();
		} else {
			customerRoleToRemainId = new DestinyPrimitive(0);
		}
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// All four conditions are joined with AND: same customer, same role type, a different id,
		// and status other than 2.
		whereBuilder.addCondition("id_customer", customer.id(), StatementConst.WhereOperator.EQUAL).and()
				.addCondition("id_customer_role_type", customerRoleTypeId, StatementConst.WhereOperator.EQUAL).and()
				.addCondition("id", customerRoleToRemainId, StatementConst.WhereOperator.DIFFERENT_THAN).and()
				.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);

		statement.selectDataFrom("customer_role");
		statement.addWhereString(whereBuilder.getSqlWhere());
		DestinyDBStatementResult result = statement.executeSelect();
		// Each row is loaded into its own CustomerRole and deleted through that object, one role
		// at a time.
		for (int i = 0; i < result.getRowCount(); i++) {
			CustomerRole customerRole = new CustomerRole(null, executor);
			customerRole.setValues(result.getValuesAsMap(i));
			customerRole.delete(context);
		}

	}

	/**
	 * Looks up the role linked to this external row and role type, then saves it with values from
	 * the row. In addOnlyNewMode an already stored role is kept as it is. Other roles of the same
	 * type on the customer are deleted first, so only this one remains.
	 */
	private void synchronizeCustomerRole(Customer customer, DestinyPrimitive customerRoleTypeId,
			DestinyUserContext context, DestinyMap extCustomer) throws DestinyGlobalException {
		CustomerRoleAnwim customerRole = helper.getCustomerRoleAnwimByExtCustomer(extCustomer, customerRoleTypeId,
				context);

		if (helper.addOnlyNewMode && customerRole.hasValues()) {
			return;
		}
		// The deletion runs only when the customer already has a role of this type. When
		// customerRole is new, every earlier role of that type is removed.
		if (CustomerRole.customerHasRole(customer.id(), customerRoleTypeId, context)) {
			removeOtherCustomerRoles(customer, customerRoleTypeId, customerRole, context);
		}
		customerRole.setCustomer(customer);
		customerRole.setIdCustomerRoleType(customerRoleTypeId);
		customerRole.setIdExt(extCustomer.getPrimitive("ID"));
		customerRole.setNote(extCustomer.getPrimitive("UWAGI"));
		customerRole.setWarning(extCustomer.getPrimitive("ALARM"));
		// Set as a raw parameter because CustomerRole has no dedicated setter used here.
		customerRole.getValues().setParam("petrolstation_symbol", extCustomer.getPrimitive("ATRYBUT_T02"));
		customerRole.save(context);
		// Registered after save, so the call receives the stored role's id together with its
		// option name.
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(customerRole.getIdExt(), customerRole.id(),
					new DestinyPrimitive(customerRole.getOptionName()), context);
		}

	}

	/**
	 * Returns null for any query id outside the seven listed. For example,
	 * QUERY_CUST_ROLE_TYPE_HURT_3 gives helper.CUST_ROLE_TYPE_HURT, the same as
	 * QUERY_CUST_ROLE_TYPE_HURT. Every call creates a new primitive.
	 */
	private DestinyPrimitive getCustomerRoleTypeId(DestinyPrimitive idQuery) {
		DestinyPrimitive customerRoleTypeId = null;

		if (idQuery.asLong() == QUERY_CUST_ROLE_TYPE_FLOTA) {
			customerRoleTypeId = new DestinyPrimitive(helper.CUST_ROLE_TYPE_FLOTA);
		} else if (idQuery.asLong() == QUERY_CUST_ROLE_TYPE_HURT
				|| idQuery.asLong() == QUERY_CUST_ROLE_TYPE_HURT_DODATKOWI
				|| idQuery.asLong() == QUERY_CUST_ROLE_TYPE_HURT_3) {
			customerRoleTypeId = new DestinyPrimitive(helper.CUST_ROLE_TYPE_HURT);
		} else if (idQuery.asLong() == QUERY_CUST_ROLE_TYPE_MOYA) {
			customerRoleTypeId = new DestinyPrimitive(helper.CUST_ROLE_TYPE_MOYA);
		} else if (idQuery.asLong() == QUERY_CUST_ROLE_TYPE_DOSTAWCA) {
			customerRoleTypeId = new DestinyPrimitive(helper.CUST_ROLE_TYPE_DOSTAWCA);
		} else if (idQuery.asLong() == QUERY_CUST_ROLE_TYPE_DETAL) {
			customerRoleTypeId = new DestinyPrimitive(helper.CUST_ROLE_TYPE_DETAL);
		}
		return customerRoleTypeId;
	}

	/**
	 * Builds a customer with no starting values, fills it from the external row and saves it. The
	 * temporary external id is registered after the save, so it gets the stored customer's id.
	 */
	private Customer addCustomer(DestinyMap extCustomer, DestinyUserContext context) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		Customer customer = new Customer(null, executor);
		fillCustomerData(extCustomer, customer);

		customer.save(context);
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(customer.getIdExt(), customer.id(), new DestinyPrimitive(customer.getOptionName()),
					context);
		}

		return customer;
	}

	/**
	 * Overwrites the loaded customer's fields from the external row. Fields that fillCustomerData
	 * sets only conditionally keep their earlier values.
	 */
	private void updateCustomer(DestinyMap extCustomer, Customer customer, DestinyUserContext context)
			throws DestinyGlobalException {
		fillCustomerData(extCustomer, customer);

		customer.save(context);
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(customer.getIdExt(), customer.id(), new DestinyPrimitive(customer.getOptionName()),
					context);
		}
	}

	/**
	 * Copies external columns onto the customer. The structured address is built from values
	 * already set on the customer, so it must come after those setters.
	 */
	private void fillCustomerData(DestinyMap extCustomer, Customer customer) throws DestinyGlobalException {
		customer.setIdExt(extCustomer.getPrimitive("ID"));
		customer.setshortName(helper.cutMoyaFlota(extCustomer.getPrimitive("SKROT")));
		customer.setfullName(extCustomer.getPrimitive("NAZWA"));
		customer.setCountry(helper.getCountryByCode(extCustomer.getPrimitive("KRAJ_SYMBOL")));
		customer.setCurrency(helper.currencyByCode.get(extCustomer.getPrimitive("WALU_KOD")));
		// Dashes and spaces are stripped, so "123-456 78 90" becomes "1234567890".
		String tin = extCustomer.getPrimitive("NIP").asString().replaceAll("-", "").replaceAll(" ", "");
		customer.settin(new DestinyPrimitive(tin));
		customer.setPesel(extCustomer.getPrimitive("PESEL"));
		customer.setRegon(extCustomer.getPrimitive("REGON"));
		// Only an exact uppercase "T" marks a VAT payer; BLOKADA_SPRZ and EC below also accept a
		// lowercase "t".
		if (extCustomer.getPrimitive("PLATNIK_VAT").asString().equals("T")) {
			customer.setVatPayer(new DestinyPrimitive(true));
		} else {
			customer.setVatPayer(new DestinyPrimitive(false));
		}
		customer.setpostCode(extCustomer.getPrimitive("KOD_MIASTA"));
		customer.setpostOffice(extCustomer.getPrimitive("MIASTO"));
		customer.setaddress(new DestinyPrimitive(helper.getAddressLine(extCustomer)));
		// With both numbers set the phone becomes "NR_TEL, NR_TEL_2". With only NR_TEL_2 it is
		// that number alone. Otherwise NR_TEL is copied as it is.
		if (extCustomer.getPrimitive("NR_TEL_2").hasValue()) {
			StringBuilder tel = new StringBuilder();
			if (extCustomer.getPrimitive("NR_TEL").hasValue()) {
				tel.append(extCustomer.getPrimitive("NR_TEL").asString());
				tel.append(", ");
			}
			tel.append(extCustomer.getPrimitive("NR_TEL_2"));
			customer.setPhone(new DestinyPrimitive(tel));
		} else {
			customer.setPhone(extCustomer.getPrimitive("NR_TEL"));
		}

		customer.setemail(extCustomer.getPrimitive("MAIL"));
		customer.setWww(extCustomer.getPrimitive("WWW"));

		TableDomainAddress address = new TableDomainAddress(null);
		address.newRow();
		address.setAddressLine(customer.address());
		address.setIdCountry(customer.idCountry());
		address.setPostCity(customer.postOffice());
		address.setPostCode(customer.postCode());
		address.setStreet(extCustomer.getPrimitive("ULICA"));
		address.setHouseNo(extCustomer.getPrimitive("NR_DOMU"));
		address.setApartNo(extCustomer.getPrimitive("NR_LOKALU"));
		// The place is copied from the post city already set on the address.
		address.setPlace(address.postCity());
		address.setIdProvince(helper.getIdProvinceByWojewodzto(extCustomer.getPrimitive("WOJE_NAZWA").asString()));
		address.setCommunity(extCustomer.getPrimitive("GMIN_NAZWA"));
		address.setDistrict(extCustomer.getPrimitive("POWI_NAZWA"));

		customer.setFullAddress(address);

		customer.getValues().setParam("id_sys_const_list-province",
				helper.getIdProvinceByWojewodzto(extCustomer.getPrimitive("WOJE_NAZWA").asString()));
		// Set only for this group id; for any other value the parameter is not touched, so an
		// updated customer keeps its earlier value.
		if (extCustomer.getPrimitive("GROD_ID").asLong() == 49) {
			customer.getValues().setParam("id_sys_const_list-anw_pricing_type", new DestinyPrimitive(8589934592001L));
		}
		customer.setTermDays(extCustomer.getPrimitive("DNI_DO_ZAPLATY"));
		customer.getValues().setParam("blocked_sale", new DestinyPrimitive(
				extCustomer.getPrimitive("BLOKADA_SPRZ").asString().equalsIgnoreCase("T") ? true : false));
		customer.setNote(extCustomer.getPrimitive("UWAGI"));
		customer.setWarning(extCustomer.getPrimitive("ALARM"));
		DateTime rokPowFirm = extCustomer.getPrimitive("ROK_POW_FIRM").asDateTime();
		// Dates on or before 1999-01-01 00:00 are ignored and leave founding_date as it was; only
		// the date part is stored.
		if (rokPowFirm.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
			customer.getValues().setParam("founding_date", new DestinyPrimitive(rokPowFirm.toLocalDate()));
		}
		customer.getValues().setParam("folder", extCustomer.getPrimitive("ATRYBUT_T01"));
		customer.getValues().setParam("our_symbol", extCustomer.getPrimitive("NASZ_SYMBOL_U_KONR"));
		customer.getValues().setParam("printed_note", extCustomer.getPrimitive("ATRYBUT_T08"));
		customer.getValues().setParam("ecommerce", new DestinyPrimitive(
				extCustomer.getPrimitive("EC").asString().equalsIgnoreCase("T") ? true : false));
		customer.getValues().setParam("krs", extCustomer.getPrimitive("ATRYBUT_T07"));
		customer.getValues().setParam("fax", extCustomer.getPrimitive("NR_FAKSU"));
		// Three lines joined with the platform line separator: the name, the street line from
		// getAddressCorresLine, and the post code followed by the city.
		String correspAddress = extCustomer.getPrimitive("NAZWA_KORES").asString() + System.lineSeparator()
				+ getAddressCorresLine(extCustomer) + System.lineSeparator()
				+ extCustomer.getPrimitive("KOD_MIASTA_KORES").asString() + " "
				+ extCustomer.getPrimitive("MIASTO_KORES").asString();
		customer.getValues().setParam("corresp_address", new DestinyPrimitive(correspAddress));
		customer.getValues().setParam("id_sys_const_list-payment_way",
				helper.getPaymentWayIdByMap(extCustomer.getPrimitive("FOZA_KOD")));

		// Same cutoff as the founding date: date_from is set only for creation dates after
		// 1999-01-01.
		DateTime dateFrom = extCustomer.getPrimitive("DATA_UTWORZENIA").asDateTime();
		if (dateFrom.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
			customer.getValues().setParam("date_from", new DestinyPrimitive(dateFrom.toLocalDate()));
		}

	}

	/**
	 * Joins street, house number and flat number, adding a separator only after a part that is
	 * present. Street "Polna", house 5 and flat 3 give "Polna 5/3". Without a street the result is
	 * "5/3". Street and flat alone give "Polna 3". With none of them it is empty.
	 */
	protected String getAddressCorresLine(DestinyMap extCustomer) {
		StringBuilder sb = new StringBuilder();
		String separator = new String();

		if (extCustomer.getPrimitive("ULICA_KORES").hasValue()) {
			sb.append(extCustomer.getPrimitive("ULICA_KORES"));
			separator = " ";
		}
		if (extCustomer.getPrimitive("NR_DOMU_KORES").hasValue()) {
			sb.append(separator);
			sb.append(extCustomer.getPrimitive("NR_DOMU_KORES"));
			separator = "/";
		}
		if (extCustomer.getPrimitive("NR_LOKALU_KORES").hasValue()) {
			sb.append(separator);
			sb.append(extCustomer.getPrimitive("NR_LOKALU_KORES"));
		}
		return sb.toString();
	}
}
