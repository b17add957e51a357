/*
 * Declares four consecutive long identifiers as constants and forwards its constructor arguments
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTransferIdentSupplementaryZus extends SysConstItem {
    /**
     * These values sit directly below those of SysConstTransferIdentSupplementaryUs, which begins
     * at the next number after PASZPORT.
     */
    public static final long REGON = 8589934863l;
    public static final long PESEL = 8589934864l;
    public static final long DOWOD_OSOBISTY = 8589934865l;
    public static final long PASZPORT = 8589934866l;

    public SysConstTransferIdentSupplementaryZus(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
