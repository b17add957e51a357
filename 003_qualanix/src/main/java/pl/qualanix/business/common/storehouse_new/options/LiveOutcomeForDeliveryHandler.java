/*
 * Works out which outcomes (rows with negative quantity) draw on a given delivery. beforeSelect
 * picks the delivery id from the current conditions and passes it to get. get loads the delivery,
 * finds its live state among the states for the same item, place and date, and splits the used
 * part of its quantity over earlier outcomes and the remaining part over later ones. The two query
 * helpers list outcomes at the same place and item before or after the delivery date, and
 * allocateQuantity walks such a list in order, skipping a given number of units and then assigning
 * up to a target. The allocations are returned as a LiveOutcomeForDeliveryResult.
 */
package pl.qualanix.business.common.storehouse_new.options;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.OrderType;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

public class LiveOutcomeForDeliveryHandler extends BaseLiveOptionHandler {

    /**
     * Sums the positive quantities of delivery_in_out rows at the same place, item and date whose
     * id is higher; deliveriesSumLaterAtDate fills the four %s slots in that order with values
     * from getAsSqlString.
     */
    private static String SUM_DELIVERIES_LATER_AT_DATE = "" +
        "Select SUM(quantity) as quantity from delivery_in_out " +
        "where id_storehouse_place = %s "+
        "and id_good_item = %s "+
        "and id > %s "+
        "and date = %s " +
        "and quantity > 0";


    /**
     * Resolves the delivery id in this order: a delivery_in_out condition, else a purchase_pos
     * condition mapped to its source delivery through StorehouseOptionFactory, else the default
     * below. response.data is filled only when the resolved id has a value, and the method returns
     * false on every path.
     */
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyUserContext userContext = response.request.context;
        DestinyExecutor executor = userContext.getDataProvider().getExecutor();
        WorkContext workContext = response.request.getWorkContext();
        
        // default delivery id used when no delivery or purchase position condition is set
        DestinyPrimitive idDeliveryInOut = new DestinyPrimitive(4294967296000026L);
        DestinyPrimitive purchasePosOptionId = userContext.manager.optionsListByName().get("purchase_pos").id();
        if (workContext.findOptionConditionId("delivery_in_out", "id_delivery_in_out").hasValue()) {
            idDeliveryInOut = workContext.findOptionConditionId("delivery_in_out", "id_delivery_in_out");
        }
        else if (workContext.findOptionConditionId("purchase_pos", "id_purchase_pos").hasValue()) {
            DestinyPrimitive idPurchasePos = workContext.findOptionConditionId("purchase_pos", "id_purchase_pos");
            StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(
                purchasePosOptionId, 
                idPurchasePos, 
                executor, 
                userContext.manager
            );
            idDeliveryInOut = storehouseOption.getSourceDelivery().id();
        }
        
        if (idDeliveryInOut.hasValue()) {
            // getSelectResult numbers the allocations from 1 in the order get produced them, with
            // past outcomes first and future outcomes after them.
            LiveOutcomeForDeliveryResult result = get(userContext, idDeliveryInOut);
            response.data = result.getSelectResult();
        }
        
