/*
 * Gives typed access to one live_storehouse_state row: each getter reads and each setter writes
 * one key in the values map inherited from DestinyOption, with no conversion or checks.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveStorehouseState extends DestinyOption {
    public LiveStorehouseState(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * LiveStorehouseStateOptions compares the active option's name with this same string to decide
     * which component params and grid columns apply.
     */
    @Override
    public String getOptionName() {
        return "live_storehouse_state";
    }

    public DestinyPrimitive idStorehousePlace() { return values.getPrimitive("id_storehouse_place"); }
    public void setIdStorehousePlace(DestinyPrimitive value) { values.setParam("id_storehouse_place", value); }

    public DestinyPrimitive quantity() { return values.getPrimitive("quantity"); }
    public void setQuantity(DestinyPrimitive value) { values.setParam("quantity", value); }

    public DestinyPrimitive idGoodItem() { return values.getPrimitive("id_good_item"); }
    public void setIdGoodItem(DestinyPrimitive value) { values.setParam("id_good_item", value); }

    public DestinyPrimitive purchaseValue() { return values.getPrimitive("purchase_value"); }
    public void setPurchaseValue(DestinyPrimitive value) { values.setParam("purchase_value", value); }

    /**
     * The key is spelled quantity_avaible, and the getter and setter must keep that exact spelling
     * to reach the same entry.
     */
    public DestinyPrimitive quantityAvaible() { return values.getPrimitive("quantity_avaible"); }
    public void setQuantityAvaible(DestinyPrimitive value) { values.setParam("quantity_avaible", value); }

    public DestinyPrimitive quantityReserved() { return values.getPrimitive("quantity_reserved"); }
    public void setQuantityReserved(DestinyPrimitive value) { values.setParam("quantity_reserved", value); }

    public DestinyPrimitive idGood() { return values.getPrimitive("id_good"); }
    public void setIdGood(DestinyPrimitive value) { values.setParam("id_good", value); }

}
