/*
 * Wraps one row of the live settlement report as a DestinyOption: every accessor reads or writes a
 * named key in the shared values map. Value, repaid and left-to-pay amounts each come in a debit
 * (dt) and a credit (ct) variant. Four related options (document type, report row state, customer
 * role and customer) are loaded lazily through the executor given to the constructor and cached on
 * the instance. Several keys, such as left_to_pay_dt, number and due_days, share names with the
 * columns LiveSettlementAtDate declares for its detailed layout.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.reportbi.SysConstReportRowState;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveSettlementReport extends DestinyOption {

	/**
	 * The row map goes to the base class, and the executor is what the lazy loaders below use to
	 * fetch related options.
	 */
	public LiveSettlementReport(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "live_settlement_report";
	}



	/**
	 * Brutto pozostało do zapłaty (dt)
	*/
	public DestinyPrimitive leftToPayDt() {
		// Getters return whatever values.getPrimitive yields for the key; nothing is validated or
		// converted here.
		return values.getPrimitive("left_to_pay_dt");
	}

	public void setLeftToPayDt(DestinyPrimitive value) {
		values.setParam("left_to_pay_dt", value);
	}

	/**
	 *  Rozliczone brutto (dt)
	*/
	public DestinyPrimitive repaidValueDt() {
		return values.getPrimitive("repaid_value_dt");
	}

	public void setRepaidValueDt(DestinyPrimitive value) {
		values.setParam("repaid_value_dt", value);
	}

	/**
	 *  Typ dokumentu
	*/
	public DestinyPrimitive idDocumentType() {
		return values.getPrimitive("id_document_type");
	}

	public void setIdDocumentType(DestinyPrimitive value) {
		values.setParam("id_document_type", value);
	}

	/**
	 * Cache for documentType(): the first call creates an empty DocumentType and loads it by the
	 * current idDocumentType(), and later calls return the same object. Neither setter clears it,
	 * so changing the id after the first call leaves the cached object unchanged.
	 */
	private DocumentType documentType = null;
	public DocumentType documentType() throws DestinyGlobalException {
		if (documentType == null) {
			DocumentType value = new DocumentType(null, executor);
			value.getById(idDocumentType());
			documentType = value;
		}
		return documentType;
	}

	/**
	 * Only the id of the given type is stored and the cache field is not filled, so a later
	 * documentType() call loads its own instance if none was cached yet; a null argument fails on
	 * value.id().
	 */
	public void setDocumentType(DocumentType value) {
		values.setParam("id_document_type", value.id());

	}

	/**
	 *  Numer dokumentu
	*/
	public DestinyPrimitive number() {
		return values.getPrimitive("number");
	}

	public void setNumber(DestinyPrimitive value) {
		values.setParam("number", value);
	}

	/**
	 * Data dokumentu
	*/
	public DestinyPrimitive docDate() {
		return values.getPrimitive("doc_date");
	}

	public void setDocDate(DestinyPrimitive value) {
		values.setParam("doc_date", value);
	}

	/**
	 *  Status wiersza raportu
	*/
	public DestinyPrimitive idReportRowState() {
		return values.getPrimitive("id_sys_const_list-report_row_state");
	}

	public void setIdReportRowState(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-report_row_state", value);
	}

	/**
	 * Same lazy pattern as documentType(): loaded once by idReportRowState() through the executor
	 * and kept for the life of this object.
	 */
	private SysConstReportRowState reportRowState = null;
	public SysConstReportRowState reportRowState() throws DestinyGlobalException {
		if (reportRowState == null) {
			SysConstReportRowState value = new SysConstReportRowState(null, executor);
			value.getById(idReportRowState());
			reportRowState = value;
		}
		return reportRowState;
	}

	public void setReportRowState(SysConstReportRowState value) {
		values.setParam("id_sys_const_list-report_row_state", value.id());

	}

	/**
	 *  Numerator
	*/
	public DestinyPrimitive orderNo() {
		return values.getPrimitive("order_no");
	}

	public void setOrderNo(DestinyPrimitive value) {
		values.setParam("order_no", value);
	}

	/**
	 *  Wartość (brutto) dokumentu (dt)
	*/
	public DestinyPrimitive valueDt() {
		return values.getPrimitive("value_dt");
	}

	public void setValueDt(DestinyPrimitive value) {
		values.setParam("value_dt", value);
	}

	/**
	 * Data sprzedaży
	*/
	public DestinyPrimitive saleDate() {
		return values.getPrimitive("sale_date");
	}

	public void setSaleDate(DestinyPrimitive value) {
		values.setParam("sale_date", value);
	}

	/**
	 *  Rodzaj kontrahenta
	*/
	public DestinyPrimitive idCustomerRole() {
		return values.getPrimitive("id_customer_role");
	}

	public void setIdCustomerRole(DestinyPrimitive value) {
		values.setParam("id_customer_role", value);
	}

	/**
	 * Customer-role cache, filled on the first customerRole() call from idCustomerRole();
	 * setIdCustomerRole and setCustomerRole leave it untouched.
	 */
	private CustomerRole customerRole = null;
	public CustomerRole customerRole() throws DestinyGlobalException {
		if (customerRole == null) {
			CustomerRole value = new CustomerRole(null, executor);
			value.getById(idCustomerRole());
			customerRole = value;
		}
		return customerRole;
	}

	public void setCustomerRole(CustomerRole value) {
		values.setParam("id_customer_role", value.id());

	}

	/**
	 *  Termin (dni)
	*/
	public DestinyPrimitive termDays() {
		return values.getPrimitive("term_days");
	}

	public void setTermDays(DestinyPrimitive value) {
		values.setParam("term_days", value);
	}

	/**
	 * Kontrahent
	*/
	public DestinyPrimitive idCustomer() {
		return values.getPrimitive("id_customer");
	}

	public void setIdCustomer(DestinyPrimitive value) {
		values.setParam("id_customer", value);
	}

	/**
	 * Customer cache loaded by idCustomer(); each loader here calls getById even when the id is
	 * empty, so the result for an empty id depends on getById.
	 */
	private Customer customer = null;
	public Customer customer() throws DestinyGlobalException {
		if (customer == null) {
			Customer value = new Customer(null, executor);
			value.getById(idCustomer());
			customer = value;
		}
		return customer;
	}

	/**
	 * Like the other object setters, this stores only value.id() under id_customer and does not
	 * touch the cached customer.
	 */
	public void setCustomer(Customer value) {
		values.setParam("id_customer", value.id());

	}

	/**
	 *  Termin płatności
	*/
	public DestinyPrimitive dueDate() {
		return values.getPrimitive("due_date");
	}

	public void setDueDate(DestinyPrimitive value) {
		values.setParam("due_date", value);
	}

	/**
	 *  Dni po terminie
	*/
	public DestinyPrimitive dueDays() {
		// Returned as stored; nothing here derives it from dueDate() or docDate(), so whoever
		// fills the row keeps these values consistent.
		return values.getPrimitive("due_days");
	}

	public void setDueDays(DestinyPrimitive value) {
		values.setParam("due_days", value);
	}

	/**
	 * Brutto pozostało do zapłaty (ct)
	*/
	public DestinyPrimitive leftToPayCt() {
		// The column of this name is what LiveSettlementAtDate ages and totals when the settlement
		// kind is not the receivables kind.
		return values.getPrimitive("left_to_pay_ct");
	}

	public void setLeftToPayCt(DestinyPrimitive value) {
		values.setParam("left_to_pay_ct", value);
	}

	/**
	 * Rozliczone brutto (ct)
	*/
	public DestinyPrimitive repaidValueCt() {
		return values.getPrimitive("repaid_value_ct");
	}

	public void setRepaidValueCt(DestinyPrimitive value) {
		values.setParam("repaid_value_ct", value);
	}

	/**
	 *  Wartość (brutto) dokumentu (ct)
	*/
	public DestinyPrimitive valueCt() {
		return values.getPrimitive("value_ct");
	}

	public void setValueCt(DestinyPrimitive value) {
		values.setParam("value_ct", value);
	}

	/**
	 * Saldo
	*/
	public DestinyPrimitive balance() {
		// Read and written as stored; no accessor here computes it from the dt and ct amounts.
		return values.getPrimitive("balance");
	}

	public void setBalance(DestinyPrimitive value) {
		values.setParam("balance", value);
	}

}
