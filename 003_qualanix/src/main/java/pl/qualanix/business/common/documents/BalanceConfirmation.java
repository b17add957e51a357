/*
 * Wraps a balance_confirmation row as typed accessors over its value map, one getter and setter
 * pair per key. The customer and organization getters load their option object by id on first call
 * and cache it in a field, which later calls return. The document list is read and written as a
 * whole array.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.domains.TableDomainDocumentsToPay;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Each getter reads straight from values, so a value set through a setter is visible right away to
 * the getter of the same key.
 */
public class BalanceConfirmation extends DestinyOption {
	public BalanceConfirmation(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "balance_confirmation";
	}

	public DestinyPrimitive idCustomer() {
		return values.getPrimitive("id_customer");
	}

	public void setIdCustomer(DestinyPrimitive value) {
		values.setParam("id_customer", value);
	}

	/**
	 * Cache filled by customer(); stays null until that method is first called.
	 */
	private Customer customer = null;

	/**
	 * Loads the Customer with the current id_customer on first call only, so later changes to
	 * id_customer do not reload it.
	 */
	public Customer customer() throws DestinyGlobalException {
		if (customer == null) {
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
	 * Wraps the stored "document" array in a new TableDomainDocumentsToPay on every call.
	 */
	public TableDomainDocumentsToPay document() {
		return new TableDomainDocumentsToPay(values.getArrayParam("document"));
	}

	/**
	 * Replaces the whole "document" array with the one held by the given table.
	 */
	public void setDocument(TableDomainDocumentsToPay document) {
		values.setParam("document", document.getArray());
	}

	public DestinyPrimitive received() {
		return values.getPrimitive("received");
	}

	public void setReceived(DestinyPrimitive value) {
		values.setParam("received", value);
	}

	public DestinyPrimitive idOrganization() {
		return values.getPrimitive("id_organization");
	}

	public void setIdOrganization(DestinyPrimitive value) {
		values.setParam("id_organization", value);
	}

	/**
	 * Cache filled by organization(); stays null until that method is first called.
	 */
	private Organization organization = null;

	/**
	 * Loads the Organization with id_organization on first call and returns the cached instance
	 * after that.
	 */
	public Organization organization() throws DestinyGlobalException {
		if (organization == null) {
			Organization value = new Organization(null, executor);
			value.getById(idOrganization());

			organization = value;
		}

		return organization;
	}

	public void setOrganization(Organization value) {
		values.setParam("id_organization", value.id());
	}

	public DestinyPrimitive size() {
		return values.getPrimitive("size");
	}

	public void setSize(DestinyPrimitive value) {
		values.setParam("size", value);
	}

	public DestinyPrimitive receivedDate() {
		return values.getPrimitive("received_date");
	}

	public void setReceivedDate(DestinyPrimitive value) {
		values.setParam("received_date", value);
	}

	public DestinyPrimitive docDate() {
		return values.getPrimitive("doc_date");
	}

	public void setDocDate(DestinyPrimitive value) {
		values.setParam("doc_date", value);
	}

	public DestinyPrimitive statementYear() {
		return values.getPrimitive("statement_year");
	}

	public void setStatementYear(DestinyPrimitive value) {
		values.setParam("statement_year", value);
	}

	public DestinyPrimitive leftToPayCt() {
		return values.getPrimitive("left_to_pay_ct");
	}

	public void setLeftToPayCt(DestinyPrimitive value) {
		values.setParam("left_to_pay_ct", value);
	}

	public DestinyPrimitive leftToPayDt() {
		return values.getPrimitive("left_to_pay_dt");
	}

	public void setLeftToPayDt(DestinyPrimitive value) {
		values.setParam("left_to_pay_dt", value);
	}

	public DestinyPrimitive confirmationDeadline() {
		return values.getPrimitive("confirmation_deadline");
	}

	public void setConfirmationDeadline(DestinyPrimitive value) {
		values.setParam("confirmation_deadline", value);
	}

}
