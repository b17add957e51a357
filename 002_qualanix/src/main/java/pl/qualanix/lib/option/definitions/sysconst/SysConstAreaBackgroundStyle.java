/*
 * Names two area background style ids and wraps one such row, handing data and executor straight
 * to SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAreaBackgroundStyle extends SysConstItem
{
    public static final long DOMYSLNY = 313L;
    public static final long NOTATNIK = 314L;

    public SysConstAreaBackgroundStyle(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
