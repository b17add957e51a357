/*
 * Named ids for pivot field entries, declared on a SysConstItem subclass whose instances wrap one
 * row's values together with a database executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccPivotField extends SysConstItem {
    /**
     * These constants are boxed Long rather than long, so compare them with equals, not ==.
     */
    public static final Long VALUE_DT = 8589935641L;
    public static final Long VALUE_CT = 8589935642L;
    public static final Long BALANCE = 8589935643L;
    public static final Long PROFIT = 8589935566L;

    public SysConstAccPivotField(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }
}
