/*
 * Names the two chart series type ids, SLUPKI and LINIA, and wraps one series type row through
 * SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstChartSeriesType extends SysConstItem
{
    public static final long SLUPKI = 244L;
    public static final long LINIA = 245L;

    public SysConstChartSeriesType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
