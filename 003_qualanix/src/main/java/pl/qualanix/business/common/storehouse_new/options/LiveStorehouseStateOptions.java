/*
 * Collects the filters and switches for a live storehouse state query. fromWorkContext fills the
 * object from the work context: condition fields, the row being edited, the current rows of
 * related options, and the active option's component params and grid columns. Any primitive
 * without a value is turned into null. The has and join methods then read these fields, so null is
 * the only sign that a filter is absent.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextOption;

public class LiveStorehouseStateOptions {
	public DestinyPrimitive idGoodItem = null;
	public DestinyPrimitive idGood = null;
	public DestinyPrimitive idStorehousePlace = null;
	/**
	 * fillObj never sets this field, nor idDeliveryInOut or idDeliveryInOutToExclude below, so
	 * they keep whatever is assigned to them directly.
	 */
	public DestinyPrimitive idStorehousePlaceInList = null;
	public DestinyPrimitive idStorehouse = null;
	public DestinyPrimitive idUserGoodGroup = null;
	public DestinyPrimitive goodCode = null;
	public DestinyPrimitive date = null;

	/**
	 * appendGoodReservations and groupByDeliveries start true and fillObj never changes them. Of
	 * the other flags, fillObj can only switch appendGoodValue, onlyGoodsInStore and
	 * showServicesAndNotUsed on, while it assigns joinLastPurchasePrice and countWeight from the
	 * grid columns.
	 */
	public boolean appendGoodValue = false;
	public boolean appendGoodReservations = true;
	public boolean onlyGoodsInStore = false;
	public boolean groupByDeliveries = true;
	public boolean joinLastPurchasePrice = false;
	public boolean countWeight = false;
	public DestinyPrimitive idDeliveryInOut = null;
	public DestinyPrimitive idDeliveryInOutToExclude = null;
	public boolean showServicesAndNotUsed = false;

	public LiveStorehouseStateOptions() {
	}

	public boolean hasGoodItem() {
		return this.idGoodItem != null;
	}

	public boolean hasGood() {
		return this.idGood != null;
	}

	/**
	 * True when either idGood or idUserGoodGroup is set.
	 */
	public boolean joinGood() {
		return this.idGood != null || this.idUserGoodGroup != null;
	}

	public boolean joinStorehouse() {
		return this.idStorehouse != null;
    }

    public LiveStorehouseStateOptions fromWorkContext(WorkContext workContext) throws DestinyGlobalException {
        fillObj(workContext);
        return this;
    }

	private boolean isLiveDeliveryActOption(WorkContext workContext) {
		return workContext.getActOption().optionName().asString().equals("live_delivery_state");
	}

	private boolean isLiveStorehouseActOption(WorkContext workContext) {
		return workContext.getActOption().optionName().asString().equals("live_storehouse_state");
	}

	/**
	 * True when the component's params array has a row named make_values; an empty array gives
	 * false without a search.
	 */
	private boolean makeValues(WorkContext workContext) throws DestinyGlobalException {
		DestinyArray compParams = workContext.getActOption().getComponent().getArrayParam("params");
		if (compParams.size() > 0) {
			DestinyMap row = compParams.getRowWithParamValue("name", new DestinyPrimitive("make_values"));
			if (row != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * idGoodItem, idGood, idStorehouse, date and idUserGoodGroup are assigned from conditions on
	 * every call, replacing earlier values. goodCode and the fallback lookups only fill a field
	 * when a value is found or the field is still null.
	 */
	protected void fillObj(WorkContext workContext) throws DestinyGlobalException {

		// The service and only_goods_at_state params count only when the active option is
		// live_storehouse_state.
		if (isLiveStorehouseActOption(workContext)) {
			DestinyArray compParams = workContext.getActOption().getComponent().getArrayParam("params");
			if (compParams.getRowWithParamValue("name", new DestinyPrimitive("service")) != null) {
				this.showServicesAndNotUsed = true;
			}
		}

		if (isLiveStorehouseActOption(workContext)) {
			DestinyArray compParams = workContext.getActOption().getComponent().getArrayParam("params");
			if (compParams.getRowWithParamValue("name", new DestinyPrimitive("only_goods_at_state"))  != null) {
				this.onlyGoodsInStore = true;
			}
		}

		if (makeValues(workContext)) {
			this.appendGoodValue = true;
		}

		this.idGoodItem = workContext.findConditionFieldGetValue("id_good_item");
		if (this.idGoodItem != null && !this.idGoodItem.hasValue()) {
			this.idGoodItem = null;
		}
        
        DestinyPrimitive goodCodeFilter = workContext.findConditionFieldGetValue("good_code");
		if (goodCodeFilter != null && goodCodeFilter.hasValue()) {
			this.goodCode = goodCodeFilter;
		}

		// On the live_delivery_state option, a missing good item is taken from the current row of
		// the live_storehouse_state option, if that option has one.
		if (this.idGoodItem == null && isLiveDeliveryActOption(workContext)) {
			WorkContextOption storehouseState = workContext.getFromAllOption("live_storehouse_state", "");
			if (storehouseState != null && storehouseState.actrow() != null) {
				this.idGoodItem = storehouseState.actrow().getPrimitive("id_good_item");
				if (this.idGoodItem != null && !this.idGoodItem.hasValue()) {
					this.idGoodItem = null;
				}
			}
		}

		this.idGood = workContext.findConditionFieldGetValue("id_good");
		if (this.idGood != null && !this.idGood.hasValue()) {
			this.idGood = null;
		}

		this.idStorehouse = workContext.findConditionFieldGetValue("id_storehouse");
		if (this.idStorehouse != null && !this.idStorehouse.hasValue()) {
			this.idStorehouse = null;
		}

		// The place is taken from the row being edited first, then from a condition, then, on
		// live_delivery_state only, from the current live_storehouse_state row.
		if (workContext.getCommandEditParam() != null && workContext.getCommandEditParam().getEditedData() != null) {
			this.idStorehousePlace = workContext.getCommandEditParam().getEditedData().getPrimitive("id_storehouse_place");
			if (this.idStorehousePlace != null && !this.idStorehousePlace.hasValue()) {
				this.idStorehousePlace = null;
			}
		}

		// This block runs only while the field is null, so a value set before the call and not
		// replaced from edited data is kept.
		if (this.idStorehousePlace == null) {
			this.idStorehousePlace = workContext.findConditionFieldGetValue("id_storehouse_place");
			if (this.idStorehousePlace != null && !this.idStorehousePlace.hasValue()) {
				this.idStorehousePlace = null;
			}

			if (this.idStorehousePlace == null && isLiveDeliveryActOption(workContext)) {
				WorkContextOption storehouseState = workContext.getFromAllOption("live_storehouse_state", "");
				if (storehouseState != null && storehouseState.actrow() != null) {
					this.idStorehousePlace = storehouseState.actrow().getPrimitive("id_storehouse_place");
					if (this.idStorehousePlace != null && !this.idStorehousePlace.hasValue()) {
						this.idStorehousePlace = null;
					}
				}
			}
		}

		this.date = workContext.findConditionFieldGetValue("date");
		if (this.date != null && !this.date.hasValue()) {
			this.date = null;
		}

		this.idUserGoodGroup = workContext.findConditionFieldGetValue("id_user_good_group");
		if (this.idUserGoodGroup != null && !this.idUserGoodGroup.hasValue()) {
			this.idUserGoodGroup = null;
		}

		// With no condition, the id of the current row of the user_good_group option is used.
		if (this.idUserGoodGroup == null) {
			WorkContextOption userGoodGroup = workContext.getFromAllOption("user_good_group", "");
			if (userGoodGroup != null && userGoodGroup.actrow() != null) {
				this.idUserGoodGroup = userGoodGroup.actRowId();
				if (this.idUserGoodGroup != null && !this.idUserGoodGroup.hasValue()) {
					this.idUserGoodGroup = null;
				}
			}
		}

		// These two flags follow the grid columns shown: a last_purchase_price column, or a weight
		// or weight_gram column.
		if (isLiveStorehouseActOption(workContext)) {
			if (workContext.getActOption().getComponentColumns() != null) {
				this.joinLastPurchasePrice = workContext.getActOption().componentColumnGridExist("last_purchase_price");
				this.countWeight = workContext.getActOption().componentColumnGridExist("weight")  ||
					workContext.getActOption().componentColumnGridExist("weight_gram");
			}
		}
	}
}
