/*
 * Holds the ids of the day-off behaviour options as long constants; PeriodResolver compares a
 * position's idDayOffBehavior against them to keep, drop or shift an occurrence falling on a
 * statutory day off.
 */
package pl.qualanix.base.systask;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDayOffBehavior extends SysConstItem
{
    public final static long POZOSTAW_BEZ_ZMIAN = 0x200000141L;
    public final static long NIE_GENERUJ_ZDARZENIA = 0x200000142L;
    public final static long PRZEDLUZ_TERMIN_DO_PIERWSZEGO_DNIA_ROBOCZEGO = 0x200000143L;
    public final static long PRZYSPIESZ_TERMIN_DO_PIERWSZEGO_DNIA_ROBOCZEGO = 0x200000144L;

    public SysConstDayOffBehavior(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
