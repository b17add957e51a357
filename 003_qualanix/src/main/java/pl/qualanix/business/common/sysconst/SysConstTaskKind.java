/*
 * Names three consecutive long ids of a SysConstItem dictionary; the constructor only forwards to
 * SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTaskKind extends SysConstItem {

    public static final long PREDEFINIOWANE = 8589934945L;
    public static final long CYKLICZNE = 8589934946L;
    public static final long JEDNORAZOWE = 8589934947L;

    public SysConstTaskKind(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

}
