/*
 * Common base for sale and purchase VAT register entries that exposes the customer, organization,
 * document, date and VAT summary fields of a value map by key. It leaves the register kind, option
 * name, empty-sibling factory and row-type rule to subclasses. The customer is loaded lazily and
 * cached until the next wrap. hasSameVatValuesAs compares both registers' VAT summary tables,
 * pairing rows through the subclass type rule.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainVatSummaryRegister;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public abstract class VatRegister extends DocumentRegister {

	public static final String SAVED_FROM_SOURCE_DOC = "sfsd";

	public abstract VatRegType getVatRegType();

	public enum VatRegType {
		SALE, PURCHASE
	}

	public VatRegister(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}

	private Customer customer;

	@Override
	public void wrap(DestinyMap values) {
		super.wrap(values);
		// Dropping the cache on every rewrap keeps customer() from returning the customer of the
		// previously wrapped row.
		customer = null;
	}

	/**
	 * Returns a fresh, empty register of the same concrete kind, bound to the given executor.
	 */
	public abstract VatRegister newRegister(DestinyExecutor executor);

	public Customer customer() throws DestinyGlobalException {
		// Loads by idCustomer() on the first call only; a later setIdCustomer is not reflected
		// until wrap resets the cache.
		if (customer == null) {
			customer = new Customer(null, executor);
			customer.getById(idCustomer());
		}
		return customer;

	}

	public DestinyPrimitive idCustomer() {

		return values.getPrimitive("id_customer");
	}

	public DestinyPrimitive idOrganization() {

		return values.getPrimitive("id_organization");
	}

	public void setIdOrganization(DestinyPrimitive param_value) {

		values.setParam("id_organization", param_value);

	}

	public Organization organization() throws DestinyGlobalException {
		Organization value = new Organization(null, executor);
		value.getById(idOrganization());
		return value;
	}

	public void setorganization(Organization param_value) {

		values.setParam("id_organization", param_value.id());
	}

	public void setIdCustomer(DestinyPrimitive param_value) {

		values.setParam("id_customer", param_value);
	}

	public DestinyPrimitive docNumber() {

		return values.getPrimitive("doc_number");
	}

	public void setDocNumber(DestinyPrimitive param_value) {

		values.setParam("doc_number", param_value);
	}

	public DestinyPrimitive exchRateVat() {

		return values.getPrimitive("exch_rate_vat");
	}

	public void setExchRateVat(DestinyPrimitive param_value) {

		values.setParam("exch_rate_vat", param_value);
	}

	public DestinyPrimitive documentDate() {

		return values.getPrimitive("doc_date");
	}

	public void setdocumentDate(DestinyPrimitive param_value) {

		values.setParam("doc_date", param_value);
	}

	public DestinyArray vatSummary() {
		DestinyArray value;

		// Creates and stores an empty array under "vat" when that key is absent, so the following
		// read finds an array to return.
		if (!values.hasParameter("vat")) {

			setVatSummary(new DestinyArray());
		}

		value = values.getArrayParam("vat");

		return value;
	}
	
	public TableDomainVatSummaryRegister vatSummaryTable() {
		// Unlike vatSummary(), this does not create the "vat" array when it is missing.
		return new TableDomainVatSummaryRegister(values.getArrayParam("vat"));
	}

	public void setVatSummary(DestinyArray param_value) {

		values.setParam("vat", param_value);
	}

	public DestinyPrimitive idDateType() {

		return values.getPrimitive("id_sys_const_list-date_type");
	}

	public void setIdDateType(DestinyPrimitive param_value) {

		values.setParam("id_sys_const_list-date_type", param_value);
	}

	public DestinyPrimitive idDocumentType() {

		return values.getPrimitive("id_document_type");
	}

	public void setIdDocumentType(DestinyPrimitive param_value) {

		values.setParam("id_document_type", param_value);
	}

	public DestinyPrimitive customerName() {

		return values.getPrimitive("cust_name");
	}

	public void setcustomerName(DestinyPrimitive param_value) {

		values.setParam("cust_name", param_value);
	}

	public DestinyPrimitive customerAddress() {

		return values.getPrimitive("cust_address");
	}

	public void setcustomerAddress(DestinyPrimitive param_value) {

		values.setParam("cust_address", param_value);
	}

	public DestinyPrimitive customerTin() {

		return values.getPrimitive("cust_tin");
	}

	public void setcustomerTin(DestinyPrimitive param_value) {

		values.setParam("cust_tin", param_value);
	}

	public DestinyPrimitive registerDate() {

		return values.getPrimitive("register_date");
	}

	public void setregisterDate(DestinyPrimitive param_value) {

		values.setParam("register_date", param_value);

	}
	
	/**
	 * Decides whether two summary rows, each at its table's current position, belong to the same
	 * VAT type; hasSameVatValuesAs relies on it to pair rows.
	 */
	protected abstract boolean isVatSummaryEqualType(TableDomainVatSummaryRegister first, TableDomainVatSummaryRegister second);
	
	/**
	 * True when both summaries have the same row count, every row here has a row of equal type in
	 * the other, and every pair of rows of equal type agrees on net, VAT and gross. Amounts are
	 * compared with compareTo, so scale is ignored and 10.0
	 * equals 10.00. Two empty summaries are equal.
	 */
	public boolean hasSameVatValuesAs(VatRegister other) {
		final TableDomainVatSummaryRegister thisVatSummary = this.vatSummaryTable();
		final TableDomainVatSummaryRegister otherVatSummary = other.vatSummaryTable();
		
		// Sizes must match before any row is examined: with 2 rows here and 3 there, the loops are
		// skipped and the result is false.
		boolean isDifferent = thisVatSummary.size() != otherVatSummary.size();
		if (!isDifferent) {
			for (int i = 0; i < thisVatSummary.size(); ++i) {
				// wrap(i) points the table at row i, so the type and amount getters below read
				// that row.
				thisVatSummary.wrap(i);
				boolean hasPartner = false;
				
				for (int j = 0; j < otherVatSummary.size(); ++j) {
					otherVatSummary.wrap(j);
					
					// Every row of equal type in the other table is checked, not just the first,
					// so each of them must carry the same amounts.
					if (isVatSummaryEqualType(thisVatSummary, otherVatSummary)) {
						hasPartner = true;
						boolean isRowEqual = thisVatSummary.netto().asBigDecimal().compareTo(otherVatSummary.netto().asBigDecimal()) == 0 &&
								thisVatSummary.vat().asBigDecimal().compareTo(otherVatSummary.vat().asBigDecimal()) == 0 &&
								thisVatSummary.gross().asBigDecimal().compareTo(otherVatSummary.gross().asBigDecimal()) == 0;
						
						if (!isRowEqual) {
							isDifferent = true;
							break;
						}
					}
				}
				
				// A row with no partner of equal type makes the summaries differ even when the row
				// counts agree.
				isDifferent = isDifferent || !hasPartner;
				if (isDifferent) {
					break;
				}
			}
		}
		
		return !isDifferent;
	}
	
}
