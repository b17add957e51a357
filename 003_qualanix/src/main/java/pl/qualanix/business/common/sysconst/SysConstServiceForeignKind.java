/*
 * Names four long ids of a SysConstItem dictionary; the constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstServiceForeignKind extends SysConstItem {


    /**
     * The values are not contiguous: no constant holds the id between TOWARY and INNE.
     */
    public final static long USLUGA_NP = 8589935110L;
    public final static long USLUGA_KRAJ = 8589935111L;
    public final static long TOWARY = 8589935112L;
    public final static long INNE = 8589935114L;

    public SysConstServiceForeignKind(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
