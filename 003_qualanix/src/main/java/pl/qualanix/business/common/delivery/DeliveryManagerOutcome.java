/*
 * Records a goods issue against earlier deliveries for one document. DeliveryManager calls run
 * with an update or delete operation, and run stores the arguments in fields for the
 * DestinyBusinessObject hooks. runAlways passes each goods line to StorehouseManager to change the
 * outgoing or deleted storehouse state. runLast rebuilds or removes the DeliveryOut rows for the
 * option and document. Each rebuilt row is priced with DeliveryOutcomeAssignmentGenerator, which
 * matches the issued quantity to earlier delivery places.
 */
package pl.qualanix.business.common.delivery;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.enums.DeliveryConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

class DeliveryManagerOutcome extends DestinyBusinessObject {

	/**
	 * Holds one call's arguments, set by run and read by the hooks. DeliveryManager creates a new
	 * instance for each call.
	 */
	private DeliveryConst.Operation operation;
	private List<? extends DeliveryObject> deliveryObjects;
	private DestinyPrimitive idRow;
	private DestinyPrimitive idOption;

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
	 * Rewrites the DeliveryOut rows for the document once for each goods line. idRow and idOption
	 * are passed on in swapped parameter order, which matches the signature of updateDeliveryOut.
	 */
	private void outLast(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		for (DeliveryObject deliveryObject : deliveryObjects) {

			this.updateDeliveryOut(context, deliveryObject, idOption, idRow);

		}
	}

	/**
	 * For each goods line, StorehouseManager changes the storehouse state for the outgoing goods.
	 */
	private void outAlways(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		for (DeliveryObject deliveryObject : deliveryObjects) {
			storehouseManager.updateOutcomeStorehouseState(context, deliveryObject);
		}
	}

	private void updateDeliveryOut(DestinyUserContext context, DeliveryObject deliveryObject, DestinyPrimitive idOption,
			DestinyPrimitive idRow) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;
		DeliveryOut deliveryOut = new DeliveryOut(null, executor);

		List<DeliveryOut> deliveryOuts = deliveryOut.getByIdOptionIdRow(manager, idOption, idRow);
		Map<Long, DeliveryOut> deliveryPlacesById = new HashMap<Long, DeliveryOut>();

		// existing outcome rows are always removed and recreated below
		for (DeliveryOut dOut : deliveryOuts) {
			dOut.delete(context);
		}

