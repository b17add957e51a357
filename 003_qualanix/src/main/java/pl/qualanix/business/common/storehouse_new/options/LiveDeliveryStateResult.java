/*
 * Holds the delivery states found for one request and exposes them as a keyed map for select
 * responses or as a summed final value.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.user.DestinyUserContext;

public class LiveDeliveryStateResult{

  private List<LiveDeliveryState> states = new ArrayList<>();

  /**
   * Keeps the given list itself, so adding states here also changes the caller's list.
   */
  public LiveDeliveryStateResult(List<LiveDeliveryState> states) {
    this.states = states;
  }

  public List<LiveDeliveryState> getStates() {
    return states;
  }

  /**
   * Builds one state per row map, all sharing the context's executor.
   */
  public LiveDeliveryStateResult(DestinyArray array, DestinyUserContext context) {
    states = new ArrayList<>();

    for(Object row : array) {
      states.add(new LiveDeliveryState((DestinyMap) row, context.getDataProvider().getExecutor()));
    }
  }

  public void addState(LiveDeliveryState state) {
    states.add(state);
  }

  /**
   * Keys are "1", "2", … in list order, so an empty list gives an empty map.
   */
  public DestinyMap getSelectResult() {
    DestinyMap resultData = new DestinyMap();
    
    int id = 1;
    for(LiveDeliveryState state : states) {
    	resultData.setParam(String.valueOf(id++), state.getValues());
    }
    
    return resultData;
  }
  
  /**
   * Sums finalValue only; store and initial values are not included.
   */
  public DestinyDecimal sumValue() {
	  DestinyDecimal sum = new DestinyDecimal(0);
	  
	  for(LiveDeliveryState state : states) {
		  sum = sum.add(state.finalValue().asDD());
	  }
	  
	  return sum;
  }
}
