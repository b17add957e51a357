/*
 * Declares three consecutive long identifiers for depreciation methods. The constructor simply
 * forwards its DestinyMap and DestinyExecutor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDepreciationMethod extends SysConstItem {
	
    public static final long LINIOWA = 8589934663L;
    public static final long DEGRESYWNA = 8589934664L;
    public static final long JEDNORAZOWA = 8589934665L;

    public SysConstDepreciationMethod(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }

}
