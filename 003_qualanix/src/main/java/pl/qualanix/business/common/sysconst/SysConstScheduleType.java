/*
 * Names two long ids of a SysConstItem dictionary for comparison with stored values; the
 * constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstScheduleType extends SysConstItem {

    public static final long DZIENNY = 8589934911L;
    public static final long HARMONOGRAM = 8589934912L;

    public SysConstScheduleType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
