/*
 * Gives typed access to one live delivery stock row, held in the inherited values map under column
 * keys such as quantity_left and store_price. Every getter reads a primitive from that map, and
 * its setter writes the same key back. The allocation in LiveDeliveryOutStateHandler reads
 * quantity_left and date from these rows and seeds outgoing states from their values map.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveDeliveryState extends DestinyRegister {

    /**
     * The row map and executor are passed straight to DestinyRegister, which holds them.
     */
    public LiveDeliveryState(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "live_delivery_state";
    }

    public DestinyPrimitive idGoodItem() {
        return values.getPrimitive("id_good_item");
    }

    public void setIdGoodItem(DestinyPrimitive value) {
        values.setParam("id_good_item", value);
    }

    public DestinyPrimitive storeValue() {
        return values.getPrimitive("store_value");
    }

    public void setStoreValue(DestinyPrimitive value) {
        values.setParam("store_value", value);
    }

    public DestinyPrimitive idStorehousePlace() {
        return values.getPrimitive("id_storehouse_place");
    }

    public void setIdStorehousePlace(DestinyPrimitive value) {
        values.setParam("id_storehouse_place", value);
    }

    public DestinyPrimitive initialValue() {
        return values.getPrimitive("initial_value");
    }

    public void setInitialValue(DestinyPrimitive value) {
        values.setParam("initial_value", value);
    }

    public DestinyPrimitive finalValue() {
        return values.getPrimitive("final_value");
    }

    public void setFinalValue(DestinyPrimitive value) {
        values.setParam("final_value", value);
    }

    /**
     * The allocator values a share on this date when no outcome date is supplied.
     */
    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    /**
     * Stock still available on this delivery. The allocator compares it with the remaining
     * quantity to decide whether the row is taken whole or covers the rest.
     */
    public DestinyPrimitive quantityLeft() {
        return values.getPrimitive("quantity_left");
    }

    public void setQuantityLeft(DestinyPrimitive value) {
        values.setParam("quantity_left", value);
    }

    public DestinyPrimitive initialPrice() {
        return values.getPrimitive("initial_price");
    }

    public void setInitialPrice(DestinyPrimitive value) {
        values.setParam("initial_price", value);
    }

    public DestinyPrimitive storePrice() {
        return values.getPrimitive("store_price");
    }

    public void setStorePrice(DestinyPrimitive value) {
        values.setParam("store_price", value);
    }

    public DestinyPrimitive finalPrice() {
        return values.getPrimitive("final_price");
    }

    public void setFinalPrice(DestinyPrimitive value) {
        values.setParam("final_price", value);
    }

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    public DestinyPrimitive idDeliveryInOut() {
        return values.getPrimitive("id_delivery_in_out");
    }

    public void setIdDeliveryInOut(DestinyPrimitive value) {
        values.setParam("id_delivery_in_out", value);
    }

    /**
     * In the allocator, the out-state counterparts of these three fields all receive one shared
     * valuation, and only one of present or future is filled, chosen by the pass that ran.
     */
    public DestinyPrimitive outcomeValue() {
        return values.getPrimitive("outcome_value");
    }

    public void setOutcomeValue(DestinyPrimitive value) {
        values.setParam("outcome_value", value);
    }

    public DestinyPrimitive presentOutcomeValue() {
        return values.getPrimitive("present_outcome_value");
    }

    public void setPresentOutcomeValue(DestinyPrimitive value) {
        values.setParam("present_outcome_value", value);
    }

    public DestinyPrimitive futureOutcomeValue() {
        return values.getPrimitive("future_outcome_value");
    }

    public void setFutureOutcomeValue(DestinyPrimitive value) {
        values.setParam("future_outcome_value", value);
    }

}
