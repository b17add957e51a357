/*
 * Names the Destiny and JDBC data source kind ids and wraps one kind row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDataSourceKind extends SysConstItem
{
    public static final long DATA_SOURCE_KIND_DESTINY = 169L;
    public static final long DATA_SOURCE_KIND_JDBC = 69L;

    public SysConstDataSourceKind(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
