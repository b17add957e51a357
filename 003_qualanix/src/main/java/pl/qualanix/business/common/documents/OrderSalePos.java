/*
 * Gives typed access to one order-sale position row, with each getter and setter reading or
 * writing a single column key in the inherited values map. Reference getters, such as the ones for
 * customer contract, order document, good and unloading place, build the related option with this
 * row's executor and load it by the stored id on first call. After that they return the cached
 * object. Object setters store only the related object's id() and leave the cached field
 * unchanged, so a reference already loaded keeps pointing at the old record until this instance is
 * discarded. logisticPlaceLoading() is the one reference getter that compares ids and reloads when
 * the stored id has changed.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.options.AbstractPos;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.sysconst.SysConstIncoterms;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * {@link OrderSaleDoc} document position object.
 * <p>Represents single option (good/product) row on {@code OrderSaleDoc} document.
 *
 */
public class OrderSalePos extends AbstractPos {

	/**
	 * Option alias constant.
	 */
	public static final String ID_LOGISTIC_PLACE_UNLOADING = "id_logistic_place-unloading";
	/**
	 * Option alias constant.
	 */
	public static final String ID_LOGISTIC_PLACE_LOADING = "id_logistic_place-loading";
	/**
	 * Option alias constant.
	 */
	public static final String ID_INCOTERMS = "id_sys_const_list-incoterms";
	/**
	 * Option alias constant.
	 */
	public static final String DISTANCE = "distance";
	/**
	 * Option alias constant.
	 */
	public static final String QUANTITY = "quantity";
	public static final long ID_OPTION = 8589934697L;

