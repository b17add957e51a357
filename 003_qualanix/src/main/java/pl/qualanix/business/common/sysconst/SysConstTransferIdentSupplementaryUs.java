/*
 * Holds six fixed long identifiers as public constants for callers to compare against, and passes
 * its data map and executor unchanged to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTransferIdentSupplementaryUs extends SysConstItem {
    /**
     * The six values run consecutively in declaration order.
     */
    public static final long NIP = 8589934867l;
    public static final long REGON = 8589934868l;
    public static final long PESEL = 8589934869l;
    public static final long DOWOD_OSOBISTY = 8589934870l;
    public static final long PASZPORT = 8589934871l;
    public static final long INNY = 8589934872l;

    public SysConstTransferIdentSupplementaryUs(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
