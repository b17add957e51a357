/*
 * Holds the ids of system task statuses as long constants, declared out of numeric order, with OK
 * lowest and RUNNING highest; the constructor defers to SysConstItem.
 */
package pl.qualanix.base.systask;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSysTaskStatus extends SysConstItem
{
    public final static long WARNING = 0x1E8;
    public final static long ERROR = 0x1E7;
    public final static long OK = 0x1E6;
    public final static long CANCELED = 0x1E9;
    public final static long RUNNING = 0x1EA;

    public SysConstSysTaskStatus(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