	/**
	 * The row data and the executor go unchanged to AbstractPos; the lazy reference getters below
	 * reuse this executor to load related options.
	 */
	public OrderSalePos(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Ignores manager and adjustDocument and returns a new, empty position (null data) bound to
	 * the same executor. Any copying of values into it is left to the caller.
	 */
	@Override
	public AbstractPos getAdjustPos(DestinyManager manager, DestinyExecutor executor, DestinyAbstractOption adjustDocument) throws DestinyGlobalException {
		return new OrderSalePos(null, executor);
	}

	/**
	 * Each plain accessor pair reads and writes one key of the inherited values map, with no
	 * validation or conversion; a getter returns whatever the map holds for that key.
	 */
	public DestinyPrimitive additionalDiscount() {
		return values.getPrimitive("additional_discount");
	}

	public void setAdditionalDiscount(DestinyPrimitive value) {
		values.setParam("additional_discount", value);
	}

	/**
	 * Reads the same key as idUnloading() and the ID_LOGISTIC_PLACE_UNLOADING constant, so either
	 * getter or setter changes the one stored value.
	 */
	public DestinyPrimitive idLogisticPlaceUnloading() {
		return values.getPrimitive("id_logistic_place-unloading");
	}

	public DestinyPrimitive priceAfterDiscount() {
		return values.getPrimitive("price_after_discount");
	}

	public void setPriceAfterDiscount(DestinyPrimitive value) {
		values.setParam("price_after_discount", value);
	}

	public void setIdLogisticPlaceUnloading(DestinyPrimitive value) {
		values.setParam("id_logistic_place-unloading", value);
	}

	public DestinyPrimitive idStorehousePlace() {
		return values.getPrimitive("id_storehouse_place");
	}

	public void setIdStorehousePlace(DestinyPrimitive value) {
		values.setParam("id_storehouse_place", value);
	}

	public DestinyPrimitive goodReservationCleared() {
		return values.getPrimitive("good_reservation_cleared");
	}

	public void setGoodReservationCleared(DestinyPrimitive value) {
		values.setParam("good_reservation_cleared", value);
	}

	/**
	 * Option name under which this position type is identified; the row data keys in this class
	 * belong to it.
	 */
	@Override
	public String getOptionName() {
		return "order_sale_pos";
	}

	public DestinyPrimitive idLogisticPlaceLoading() {
		return values.getPrimitive("id_logistic_place-loading");
	}

	public void setIdLogisticPlaceLoading(DestinyPrimitive value) {
		values.setParam("id_logistic_place-loading", value);
	}

	/**
	 * Shares the "vat_rate" key with vatRate(), and setVatRatePercent writes the same key as
	 * setVatRate(DestinyPrimitive).
	 */
	public DestinyPrimitive vatRatePercent() {
		return values.getPrimitive("vat_rate");
	}

	public void setVatRatePercent(DestinyPrimitive value) {
		values.setParam("vat_rate", value);
	}

	public DestinyPrimitive posDate() {
		return values.getPrimitive("pos_date");
	}

	public void setPosDate(DestinyPrimitive value) {
		values.setParam("pos_date", value);
	}

	public DestinyPrimitive netValue() {
		return values.getPrimitive("net_value");
	}

	public void setNetValue(DestinyPrimitive value) {
		values.setParam("net_value", value);
	}

	public DestinyPrimitive idCustomerContract() {
		return values.getPrimitive("id_customer_contract");
	}

	public void setIdCustomerContract(DestinyPrimitive value) {
		values.setParam("id_customer_contract", value);
	}

	/**
	 * Cache for customerContract(); it stays null until the first call and is never cleared
	 * afterwards.
	 */
	private CustomerContract customerContract = null;

	/**
	 * On first call, loads the contract whose id is currently in id_customer_contract; later calls
	 * return that same object even if the id was changed in between.
	 */
	public CustomerContract customerContract() throws DestinyGlobalException {
		if (customerContract == null) {
			CustomerContract value = new CustomerContract(null, executor);
			value.getById(idCustomerContract());
			customerContract = value;
		}
		return customerContract;
	}

	/**
	 * Stores only value.id(). A null argument throws NullPointerException, and an already cached
	 * customerContract field is not replaced.
	 */
	public void setCustomerContract(CustomerContract value) {
		this.values.setParam("id_customer_contract", value.id());
	}

	public DestinyPrimitive idOrderSaleDoc() {
		return values.getPrimitive("id_order_sale_doc");
	}

	public void setIdOrderSaleDoc(DestinyPrimitive value) {
		values.setParam("id_order_sale_doc", value);
	}

	private OrderSaleDoc orderSaleDoc = null;

	/**
	 * Uses the same lazy-load pattern as customerContract(): the parent order document is built
	 * with this row's executor and loaded once from id_order_sale_doc.
	 */
	public OrderSaleDoc orderSaleDoc() throws DestinyGlobalException {
		if (orderSaleDoc == null) {
			OrderSaleDoc value = new OrderSaleDoc(null, executor);
			value.getById(idOrderSaleDoc());
			orderSaleDoc = value;
		}
		return orderSaleDoc;
	}

	public void setOrderSaleDoc(OrderSaleDoc value) {
		this.values.setParam("id_order_sale_doc", value.id());
	}

	public DestinyPrimitive totPurPrice() {
		return values.getPrimitive("tot_pur_price");
	}

	public void setTotPurPrice(DestinyPrimitive value) {
		values.setParam("tot_pur_price", value);
	}

	/**
	 * Reads the "vat_rate" value column, which is different from the id_vat_rate key that the
	 * VatRate overload of setVatRate writes.
	 */
	public DestinyPrimitive vatRate() {
		return values.getPrimitive("vat_rate");
	}

	public void setVatRate(DestinyPrimitive value) {
		values.setParam("vat_rate", value);
	}

	public DestinyPrimitive idMeasureUnit() {
		return values.getPrimitive("id_measure_unit");
	}

	public void setIdMeasureUnit(DestinyPrimitive value) {
		values.setParam("id_measure_unit", value);
	}

	private MeasureUnit measureUnit = null;

	/**
	 * Caches the measure unit after the first lookup by id_measure_unit; updating the id
	 * afterwards does not refresh the returned object.
	 */
	public MeasureUnit measureUnit() throws DestinyGlobalException {
		if (measureUnit == null) {
			MeasureUnit value = new MeasureUnit(null, executor);
			value.getById(idMeasureUnit());
			measureUnit = value;
		}
		return measureUnit;
	}

	public void setMeasureUnit(MeasureUnit value) {
		this.values.setParam("id_measure_unit", value.id());
	}

	public DestinyPrimitive discount() {
		return values.getPrimitive("discount");
	}

	public void setDiscount(DestinyPrimitive value) {
		values.setParam("discount", value);
	}

	public DestinyPrimitive vatValue() {
		return values.getPrimitive("vat_value");
	}

	public void setVatValue(DestinyPrimitive value) {
		values.setParam("vat_value", value);
	}

	public DestinyPrimitive code() {
		return values.getPrimitive("code");
	}

	public void setCode(DestinyPrimitive value) {
		values.setParam("code", value);
	}

	public DestinyPrimitive totValue() {
		return values.getPrimitive("tot_value");
	}

	public void setTotValue(DestinyPrimitive value) {
		values.setParam("tot_value", value);
	}

	public DestinyPrimitive idGood() {
		return values.getPrimitive("id_good");
	}

	public void setIdGood(DestinyPrimitive value) {
		values.setParam("id_good", value);
	}

	private Good good = null;

	/**
	 * The good is loaded lazily from id_good and reused afterwards, so setIdGood or setGood after
	 * the first call leaves good() returning the earlier record.
	 */
	public Good good() throws DestinyGlobalException {
		if (good == null) {
			Good value = new Good(null, executor);
			value.getById(idGood());
			good = value;
		}
		return good;
	}

	public void setGood(Good value) {
		this.values.setParam("id_good", value.id());
	}

	public DestinyPrimitive idOrganization() {
		return values.getPrimitive("id_organization");
	}

	public void setIdOrganization(DestinyPrimitive value) {
		values.setParam("id_organization", value);
	}

	private Organization organization = null;

	/**
	 * The organization is loaded once from id_organization with this row's executor and is cached
	 * in the field above.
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
		this.values.setParam("id_organization", value.id());
	}

	public DestinyPrimitive quantity() {
		return values.getPrimitive("quantity");
	}

	public void setQuantity(DestinyPrimitive value) {
		values.setParam("quantity", value);
	}

	public DestinyPrimitive totPrice() {
		return values.getPrimitive("tot_price");
	}

	public void setTotPrice(DestinyPrimitive value) {
		values.setParam("tot_price", value);
	}

	public DestinyPrimitive idGoodItem() {
		return values.getPrimitive("id_good_item");
	}

	public void setIdGoodItem(DestinyPrimitive value) {
		values.setParam("id_good_item", value);
	}

	private GoodItem goodItem = null;

	/**
	 * Follows the same caching rule as good(): the first call loads by id_good_item, and later
	 * calls skip the lookup.
	 */
	public GoodItem goodItem() throws DestinyGlobalException {
		if (goodItem == null) {
			GoodItem value = new GoodItem(null, executor);
			value.getById(idGoodItem());
			goodItem = value;
		}
		return goodItem;
	}

	public void setGoodItem(GoodItem value) {
		this.values.setParam("id_good_item", value.id());
	}

	public DestinyPrimitive goodName() {
		return values.getPrimitive("good_name");
	}

	public void setGoodName(DestinyPrimitive value) {
		values.setParam("good_name", value);
	}

	public DestinyPrimitive idTask() {
		return values.getPrimitive("id_task");
	}

	public void setIdTask(DestinyPrimitive value) {
		values.setParam("id_task", value);
	}

	private Task task = null;

	/**
	 * Loads the task from id_task on first use; there is no matching cache reset, so a task loaded
	 * once stays in place.
	 */
	public Task task() throws DestinyGlobalException {
		if (task == null) {
			Task value = new Task(null, executor);
			value.getById(idTask());
			task = value;
		}
		return task;
	}

	public void setTask(Task value) {
		this.values.setParam("id_task", value.id());
	}

	public DestinyPrimitive purPrice() {
		return values.getPrimitive("pur_price");
	}

	public void setPurPrice(DestinyPrimitive value) {
		values.setParam("pur_price", value);
	}

	public DestinyPrimitive idDevice() {
		return values.getPrimitive("id_device");
	}

	public void setIdDevice(DestinyPrimitive value) {
		values.setParam("id_device", value);
	}

	public DestinyPrimitive netPrice() {
		return values.getPrimitive("net_price");
	}

	public void setNetPrice(DestinyPrimitive value) {
		values.setParam("net_price", value);
	}

	public DestinyPrimitive idVatRate() {
		return values.getPrimitive("id_vat_rate");
	}

	public void setIdVatRate(DestinyPrimitive value) {
		values.setParam("id_vat_rate", value);
	}

	/**
	 * Unlike setVatRate(DestinyPrimitive), which writes "vat_rate", this overload stores the rate
	 * object's id under "id_vat_rate".
	 */
	public void setVatRate(VatRate value) {
		this.values.setParam("id_vat_rate", value.id());
	}

	/**
	 * An alias of idLogisticPlaceUnloading() over the same key, feeding unloading() below.
	 */
	public DestinyPrimitive idUnloading() {
		return values.getPrimitive("id_logistic_place-unloading");
	}

	public void setIdUnloading(DestinyPrimitive value) {
		values.setParam("id_logistic_place-unloading", value);
	}

	/**
	 * Cache for unloading(); it is separate from any loading-place cache even though both hold
	 * LogisticPlace objects.
	 */
	private LogisticPlace unloading = null;

	/**
	 * Loads the unloading place once from id_logistic_place-unloading; later changes to that key
	 * are not reflected in the returned object.
	 */
	public LogisticPlace unloading() throws DestinyGlobalException {
		if (unloading == null) {
			LogisticPlace value = new LogisticPlace(null, executor);
			value.getById(idUnloading());
			unloading = value;
		}
		return unloading;
	}

	/**
	 * Writes the same key as setIdLogisticPlaceUnloading and setIdUnloading.
	 */
	public void setUnloading(LogisticPlace value) {
		this.values.setParam("id_logistic_place-unloading", value.id());
	}

	public DestinyPrimitive idLoading() {
		return values.getPrimitive("id_logistic_place-loading");
	}

	public void setIdLoading(DestinyPrimitive value) {
		values.setParam("id_logistic_place-loading", value);
	}

	private LogisticPlace loading = null;

	/**
	 * Caches independently of logisticPlaceLoading(): both read id_logistic_place-loading, but
	 * this one loads once through getById and never reloads.
	 */
	public LogisticPlace loading() throws DestinyGlobalException {
		if (loading == null) {
			LogisticPlace value = new LogisticPlace(null, executor);
			value.getById(idLoading());
			loading = value;
		}
		return loading;
	}

	public void setLoading(LogisticPlace value) {
		this.values.setParam("id_logistic_place-loading", value.id());
	}

	public DestinyPrimitive quantityInvoice() {
		return values.getPrimitive("quantity_invoice");
	}

	public void setQuantityInvoice(DestinyPrimitive value) {
		values.setParam("quantity_invoice", value);
	}

	public DestinyPrimitive note() {
		return values.getPrimitive("note");
	}

	public void setNote(DestinyPrimitive value) {
		values.setParam("note", value);
	}

	public DestinyPrimitive distance() {
		return values.getPrimitive("distance");
	}

	public void setDistance(DestinyPrimitive value) {
		values.setParam("distance", value);
	}

	public DestinyPrimitive idIncoterms() {
		return values.getPrimitive("id_sys_const_list-incoterms");
	}

	public void setIdIncoterms(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-incoterms", value);
	}

	private SysConstIncoterms incoterms = null;

	/**
	 * Loads the incoterms constant once from id_sys_const_list-incoterms through getById and keeps
	 * it for later calls.
	 */
	public SysConstIncoterms incoterms() throws DestinyGlobalException {
		if (incoterms == null) {
			SysConstIncoterms value = new SysConstIncoterms(null, executor);
			value.getById(idIncoterms());
			incoterms = value;
		}
		return incoterms;
	}

	public void setIncoterms(SysConstIncoterms value) {
		this.values.setParam("id_sys_const_list-incoterms", value.id());
	}

	public DestinyPrimitive comment() {
		return values.getPrimitive("comment");
	}

	public void setComment(DestinyPrimitive value) {
		values.setParam("comment", value);
	}

	public DestinyPrimitive quantityUnload() {
		return values.getPrimitive("quantity_unload");
	}

	public void setQuantityUnload(DestinyPrimitive value) {
		values.setParam("quantity_unload", value);
	}

	public DestinyPrimitive quantityThous() {
		return values.getPrimitive("quantity_thous");
	}

	public void setQuantityThous(DestinyPrimitive value) {
		values.setParam("quantity_thous", value);
	}

	public DestinyPrimitive idCustomerDelivery() {
		return values.getPrimitive("id_customer_delivery");
	}

	public void setIdCustomerDelivery(DestinyPrimitive value) {
		values.setParam("id_customer_delivery", value);
	}

	private Customer customerDelivery = null;

	/**
	 * Loads the delivery customer once from id_customer_delivery and keeps it; it is separate from
	 * any customer on the parent document.
	 */
	public Customer customerDelivery() throws DestinyGlobalException {
		if (customerDelivery == null) {
			Customer value = new Customer(null, executor);
			value.getById(idCustomerDelivery());
			customerDelivery = value;
		}
		return customerDelivery;
	}

	public void setCustomerDelivery(Customer value) {
		this.values.setParam("id_customer_delivery", value.id());
	}

	/**
	 * Separate cache for logisticPlaceLoading(); unlike the other reference caches, it is checked
	 * against the current id on every call.
	 */
	private LogisticPlace logisticPlaceLoading = null;

	public LogisticPlace logisticPlaceLoading() throws DestinyGlobalException {
		// Reloads when nothing is cached or when the cached place's id differs from the stored
		// loading id. For example, if cached id 5 is set to 7 with setIdLoading, the next call
		// builds a new LogisticPlace for 7, while loading() would still return place 5.
		if ((logisticPlaceLoading == null) || logisticPlaceLoading.id().asLong() != idLogisticPlaceLoading().asLong()) {
			logisticPlaceLoading = new LogisticPlace(null, executor);
			// This getter loads through get(...) instead of getById(...) as used elsewhere in this
			// class; the new object replaces the field before it is returned.
			logisticPlaceLoading.get(idLogisticPlaceLoading());
		}

		return logisticPlaceLoading;
	}

	/**
	 * Row status is kept only as a raw id under id_sys_const_list-row_status; no typed getter
	 * wraps it.
	 */
	public DestinyPrimitive idRowStatus() {
		return values.getPrimitive("id_sys_const_list-row_status");
	}

	public void setIdRowStatus(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-row_status", value);
	}

}
