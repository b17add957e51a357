package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstNormaCiezarM35 extends SysConstItem
{
    /**
     * A SysConstItem subclass with no constants; the constructor only hands appData and executor
     * to the base class.
     */
    public SysConstNormaCiezarM35(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