		List<StorehouseGoodAllocation> storehouseGoodAllocation = deliveryObject.getStorehouseGoodAllocation();
		for (StorehouseGoodAllocation goodAllocation : storehouseGoodAllocation) {
			// The value is calculated from the allocation's old quantity, which is passed as the
			// state correction. The whole goods line is passed to the generator, not just this
			// allocation's place.
			DeliveryValueAssignment valueAssignment = this.calculateOutcomeValue(manager, executor, deliveryObject,
					goodAllocation.oldQuantity);
			BigDecimal outcomeValue = valueAssignment.value;

			// This default is applied only after the value has been calculated, so it does not
			// change the value. It does change the quantity stored on the row.
			if (goodAllocation.quantity == null) {
				goodAllocation.quantity = deliveryObject.getGoodQuantity();
			}
			// An allocation with zero quantity produces no DeliveryOut row.
			if (goodAllocation.quantity.asDD().isDifferent(0)) {

				if (deliveryPlacesById.containsKey(goodAllocation.storehousePlace.id().asLong())) {
					DeliveryOut existingOut = deliveryPlacesById.get(goodAllocation.storehousePlace.id().asLong());
					existingOut.setValue(new DestinyPrimitive(outcomeValue));
					existingOut.setQuantity(goodAllocation.quantity);
					existingOut.setDate(deliveryObject.getStorehouseOperationDate());

					existingOut.setDeliveryOutSale(valueAssignment.getDeliveryOutSale());
					existingOut.update(context);

					deliveryPlacesById.remove(goodAllocation.storehousePlace.id().asLong());
				} else {
					// The new row carries the calculated value and the sale link from the value
					// assignment, along with the document, option, goods item, place, date and
					// organization.
					DeliveryOut newOut = new DeliveryOut(null, executor);
					newOut.setIdRow(idRow);
					newOut.setIdOption(idOption);
					newOut.setValue(new DestinyPrimitive(outcomeValue));
					newOut.setDeliveryOutSale(valueAssignment.getDeliveryOutSale());
					newOut.setQuantity(goodAllocation.quantity);
					newOut.setIdGoodItem(deliveryObject.getGoodItem().id());
					newOut.setIdStorehousePlace(goodAllocation.storehousePlace.id());

					newOut.setDate(deliveryObject.getStorehouseOperationDate());
					newOut.setIdOrganization(deliveryObject.getIdOrganization());
					newOut.insert(context);

				}

			}
		}
		for (DeliveryOut dOut : deliveryPlacesById.values()) {
			dOut.delete(context);
		}

	}

	/**
	 * Adds up the purchase cost of the quantities that the generator assigns to earlier delivery
	 * places, across every place in the returned map. It records one item for each assignment,
	 * holding its quantity and its delivery place. If the generator returns nothing, the total is
	 * 0.0.
	 */
	private DeliveryValueAssignment calculateOutcomeValue(DestinyManager manager, DestinyExecutor executor,
			DeliveryObject deliveryObject, DestinyPrimitive stateCorrection) throws DestinyGlobalException {
		DeliveryValueAssignment valueAssignment = new DeliveryValueAssignment();
		DestinyDecimal value = new DestinyDecimal("0.0");

		DeliveryOutcomeAssignmentGenerator outcomeAssignmentGenerator = new DeliveryOutcomeAssignmentGenerator();
		Map<StorehousePlace, List<DeliveryOutcomeAssignment>> placeListMap = outcomeAssignmentGenerator
				.generate(manager, executor, deliveryObject, stateCorrection);
		for (List<DeliveryOutcomeAssignment> deliveryOutcomeAssignments : placeListMap.values()) {
			for (DeliveryOutcomeAssignment deliveryOutcomeAssignment : deliveryOutcomeAssignments) {
				// Unit price is the place's current value divided by its quantity, with 4 passed
				// to divide. For example, a value of 100 over a quantity of 4 gives 25, and an
				// assigned quantity of 2 then adds 50 to the total.
				DestinyDecimal purchasePrice = deliveryOutcomeAssignment.deliveryPlace.currValue().asDestinyDecimal()
						.divide(deliveryOutcomeAssignment.deliveryPlace.quantity().asDestinyDecimal(), 4);
				value = value.add(deliveryOutcomeAssignment.quantity.asDestinyDecimal().multiply(purchasePrice, 2));
				DeliveryValueAssignmentItem assignmentItem = new DeliveryValueAssignmentItem();
				assignmentItem.qty = deliveryOutcomeAssignment.quantity.asDestinyDecimal();
				assignmentItem.value = value.getValue();
				assignmentItem.deliveryPlace = deliveryOutcomeAssignment.deliveryPlace;
				valueAssignment.deliveryValueAssignments.add(assignmentItem);

			}

		}
		// The total from all assignments becomes the value stored on the outgoing row.
		valueAssignment.value = value.getValue();
		return valueAssignment;

	}

	/**
	 * For each goods line, it deletes every DeliveryOut row that belongs to the option and
	 * document.
	 */
	private void deleteLast(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;
		for (DeliveryObject deliveryObject : deliveryObjects) {
			DeliveryOut deliveryOutReg = new DeliveryOut(null, executor);
			List<DeliveryOut> deliveryOuts = deliveryOutReg.getByIdOptionIdRow(manager, idOption, idRow);
			for (DeliveryOut deliveryOut : deliveryOuts) {
				deliveryOut.delete(context);
			}
		}
	}

	/**
	 * For each goods line, StorehouseManager reverses the storehouse state change made by the
	 * issue.
	 */
	private void deleteAlways(DestinyUserContext context, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		StorehouseManager storehouseManager = new StorehouseManager();
		for (DeliveryObject deliveryObject : deliveryObjects) {
			storehouseManager.updateDeleteOutcomeStorehouseState(context, deliveryObject);
		}
	}

	/**
	 * DELETE reverses the storehouse state and UPDATE applies it. Any other operation does nothing
	 * here.
	 */
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		switch (this.operation) {
		case DELETE:
			this.deleteAlways(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		case UPDATE:
			this.outAlways(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		}
	}

	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		// do nothing
	}

	/**
	 * DELETE removes the outgoing rows and UPDATE rebuilds them. Any other operation does nothing.
	 */
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		switch (this.operation) {
		case DELETE:
			this.deleteLast(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		case UPDATE:
			this.outLast(request.context, this.deliveryObjects, this.idRow, this.idOption);
			break;
		}

	}

}
