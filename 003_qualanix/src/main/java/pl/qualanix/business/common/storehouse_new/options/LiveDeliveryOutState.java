/*
 * A LiveDeliveryState built from a data map and an executor whose option name is
 * live_delivery_out_state.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveDeliveryOutState extends LiveDeliveryState {

	@Override
	public String getOptionName() {
		return "live_delivery_out_state";
	}
	
	public LiveDeliveryOutState(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

}
