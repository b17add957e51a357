/*
 * Names six frame style ids and wraps one frame row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFrame extends SysConstItem
{
    /**
     * BRAK and PROSTA are 171 and 172, while the other four run 178 to 181, so the ids are not
     * contiguous.
     */
    public static final long BRAK = 171L;
    public static final long PROSTA = 172L;
    public static final long PROSTA_POGROBIONA_GORA_DOL = 178L;
    public static final long POGROBIONA_GORA_DOL = 179L;
    public static final long PROSTA_POGROBIONA_GORA = 180L;
    public static final long PROSTA_POGROBIONA_DOL = 181L;

    public SysConstFrame(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
