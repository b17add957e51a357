/*
 * Declares one long identifier, BILANS_OTWARCIA, and a constructor that forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFixedAssetChangeType extends SysConstItem   {
	
	public static final long BILANS_OTWARCIA = 8589934852L;

	public SysConstFixedAssetChangeType(DestinyMap data, DestinyExecutor de) {
		super(data, de);
	}

}
