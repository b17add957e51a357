package pl.qualanix.business.common.delivery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.enums.DeliveryConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Entry point for delivery bookkeeping. Incoming operations (in, update, deleteIn) go to
 * DeliveryManagerIncome and outgoing ones (out, deleteOut) go to DeliveryManagerOutcome. Each call
 * builds a fresh worker because the worker keeps the operation, the list and the ids in fields for
 * one run.
 */
public class DeliveryManager {

	/**
	 * Usuwa obiekt typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObject
	 *            - obiekt typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void deleteIn(HandlerRequest request, DeliveryObject deliveryObject, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		// Wraps the single object in a one-element list so the list overload does the work. A null
		// object becomes a null element, not an empty list.
		List<DeliveryObject> deliveryObjects = new ArrayList<DeliveryObject>();
		deliveryObjects.add(deliveryObject);
		this.deleteIn(request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Usuwa wiele obiektow typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObjects
	 *            - lista obiektow typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void deleteIn(HandlerRequest request, List<? extends DeliveryObject> deliveryObjects,
			DestinyPrimitive idRow, DestinyPrimitive idOption) throws DestinyGlobalException {
		// DELETE on the income side. The ALWAYS step reverses storehouse state per object. The
		// LAST step removes the Delivery and DeliveryPlace rows found for idOption and idRow; with
		// an empty list nothing is removed.
		DeliveryManagerIncome managerIncome = new DeliveryManagerIncome();
		managerIncome.run(DeliveryConst.Operation.DELETE, request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Aktualizuje obiekt typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObject
	 *            - obiekt typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void in(HandlerRequest request, DeliveryObject deliveryObject, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		List<DeliveryObject> deliveryObjects = new ArrayList<DeliveryObject>();
		deliveryObjects.add(deliveryObject);
		this.in(request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Aktualizuje wiele obiektow typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObjects
	 *            - lista obiektow typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void in(HandlerRequest request, List<? extends DeliveryObject> deliveryObjects, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		// UPDATE on the income side. This is the same call that update(...) makes, so in and
		// update behave identically.
		DeliveryManagerIncome managerIncome = new DeliveryManagerIncome();
		managerIncome.run(DeliveryConst.Operation.UPDATE, request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Usuwa obiekt typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObject
	 *            - obiekt typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void deleteOut(HandlerRequest request, DeliveryObject deliveryObject, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		// Same one-element wrapping as deleteIn; the outcome worker receives the list.
		List<DeliveryObject> deliveryObjects = new ArrayList<DeliveryObject>();
		deliveryObjects.add(deliveryObject);
		this.deleteOut(request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Usuwa wiele obiektow typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObjects
	 *            - lista obiektow typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void deleteOut(HandlerRequest request, List<? extends DeliveryObject> deliveryObjects, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		// DELETE on the outcome side removes the DeliveryOut rows found for idOption and idRow,
		// not only rows tied to the given objects.
		DeliveryManagerOutcome managerOutcome = new DeliveryManagerOutcome();
		managerOutcome.run(DeliveryConst.Operation.DELETE, request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Aktualizuje obiekt typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObject
	 *            - obiekt typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void out(HandlerRequest request, DeliveryObject deliveryObject, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		List<DeliveryObject> deliveryObjects = new ArrayList<DeliveryObject>();
		deliveryObjects.add(deliveryObject);
		this.out(request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Aktualizuje wiele obiektow typu ALWAYS oraz LAST
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObjects
	 *            - lista obiektow typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void out(HandlerRequest request, List<? extends DeliveryObject> deliveryObjects, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		// UPDATE on the outcome side adjusts storehouse state and rebuilds the document's
		// DeliveryOut rows from each object's storehouse allocations.
		DeliveryManagerOutcome managerOutcome = new DeliveryManagerOutcome();
		managerOutcome.run(DeliveryConst.Operation.UPDATE, request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Aktualizuje obiekt przyjecia (ALWAYS oraz LAST)
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObject
	 *            - obiekt typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void update(HandlerRequest request, DeliveryObject deliveryObject, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		List<DeliveryObject> deliveryObjects = new ArrayList<DeliveryObject>();
		deliveryObjects.add(deliveryObject);
		this.update(request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Aktualizuje wiele obiektow przyjecia (ALWAYS oraz LAST)
	 * 
	 * @param request
	 *            - obiekt typu HandlerRequest
	 * @param deliveryObjects
	 *            - lista obiektow typu DeliveryObject
	 * @param idRow
	 *            - id dokumentu
	 * @param idOption
	 *            - id tabeli z ktorej ma powstac gospodarka dla danej operacji
	 * @throws DestinyGlobalException
	 */
	public void update(HandlerRequest request, List<? extends DeliveryObject> deliveryObjects, DestinyPrimitive idRow,
			DestinyPrimitive idOption) throws DestinyGlobalException {
		// Identical to in(...) with a list: both run the income worker with UPDATE.
		DeliveryManagerIncome managerIncome = new DeliveryManagerIncome();
		managerIncome.run(DeliveryConst.Operation.UPDATE, request, deliveryObjects, idRow, idOption);
	}

	/**
	 * Generates the assignment of outgoing goods to previous supplies, grouped by storehouse place
	 */
	public Map<StorehousePlace, List<DeliveryOutcomeAssignment>> generateOutcomeAssignments(DestinyManager manager,
			DestinyExecutor executor,DeliveryObject deliveryObject,
			DestinyPrimitive stateCorrection) throws DestinyGlobalException {
		// DeliveryManagerOutcome uses the same generator to price outgoing goods and passes an
		// allocation's old quantity as stateCorrection. A new generator is built on every call.
		DeliveryOutcomeAssignmentGenerator outcomeAssignmentGenerator = new DeliveryOutcomeAssignmentGenerator();
		return outcomeAssignmentGenerator.generate(manager, executor, deliveryObject, stateCorrection);
	}
	
}
