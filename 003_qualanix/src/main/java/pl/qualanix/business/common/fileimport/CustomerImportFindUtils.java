/*
 * Resolves an import row's customer fields to a customer id, and returns a zero-valued primitive
 * when no match is chosen. A tin is normalised and looked up directly. Otherwise, when the row
 * asks for customer_find_by_all, names are compared against a supplied cache or a freshly loaded
 * customer list. A row that has fields but no match falls back to Customer.DETALISTA.
 */
package pl.qualanix.business.common.fileimport;

import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CustomerImportFindUtils {
	public static DestinyPrimitive findByAdditionalFields(DestinyMap additionalFields, DestinyUserContext context, boolean addWhenNotfound, List<Customer> customersCache) throws DestinyGlobalException {
		DestinyPrimitive id;

		if (additionalFields.hasParameter("tin")) {
			String tin = additionalFields.getPrimitive("tin").asString();
			// Dashes and spaces are dropped before the prefix is added, so "12 34-56" is searched
			// as "pl123456". An unmatched tin returns zero and never reaches the name matching
			// below.
			tin = tin.replaceAll("-", "").replaceAll(" ", "").trim();
			tin = "pl" + tin;
			Customer c = new Customer(null, context.getDataProvider().getExecutor());

			List<Customer> customers = c.get("tin", new DestinyPrimitive(tin));
			if (customers.size() > 0) {
				return customers.get(0).id();
			}
		}
		else if (additionalFields.size()>0){

			if (additionalFields.hasParameter("customer_find_by_all")) {
				if (customersCache != null && customersCache.size()>0) {
					id = findExtended(additionalFields, context, customersCache);
				} else {
					id = findExtended(additionalFields, context);
				}
				// A name match wins. Without one, create_if_not_exists yields zero so the caller
				// can create the customer instead of using DETALISTA.
				if (id.asLong()>0) {
					return id;
				}
				if (additionalFields.hasParameter("create_if_not_exists")) {
					return new DestinyPrimitive(0);
				}
			}

			return Customer.DETALISTA;
		}
		return new DestinyPrimitive(0);
	}

	public static DestinyPrimitive findExtended(DestinyMap additionalFields, DestinyUserContext context) {
		Customer c = new Customer(null, context.getDataProvider().getExecutor());
		List<Customer> allCustomers = c.getAll();
		return findExtended(additionalFields, context, allCustomers);
	}

	public static DestinyPrimitive findExtended(DestinyMap additionalFields, DestinyUserContext context, List<Customer> providedCustomers) {
		Customer c = new Customer(null, context.getDataProvider().getExecutor());
		Customer toFind = new Customer(additionalFields, context.getDataProvider().getExecutor());
		List<Customer> allCustomers = providedCustomers;
		// Returns the first customer whose full or short name matches, ignoring case and
		// surrounding spaces, so list order decides between duplicates.
		for  (Customer customer: allCustomers) {
			if (compare(customer.fullName(), toFind.fullName()) || compare(customer.shortName(), toFind.shortName())) {
				return customer.id();
			}
		}
		return new DestinyPrimitive(0);
	}

	private static boolean compare(DestinyPrimitive val1, DestinyPrimitive val2) {
		if (val1!=null && val1.hasValue() && val2!=null && val2.hasValue()) {
			return val1.asString().toLowerCase().trim().equals(val2.asString().toLowerCase().trim());
		}
		return false;
	}
}
