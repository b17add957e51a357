/*
 * Splits an outgoing quantity of a good across delivery stock states and values each share.
 * beforeSelect finds a delivery id in the request's conditions, either directly or through a sale
 * or storehouse position's source delivery, and passes it to getByDelivery. getByGood builds the
 * same options from explicit arguments instead. Both end in get, which asks
 * LiveDeliveryStateHandler for current states and allocates against them in reversed order. If
 * stock runs short, get flags the shared options object for future deliveries and allocates the
 * remainder there, while allocate fills the caller's list in place and returns what is still
 * unallocated.
 */
package pl.qualanix.business.common.storehouse_new.options;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveDeliveryOutStateHandler extends BaseLiveOptionHandler {

    public LiveDeliveryOutStateHandler() {
    }

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {

        WorkContext workContext = response.request.getWorkContext();
        //Result of this handler
        LiveDeliveryOuStateResult result = null;
        //Delivery to check
        DestinyPrimitive idDeliveryInOut = new DestinyPrimitive(0);

        DestinyUserContext context = response.request.context;
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = response.request.context.manager;
        // Both option ids are looked up by name before knowing which branch will need them.
        DestinyPrimitive salePosOptionId = manager.optionsListByName().get("sale_pos").id();
        DestinyPrimitive storehousePosOptionId = manager.optionsListByName().get("storehouse_pos").id();

        //Delivery directly in conditions
        if (workContext.findOptionConditionId("delivery_in_out", "id_delivery_in_out").hasValue()) {
            idDeliveryInOut = workContext.findOptionConditionId("delivery_in_out", "id_delivery_in_out");
        }
        //Find through sale_pos
        else if (workContext.findOptionConditionId("sale_pos", "id_sale_pos").hasValue()) {

            DestinyPrimitive idSalePos = workContext.findOptionConditionId("sale_pos", "id_sale_pos");

            StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(salePosOptionId, idSalePos, executor, context.manager);
            idDeliveryInOut = storehouseOption.getSourceDelivery().id();
        }
        //Find through storehouse_pos
        else if (workContext.findOptionConditionId("storehouse_pos", "id_storehouse_pos").hasValue()) {

            DestinyPrimitive idStorehousePos = workContext.findOptionConditionId("storehouse_pos", "id_storehouse_pos");

            StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(storehousePosOptionId, idStorehousePos, executor, context.manager);
            idDeliveryInOut = storehouseOption.getSourceDelivery().id();
        }

        if (idDeliveryInOut.hasValue())
            result = getByDelivery(idDeliveryInOut, response.request.context);

        if (result != null)
            response.setData(result.getSelectResult());

        return false;
    }

    /**
     * Loads the delivery row by id into a fresh DeliveryInOut, then derives the allocation options
     * from it through LiveDeliveryStateOptions.fromDelivery.
     */
    public static LiveDeliveryOuStateResult getByDelivery(DestinyPrimitive idDeliveryInOut, DestinyUserContext context) throws DestinyGlobalException {
        DeliveryInOut deliveryInOut = new DeliveryInOut(null, context.getDataProvider().getExecutor());
        deliveryInOut.get(idDeliveryInOut);
        LiveDeliveryStateOptions liveDeliveryStateOptions = LiveDeliveryStateOptions.fromDelivery(deliveryInOut);
        return get(context, liveDeliveryStateOptions);
    }

    public static LiveDeliveryOuStateResult getByGood(DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, DestinyPrimitive quantity, DestinyPrimitive date, DestinyPrimitive idDeliveryInOut, DestinyUserContext context) throws DestinyGlobalException {

        LiveDeliveryStateOptions liveDeliveryStateOptions = new LiveDeliveryStateOptions();
        liveDeliveryStateOptions.idGoodItem = idGoodItem;
        liveDeliveryStateOptions.date = date;
        liveDeliveryStateOptions.idDeliveryInOut = idDeliveryInOut;
        liveDeliveryStateOptions.idDeliveryInOutToExclude = idDeliveryInOut;
        liveDeliveryStateOptions.idStorehousePlace = idStorehousePlace;
        liveDeliveryStateOptions.quantity = quantity;
        //result
        return get(context, liveDeliveryStateOptions);
    }

    public static LiveDeliveryOuStateResult get(DestinyUserContext context, LiveDeliveryStateOptions liveDeliveryStateOptions) throws DestinyGlobalException {

        // With no delivery_in_out option registered in the manager, an empty result is returned at
        // once and no state is queried.
        if (!context.manager.optionsListByName().containsKey("delivery_in_out"))
            return new LiveDeliveryOuStateResult(new DestinyArray(), context);

        LiveDeliveryStateResult deliveryStateResult = LiveDeliveryStateHandler.get(context, liveDeliveryStateOptions);
        List<LiveDeliveryOutState> allocatedDeliveries = new ArrayList<LiveDeliveryOutState>();
        List<LiveDeliveryState> states = deliveryStateResult.getStates();
        // The requested quantity goes through positive() and then serves as the running remainder
        // that allocate consumes.
        DestinyDecimal quantityToAllocate = liveDeliveryStateOptions.quantity.asDD().positive();

        //TODO make this depend on regime
        //order DESC (reverse)
        states = Lists.reverse(states);
        quantityToAllocate = allocate(context, allocatedDeliveries, states, quantityToAllocate, false, liveDeliveryStateOptions.date);

        //If there is still left quantity to allocate (state did not hold enough amount of good) check for future deliveries
        if (quantityToAllocate.biggerThan(0)) {

            // The caller's options object is mutated here: futureDeliveries is switched on and
            // quantity is replaced by the remainder. For example, 10 requested with 7 in stock
            // becomes 3, and a caller reusing the options sees both changes.
            liveDeliveryStateOptions.futureDeliveries = true;
            liveDeliveryStateOptions.quantity = quantityToAllocate.toPrimitive();

            deliveryStateResult = LiveDeliveryStateHandler.get(context, liveDeliveryStateOptions);
            states = deliveryStateResult.getStates();
            // The remainder returned by this second pass is not read, so any quantity still
            // uncovered is simply absent from the result list.
            allocate(context, allocatedDeliveries, states, quantityToAllocate, true, liveDeliveryStateOptions.date);
        }

        return new LiveDeliveryOuStateResult(allocatedDeliveries);
    }

    /**
     * Greedy pass in list order. Each state whose quantity_left is below the remainder is taken
     * whole, and the first state that can cover the rest takes exactly the remainder and ends the
     * loop. E.g. remainder 10 over states with 4, 3 and 8 left gives shares 4, 3 and 3 and returns
     * 0. An empty list returns the remainder unchanged.
     */
    private static DestinyDecimal allocate(DestinyUserContext context, List<LiveDeliveryOutState> allocatedDeliveries, List<LiveDeliveryState> states, DestinyDecimal quantityToAllocate, boolean future, DestinyPrimitive outcomeDateForValuation) throws DestinyGlobalException {

        //TODO make this depend on regime
        //order DESC (default, check reverse)
        for (LiveDeliveryState state : states) {

            // The outcome date is preferred for valuation; a null one falls back to the state's
            // own date.
            DestinyPrimitive dateForValuation = outcomeDateForValuation;

            if (dateForValuation == null)
                dateForValuation = state.date();

            //Current states hold less quantity than target quantity
            if (state.quantityLeft().asDD().lessThan(quantityToAllocate)) {

                // The out-state is seeded from the state's values map.
                LiveDeliveryOutState allocatedState = new LiveDeliveryOutState(state.getValues(), context.getDataProvider().getExecutor());
                allocatedState.setQuantity(allocatedState.quantityLeft());

                DestinyPrimitive valueForDay = DeliveryValuation.getDeliveryOutcomeValue(state, quantityToAllocate.toPrimitive(), dateForValuation, context);
                allocatedState.setOutcomeValue(valueForDay);

                // The same valuation is also recorded as the present or future outcome value,
                // depending on which pass is running.
                if (future)
                    allocatedState.setFutureOutcomeValue(valueForDay);
                else
                    allocatedState.setPresentOutcomeValue(valueForDay);

                allocatedDeliveries.add(allocatedState);
                // The remainder drops by what this state held.
                quantityToAllocate = quantityToAllocate.subtract(state.quantityLeft().asDD());

            }
            else//Current state should cover target quantity
            {
                LiveDeliveryOutState allocatedState = new LiveDeliveryOutState(state.getValues(), context.getDataProvider().getExecutor());
                allocatedState.setQuantity(quantityToAllocate.toPrimitive());
                // Store, initial and final values are recomputed from the quantity just set.
                allocatedState = calculateValuesAndPrices(allocatedState);

                DestinyPrimitive valueForDay = DeliveryValuation.getDeliveryOutcomeValue(state, quantityToAllocate.toPrimitive(), dateForValuation, context);

                allocatedState.setOutcomeValue(valueForDay);

                if (future)
                    allocatedState.setFutureOutcomeValue(valueForDay);
                else
                    allocatedState.setPresentOutcomeValue(valueForDay);

                allocatedDeliveries.add(allocatedState);

                // Zeroing the remainder and breaking keeps later states from being allocated.
                quantityToAllocate = new DestinyDecimal(0);//We know that given delivery had enough of the good
                break;
            }
        }
        return quantityToAllocate;
    }

    /**
     * Each value is quantity times the matching price, with 2 as the multiply call's second
     * argument; e.g. quantity 3 at store price 1.25 gives store value 3.75. The same object is
     * updated in place and returned.
     */
    private static LiveDeliveryOutState calculateValuesAndPrices(LiveDeliveryOutState deliveryOutState) {
        deliveryOutState.setStoreValue(deliveryOutState.quantity().asDD().multiply(deliveryOutState.storePrice().asDD(), 2).toPrimitive());
        deliveryOutState.setInitialValue(deliveryOutState.quantity().asDD().multiply(deliveryOutState.initialPrice().asDD(), 2).toPrimitive());
        deliveryOutState.setFinalValue(deliveryOutState.quantity().asDD().multiply(deliveryOutState.finalPrice().asDD(), 2).toPrimitive());
        return deliveryOutState;
    }

}
