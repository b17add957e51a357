/*
 * Holds four payroll-component kind ids, boxed as Long and consecutive from 8589935697 to
 * 8589935700, on a SysConstItem subclass that forwards appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPayrollCompKind extends SysConstItem
{
    /**
     * Compare these Long fields with equals; == on two Long objects tests identity.
     */
    public static final Long GLOBAL_COMPONENT           = 8589935697L;
    public static final Long GRADE_COMPONENT            = 8589935698L;
    public static final Long POSITION_COMPONENT         = 8589935699L;
    public static final Long HAND_PAYROLL_COMPONENT     = 8589935700L;

    public SysConstPayrollCompKind(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
