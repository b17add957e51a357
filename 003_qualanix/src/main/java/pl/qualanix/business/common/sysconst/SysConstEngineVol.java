/*
 * Declares two consecutive long identifiers for engine volume. The constructor only hands its
 * DestinyMap and DestinyExecutor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstEngineVol extends SysConstItem {

	public static final long LESS_THAN_900 = 8589934657L;
	public static final long MORE_THAN_900 = 8589934658L;

	public SysConstEngineVol(DestinyMap data, DestinyExecutor de) {
		super(data, de);
	}

}
