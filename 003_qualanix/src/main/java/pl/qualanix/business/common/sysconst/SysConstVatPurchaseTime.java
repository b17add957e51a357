/*
 * Declares four long identifiers as constants; the constructor only forwards its data and executor
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatPurchaseTime extends SysConstItem {
    public static final long DATA_WPLYWU = 8589934599l;
    public static final long TERMIN_PLATNOSCI = 8589934600l;
    public static final long METODA_KASOWA = 8589934601l;
    /**
     * NIE_WCHODZI is not contiguous with the three consecutive values above it.
     */
    public static final long NIE_WCHODZI = 8589934606l;

    public SysConstVatPurchaseTime(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
