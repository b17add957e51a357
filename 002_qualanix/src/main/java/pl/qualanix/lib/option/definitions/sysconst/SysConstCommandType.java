/*
 * Names four command type ids and wraps one command type row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCommandType extends SysConstItem
{
    /**
     * These are boxed Long values, so compare them with equals or against a long primitive,
     * because == between two Long objects compares references.
     */
    public static final Long COMMAND_TYPE_FREE_COMMAND = 46L;
    public static final Long COMMAND_TYPE_ROW_COMMAND = 47L;
    public static final Long COMMAND_TYPE_OPTION_COMMAND = 52L;
    public static final Long COMMAND_TYPE_VIEW_COMMAND = 53L;

    public SysConstCommandType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
