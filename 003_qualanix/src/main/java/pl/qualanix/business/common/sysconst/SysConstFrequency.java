/*
 * Declares eight frequency ids as long constants on a SysConstItem subclass whose constructor only
 * forwards appData and executor to the base class.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFrequency extends SysConstItem
{
    /**
     * The values run consecutively from 279 to 286 in declaration order, so sorting by value keeps
     * this order.
     */
    public static final long CODZIENNIE      = 279L;
    public static final long CO_TYDZIEN      = 280L;
    public static final long CO_DWA_TYGODNIE = 281L;
    public static final long CO_MIESIAC      = 282L;
    public static final long CO_DWA_MIESIACE = 283L;
    public static final long CO_KWARTAL      = 284L;
    public static final long CO_POL_ROKU     = 285L;
    public static final long CO_ROK          = 286L;


    public SysConstFrequency(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
