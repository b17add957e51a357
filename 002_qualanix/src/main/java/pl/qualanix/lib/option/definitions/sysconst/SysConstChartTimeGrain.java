/*
 * Names seven chart time grain ids and wraps one such row via the SysConstItem constructor.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstChartTimeGrain extends SysConstItem
{
    /**
     * The seven ids run consecutively from 247 to 253 in the order declared here, so code must
     * match exact values.
     */
    public static final long DZIEN = 247L;
    public static final long TYDZIEN = 248L;
    public static final long MIESIAC = 249L;
    public static final long KWARTAL = 250L;
    public static final long ROK = 251L;
    public static final long GODZINA = 252L;
    public static final long MINUTA = 253L;

    public SysConstChartTimeGrain(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
