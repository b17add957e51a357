/*
 * Names four horizontal alignment ids and wraps one alignment row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstHorizontalAlign extends SysConstItem
{
    public static final long LEWO = 59;
    public static final long SRODEK = 60;
    public static final long PRAWO = 61;
    /**
     * JUSTYFIKACJA is 65, not 62; the column type ids 62 to 64 sit between it and PRAWO.
     */
    public static final long JUSTYFIKACJA = 65;

    public SysConstHorizontalAlign(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
