/*
 * Declares three consecutive long identifiers for depreciation periods. The constructor only
 * passes its DestinyMap and DestinyExecutor on to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDepreciationPeriod extends SysConstItem {
	
	public static final long MIESIECZNIE = 8589934666L;
	public static final long KWARTALNIE = 8589934667L;
	public static final long ROCZNIE = 8589934668L;

    public SysConstDepreciationPeriod(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }

}
