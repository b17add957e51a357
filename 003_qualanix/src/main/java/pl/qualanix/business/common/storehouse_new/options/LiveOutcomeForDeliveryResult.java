/*
 * Holds the allocations built by LiveOutcomeForDeliveryHandler.get and offers three views of them:
 * a numbered map for a select response, their total quantity and the entry with the lowest
 * delivery id.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class LiveOutcomeForDeliveryResult {

    private List<LiveOutcomeForDelivery> outcomesForDelivery = new ArrayList<LiveOutcomeForDelivery>();

    /**
     * Stores the given list itself in place of the empty default.
     */
    public LiveOutcomeForDeliveryResult(List<LiveOutcomeForDelivery> outcomesForDelivery) {
        this.outcomesForDelivery = outcomesForDelivery;
    }

    public List<LiveOutcomeForDelivery> getOutcomesForDelivery() {
        return outcomesForDelivery;
    }

    /**
     * Keeps the entry with the smallest idDeliveryInOut. Because the comparison is strict, the
     * earlier entry wins a tie, and an empty list gives null.
     */
    public LiveOutcomeForDelivery getFirstOutcomeForDelivery() throws 
        DestinyGlobalException 
    {
        LiveOutcomeForDelivery returnOutcome = null;
        for (LiveOutcomeForDelivery outcomeForDelivery : outcomesForDelivery) {
            if (returnOutcome == null) {
                returnOutcome = outcomeForDelivery;
            }
            else {
                if (outcomeForDelivery.idDeliveryInOut().asLong() < returnOutcome.idDeliveryInOut().asLong()) {
                    returnOutcome = outcomeForDelivery;
                }
            }
        }
        return returnOutcome;
    }

    /**
     * Keys run "1", "2", … in list order, and each maps to that entry's values.
     */
    public DestinyMap getSelectResult() {
        DestinyMap resultData = new DestinyMap();
        int id = 1;
        for (LiveOutcomeForDelivery outcomeForDelivery : outcomesForDelivery) {
            resultData.setParam(String.valueOf(id++), outcomeForDelivery.getValues());
        }
        return resultData;
    }

    public DestinyDecimal sumQuantity() {
        DestinyDecimal quantity = new DestinyDecimal();
		for(LiveOutcomeForDelivery liveOutcomeForDelivery : outcomesForDelivery) {
            quantity = quantity.add(liveOutcomeForDelivery.quantity().asDD());
        }
        return quantity;
    }


    
}
