package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstNormaCiezarW35 extends SysConstItem
{
    /**
     * Declares no constants; it is a SysConstItem subclass whose constructor just forwards appData
     * and executor to the base.
     */
    public SysConstNormaCiezarW35(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
