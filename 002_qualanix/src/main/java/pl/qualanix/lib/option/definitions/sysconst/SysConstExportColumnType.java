/*
 * Names the simple and domain export column type ids and wraps one such row via SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstExportColumnType extends SysConstItem
{
    public static final long SIMPLE_COLUMN = 342L;
    public static final long DOMAIN_COLUMN = 343L;

    public SysConstExportColumnType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
