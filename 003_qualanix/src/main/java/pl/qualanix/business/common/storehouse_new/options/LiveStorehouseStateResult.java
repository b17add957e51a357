/*
 * Wraps a list of live stock-state rows and computes totals and groupings over it. The list is
 * built either from a given list or from an array of row maps, where every row shares the
 * context's executor. The sum methods and getSelectResult read the list in order.
 * forStorehousePlace and sumByIdGoodItem leave this object unchanged: the first returns a new
 * result that holds the same state objects, and the second builds fresh states.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.user.DestinyUserContext;

public class LiveStorehouseStateResult
{
    /**
     * Both constructors replace this initial list; the list-taking constructor keeps the caller's
     * list itself, so addState also changes that list.
     */
    private List<LiveStorehouseState> states = new ArrayList<LiveStorehouseState>();
    
    public LiveStorehouseStateResult(List<LiveStorehouseState> states)
    {
        this.states = states;
    }
    
    public LiveStorehouseStateResult(DestinyArray array, DestinyUserContext context)
    {
        states = new ArrayList<LiveStorehouseState>();
        // Each element is cast to DestinyMap, so an element of any other type throws
        // ClassCastException and stops construction.
        for(Object row: array)
        {
            states.add(new LiveStorehouseState((DestinyMap)row, context.getDataProvider().getExecutor()));
        }
    }

    /**
     * @return the states
     */
    public List<LiveStorehouseState> getStates()
    {
        return states;
    }

    public void addState(LiveStorehouseState state)
    {
        states.add(state);
    }
    
    public DestinyMap getSelectResult()
    {
    	DestinyMap resultData = new DestinyMap();
    	// Keys start at "1" and follow list order, so three states give the keys "1", "2" and "3";
    	// an empty list gives an empty map.
    	int id = 1;
    	for(LiveStorehouseState state: states)
    	{
    		resultData.setParam(String.valueOf(id++), state.getValues());
    	}
    	return resultData;
    }
    
    public DestinyDecimal sumQuantity()
    {
    	// Starting from zero makes an empty list sum to 0 rather than fail.
    	DestinyDecimal sum = new DestinyDecimal(0);
    	for(LiveStorehouseState state: states)
    	{
    		sum = sum.add(state.quantity().asDD());
    	}
    	return sum;
    }
    
    public DestinyDecimal sumQuantityAvaible()
    {
    	DestinyDecimal sum = new DestinyDecimal(0);
    	for(LiveStorehouseState state: states)
    	{
    		sum = sum.add(state.quantityAvaible().asDD());
    	}
    	return sum;
    }
    
    public DestinyDecimal sumPurchaseValue()
    {
    	DestinyDecimal sum = new DestinyDecimal(0);
    	for(LiveStorehouseState state: states)
    	{
    		sum = sum.add(state.purchaseValue().asDD());
    	}
    	return sum;
    }
    
    /**
     * Only the first row's value is used, so the result depends on the order the rows arrived in;
     * an empty list returns ZERO.
     */
    public DestinyDecimal getLastPurchasePrice()
    {
        if (states.size() == 0)
            return DestinyDecimal.ZERO;
        return states.get(0).getFinalValue("last_purchase_price");
    }
    
    public LiveStorehouseStateResult forStorehousePlace(DestinyPrimitive idStorehousePlace)
    {
    	LiveStorehouseStateResult result = new LiveStorehouseStateResult(new ArrayList<LiveStorehouseState>());
    	for(LiveStorehouseState state: states)
    	{
    		// Place ids are compared as long values, so two primitives holding the same number in
    		// different forms still match.
    		if(state.idStorehousePlace().asLong() == idStorehousePlace.asLong())
    		{
    			result.addState(state);
    		}
    	}
    	return result;
    }

    /**
     * Groups rows by good item id: the first row for an id is copied into a new state with no data
     * map, and later rows add their available, reserved and total quantities to it. For example,
     * two rows for item 7 with quantities 2 and 3 give one state with quantity 5. Purchase value
     * and storehouse place are not carried over, and the output order follows HashMap, not input
     * order.
     */
    public List<LiveStorehouseState> sumByIdGoodItem(DestinyUserContext context)
    {
        Map<Long, LiveStorehouseState> summedStates = new HashMap<Long, LiveStorehouseState>();
        // This local hides the field of the same name but refers to the same list.
        List<LiveStorehouseState> states = getStates();
        
        for(LiveStorehouseState state : states)
        {
            if (!summedStates.containsKey(state.idGoodItem().asLong()))
            {
                LiveStorehouseState stateForGood = new LiveStorehouseState(null, context.getDataProvider().getExecutor());
                stateForGood.setQuantity(state.quantity());
                stateForGood.setIdGood(state.idGood());
                stateForGood.setIdGoodItem(state.idGoodItem());
                stateForGood.setQuantityAvaible(state.quantityAvaible());
                stateForGood.setQuantityReserved(state.quantityReserved());
                summedStates.put(state.idGoodItem().asLong(), stateForGood);
            }
            else
            {
                LiveStorehouseState stateForGood = summedStates.get(state.idGoodItem().asLong());
                stateForGood.setQuantityAvaible(stateForGood.quantityAvaible().asDD().add(state.quantityAvaible().asDD()).toPrimitive());
                stateForGood.setQuantityReserved(stateForGood.quantityReserved().asDD().add(state.quantityReserved().asDD()).toPrimitive());
                stateForGood.setQuantity(stateForGood.quantity().asDD().add(state.quantity().asDD()).toPrimitive());
                
            }
        }
        return new ArrayList<LiveStorehouseState>(summedStates.values());
    }
}
