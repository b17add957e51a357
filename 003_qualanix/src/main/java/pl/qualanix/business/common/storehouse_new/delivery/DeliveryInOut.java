/*
 * Holds one storehouse delivery movement record, stored under the option name "delivery_in_out".
 * Every field is read and written by key in the inherited `values` map. The linked source delivery
 * and storehouse place are loaded lazily by id and cached on first use. The static helpers keep
 * these records in step with a StorehouseOption: `update` either force-deletes all rows for the
 * option and row, or fills and saves the first one. `getSourceDeliveryForSaleOption` resolves a
 * sale position's source delivery.
 */
package pl.qualanix.business.common.storehouse_new.delivery;

import java.util.List;

import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DeliveryInOut extends DestinyRegister {
    public DeliveryInOut(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "delivery_in_out";
    }

    public DestinyPrimitive idDeliveryType() {
        return values.getPrimitive("id_sys_const_list-delivery_type");
    }

    public void setIdDeliveryType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-delivery_type", value);
    }

    public DestinyPrimitive docValuation() {
        return values.getPrimitive("doc_valuation");
    }

    public void setDocValuation(DestinyPrimitive value) {
        values.setParam("doc_valuation", value);
    }
	
	public DestinyPrimitive clearedValuationId() { return values.getPrimitive("cleared_valuation_id"); }
	public void setClearedValuationId(DestinyPrimitive value) { values.setParam("cleared_valuation_id", value); }

    public DestinyPrimitive idDeliveryInOut() {
        return values.getPrimitive("id_delivery_in_out");
    }

    public void setIdDeliveryInOut(DestinyPrimitive value) {
        values.setParam("id_delivery_in_out", value);
    }
	
	public DestinyPrimitive idStorehousePlace() { return values.getPrimitive("id_storehouse_place");	}
	public void setIdStorehousePlace(DestinyPrimitive value) { values.setParam("id_storehouse_place", value);	}
	
	public DestinyPrimitive idGoodItem() { return values.getPrimitive("id_good_item");	}
	public void setIdGoodItem(DestinyPrimitive value) { values.setParam("id_good_item", value); }
	
	public DestinyPrimitive quantity() { return values.getPrimitive("quantity"); }
	public void setQuantity(DestinyPrimitive value) { values.setParam("quantity", value); }
    
    public DestinyPrimitive quantityOut() { return values.getPrimitive("quantity_out"); }
    public void setQuantityOut(DestinyPrimitive value) { values.setParam("quantity_out", value); }

    /**
     * The getter and setter names differ from the key; this pair reads and writes
     * `cleared_out_id`.
     */
    public DestinyPrimitive quantityClearedId() { return values.getPrimitive("cleared_out_id"); }
    public void setQuantityClearedId(DestinyPrimitive value) { values.setParam("cleared_out_id", value); }
	
	public DestinyPrimitive date() {	return values.getPrimitive("date"); }
	public void setDate(DestinyPrimitive value) { values.setParam("date", value); }
	
	public DestinyPrimitive idSysOption() { return values.getPrimitive("id_sys_option"); }
	public void setIdSysOption(DestinyPrimitive value) { values.setParam("id_sys_option", value); }

	/**
	 * Reads the row id from `values` instead of the base class, so it sees what `setIdRow` stores
	 * there.
	 */
	@Override
	public DestinyPrimitive idRow() { return values.getPrimitive("id_row"); }

	@Override
	public void setIdOption(DestinyPrimitive value) {
		super.setIdOption(value);
		setIdSysOption(value);
	}

	@Override
	public void setIdRow (DestinyPrimitive value) {
		super.setIdRow(value);
		values.setParam("id_row", value);
	}
	
	/**
	 * Cached after the first call, so a later change to `idDeliveryInOut` does not reload this
	 * object.
	 */
	private DeliveryInOut deliveryInOut = null;
	public DeliveryInOut deliveryInOut() throws DestinyGlobalException {
	    if (deliveryInOut == null) {
            // Built with no data and then filled by `get` using the stored `id_delivery_in_out`.
            deliveryInOut = new DeliveryInOut(null, executor);
            deliveryInOut.get(idDeliveryInOut());
		}
		return deliveryInOut;
	}
	
	private StorehousePlace storehousePlace = null;
	public StorehousePlace storehousePlace() throws DestinyGlobalException {
		// Same lazy pattern: loaded once from `id_storehouse_place`, then reused on every later
		// call.
		if (storehousePlace == null) {
			storehousePlace = new StorehousePlace(null, executor);
			storehousePlace.get(idStorehousePlace());
		}
		return storehousePlace;
	}
	
	public DestinyPrimitive deliveryIdent() {
		return values.getPrimitive("delivery_ident");
	}
	
	public void setDeliveryIdent(DestinyPrimitive value) {
		values.setParam("delivery_ident", value);
	}

	public DestinyPrimitive value() {
		return values.getPrimitive("value");
	}
	
	public void setValue(DestinyPrimitive value) {
		values.setParam("value", value);
	}
	
	/**
	 * Loads every register row linked to the given option id and row id, and force-deletes each
	 * one through `deleteRaw`. If nothing matches, nothing is deleted.
	 */
	public static void delete(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext context) throws DestinyGlobalException {
		DeliveryInOut deliveryInOut = new DeliveryInOut(null, context.getDataProvider().getExecutor());
		List<? extends DestinyRegister> deliveries = deliveryInOut.getByIdOptionIdRow(context.manager, idOption, idRow);
		for (DestinyRegister delivery : deliveries) {
			delivery.setForceDelete();
			delivery.deleteRaw(context);
		}
	}

	public static void delete(StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
		DeliveryInOut.delete(storehouseOption.getOptionId(), storehouseOption.getIdRow(), context);
	}
	
	public static DeliveryInOut update(StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
		// If the option does not go to the storehouse or is complete, its rows are removed. An
		// empty, unsaved record is then returned instead of null.
		if (!storehouseOption.goesToStorehouse() || storehouseOption.isStorehouseCompl()) {
			DeliveryInOut.delete(storehouseOption, context);
			return new DeliveryInOut(null, context.getDataProvider().getExecutor());
		} else {
			DeliveryInOut deliveryInOut = new DeliveryInOut(null, context.getDataProvider().getExecutor());
			// Loads the first row already linked to this option and row, so an existing record is
			// reused when one is present.
			deliveryInOut.getFirstByIdOptionIdRow(context.manager, storehouseOption.getOptionId(), storehouseOption.getIdRow());
			// `prepareDelivery` may return another instance, so the result replaces the local
			// variable.
			deliveryInOut = storehouseOption.prepareDelivery(deliveryInOut);
			deliveryInOut.setQuantity(storehouseOption.getStorehouseQuantity());
			deliveryInOut.setIdGoodItem(storehouseOption.getStorehouseIdGoodItem());
			deliveryInOut.setIdStorehousePlace(storehouseOption.getIdStorehousePlace());
            deliveryInOut.setDate(storehouseOption.getStorehouseDate());
			deliveryInOut.setIdDeliveryType(storehouseOption.getDeliveryType());
			// The value is rounded to two decimal places through `scale2` before it is stored.
			deliveryInOut.setValue(storehouseOption.getStorehouseValue().asDD().scale2().toPrimitive());
            // `doc_valuation` is set only for a positive quantity. A zero or negative quantity
            // leaves whatever value was loaded.
            if (storehouseOption.getStorehouseQuantity().asDD().biggerThan(0)) {
                deliveryInOut.setDocValuation(new DestinyPrimitive(!storehouseOption.isStorehouseCompl()));
			}
			// An adjustment links back to its source delivery by storing that delivery's id.
			if (storehouseOption.isAdjust()) {
                DeliveryInOut sourceDelivery = storehouseOption.getSourceDelivery();
                deliveryInOut.setIdDeliveryInOut(sourceDelivery.id());
			}
			// The option and row ids are set after `prepareDelivery`, so they override anything it
			// set.
			deliveryInOut.setIdOption(storehouseOption.getOptionId());
			deliveryInOut.setIdRow(storehouseOption.getIdRow());
			deliveryInOut.save(context);
			return deliveryInOut;
		}
	}
	
	public static DeliveryInOut getSourceDeliveryForSaleOption(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow) throws DestinyGlobalException {
		// For this one option id, the sale position row is loaded and asked for its source
		// delivery, with the same constant passed twice. Any other option id gets an empty record.
		if (idOption.asLong() == 8589934613L) {
			SalePos salePos = new SalePos(null, context.getDataProvider().getExecutor());
			salePos.get(idRow);
			return salePos.getSourceDelivery(context.manager, 8589935315L, 8589935315L);
		} else {
			return new DeliveryInOut(null, context.getDataProvider().getExecutor());
		}
	}
	
}
