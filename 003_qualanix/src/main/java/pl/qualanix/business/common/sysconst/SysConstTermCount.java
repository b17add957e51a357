/*
 * Names two long ids of a SysConstItem dictionary under four constants; the constructor only
 * forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTermCount extends SysConstItem {

    public static final long DELIVERY_DATE = 8589935459L;
    public static final long DOC_DATE = 8589935458L;


    /**
     * These are aliases: OD_DATY_WYSTAWIENIA equals DOC_DATE and OD_DATY_DOSTAWY equals
     * DELIVERY_DATE, so a stored id matches both names of its pair.
     */
    public static final long OD_DATY_WYSTAWIENIA = 8589935458L;
    public static final long OD_DATY_DOSTAWY = 8589935459L;


    public SysConstTermCount(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
