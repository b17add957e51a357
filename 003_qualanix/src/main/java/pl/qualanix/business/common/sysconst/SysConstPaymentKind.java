/*
 * Holds three payment-kind ids, consecutive from 8589935239 to 8589935241, as long constants on a
 * SysConstItem subclass that forwards appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPaymentKind extends SysConstItem
{
    public static final long SIMPLE                  = 8589935239L;
    public static final long SIMPLE_PLN_FULL_CURRENCY = 8589935240L;
    public static final long FULL                    = 8589935241L;

    public SysConstPaymentKind(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
