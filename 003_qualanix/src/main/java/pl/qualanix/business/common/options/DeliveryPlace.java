/*
 * Models one storage-place share of a delivery, the "delivery_place" option. It keeps quantities
 * in and out, dates, values and the ids of the storehouse place, organization, delivery and good
 * item, each with a lazily loaded object. Two query methods return lists of such rows: one by
 * delivery id, and one by date range with optional place and item filters, limited to rows whose
 * status is 1. updateDeliveryStateOutcomes walks a sale's delivery-out table and adds or subtracts
 * each row's quantity to the quantity_out of the referenced place, saving every place as it goes.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.business.common.delivery.TableDomainDeliveryOutSale;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DeliveryPlace extends DestinyOption {

    public DeliveryPlace(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "delivery_place";
    }

    public DestinyPrimitive idStorehousePlace() { return values.getPrimitive("id_storehouse_place"); }
    public void setIdStorehousePlace(DestinyPrimitive value) { values.setParam("id_storehouse_place", value); }

    /**
     * Each linked object below is cached in a field on its first getter call, using the id stored
     * then; the setters change only the id and do not clear the cache.
     */
    private StorehousePlace storehousePlace = null;
    public StorehousePlace storehousePlace() throws DestinyGlobalException {
        if(storehousePlace==null) {
            StorehousePlace value = new StorehousePlace(null, executor);
            value.getById(idStorehousePlace());
            this.storehousePlace = value;
        }
        return storehousePlace;
    }
    public void setStorehousePlace(StorehousePlace value) { values.setParam("id_storehouse_place", value.id()); }

    public DestinyPrimitive dateOut() { return values.getPrimitive("date_out"); }
    public void setDateOut(DestinyPrimitive value) { values.setParam("date_out", value); }

    public DestinyPrimitive idOrganization() { return values.getPrimitive("id_organization"); }
    public void setIdOrganization(DestinyPrimitive value) { values.setParam("id_organization", value); }

    private Organization organization = null;
    public Organization organization() throws DestinyGlobalException {
        if(organization==null) {
            Organization value = new Organization(null, executor);
            value.getById(idOrganization());
            this.organization = value;
        }
        return organization;
    }
    public void setOrganization(Organization value) { values.setParam("id_organization", value.id()); }

    public DestinyPrimitive idDelivery() { return values.getPrimitive("id_delivery"); }
    public void setIdDelivery(DestinyPrimitive value) { values.setParam("id_delivery", value); }

    private Delivery delivery = null;
    public Delivery delivery() throws DestinyGlobalException {
        if(delivery==null) {
            Delivery value = new Delivery(null, executor);
            value.getById(idDelivery());
            this.delivery = value;
        }
        return delivery;
    }
    public void setDelivery(Delivery value) { values.setParam("id_delivery", value.id()); }

    public DestinyPrimitive quantityOut() { return values.getPrimitive("quantity_out"); }
    public void setQuantityOut(DestinyPrimitive value) { values.setParam("quantity_out", value); }

    public DestinyPrimitive idGoodItem() { return values.getPrimitive("id_good_item"); }
    public void setIdGoodItem(DestinyPrimitive value) { values.setParam("id_good_item", value); }

    private GoodItem goodItem = null;
    public GoodItem goodItem() throws DestinyGlobalException {
        if(goodItem==null) {
            GoodItem value = new GoodItem(null, executor);
            value.getById(idGoodItem());
            this.goodItem = value;
        }
        return goodItem;
    }
    public void setGoodItem(GoodItem value) { values.setParam("id_good_item", value.id()); }

    public DestinyPrimitive purchaseValue() { return values.getPrimitive("purchase_value"); }
    public void setPurchaseValue(DestinyPrimitive value) { values.setParam("purchase_value", value); }

    public DestinyPrimitive quantity() { return values.getPrimitive("quantity"); }
    public void setQuantity(DestinyPrimitive value) { values.setParam("quantity", value); }

    public DestinyPrimitive currValue() { return values.getPrimitive("curr_value"); }
    public void setCurrValue(DestinyPrimitive value) { values.setParam("curr_value", value); }

    public DestinyPrimitive dateIn() { return values.getPrimitive("date_in"); }
    public void setDateIn(DestinyPrimitive value) { values.setParam("date_in", value); }
    
    /**
     * Builds the list through the inherited getByFieldAsList lookup on the id_delivery column.
     */
    public List<DeliveryPlace> getByDelivery(DestinyManager manager, DestinyPrimitive idDelivery) throws DestinyGlobalException {
        List<DeliveryPlace> deliveryPlaces = null;
        deliveryPlaces = getByFieldAsList("id_delivery", idDelivery);
        return deliveryPlaces;
    }
    
    /**
     * For each table row, the method positions the table on that row with wrap(i), reads its qty,
     * and reverses the sign when negative is true. It then loads the DeliveryPlace named by the
     * row's idDeliveryPlace, adds the quantity to its quantity_out and saves it with the given
     * context. Example: quantity_out 10 and qty 3 give 13, or 7 with negative true. Places are
     * saved one at a time, row by row. negative must not be null, because unboxing it throws
     * NullPointerException.
     */
    public static void updateDeliveryStateOutcomes(TableDomainDeliveryOutSale domainDeliveryOutSale, 
            DestinyUserContext context,
            Boolean negative) throws DestinyGlobalException {
        for(int i = 0 ; i < domainDeliveryOutSale.size() ; i++) {
            // wrap must come before qty() and idDeliveryPlace() so that both accessors read row i.
            domainDeliveryOutSale.wrap(i);
            DestinyDecimal qty = domainDeliveryOutSale.qty().asDD();
            if(negative) {
                qty = qty.negate();
            }
            
            // A new instance is made per row, so no cached linked objects carry over between rows.
            DeliveryPlace deliveryPlace = new DeliveryPlace(null, context.getDataProvider().getExecutor());
            deliveryPlace.getById(domainDeliveryOutSale.idDeliveryPlace());
            deliveryPlace.setQuantityOut(deliveryPlace.quantityOut().asDD().add(qty).toPrimitive());
            
            deliveryPlace.save(context);
        }
        
    }
    
    /**
     * Selects checksum, data and id from delivery_place, adding a condition only for each filter
     * argument that is not null; the date bounds on date_in are inclusive. Example: with dateFrom
     * set, everything else null and reverseOrder false, the result is active rows with date_in at
     * or after dateFrom, oldest first. reverseOrder must not be null.
     */
    public List<DeliveryPlace> getDeliveriesAtDate(
            DestinyPrimitive dateFrom, 
            DestinyPrimitive dateTo, 
            DestinyPrimitive idStorehousePlace, 
            DestinyPrimitive idGoodItem,
            Boolean reverseOrder
    ) throws DestinyGlobalException {
        StringBuilder sb = new StringBuilder("select checksum,data, id from delivery_place ");
        
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
       
        if(dateFrom!=null)
            whereBuilder.addCondition("date_in", dateFrom, StatementConst.WhereOperator.GREATER_OR_EQUAL);
        
        if(dateTo!=null)
            whereBuilder.and().addCondition("date_in", dateTo, StatementConst.WhereOperator.LESS_OR_EQUAL);
        
        if(idStorehousePlace!=null)
            whereBuilder.and().addCondition("id_storehouse_place", idStorehousePlace, StatementConst.WhereOperator.EQUAL);
        
        if(idGoodItem!=null)
            whereBuilder.and().addCondition("id_good_item", idGoodItem, StatementConst.WhereOperator.EQUAL);
        
        // only active rows
        whereBuilder.and().addCondition("status",new DestinyPrimitive(Integer.valueOf(1)), StatementConst.WhereOperator.EQUAL);
        
        // The where clause always holds at least the status condition, so it is never empty.
        sb.append(" where ").append(whereBuilder.getSqlWhere());
        
        if(reverseOrder) {
            sb.append(" order by date_in desc");
        }
        else {
            sb.append(" order by date_in asc");
        }
        
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // The select result is keyed by the id column, and its values are wrapped into
        // DeliveryPlace objects by the inherited wrapArrayAsList.
        DestinyArray values = statement.executeSelectSQL(sb.toString(), "id").getValuesAsArray();
        return wrapArrayAsList(values);
    
    }
    
}
