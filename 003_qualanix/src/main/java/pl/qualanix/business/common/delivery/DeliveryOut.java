/*
 * Typed view over the values map of a "delivery_out" register record. Each id accessor reads or
 * writes one key, and the related storehouse place, organization and good item are loaded on
 * demand through the executor given to the constructor. The "sale_del" array is exposed as a
 * TableDomainDeliveryOutSale so callers can walk its rows, and DeliveryOutBusiness builds these
 * objects from request data to adjust delivery states.
 */
package pl.qualanix.business.common.delivery;

import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DeliveryOut extends DestinyRegister {

	public DeliveryOut(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}

	@Override
	public String getOptionName() {
		return "delivery_out";
	}

	public DestinyPrimitive idStorehousePlace() {
		return values.getPrimitive("id_storehouse_place") ;
	}

	public void setIdStorehousePlace(DestinyPrimitive value) {
		 values.setParam("id_storehouse_place", value) ;
	}

	/**
	 * Cache filled on the first storehousePlace() call and never cleared, so a later change to
	 * id_storehouse_place does not reload it; the organization and goodItem caches below work the
	 * same way.
	 */
	private StorehousePlace storehousePlace = null;

	public StorehousePlace storehousePlace() throws DestinyGlobalException {
		if( storehousePlace == null ) {
			// Created with null data, then filled by getById using the id currently held in
			// values.
			StorehousePlace value = new StorehousePlace(null,executor) ;
			value.getById(idStorehousePlace()) ;
			storehousePlace = value ;
		}
		return storehousePlace ;
	}

	public void setStorehousePlace(StorehousePlace value) {
		// Stores only the place's id and leaves the cached field as it is, so storehousePlace()
		// may still return an object loaded earlier.
		values.setParam("id_storehouse_place", value.id()) ;
	}

	public DestinyPrimitive idOrganization() {
		return values.getPrimitive("id_organization") ;
	}

	public void setIdOrganization(DestinyPrimitive value) {
		 values.setParam("id_organization", value) ;
	}

	private Organization organization = null;

	public Organization organization() throws DestinyGlobalException {
		if( organization == null ) {
			Organization value = new Organization(null,executor) ;
			value.getById(idOrganization()) ;
			organization = value ;
		}
		return organization ;
	}

	public void setOrganization(Organization value) {
		values.setParam("id_organization", value.id()) ;
	}

	public DestinyPrimitive idGoodItem() {
		return values.getPrimitive("id_good_item") ;
	}

	public void setIdGoodItem(DestinyPrimitive value) {
		 values.setParam("id_good_item", value) ;
	}

	private GoodItem goodItem = null;

	public GoodItem goodItem() throws DestinyGlobalException {
		if( goodItem == null ) {
			GoodItem value = new GoodItem(null,executor) ;
			value.getById(idGoodItem()) ;
			goodItem = value ;
		}
		return goodItem ;
	}

	public void setGoodItem(GoodItem value) {
		values.setParam("id_good_item", value.id()) ;
	}

	public DestinyPrimitive value() {
		return values.getPrimitive("value") ;
	}

	public void setValue(DestinyPrimitive value) {
		 values.setParam("value", value) ;
	}

	public DestinyPrimitive quantity() {
		return values.getPrimitive("quantity") ;
	}

	public void setQuantity(DestinyPrimitive value) {
		 values.setParam("quantity", value) ;
	}

	public DestinyPrimitive date() {
		return values.getPrimitive("date") ;
	}

	public void setDate(DestinyPrimitive value) {
		 values.setParam("date", value) ;
	}

	public TableDomainDeliveryOutSale deliveryOutSale() {
		// Each call builds a new wrapper over the "sale_del" array.
		return new TableDomainDeliveryOutSale(values.getArrayParam("sale_del")) ;
	}

	public void setDeliveryOutSale(TableDomainDeliveryOutSale deliveryOutSale) {
		 // Writes the domain's array back under "sale_del".
		 values.setParam("sale_del", deliveryOutSale.getArray()) ;
	}

}
