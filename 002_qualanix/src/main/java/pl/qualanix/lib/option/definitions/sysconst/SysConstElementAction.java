/*
 * Names the two element action ids, DODAJ and ZABIERZ, and wraps one action row through the
 * SysConstItem constructor.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstElementAction extends SysConstItem
{
    public static final long DODAJ = 48;
    public static final long ZABIERZ = 49;

    public SysConstElementAction(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
