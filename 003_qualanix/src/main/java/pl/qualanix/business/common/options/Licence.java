/*
 * Wraps a licence option record, each field read and written by key in the inherited values map.
 * The fields are a number, a licence type id from the system constant list column, a customer id,
 * a validity range from date_from to date_to and a description. customer() builds a Customer with
 * the shared executor on the first call, fills it by getById from id_customer and caches it.
 * setIdCustomer and setCustomer change only the stored id and leave that cache unchanged.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Licence extends DestinyOption {

	public Licence(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "licence";
	}

	public DestinyPrimitive no() {
		return values.getPrimitive("no");
	}

	public void setNo(DestinyPrimitive value) {
		values.setParam("no", value);
	}

	public DestinyPrimitive idLicenceType() {
		return values.getPrimitive("id_sys_const_list-licence_type");
	}

	public void setIdLicenceType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-licence_type", value);
	}

	public DestinyPrimitive idCustomer() {
		return values.getPrimitive("id_customer");
	}

	public void setIdCustomer(DestinyPrimitive value) {
		values.setParam("id_customer", value);
	}

	private Customer customer = null;

	public Customer customer() throws  DestinyGlobalException {
		if (customer == null) {
            Customer value = new Customer(null,executor) ;

			value.getById(idCustomer());
			customer = value;
		}
		return customer;
	}

	/**
	 * Stores only value.id() in the record; the passed Customer is not placed in the customer
	 * cache.
	 */
	public void setCustomer(Customer value) {
		values.setParam("id_customer", value.id());
	}

	public DestinyPrimitive dateTo() {
		return values.getPrimitive("date_to");
	}

	public void setDateTo(DestinyPrimitive value) {
		values.setParam("date_to", value);
	}

	public DestinyPrimitive dateFrom() {
		return values.getPrimitive("date_from");
	}

	public void setDateFrom(DestinyPrimitive value) {
		values.setParam("date_from", value);
	}

	public DestinyPrimitive desc() {
		return values.getPrimitive("desc");
	}

	public void setDesc(DestinyPrimitive value) {
		values.setParam("desc", value);
	}
}
