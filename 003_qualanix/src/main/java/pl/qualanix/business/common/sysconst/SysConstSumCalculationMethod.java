/*
 * Names three long ids of a SysConstItem dictionary; the constructor only forwards to
 * SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSumCalculationMethod extends SysConstItem {


    public final static long MIESIECZNIE = 8589934796L;
    public final static long NARASTAJACO = 8589934797L;
    /**
     * KWARTALNIE is not the next value after NARASTAJACO, so the three ids cannot be treated as a
     * contiguous range.
     */
    public final static long KWARTALNIE = 8589934817L;

    public SysConstSumCalculationMethod(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

}
