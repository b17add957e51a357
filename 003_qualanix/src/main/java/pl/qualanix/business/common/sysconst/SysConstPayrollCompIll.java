/*
 * Holds three boxed Long ids, …762 to …764, on a SysConstItem subclass that forwards its
 * constructor arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPayrollCompIll extends SysConstItem
{
    public static final Long COMP_COMPLEMENTED = 8589935762L;
    /**
     * COMP_CONST and COMP_DONT_COUNT share names with SysConstPayrollCompDayoff but not values, so
     * qualify them by class.
     */
    public static final Long COMP_CONST        = 8589935763L;
    public static final Long COMP_DONT_COUNT   = 8589935764L;


    public SysConstPayrollCompIll(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
