/*
 * Starts one DestinyThreadWorker thread unless the static platform state is THIN_CONNECTOR, so
 * that state must be set before this is called.
 */
package pl.qualanix.lib.platform;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.worker.DestinyThreadWorker;

public class DestinyConnectorInit {
	public static void initConnectorThreadWorker(){
		if(DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.THIN_CONNECTOR)){return;}
		DestinyThreadWorker threadWorker = new DestinyThreadWorker();
		threadWorker.start();
	}
}
