/*
 * Holds three payroll-template type ids as long constants on a SysConstItem subclass that forwards
 * appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPayrollTemplateType extends SysConstItem
{
    public static final long MAIN_PAYROLL = 8589934923L;
    public static final long ADD_PAYROLL = 8589934924L;
    /**
     * EMPTY is an id value, 8589935006, not zero or null.
     */
    public static final long EMPTY = 8589935006L;


    public SysConstPayrollTemplateType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
