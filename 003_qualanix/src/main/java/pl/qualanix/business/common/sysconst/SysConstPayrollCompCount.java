/*
 * Holds two payroll-component count ids as boxed Long constants on a SysConstItem subclass that
 * forwards appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPayrollCompCount extends SysConstItem
{
    /**
     * Because these are Long, compare them with equals, not ==.
     */
    public static final Long COUNT_IF_ON_CONTRACT  = 8589935695L;
    public static final Long COUNT_ALWAYS          = 8589935696L;


    public SysConstPayrollCompCount(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
