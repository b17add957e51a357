/*
 * Holds one delivery operation record, stored under the option name "delivery_operation". It ties
 * an income delivery, a valuation and an outcome delivery to a storehouse place, a good item, a
 * quantity, a value and a date. Each accessor reads or writes one key in the inherited `values`
 * map.
 */
package pl.qualanix.business.common.storehouse_new.delivery;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DeliveryOperation extends DestinyRegister {
    public DeliveryOperation(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "delivery_operation";
    }

    /**
     * The income, valuation and outcome fields hold only ids of related records; nothing in this
     * class loads those records.
     */
    public DestinyPrimitive idDeliveryIncome() {
        return values.getPrimitive("id_delivery_income");
    }

    public void setIdDeliveryIncome(DestinyPrimitive value) {
        values.setParam("id_delivery_income", value);
    }

    public DestinyPrimitive idDeliveryValuation() {
        return values.getPrimitive("id_delivery_valuation");
    }

    public void setIdDeliveryValuation(DestinyPrimitive value) {
        values.setParam("id_delivery_valuation", value);
    }

    public DestinyPrimitive idDeliveryOutcome() {
        return values.getPrimitive("id_delivery_outcome");
    }

    public void setIdDeliveryOutcome(DestinyPrimitive value) {
        values.setParam("id_delivery_outcome", value);
    }

    public DestinyPrimitive idStorehousePlace() {
        return values.getPrimitive("id_storehouse_place");
    }

    public void setIdStorehousePlace(DestinyPrimitive value) {
        values.setParam("id_storehouse_place", value);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    public DestinyPrimitive idGoodItem() {
        return values.getPrimitive("id_good_item");
    }

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    public void setIdGoodItem(DestinyPrimitive value) {
        values.setParam("id_good_item", value);
    }
}
