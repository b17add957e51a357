/*
 * Names the ids of three action use types and wraps one such row, passing its data and executor
 * unchanged to SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstActionUseType extends SysConstItem
{
    public static final long BUTTON = 496L;
    public static final long COLUMN = 497L;
    public static final long DRAG_DROP = 498L;

    public SysConstActionUseType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
