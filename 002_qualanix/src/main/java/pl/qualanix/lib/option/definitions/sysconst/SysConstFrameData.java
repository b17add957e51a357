/*
 * Names three frame data ids, 175 to 177, and wraps one such row by passing data and executor to
 * SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFrameData extends SysConstItem
{
    public static final long BEZ_OBRAMOWANIA = 175L;
    public static final long GRZEBIEN = 176L;
    public static final long PELNA_RAMKA = 177L;

    public SysConstFrameData(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
