/*
 * Names two long ids of a SysConstItem dictionary for comparison with stored values; the
 * constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSex extends SysConstItem {

    public static final long KOBIETA = 8589934715L;
    public static final long MEZCZYZNA = 8589934716L;


    public SysConstSex(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
