/*
 * Holds two Incoterms ids as long constants on a SysConstItem subclass whose constructor just
 * forwards appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstIncoterms extends SysConstItem
{
    /**
     * EXW and DDP are 12 apart (…399 and …411).
     */
    public static final long EXW = 8589935399L;
    public static final long DDP = 8589935411L;

    public SysConstIncoterms(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