        return false;
    }

    /**
     * Loads the delivery row by id into a new DeliveryInOut and runs the main calculation on it.
     */
    public static LiveOutcomeForDeliveryResult get(DestinyUserContext userContext, DestinyPrimitive idDeliveryInOut) throws DestinyGlobalException {
        DeliveryInOut deliveryIn = new DeliveryInOut(null, userContext.getDataProvider().getExecutor());
        deliveryIn.get(idDeliveryInOut);
        return get(userContext, deliveryIn);
    }

    /**
     * If the delivery appears among the live states for its item, place and date, its used part
     * (quantity minus quantityLeft) goes to past outcomes. Its remaining part, plus what lower-id
     * deliveries still hold, goes to future outcomes after those lower-id units are skipped. If it
     * does not appear, its whole quantity goes to past outcomes after skipping the stock at that
     * date, less same-day deliveries with a higher id.
     */
    public static LiveOutcomeForDeliveryResult get(DestinyUserContext userContext, DeliveryInOut deliveryIn) throws DestinyGlobalException {
        List<LiveOutcomeForDelivery> resultOutcomesForDelivery = new ArrayList<LiveOutcomeForDelivery>();
        DestinyExecutor executor = userContext.getDataProvider().getExecutor();

        LiveDeliveryStateOptions liveDeliveryStateOptions = new LiveDeliveryStateOptions();
        liveDeliveryStateOptions.idGoodItem = deliveryIn.idGoodItem();
        liveDeliveryStateOptions.idStorehousePlace = deliveryIn.idStorehousePlace();
        liveDeliveryStateOptions.date = deliveryIn.date();
        
        List<LiveDeliveryState> deliveriesForDate = LiveDeliveryStateHandler.get(userContext, liveDeliveryStateOptions).getStates();
        // The list is reversed before the scan, and the loop stops at the delivery's own state, so
        // only states ahead of it in this reversed order count toward quantityBeforeDelivery.
        deliveriesForDate = Lists.reverse(deliveriesForDate);
        
        List<LiveDeliveryState> deliveriesBeforeCalculatedDelivery = new ArrayList<LiveDeliveryState>();
        DestinyDecimal quantityBeforeDelivery = new DestinyDecimal(0);
        LiveDeliveryState calculatedDelivery = null;
        for (LiveDeliveryState liveDeliveryState : deliveriesForDate) {
            // States of lower-id deliveries add their quantityLeft; for example, two such states
            // with 3 and 2 left give quantityBeforeDelivery 5.
            if (liveDeliveryState.idDeliveryInOut().asLong() < deliveryIn.id().asLong()) {
                quantityBeforeDelivery = quantityBeforeDelivery.add(liveDeliveryState.quantityLeft().asDD());
                deliveriesBeforeCalculatedDelivery.add(liveDeliveryState);
            }
            if (liveDeliveryState.idDeliveryInOut().asLong() == deliveryIn.id().asLong()) {
                calculatedDelivery = liveDeliveryState;
                break;
            }
        }
        
        
        // Example: quantity 10, quantityLeft 4, quantityBeforeDelivery 5. Past outcomes get 10 - 4
        // = 6 units, newest first with nothing skipped. Future outcomes get a target of 4 + 5 = 9,
        // with their first 5 units skipped.
        if (calculatedDelivery != null) {
            DestinyDecimal quantityToAllocateInPastOutcomes = calculatedDelivery.quantity().asDD().subtract(calculatedDelivery.quantityLeft().asDD());
            if (quantityToAllocateInPastOutcomes.biggerThan(0)) {
                List<DeliveryInOut> pastOutcomes = getPastOutcomes(userContext, deliveryIn);
                resultOutcomesForDelivery.addAll(allocateQuantity(quantityToAllocateInPastOutcomes, pastOutcomes, new DestinyDecimal(0), executor));
            }
            
            DestinyDecimal quantityToAllocateInFutureOutcomes = calculatedDelivery.quantityLeft().asDD().add(quantityBeforeDelivery);
            if (quantityToAllocateInFutureOutcomes.biggerThan(0)) {
                List<DeliveryInOut> futureOutcomes = getFutureOutcomes(userContext, deliveryIn);
                resultOutcomesForDelivery.addAll(allocateQuantity(quantityToAllocateInFutureOutcomes, futureOutcomes, quantityBeforeDelivery, executor));
            }
        }
        else {
            // With no live state for the delivery, the summed stock at the delivery date is used
            // instead.
            LiveStorehouseStateResult stateAtDeliveryDate = LiveStorehouseStateHandler.getState(
                    userContext,
                    deliveryIn.idGoodItem(),
                    deliveryIn.idStorehousePlace(),
                    deliveryIn.date()
            );
            // Taking away same-date deliveries with a higher id leaves the stock held up to this
            // delivery; the positive() form of that difference is the number of past-outcome units
            // skipped.
            DestinyDecimal stateMinusLaterDeliveriesQuantity = stateAtDeliveryDate.sumQuantity().subtract(deliveriesSumLaterAtDate(userContext, deliveryIn));
            List<DeliveryInOut> pastOutcomes = getPastOutcomes(userContext, deliveryIn);
            resultOutcomesForDelivery.addAll(allocateQuantity(deliveryIn.quantity().asDD(), pastOutcomes, stateMinusLaterDeliveriesQuantity.positive(), executor));
        }
        
        return new LiveOutcomeForDeliveryResult(resultOutcomesForDelivery);
    }
    
    
    /**
     * The returned map is keyed by the quantity column, so the sum is read from its first key; an
     * empty map yields zero.
     */
    private static DestinyDecimal deliveriesSumLaterAtDate(DestinyUserContext userContext, DeliveryInOut deliveryInOut) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
        String formattedSql = String.format(SUM_DELIVERIES_LATER_AT_DATE, 
                deliveryInOut.idStorehousePlace().getAsSqlString(), 
                deliveryInOut.idGoodItem().getAsSqlString(), 
                deliveryInOut.id().getAsSqlString(),
                deliveryInOut.date().getAsSqlString()
        );

        DestinyMap result = statement.executeSelectSQL(formattedSql, "quantity");
        if (result.size() > 0) {
            return result.getKeysAsArray().getPrimitive(0).asDD();
        }
        
        return new DestinyDecimal(0);
    }


    /**
     * Walks the outcomes in list order and returns one LiveOutcomeForDelivery for each outcome it
     * draws from. Each outcome offers positive() of its quantity. While quantityToSkip is
     * non-zero, outcomes that fit inside it are dropped, and the one that crosses it offers only
     * the rest. Skipped units do not lower quantityToAllocate. Example: target 7, skip 3, outcomes
     * -2, -5, -10: the first is skipped and skip becomes 1, the second gives 4, and the third
     * gives the remaining 3 and stops the loop. An empty or too-short list gives fewer units.
     */
    private static List<LiveOutcomeForDelivery> allocateQuantity(DestinyDecimal quantityToAllocate, List<DeliveryInOut> deliveryOutcomes, DestinyDecimal quantityToSkip, DestinyExecutor executor) {
        List<LiveOutcomeForDelivery> result = new ArrayList<LiveOutcomeForDelivery>();
        for (DeliveryInOut deliveryOutcome : deliveryOutcomes) {
            DestinyDecimal quantityToAllocateFromOutcome = deliveryOutcome.quantity().asDD().positive();
            
            if (quantityToSkip.isDifferent(0)) {
                if (quantityToAllocateFromOutcome.lessOrEqualThan(quantityToSkip)) {
                    quantityToSkip = quantityToSkip.subtract(quantityToAllocateFromOutcome);
                    continue;
                }
                else {
                    quantityToAllocateFromOutcome = quantityToAllocateFromOutcome.subtract(quantityToSkip);
                    quantityToSkip = new DestinyDecimal(0);
                }
            }

            // The record takes the outcome's row and option ids and is handed the outcome object
            // itself.
            LiveOutcomeForDelivery liveOutcomeForDelivery = new LiveOutcomeForDelivery(null, executor);
            liveOutcomeForDelivery.setIdRow(deliveryOutcome.idRow());
            liveOutcomeForDelivery.setIdOption(deliveryOutcome.idOption());
            liveOutcomeForDelivery.setDeliveryInOut(deliveryOutcome);

            result.add(liveOutcomeForDelivery);
            
            // This outcome covers what is left of the target, so only that remainder is recorded
            // and no later outcome is visited.
            if (quantityToAllocateFromOutcome.biggerOrEqual(quantityToAllocate)) {

                liveOutcomeForDelivery.setIdDeliveryInOut(deliveryOutcome.id());
                liveOutcomeForDelivery.setQuantity(quantityToAllocate.toPrimitive());
                break;
            }
            else {
                liveOutcomeForDelivery.setIdDeliveryInOut(deliveryOutcome.id());
                liveOutcomeForDelivery.setQuantity(quantityToAllocateFromOutcome.toPrimitive());
                
                quantityToAllocate = quantityToAllocate.subtract(quantityToAllocateFromOutcome);
            }
        }
        
        return result;
    }


    /**
     * Lists outcomes at the same place and item dated strictly after the delivery, oldest first by
     * date and then id, so the remaining stock is assigned in time order.
     */
    private static List<DeliveryInOut> getFutureOutcomes(DestinyUserContext userContext, DeliveryInOut deliveryIn) throws DestinyGlobalException {
        List<DeliveryInOut> resultList = new ArrayList<DeliveryInOut>();

        Option deliveryOption = new Option(userContext.manager, "delivery_in_out");

        OptionStatement statement = new OptionStatement();
        statement.setOption(deliveryOption);
        Where where = new Where(Operator.GREATER, deliveryOption, "date", deliveryIn.date());
        where.and(Operator.LESS, deliveryOption, "quantity", new DestinyPrimitive(0));
        where.and(Operator.EQUAL, deliveryOption, "id_storehouse_place", deliveryIn.idStorehousePlace());
        where.and(Operator.EQUAL, deliveryOption, "id_good_item", deliveryIn.idGoodItem());

        statement.addDataFieldsFromOption(deliveryOption);
        statement.addOrderBy(deliveryOption, "date", OrderType.ASC);
        statement.addOrderBy(deliveryOption, "id", OrderType.ASC);
        statement.setWhere(where);

        List<StatementRow> result = statement.execute(userContext.getDataProvider().getExecutor()).getRows();
        for(StatementRow row : result) {
            resultList.add(new DeliveryInOut(row.getData(deliveryOption), userContext.getDataProvider().getExecutor()));
        }

        return resultList;
    }

    /**
     * Lists outcomes at the same place and item dated on or before the delivery date, newest first
     * by date and then id; same-day outcomes are included whatever their id.
     */
    private static List<DeliveryInOut> getPastOutcomes(DestinyUserContext userContext, DeliveryInOut deliveryIn) throws DestinyGlobalException {
        List<DeliveryInOut> resultList = new ArrayList<DeliveryInOut>();

        Option deliveryOption = new Option(userContext.manager, "delivery_in_out");

        OptionStatement statement = new OptionStatement();
        statement.setOption(deliveryOption);
        Where where = new Where(Operator.LESS_OR_EQUAL, deliveryOption, "date", deliveryIn.date());
        where.and(Operator.LESS, deliveryOption, "quantity", new DestinyPrimitive(0));
        where.and(Operator.EQUAL, deliveryOption, "id_storehouse_place", deliveryIn.idStorehousePlace());
        where.and(Operator.EQUAL, deliveryOption, "id_good_item", deliveryIn.idGoodItem());

        statement.addDataFieldsFromOption(deliveryOption);
        statement.addOrderBy(deliveryOption, "date", OrderType.DESC);
        statement.addOrderBy(deliveryOption, "id", OrderType.DESC);
        statement.setWhere(where);

        List<StatementRow> result = statement.execute(userContext.getDataProvider().getExecutor()).getRows();
        for(StatementRow row : result) {
            resultList.add(new DeliveryInOut(row.getData(deliveryOption), userContext.getDataProvider().getExecutor()));
        }

        return resultList;
    }
    
}
