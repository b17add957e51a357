/*
 * Holds three boxed Long ids on a SysConstItem subclass that forwards its constructor arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPayrollCompDayoff extends SysConstItem
{
    /**
     * The values run from …759 to …761; COMP_CONST and COMP_DONT_COUNT hold different numbers from
     * the same names in SysConstPayrollCompIll.
     */
    public static final Long COMP_VARIABLE  = 8589935759L;
    public static final Long COMP_CONST     = 8589935760L;
    public static final Long COMP_DONT_COUNT= 8589935761L;

    public SysConstPayrollCompDayoff(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
