/*
 * Declares four consecutive long identifiers for decree title methods. The constructor only hands
 * its DestinyMap and DestinyExecutor to SysConstItem, so the class adds no behaviour.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDecreeTitleMethod  extends SysConstItem {
    public static final long MEMORIALOWA = 8589934975L;
    public static final long KASOWA = 8589934976L;
    public static final long Z_INNEGO_DOK = 8589934977L;
    public static final long NIE_GENERUJ = 8589934978L;
    
    public SysConstDecreeTitleMethod(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
