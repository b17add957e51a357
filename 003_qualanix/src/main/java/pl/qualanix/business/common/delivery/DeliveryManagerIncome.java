/*
 * Keeps a goods receipt's delivery records in step with its document for one operation.
 * DeliveryManager creates an instance and calls run with an update or delete operation, the goods
 * lines, the document id and the option id. run stores these in fields and hands control to
 * DestinyBusinessObject, whose runAlways and runLast hooks read them back. The "always" step
 * passes each line to StorehouseManager to change the storehouse state. The "last" step writes or
 * removes the Delivery row and its DeliveryPlace rows, one place row per storehouse place the
 * goods were put in.
 */
package pl.qualanix.business.common.delivery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.options.Delivery;
import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.enums.DeliveryConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

class DeliveryManagerIncome extends DestinyBusinessObject {

	/**
	 * Holds the state of a single call. It is set in run before super.run, because the hooks
	 * receive only the request. DeliveryManager builds a new instance for each call, so no state
	 * carries over between calls.
	 */
	private DeliveryConst.Operation operation;
	private List<? extends DeliveryObject> deliveryObjects;
	private DestinyPrimitive idRow;
	private DestinyPrimitive idOption;

	/**
	 * For each goods line, StorehouseManager changes the storehouse state for the incoming goods.
	 * idRow and idOption are not used here.
	 */
	private void updateAlways(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		for (DeliveryObject deliveryObject : deliveryObjects) {
			storehouseManager.updateIncomeStorehouseState(context, deliveryObject);
		}
	}

	private void updateLast(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		for (DeliveryObject deliveryObject : deliveryObjects) {
			Delivery delivery = updateDelivery(context, deliveryObject, idOption, idRow);
			updateDeliveryPlace(context, deliveryObject, delivery);

		}
	}

	/**
	 * Looks up the Delivery rows by option and document, then writes one of them. The returned row
	 * supplies the id, current value, goods item and dates that updateDeliveryPlace copies, so
	 * this call must come first.
	 */
	private Delivery updateDelivery(DestinyUserContext context, DeliveryObject deliveryObject, DestinyPrimitive idOption,
			DestinyPrimitive idRow) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;
		Delivery deliveryRegister = new Delivery(null, executor);
		List<Delivery> deliveryList = deliveryRegister.getByIdOptionIdRow(manager, idOption, idRow);

