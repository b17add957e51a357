/*
 * Declares seven long identifiers as constants; the constructor only forwards its data and
 * executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTransferTypeZus extends SysConstItem {
    /**
     * The values run consecutively, following SysConstTransferIdentSupplementaryUs.INNY and
     * followed by SysConstTransferPeriodTypeUs.ROK.
     */
    public static final long SKLADKA_ZA_MIESIAC = 8589934873l;
    public static final long SKLADKA_ZA_PONAD_MIESIAC = 8589934874l;
    public static final long UKLAD_RATALNY = 8589934875l;
    public static final long ODROCZENIE_TERMINU = 8589934876l;
    public static final long DODATKOWA_OPLATA = 8589934877l;
    public static final long EGZEKUCJA = 8589934878l;
    public static final long OPLATA_ZA_BLEDY = 8589934879l;

    public SysConstTransferTypeZus(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
