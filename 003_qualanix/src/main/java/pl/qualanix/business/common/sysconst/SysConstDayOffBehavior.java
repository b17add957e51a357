/*
 * Declares four long identifiers for how an event date is handled when it falls on a day off. The
 * class adds no state beyond what SysConstItem gets from its constructor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDayOffBehavior extends SysConstItem{
	
	/**
	 * The four values are consecutive, yet callers match each one by exact equality rather than by
	 * range.
	 */
	public static final long POZOSTAW_BEZ_ZMIAN = 8589934913L;
	public static final long NIE_GENERUJ_ZDARZENIA = 8589934914L;
	public static final long PRZEDLUZ_TERMIN_DO_PIERWSZEGO_DNIA_ROBOCZEGO = 8589934915L;
	public static final long PRZYSPIESZ_TERMIN_DO_PIERWSZEGO_DNIA_ROBOCZEGO = 8589934916L;

    public SysConstDayOffBehavior(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
	
}
