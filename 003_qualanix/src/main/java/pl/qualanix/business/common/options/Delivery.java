/*
 * Holds one delivery register entry: incoming and issued quantities with their dates, purchase and
 * current values, the owning organization and the good item, each read from and written to the
 * inherited values map under its column key. goodItem() resolves the stored item id into a
 * GoodItem loaded through the executor and keeps it. DeliveryPlace builds instances of this class
 * for its delivery() link.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

@Deprecated
public class Delivery extends DestinyRegister {

    public Delivery(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * date_out : Data wydania
     */
    public DestinyPrimitive dateOut() { return values.getPrimitive("date_out"); }
    public void setDateOut(DestinyPrimitive value) { values.setParam("date_out", value); }

    /**
     * id_organization : Organizacja
     */
    public DestinyPrimitive idOrganization() { return values.getPrimitive("id_organization"); }
    public void setIdOrganization(DestinyPrimitive value) { values.setParam("id_organization", value); }

    /**
     * quantity_out : Wydana ilość
     */
    public DestinyPrimitive quantityOut() { return values.getPrimitive("quantity_out"); }
    public void setQuantityOut(DestinyPrimitive value) { values.setParam("quantity_out", value); }

    /**
     * id_good_item : Pozycja magazynowa
     */
    public DestinyPrimitive idGoodItem() { return values.getPrimitive("id_good_item"); }
    public void setIdGoodItem(DestinyPrimitive value) { values.setParam("id_good_item", value); }

    /**
     * Lazily loaded GoodItem. The first goodItem() call builds it with the id stored at that
     * moment, and later calls return the same object even after setIdGoodItem or setGoodItem
     * changed the id.
     */
    private GoodItem goodItem = null;
    public GoodItem goodItem() throws DestinyGlobalException {
        if(goodItem==null) {
            GoodItem value = new GoodItem(null, executor);
            value.getById(idGoodItem());
            this.goodItem = value;
        }
        return goodItem;
    }
    /**
     * Only the id of the given item is stored, and the cached goodItem is left as it was; passing
     * null throws NullPointerException.
     */
    public void setGoodItem(GoodItem value) { values.setParam("id_good_item", value.id()); }

    /**
     * purchase_value : Wartość zakupu
     */
    public DestinyPrimitive purchaseValue() { return values.getPrimitive("purchase_value"); }
    public void setPurchaseValue(DestinyPrimitive value) { values.setParam("purchase_value", value); }

    /**
     * quantity : Dostarczona ilość
     */
    public DestinyPrimitive quantity() { return values.getPrimitive("quantity"); }
    /**
     * quantity holds the delivered amount and quantity_out the issued amount; nothing in this
     * class keeps the two consistent with each other.
     */
    public void setQuantity(DestinyPrimitive value) { values.setParam("quantity", value); }

    /**
     * curr_value : Wartość bieżaca
     */
    public DestinyPrimitive currValue() { return values.getPrimitive("curr_value"); }
    public void setCurrValue(DestinyPrimitive value) { values.setParam("curr_value", value); }

    /**
     * date_in : Data przyjęcia
     */
    public DestinyPrimitive dateIn() { return values.getPrimitive("date_in"); }
    public void setDateIn(DestinyPrimitive value) { values.setParam("date_in", value); }

    @Override
    public String getOptionName() {
        return "delivery";
    }
}
