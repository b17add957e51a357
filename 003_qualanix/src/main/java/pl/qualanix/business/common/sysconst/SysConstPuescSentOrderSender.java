/*
 * Names six long ids of a SysConstItem dictionary for comparison with stored values; the
 * constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPuescSentOrderSender extends SysConstItem {
    /**
     * Six consecutive ids, one per constant in declaration order.
     */
    public final static long SENT_FROM_SUPPLIER = 8589935671L;
    public final static long SENT_ONW = 8589935672L;
    public final static long SENT_FROM_RECIPIENT = 8589935673L;
    public final static long SENT_TO_CARRIER = 8589935674L;
    public final static long SENT_EMERGENCY_MODE = 8589935675L;
    public final static long SENT_WITH_OUT = 8589935676L;

    public SysConstPuescSentOrderSender(DestinyMap data,
                                        DestinyExecutor executor) {
        super(data, executor);
    }
}
