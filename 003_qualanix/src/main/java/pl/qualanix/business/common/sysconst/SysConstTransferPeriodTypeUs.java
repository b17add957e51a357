/*
 * Declares six long identifiers as constants; the constructor only forwards its data and executor
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTransferPeriodTypeUs extends SysConstItem {
    /**
     * The values run consecutively from ROK to DZIEN and continue directly after
     * SysConstTransferTypeZus.OPLATA_ZA_BLEDY.
     */
    public static final long ROK = 8589934880l;
    public static final long POLROCZE = 8589934881l;
    public static final long KWARTAL = 8589934882l;
    public static final long MIESIAC = 8589934883l;
    public static final long DEKADA = 8589934884l;
    public static final long DZIEN = 8589934885l;

    public SysConstTransferPeriodTypeUs(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
