/*
 * After a StorehouseState select, drops rows whose quantity is exactly zero and fills storehouse
 * and purchase values for the rest. Positive quantities are valued by asking
 * DeliveryOutcomeAssignmentGenerator which deliveries would cover that quantity, then summing each
 * assigned quantity times its delivery's unit price. Negative quantities get value 0. Zero rows
 * are gathered by id and deleted from the response only after the loop over its values.
 */
package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.delivery.DeliveryOutcomeAssignment;
import pl.qualanix.business.common.delivery.DeliveryOutcomeAssignmentGenerator;
import pl.qualanix.business.common.options.StorehouseState;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * 
 * Handles {@link StorehouseState} logic.
 *
 */
public class StorehouseStateHandler extends BaseOptionHandler {

	@Override public HandlerResponse afterSelect(HandlerResponse response) throws DestinyGlobalException {
		
		
		DestinyOptionData optionData = response.request.optionData;
		DestinyUserContext context = response.request.context;
		List<String> zeroQuantityRowsToRemove = new ArrayList<String>();
		DestinyArray data = response.data.getValuesAsArray();
		for(Object o : data) {
			DestinyMap map = (DestinyMap) o;
			StorehouseState state = new StorehouseState(map, context.getDataProvider().getExecutor());
			// A zero row is only recorded here; its id is deleted from response.data after the
			// loop.
			if(state.quantity().asDD().isEqualZero()) {
				zeroQuantityRowsToRemove.add(state.id().asString());
				continue;
			}
			DestinyPrimitive idGoodItem = state.idGoodItem();
			DestinyPrimitive idStorehousePlace = state.idStorehousePlace();
			DestinyPrimitive quantity = state.quantity();
			// Since exact zero was handled above, only negative quantities reach this branch, and
			// both values become 0.
			if(state.quantity().asDouble() <= 0.0) {
				state.setStorehouseValue(new DestinyPrimitive(0));
				state.setPurchaseValue(new DestinyPrimitive(0));
				map = state.getValues();
				continue;
			}
			DestinyDecimal value = new DestinyDecimal(0);
			DeliveryOutcomeAssignmentGenerator outcomeAssignmentGenerator = new DeliveryOutcomeAssignmentGenerator(); 
			List<DeliveryOutcomeAssignment> deliveryOutcomeAssignments = outcomeAssignmentGenerator.getAvaibleDeliveries(context.getDataProvider().getExecutor(), idStorehousePlace, idGoodItem, quantity.asDouble(), null);
			for(DeliveryOutcomeAssignment deliveryOutcomeAssignment : deliveryOutcomeAssignments) {
				// Unit price is the delivery place's current value over its quantity, with 2
				// decimals. A value of 100 over 8 gives 12.50, and 3 assigned units add 37.50.
				DestinyDecimal price = deliveryOutcomeAssignment.deliveryPlace.currValue().asDD().divide(deliveryOutcomeAssignment.deliveryPlace.quantity().asDD(), 2);
				value = value.add(deliveryOutcomeAssignment.quantity.asDD().multiply(price));
			}
			// Storehouse and purchase value receive the same sum, rounded to 2 decimals.
			state.setStorehouseValue(value.scale2().toPrimitive());
			state.setPurchaseValue(value.scale2().toPrimitive());
			map = state.getValues();
		}
		for(String rowToRemove : zeroQuantityRowsToRemove) {
			response.data.deleteParam(rowToRemove);
		}
		return response;
	}

}
