/*
 * Holds three income-tax method ids as long constants on a SysConstItem subclass that only
 * forwards appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstIncomeTaxMethod extends SysConstItem
{
    /**
     * Declaration order is not numeric order: MIESIECZNIE (…781) is lowest, then KWARTALNIE
     * (…782), then ZALICZKOWO (…783).
     */
    public static final long KWARTALNIE   = 8589934782L;
    public static final long MIESIECZNIE  = 8589934781L;
    public static final long ZALICZKOWO   = 8589934783L;

    
    public SysConstIncomeTaxMethod(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