		// With no row for this document, a new one is inserted. The whole goods value is used as
		// both the current value and the purchase value.
		if (deliveryList.size() == 0) {
			deliveryRegister.newRow();
			deliveryRegister.setIdRow(idRow);
			deliveryRegister.setIdOption(idOption);
			deliveryRegister.setQuantity(deliveryObject.getGoodQuantity());
			deliveryRegister.setCurrValue(deliveryObject.getGoodValue());
			deliveryRegister.setPurchaseValue(deliveryObject.getGoodValue());

			deliveryRegister.setDateIn(deliveryObject.getStorehouseOperationDate());
			deliveryRegister.setGoodItem(deliveryObject.getGoodItem());
			deliveryRegister.setIdOrganization(deliveryObject.getIdOrganization());
			deliveryRegister.insert(context);
			return deliveryRegister;

		} else {
			// When rows already exist, only the first one found is overwritten, and its
			// organization is left as it was.
			Delivery delivery = deliveryList.get(0);
			delivery.setIdRow(idRow);
			delivery.setIdOption(idOption);
			delivery.setQuantity(deliveryObject.getGoodQuantity());
			delivery.setPurchaseValue(deliveryObject.getGoodValue());
			delivery.setCurrValue(deliveryObject.getGoodValue());
			delivery.setDateIn(deliveryObject.getStorehouseOperationDate());
			delivery.setGoodItem(deliveryObject.getGoodItem());
			delivery.setQuantity(deliveryObject.getGoodQuantity());
			delivery.update(context);
			return delivery;
		}
	}

	/**
	 * Process goods allocation informations
	 * 
	 * @param context
	 * @param deliveryObject
	 * @param delivery
	 */
	private void updateDeliveryPlace(DestinyUserContext context, DeliveryObject deliveryObject, Delivery delivery)
			throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;
		DeliveryPlace deliveryPlace = new DeliveryPlace(null, executor);
		List<DeliveryPlace> deliveryPlaces = deliveryPlace.getByDelivery(manager, delivery.id());
		// Existing place rows are indexed by storehouse place id. Whatever is still in the map
		// after the loop no longer has an allocation. For example, with places A and B stored and
		// allocations for A and C, A is updated, C is inserted and B is deleted.
		Map<Long, DeliveryPlace> deliveryPlacesById = new HashMap<Long, DeliveryPlace>();
		for (DeliveryPlace place : deliveryPlaces) {
			deliveryPlacesById.put(place.idStorehousePlace().asLong(), place);
		}
		List<StorehouseGoodAllocation> storehouseGoodAllocation = deliveryObject.getStorehouseGoodAllocation();
		for (StorehouseGoodAllocation goodAllocation : storehouseGoodAllocation) {
			// An allocation with no quantity takes the full quantity of the goods line. The value
			// is written back into the allocation object itself.
			if (goodAllocation.quantity == null) {
				goodAllocation.quantity = deliveryObject.getGoodQuantity();
			}
			if (deliveryPlacesById.containsKey(goodAllocation.storehousePlace.id().asLong())) {

				DeliveryPlace existingPlace = deliveryPlacesById.get(goodAllocation.storehousePlace.id().asLong());
				existingPlace.setCurrValue(delivery.currValue());
				existingPlace.setPurchaseValue(delivery.currValue());
				existingPlace.setQuantity(goodAllocation.quantity);

				existingPlace.setDateIn(delivery.dateIn());
				existingPlace.update(context);

				// Removing the entry keeps this place from being deleted below. If a second
				// allocation names the same place, it then takes the insert branch and adds
				// another row.
				deliveryPlacesById.remove(goodAllocation.storehousePlace.id().asLong());
			} else {
				DeliveryPlace newPlace = new DeliveryPlace(null, executor);
				newPlace.setDelivery(delivery);
				newPlace.setQuantity(goodAllocation.quantity);
				newPlace.setIdGoodItem(delivery.goodItem().id());

				// Each place row gets the delivery's whole current value, not a share based on the
				// quantity held in that place.
				newPlace.setCurrValue(delivery.currValue());
				newPlace.setPurchaseValue(delivery.currValue());

				newPlace.setDateIn(delivery.dateIn());
				newPlace.setDateOut(delivery.dateOut());

				newPlace.setIdOrganization(deliveryObject.getIdOrganization());
				newPlace.setIdStorehousePlace(goodAllocation.storehousePlace.id());
				newPlace.insert(context);
			}
		}
		for (DeliveryPlace place : deliveryPlacesById.values()) {
			place.delete(context);
		}
	}

	private void deleteAlways(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		for (DeliveryObject deliveryObject : deliveryObjects) {
			storehouseManager.updateDeleteIncomeStorehouseState(context, deliveryObject);
		}
	}

	/**
	 * For each goods line, it finds every Delivery row for the option and document and deletes
	 * them together with their place rows.
	 */
	private void deleteLast(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;

		for (DeliveryObject deliveryObject : deliveryObjects) {
			Delivery deliveryRegister = new Delivery(null, executor);
			List<Delivery> deliveryList = deliveryRegister.getByIdOptionIdRow(manager, idOption, idRow);
			for (Delivery delivery : deliveryList) {
				DeliveryPlace deliveryPlace = new DeliveryPlace(null, executor);
				List<DeliveryPlace> deliveryPlaces = deliveryPlace.getByDelivery(manager, delivery.id());
				// The place rows are deleted before their delivery, so no place row is left
				// pointing at a delivery that is gone.
				for (DeliveryPlace place : deliveryPlaces) {
					place.delete(context);
				}
				delivery.delete(context);
			}
		}
	}

	public void run(DeliveryConst.Operation operation, HandlerRequest request,
			List<? extends DeliveryObject> deliveryObjects, DestinyPrimitive idRow, DestinyPrimitive idOption)
					throws DestinyGlobalException {
		this.operation = operation;
		this.deliveryObjects = deliveryObjects;
		this.idOption = idOption;
		this.idRow = idRow;
		super.run(request);
	}

	/**
	 * Only DELETE and UPDATE are handled. Any other operation value does nothing in this hook.
	 */
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		switch (this.operation) {
		case DELETE:
			this.deleteAlways(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		case UPDATE:
			this.updateAlways(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		}
	}

	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		// do nothing
	}

	/**
	 * UPDATE writes the delivery and its places, and DELETE removes them. As in runAlways, any
	 * other value is ignored.
	 */
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		switch (this.operation) {
		case DELETE:
			this.deleteLast(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		case UPDATE:
			this.updateLast(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		}
	}
}
