/*
 * Typed wrapper over the values map of the live_documents_report option. Each scalar accessor
 * reads or writes one key in that map. The three summary accessors wrap array parameters in
 * table-domain objects for the purchase ledger and the VAT purchase and sale registers. A getter
 * builds a new wrapper on each call. A setter stores the wrapper's array back under the same key,
 * so changes made through a wrapper are saved by passing it to its setter.
 */
package pl.qualanix.business.common.live;

import pl.qualanix.business.common.domains.TableDomainDocumentInKpir;
import pl.qualanix.business.common.domains.TableDomainDocumentInVatPurchase;
import pl.qualanix.business.common.domains.TableDomainDocumentInVatSale;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveDocumentsRegistryReport extends DestinyOption {

	/**
	 * The data map and executor are handed unchanged to DestinyOption, which holds the values map
	 * used by every accessor.
	 */
	public LiveDocumentsRegistryReport(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		// The returned name identifies this option. It is not the class name.
		return "live_documents_report";
	}

	/**
	 * Returns whatever primitive is stored under id_currency. Nothing is converted or checked.
	 */
	public DestinyPrimitive idCurrency() {
		return this.values.getPrimitive("id_currency");
	}

	public void setIdCurrency(DestinyPrimitive value) {
		this.values.setParam("id_currency", value);
	}

	public DestinyPrimitive docTotal() {
		return this.values.getPrimitive("doc_total");
	}

	public void setDocTotal(DestinyPrimitive value) {
		this.values.setParam("doc_total", value);
	}

	public DestinyPrimitive docNetto() {
		return this.values.getPrimitive("doc_netto");
	}

	public void setDocNetto(DestinyPrimitive value) {
		this.values.setParam("doc_netto", value);
	}

	public DestinyPrimitive kpirTotal() {
		return this.values.getPrimitive("kpir_total");
	}

	public void setKpirTotal(DestinyPrimitive value) {
		this.values.setParam("kpir_total", value);
	}

	public DestinyPrimitive docDate() {
		return this.values.getPrimitive("doc_date");
	}

	public void setDocDate(DestinyPrimitive value) {
		this.values.setParam("doc_date", value);
	}

	public DestinyPrimitive docNumber() {
		return this.values.getPrimitive("doc_number");
	}

	public void setDocNumber(DestinyPrimitive value) {
		this.values.setParam("doc_number", value);
	}

	/**
	 * Each call wraps the stored kpir_summary array in a new TableDomainDocumentInKpir.
	 */
	public TableDomainDocumentInKpir kpirSummary() {
		return new TableDomainDocumentInKpir(
				this.values.getArrayParam("kpir_summary"));
	}

	/**
	 * Only the wrapper's array is stored, not the wrapper itself.
	 */
	public void setKpirSummary(TableDomainDocumentInKpir value) {
		this.values.setParam("kpir_summary", value.getArray());
	}

	public TableDomainDocumentInVatPurchase vatPurchaseSummary() {
		return new TableDomainDocumentInVatPurchase(
				this.values.getArrayParam("vat_purchase_summary"));
	}

	public void setVatPurchaseSummary(TableDomainDocumentInVatPurchase value) {
		this.values.setParam("vat_purchase_summary", value.getArray());
	}

	public TableDomainDocumentInVatSale vatSaleSummary() {
		return new TableDomainDocumentInVatSale(
				this.values.getArrayParam("vat_sale_summary"));
	}

	public void setVatSaleSummary(TableDomainDocumentInVatSale value) {
		this.values.setParam("vat_sale_summary", value.getArray());
	}
}
