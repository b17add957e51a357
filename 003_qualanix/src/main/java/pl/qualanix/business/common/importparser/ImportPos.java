/*
 * Wraps one imported document row as a keyed value map: each getter reads and each setter writes a
 * single entry of the inherited `values` map under a fixed column name, so a reader and its
 * matching writer always use the same key. A few setters take a loaded option object (VatRate,
 * SaleDoc, GoodItem) and store only its id under the same key as the plain id setter, so whichever
 * is called last wins. The one method with logic, goodItem(), loads and caches the referenced good
 * item through the executor. ParseToDmsDocument reads these rows to build DMS positions.
 */
package pl.qualanix.business.common.importparser;

import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ImportPos extends DestinyAbstractOption {

	/**
	 * The executor passed here is the one goodItem() later uses to load the good item.
	 */
	public ImportPos(final DestinyMap data, final DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Kept under its own key, separate from the plain discount read by discount().
	 */
	public DestinyPrimitive additionalDiscount() {
		return values.getPrimitive("additional_discount");
	}

	public void setAdditionalDiscount(DestinyPrimitive value) {
		values.setParam("additional_discount", value);
	}

	public DestinyPrimitive goodName() {
		return values.getPrimitive("good_name");
	}

	public void setGoodName(DestinyPrimitive value) {
		values.setParam("good_name", value);
	}

	/**
	 * Holds the row's total (gross) value under tot_value; the unit gross price lives separately
	 * under tot_price.
	 */
	public DestinyPrimitive totalValue() {
		return values.getPrimitive("tot_value");
	}

	public void settotalValue(DestinyPrimitive value) {
		values.setParam("tot_value", value);
	}

	/**
	 * @return the vatValue
	 */
	public DestinyPrimitive vatValue() {
		return values.getPrimitive("vat_value");
	}

	/**
	 * @param value
	 *            the vatValue to set
	 */
	public void setvatValue(DestinyPrimitive value) {
		values.setParam("vat_value", value);
	}

	public DestinyPrimitive nettoValue() {
		return values.getPrimitive("net_value");
	}

	public void setnettoValue(DestinyPrimitive value) {
		values.setParam("net_value", value);
	}

	/**
	 * Read-only here: the row exposes no setter for est_margin.
	 */
	public DestinyPrimitive estMargin() {
		return values.getPrimitive("est_margin");
	}

	/**
	 * @return the idVatRate
	 */
	public DestinyPrimitive idVatRate() {
		return values.getPrimitive("id_vat_rate");
	}

	/**
	 * @param value
	 *            the idVatRate to set
	 */
	public void setidVatRate(DestinyPrimitive value) {
		values.setParam("id_vat_rate", value);
	}

	/**
	 * The rate itself under vat_rate, as opposed to the rate's id under id_vat_rate;
	 * ParseToDmsDocument uses it as a fraction added to one, so 23% must be stored as 0.23.
	 */
	public DestinyPrimitive vatRatePercent() {
		return values.getPrimitive("vat_rate");
	}

	public void setVatRatePercent(DestinyPrimitive value) {
		values.setParam("vat_rate", value);
	}

	/**
	 * Writes to id_vat_rate, the same key as setidVatRate, storing only the rate's id.
	 */
	public void setvatRate(VatRate value) {
		values.setParam("id_vat_rate", value.id());
	}

	/**
	 * @return the idSaleDoc
	 */
	public DestinyPrimitive idSaleDoc() {
		return values.getPrimitive("id_sale_doc");
	}

	/**
	 * @param value
	 *            the idSaleDoc to set
	 */
	public void setidSaleDoc(DestinyPrimitive value) {
		values.setParam("id_sale_doc", value);
	}

	public DestinyPrimitive estPurchaseValue() {
		return values.getPrimitive("est_purchase_value");
	}

	public void setEstPurchaseValue(DestinyPrimitive value) {
		values.setParam("est_purchase_value", value);
	}

	/**
	 * Shares the id_sale_doc key with setidSaleDoc and stores only the document's id.
	 */
	public void setdocument(SaleDoc value) {
		values.setParam("id_sale_doc", value.id());
	}

	public DestinyPrimitive idMeasureUnit() {
		return values.getPrimitive("id_measure_unit");
	}

	public void setIdMeasureUnit(DestinyPrimitive value) {
		values.setParam("id_measure_unit", value);
	}

	public DestinyPrimitive netPrice() {
		return this.values.getPrimitive("net_price");
	}

	public void setNetPrice(DestinyPrimitive value) {
		values.setParam("net_price", value);
	}

	/**
	 * Unit gross price; the line total is read by totalValue().
	 */
	public DestinyPrimitive totPrice() {
		return this.values.getPrimitive("tot_price");
	}

	public void setTotPrice(DestinyPrimitive value) {
		values.setParam("tot_price", value);
	}

	public DestinyPrimitive discount() {
		return values.getPrimitive("discount");
	}

	/**
	 * The after-discount unit price and its gross form are separate keys, so setting one leaves
	 * the other unchanged.
	 */
	public DestinyPrimitive priceAfterDiscount() {
		return values.getPrimitive("price_after_discount");
	}
	
	public void setPriceAfterDiscount(DestinyPrimitive value) {
		values.setParam("price_after_discount", value);
	}
	
	public DestinyPrimitive totPriceAfterDiscount() {
		return values.getPrimitive("tot_price_after_discount");
	}
	
	public void setTotPriceAfterDiscount(DestinyPrimitive value) {
		values.setParam("tot_price_after_discount", value);
	}
	
	public void setDiscount(DestinyPrimitive value) {
		values.setParam("discount", value);
	}

	/**
	 * No setter exists for id_activity.
	 */
	public DestinyPrimitive idActivity() {
		return values.getPrimitive("id_activity");
	}

	public DestinyPrimitive idGood() {
		return values.getPrimitive("id_good");
	}

	public void setIdGood(DestinyPrimitive value) {
		values.setParam("id_good", value);
	}

	public DestinyPrimitive quantity() {
		return values.getPrimitive("quantity");
	}

	public void setQuantity(DestinyPrimitive value) {
		values.setParam("quantity", value);
	}

	/**
	 * The key uses a hyphenated composite name, so it must be spelled exactly as shown when the
	 * map is filled elsewhere.
	 */
	public DestinyPrimitive idRowStatus() {
		return values.getPrimitive("id_sys_const_list-row_status");
	}

	public void setIdRowStatus(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-row_status", value);
	}

	public DestinyPrimitive idStorehousePlace() {
		return values.getPrimitive("id_storehouse_place");
	}

	public void setIdStorehousePlace(DestinyPrimitive value) {
		values.setParam("id_storehouse_place", value);
	}
	
	public DestinyPrimitive idGoodItem() {
		return values.getPrimitive("id_good_item");
	}

	public void setIdGoodItem(DestinyPrimitive value) {
		values.setParam("id_good_item", value);
	}
	
	/**
	 * Cache for goodItem(); it stays null until the first call.
	 */
	private GoodItem goodItem = null;

	/**
	 * Loads lazily and once only: after the first call the cached object is returned, so later
	 * changes to id_good_item or id_good do not reload it.
	 */
	public GoodItem goodItem() throws DestinyGlobalException {
		if (goodItem == null) {
			GoodItem value = new GoodItem(null, executor);
			// A positive id_good_item selects that exact item; otherwise the basic item of the
			// good in id_good is loaded.
			if(idGoodItem().asLong() > 0)
				value.getById(idGoodItem());
			else
				value.getBasicItemByIdGood(idGood());
			goodItem = value;
		}
		return goodItem;
	}

	/**
	 * Stores only the item's id and leaves the goodItem cache untouched.
	 */
	public void setGoodItem(GoodItem value) {
		values.setParam("id_good_item", value.id());
	}
	

	public void setEventDescription(DestinyPrimitive value) {
		this.values.setParam("event_description", value);
	}

	public DestinyPrimitive getEventDescription() {
		return this.values.getPrimitive("event_description");
	}
	
	public DestinyPrimitive idEconomicsEventDef() {
		return values.getPrimitive("id_economics_event_def");
	}

	public void setidEconomicsEventDef(DestinyPrimitive value) {
		values.setParam("id_economics_event_def", value);
	}

	public DestinyPrimitive goodItemEan() {
		return values.getPrimitive("good_item_ean");
	}

	public void setGoodItemEan(DestinyPrimitive value) {
		values.setParam("good_item_ean", value);
	}

	public DestinyPrimitive goodItemCode() {
		return values.getPrimitive("good_item_code");
	}

	public void setGoodItemCode(DestinyPrimitive value) {
		values.setParam("good_item_code", value);
	}

	public DestinyPrimitive measureUnitName() {
		return values.getPrimitive("measure_unit_name");
	}

	public void setMeasureUnitName(DestinyPrimitive value) {
		values.setParam("measure_unit_name", value);
	}

	/**
	 * ParseToDmsDocument reads this with asBoolean and copies it onto the position only when it is
	 * true.
	 */
	public DestinyPrimitive useAlways() {
		return values.getPrimitive("use_always");
	}

	public void setUseAlways(DestinyPrimitive value) {
		values.setParam("use_always", value);
	}
}
