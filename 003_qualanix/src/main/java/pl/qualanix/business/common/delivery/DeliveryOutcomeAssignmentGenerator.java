/*
 * Splits an outgoing quantity of one good across earlier deliveries, separately for each
 * storehouse place listed in a DeliveryObject. For each allocation, generate reads the stock state
 * at the operation date and asks getAvaibleDeliveries for open delivery places whose remaining
 * amounts together reach at most that state. It then takes from them in query order until the
 * requested quantity is covered. getDeliveryPlaces supplies the rows from the delivery_place
 * table, and the result maps each storehouse place to its list of assignments.
 */
package pl.qualanix.business.common.delivery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.StorehouseState;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DeliveryOutcomeAssignmentGenerator {

    public Map<StorehousePlace, List<DeliveryOutcomeAssignment>> generate(DestinyManager manager, DestinyExecutor executor, DeliveryObject deliveryObject, DestinyPrimitive stateCorrection) throws DestinyGlobalException {
        StorehouseManager storehouseManager = new StorehouseManager();
        List<DeliveryOutcomeAssignment> placesForCalulation;
        List<DeliveryOutcomeAssignment> returnList;
        
        Map<StorehousePlace, List<DeliveryOutcomeAssignment>> outcomesAssignmentByPlaces = new HashMap<>();
        List<StorehouseGoodAllocation> storehouseGoodAllocation = deliveryObject.getStorehouseGoodAllocation();
        StorehouseState state;

        // An allocation whose place equals an earlier map key replaces that earlier entry.
        for (StorehouseGoodAllocation goodAllocation : storehouseGoodAllocation) {

            placesForCalulation = new ArrayList<>();
            returnList = new ArrayList<>();

            state = storehouseManager.getStateAtDate(manager, executor, deliveryObject.getGoodItem(), goodAllocation.storehousePlace, deliveryObject.getStorehouseOperationDate());
            Double actState = state.quantity().asDouble();
            Double quantity = deliveryObject.getGoodQuantity().asDouble();

            placesForCalulation = getAvaibleDeliveries(executor, goodAllocation.storehousePlace.id(), deliveryObject.getGoodItem().id(), actState, deliveryObject.getStorehouseOperationDate());
            Double quantityLeft = quantity;

            // Worked example: quantity 10 and places offering 4, 5 and 3 give quantityLeft 6, then
            // 1, then -2, so the third assignment is cut to 3 + (-2) = 1 and the list holds 4, 5,
            // 1. If the places together offer less than the quantity, all of them are returned
            // uncut.
            for (DeliveryOutcomeAssignment assignment: placesForCalulation) {
                returnList.add(assignment);
                quantityLeft = (quantityLeft - assignment.quantity.asDouble());
                if (quantityLeft < 0) {
                    // Changes the assignment object already added to returnList, so the map holds
                    // the trimmed amount.
                    assignment.quantity = new DestinyPrimitive(assignment.quantity.asDouble() + quantityLeft);
                    break;
                }
            }
            outcomesAssignmentByPlaces.put(goodAllocation.storehousePlace, returnList);
        }
            return outcomesAssignmentByPlaces;
    }

    public List<DeliveryOutcomeAssignment> getAvaibleDeliveries(DestinyExecutor executor, DestinyPrimitive idStorehousePlace, DestinyPrimitive idGoodItem, Double actState, DestinyPrimitive date) throws DestinyGlobalException {
        List<DeliveryOutcomeAssignment> placesForCalulation = new ArrayList<>();

        Double stateMinusDelivery = actState;
        Double deliveryStateAvaible;
        List<DeliveryPlace> deliveryPlaces = this.getDeliveryPlaces(executor, idStorehousePlace, idGoodItem, date);

        for (DeliveryPlace deliveryPlace : deliveryPlaces) {

            // Skips places whose quantity_out has reached or passed quantity, since nothing is
            // left to take from them.
            if (!deliveryPlace.quantityOut().asDD().lessThan(deliveryPlace.quantity().asDD())) {
                continue;
            }
            deliveryStateAvaible = deliveryPlace.quantity().asDouble() - deliveryPlace.quantityOut().asDouble();
            // stateMinusDelivery tracks how much of the stock state is still unclaimed, which caps
            // the total handed back at actState. Example: state 7 with places offering 4 and 5
            // gives 3, then -2, so the second is cut to 5 + (-2) = 3 and the list sums to 7.
            stateMinusDelivery = stateMinusDelivery - deliveryStateAvaible;
            DeliveryOutcomeAssignment assignment = new DeliveryOutcomeAssignment();
            assignment.deliveryPlace = deliveryPlace;
            assignment.quantity = new DestinyPrimitive(deliveryStateAvaible);
            placesForCalulation.add(assignment);

            if (stateMinusDelivery < 0) {
                assignment.quantity = new DestinyPrimitive(deliveryStateAvaible + stateMinusDelivery);
                break;
            }
        }

        return placesForCalulation;
    }

    private void cantRealizeMinus(Double actState, Double quantity) throws DestinyGlobalException {

        // Always throws, with a user message giving the requested quantity and the quantity in
        // stock.
        throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("").setUserMessage(
                "Nie można zrealizować ilości. Ilość rozchodowana " + quantity.toString() + ", ilość na stanie " + actState.toString()));
    }

    private List<DeliveryPlace> getDeliveryPlaces(DestinyExecutor executor, DestinyPrimitive idStorehousePlace, DestinyPrimitive idGoodItem, DestinyPrimitive date) throws DestinyGlobalException {
		List<DeliveryPlace> deliveryPlaces = new ArrayList<>();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.selectDataFrom("delivery_place");
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    	whereBuilder.addCondition("id_good_item", idGoodItem, StatementConst.WhereOperator.EQUAL);
    	whereBuilder.and();
    	whereBuilder.addCondition("id_storehouse_place",idStorehousePlace, StatementConst.WhereOperator.EQUAL);
    	// Each condition is followed by and(), so the date_in or date_out condition continues the
    	// chain.
    	whereBuilder.and();

    	// Jeśli podana data stanu, tylko dostawy przyjęte do tej daty
    	if (date != null){
    		whereBuilder.addCondition("date_in", date, StatementConst.WhereOperator.LESS_OR_EQUAL);
    		whereBuilder.and();
    	}

    	whereBuilder.isNull("date_out").and();
    	whereBuilder.openBracket();

    	// The OR bracket pairs a raw-SQL value for quantity_out with an IS NULL test, so rows with
    	// no quantity_out recorded are also kept.
    	whereBuilder.addCondition("quantity_out", new DestinyPrimitive("quantity_out < quantity").setRawSql(true), StatementConst.WhereOperator.LESS);
    	whereBuilder.or();
    	whereBuilder.isNull("quantity_out");
    	whereBuilder.closeBracket();
		// Rows come back ordered on "id, date_in" with a descending order type, and generate
		// consumes deliveries in this order.
		statement.setOrderCol("id, date_in");
		statement.setWhere(whereBuilder);
		statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);

		DestinyArray result = statement.executeSelect().getRows();

		DeliveryPlace deliveryPlace;

		for(Object row : result) {
			DestinyMap data = ((DestinyObject)row).asMapObject() ;
			deliveryPlace = new DeliveryPlace(data,executor);
			deliveryPlaces.add(deliveryPlace);
		}

		return deliveryPlaces;
	}
}
