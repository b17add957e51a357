/*
 * Holds two partition-type ids, boxed as Long, on a SysConstItem subclass that forwards its
 * constructor arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPartitionType extends SysConstItem
{
    /**
     * These are boxed Long values, so compare them with equals or with a primitive long; ==
     * between two Long objects compares identity.
     */
    public static final Long CONST_VALUE   = 8589935799L;
    public static final Long PERCENT_VALUE = 8589935798L;

    public SysConstPartitionType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
