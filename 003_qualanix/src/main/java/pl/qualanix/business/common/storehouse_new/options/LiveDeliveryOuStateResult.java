/*
 * Holds the outcome states of one delivery and sums their values. It is built either from a ready
 * list or from an array of maps, where each map becomes a LiveDeliveryOutState using the context's
 * executor. Each sum starts at zero, so an empty list gives 0.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.user.DestinyUserContext;

public class LiveDeliveryOuStateResult {
	
	private List<LiveDeliveryOutState> states = new ArrayList<>();
	
	/**
	 * The given list is stored as is, so addState also appends to the caller's list.
	 */
	public LiveDeliveryOuStateResult (List<LiveDeliveryOutState> states) {
		this.states = states;
	}
	
	public List<LiveDeliveryOutState> getStates () {
		return states;
	}
	
	public LiveDeliveryOuStateResult(DestinyArray array, DestinyUserContext context) {
		this.states = new ArrayList<>();
		
		for (Object row : array) {
			// Every element must be a DestinyMap, or the cast throws ClassCastException.
			this.states.add(new LiveDeliveryOutState((DestinyMap)row, context.getDataProvider().getExecutor()));
		}
	}
	
	public void addState(LiveDeliveryOutState state) {
		this.states.add(state);
	}
	
	public DestinyMap getSelectResult() {
		DestinyMap resultData = new DestinyMap();
		// Rows are keyed "1", "2" and so on, in list order.
		int id = 1;
		for(LiveDeliveryState state : states) {
			resultData.setParam(String.valueOf((id++)), state.getValues());
		}
		return resultData;
	}
	
	public DestinyDecimal sumValue() {
		DestinyDecimal sum = new DestinyDecimal(0);
		for(LiveDeliveryState state : states) {
			sum = sum.add(state.finalValue().asDD());
		}
		return sum;
	}

    public DestinyDecimal sumOutcomeValue() {
        DestinyDecimal sum = new DestinyDecimal(0);
        for(LiveDeliveryState state : states) {
            sum = sum.add(state.outcomeValue().asDD());
        }
        return sum;
    }

    public DestinyDecimal sumPresentOutcomeValue() {
        DestinyDecimal sum = new DestinyDecimal(0);
        for(LiveDeliveryState state : states) {
            sum = sum.add(state.presentOutcomeValue().asDD());
        }
        return sum;
    }
    
    public DestinyDecimal sumFutureOutcomeValue() {
        DestinyDecimal sum = new DestinyDecimal(0);
        for(LiveDeliveryState state : states) {
            sum = sum.add(state.futureOutcomeValue().asDD());
        }
        return sum;
    }

	
	

}
