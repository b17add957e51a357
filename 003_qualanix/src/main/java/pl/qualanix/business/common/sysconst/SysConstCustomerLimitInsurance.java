/*
 * Adds nothing to SysConstItem: its only member is a constructor that passes its DestinyMap and
 * DestinyExecutor straight to the base.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCustomerLimitInsurance extends SysConstItem {
    public SysConstCustomerLimitInsurance(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
