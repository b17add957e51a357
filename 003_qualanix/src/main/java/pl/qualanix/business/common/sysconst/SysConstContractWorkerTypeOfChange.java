/*
 * Declares five long identifiers for kinds of contract change. The class adds no state of its own,
 * and its constructor simply forwards the DestinyMap and DestinyExecutor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstContractWorkerTypeOfChange extends SysConstItem {
    public static final long UMOWA = 8589934745L;
    public static final long ANEKS = 8589934746L;
    public static final long POROZUMIENIE = 8589934747L;
    /**
     * The last two values break the consecutive run of the first three, so no range check over
     * that run covers them.
     */
    public static final long ZMIANA_NALICZANIA = 8589934907L;
    public static final long WYPOWIEDZENIE = 8589934950L;

    public SysConstContractWorkerTypeOfChange(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
