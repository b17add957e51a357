/*
 * Names seven date time grain ids and wraps one such row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDateTimeGrainType extends SysConstItem
{
    /**
     * These ids are int, not long like most constants here; they widen to long automatically when
     * compared with a long id.
     */
    public static final int DZIEN = 133;
    public static final int TYDZIEN = 134;
    public static final int MIESIAC = 135;
    public static final int KWARTAL = 136;
    public static final int ROK = 137;
    public static final int DZIEN_TYGODNIA = 499;
    public static final int DZIEN_MIESIACA = 500;

    public SysConstDateTimeGrainType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
