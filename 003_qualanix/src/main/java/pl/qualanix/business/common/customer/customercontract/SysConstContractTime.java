/*
 * Typed sys-const list item for contract time, adding nothing beyond passing data and executor to
 * SysConstItem.
 */
package pl.qualanix.business.common.customer.customercontract;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstContractTime extends SysConstItem {

    public SysConstContractTime(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

}
