/*
 * Names three consecutive long ids of a SysConstItem dictionary; the constructor only forwards to
 * SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSettlementPaid extends SysConstItem {


    public static final long NOT_CLEARED = 8589935499L;
    public static final long ONLY_CLEARED = 8589935500L;
    public static final long ALL = 8589935501L;


    public SysConstSettlementPaid(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
