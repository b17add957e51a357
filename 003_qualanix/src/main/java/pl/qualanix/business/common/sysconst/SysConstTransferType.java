/*
 * Declares five long identifiers as constants; the constructor only forwards its data and executor
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTransferType extends SysConstItem {
    public static final long KRAJOWY = 8589934859l;
    public static final long ZUS = 8589934860l;
    public static final long URZAD_SKARBOWY = 8589934861l;
    public static final long ZAGRANICZNY = 8589934862l;
    /**
     * SPLIT_PAYMENT is not contiguous with the four values above it, which run consecutively.
     */
    public static final long SPLIT_PAYMENT = 8589935847l;

    public SysConstTransferType(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
