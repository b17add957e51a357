/*
 * Holds the ids of the frequency options as long constants with consecutive hex values, from
 * CODZIENNIE up to CO_ROK; the constructor only hands the row data and executor to SysConstItem.
 */
package pl.qualanix.base.systask;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFrequency extends SysConstItem
{
    public final static long CODZIENNIE = 0x117;
    public final static long CO_TYDZIEN = 0x118;
    public final static long CO_DWA_TYGODNIE = 0x119;
    public final static long CO_MIESIAC = 0x11A;
    public final static long CO_DWA_MIESIACE = 0x11B;
    public final static long CO_KWARTAL = 0x11C;
    public final static long CO_POL_ROKU = 0x11D;
    public final static long CO_ROK = 0x11E;

    public SysConstFrequency(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
