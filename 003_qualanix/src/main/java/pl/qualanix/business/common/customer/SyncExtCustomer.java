/*
 * Imports customers from an external source: a stored external query returns rows, and each row
 * whose tin and country match no existing customer becomes a new Customer with its address, tax
 * ids, contact data and terms. The customer list is loaded once before the loop, so rows inserted
 * during a run are not seen by later matches, and two external rows with the same tin and country
 * are both inserted. execute starts the whole import and returns null.
 */
package pl.qualanix.business.common.customer;

import java.util.List;

import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.sysconst.SysConstProvince;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SyncExtCustomer extends AbstractCommandHandler {

	/**
	 * Id of the stored external query that getExtCustomers runs.
	 */
	private final long EXT_CUSTOMER_QUERY = 8589934602L;

	/**
	 * Runs the query with an empty parameter map and returns the result map's values as an array
	 * of row maps. The external connection is closed in finally, so it is closed even when the
	 * query throws, but only if an executor was created.
	 */
	DestinyArray getExtCustomers(DestinyExecutor executor) throws DestinyGlobalException {
		ExternalSourceQuery externalQuery = new ExternalSourceQuery();
		DestinyArray externalData;
		try {
			DestinyMap results = externalQuery.executeExternalQuery(new DestinyPrimitive(EXT_CUSTOMER_QUERY), executor, DestinyMap.getNew());
			
			externalData = results.getValuesAsArray();
		} finally {
			if (externalQuery.getExternalSourceExecutor() != null) {
				externalQuery.getExternalSourceExecutor().closeConnection();
			}
		}
		return externalData;
	}

	private void addNewCustomers(DestinyExecutor executor,DestinyUserContext context) throws DestinyGlobalException {
		List<Customer> customers = new Customer(null, executor).getAll();
		DestinyArray extCustomers = getExtCustomers(executor);
		
		for (int i = 0; i < extCustomers.size(); i++){
			DestinyMap extCustomer = extCustomers.getMap(i);
			if (!customerExists(extCustomer, customers)) {
				Customer customer = new Customer(null, executor);
				customer.setshortName(extCustomer.getPrimitive("short_name"));
				customer.setfullName(extCustomer.getPrimitive("full_name"));
				if (extCustomer.getPrimitive("country_code").hasValue()) {
					// Country comes from the row's country_code, or PL when that is missing;
					// customerExists applies the same default, so matching and stored data agree.
					customer.setCountry(Country.getByCode(executor, extCustomer.getPrimitiveAsString("country_code")));
				} else {
					customer.setCountry(Country.getByCode(executor, "PL")); // TODO Remove hardcoded country code
				}
				customer.setIdCurrency(EdiParserUtils.getIdCurrencyByCode(extCustomer.getPrimitiveAsString("currency"), executor));
				if (!customer.idCurrency().hasValue())
					customer.setIdCurrency(new DestinyPrimitive(8589934593L)); // TODO Remove hardcoded currency
				// Dashes and spaces are stripped, so 123-456 78 is stored as 12345678, the same
				// form that customerExists compares.
				String tin = extCustomer.getPrimitive("tin").asString().replaceAll("-", "").replaceAll(" ", "");
				customer.settin(new DestinyPrimitive(tin));
				customer.setPesel(extCustomer.getPrimitive("pesel"));
				customer.setRegon(extCustomer.getPrimitive("regon"));
				customer.setpostCode(extCustomer.getPrimitive("post_code"));
				customer.setpostOffice(extCustomer.getPrimitive("post_office"));
				customer.setaddress(new DestinyPrimitive(getAddressLine(extCustomer)));
				customer.setPhone(extCustomer.getPrimitive("phone"));
				customer.setemail(extCustomer.getPrimitive("email"));
				customer.setWww(extCustomer.getPrimitive("www"));
				// The structured address reuses the address line, country, post office and post
				// code already set on the customer above, so those setters must run first.
				TableDomainAddress address = new TableDomainAddress(null);
				address.newRow();
				address.setAddressLine(customer.address());
				address.setIdCountry(customer.idCountry());
				address.setPostCity(customer.postOffice());
				address.setPostCode(customer.postCode());
				address.setStreet(extCustomer.getPrimitive("street"));
				address.setHouseNo(extCustomer.getPrimitive("house_no"));
				address.setApartNo(extCustomer.getPrimitive("apart_no"));
				address.setPlace(extCustomer.getPrimitive("place"));
				address.setIdProvince(new DestinyPrimitive(SysConstProvince.getByName(extCustomer.getPrimitive("province_name").asString())));
				address.setCommunity(extCustomer.getPrimitive("community"));
				address.setDistrict(extCustomer.getPrimitive("district"));
				customer.setFullAddress(address);
				// The province id is written to the customer's own field only when the name
				// resolves to a non-null id.
				Long idProvince = SysConstProvince.getByName(extCustomer.getPrimitive("province_name").asString());
				if (idProvince != null) {
					customer.getValues().setParam("id_sys_const_list-province", new DestinyPrimitive(idProvince));
				}
				customer.setTermDays(extCustomer.getPrimitive("term_days"));
				// blocked_sale is stored as a boolean converted from the row's value.
				customer.getValues().setParam("blocked_sale", new DestinyPrimitive(extCustomer.getPrimitive("blocked_sale").asBoolean()));
				customer.setNote(extCustomer.getPrimitive("note"));
				customer.setWarning(extCustomer.getPrimitive("warning"));
				
				// Each new customer is inserted on its own with the request's context.
				customer.insert(context);
			}
		}
	}

	/**
	 * Matches on tin (without dashes and spaces, as stored) and country code (PL when missing, as
	 * inserted), both compared ignoring case. Each call scans the whole list.
	 */
	private boolean customerExists(DestinyMap extCustomer, List<Customer> customers) throws DestinyGlobalException {
		String extTin = extCustomer.getPrimitiveAsString("tin").replaceAll("-", "").replaceAll(" ", "");
		String countryCode = extCustomer.getPrimitive("country_code").hasValue() ? extCustomer.getPrimitiveAsString("country_code") : "PL";
		for (Customer customer : customers) {
			if (extTin.equalsIgnoreCase(customer.tin().asString()) && countryCode.equalsIgnoreCase(customer.country().code().asString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Joins street, house number and apartment number, with a space after the street and a slash
	 * after the house number. Street Main, house 12, apartment 3 gives Main 12/3; without the
	 * street it gives 12/3; without the house number it gives Main 3; with all three missing it
	 * gives an empty string.
	 */
	protected String getAddressLine(DestinyMap extCustomer) {
		StringBuilder sb = new StringBuilder();
		String separator = new String();

		if (extCustomer.getPrimitive("street").hasValue()) {
			sb.append(extCustomer.getPrimitive("street"));
			separator = " ";
		}
		if (extCustomer.getPrimitive("house_no").hasValue()) {
			sb.append(separator);
			sb.append(extCustomer.getPrimitive("house_no"));
			separator = "/";
		}
		if (extCustomer.getPrimitive("apart_no").hasValue()) {
			sb.append(separator);
			sb.append(extCustomer.getPrimitive("apart_no"));
		}

		return sb.toString();
	}

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		addNewCustomers(commandRequest.getExecutor(), commandRequest.context);
		return null;
	}
}
