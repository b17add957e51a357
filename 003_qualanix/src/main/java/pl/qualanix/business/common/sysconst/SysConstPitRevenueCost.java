/*
 * Names four long ids of a SysConstItem dictionary for comparison with stored values, and passes
 * construction arguments straight to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPitRevenueCost extends SysConstItem {

    /**
     * The four ids are consecutive; each PODWYZSZONE name is the next value after its partner
     * without that suffix.
     */
    public static final long Z_JEDNEGO_STOSUNKU_PRACY = 8589934917L;
    public static final long Z_JEDNEGO_STOSUNKU_PRACY_PODWYZSZONE = 8589934918L;
    public static final long Z_WIECEJ__NIZ_JEDNEGO_STOSUNKU_PRACY = 8589934919L;
    public static final long Z_WIECEJ__NIZ_JEDNEGO_STOSUNKU_PRACY_PODWYZSZONE = 8589934920L;

    public SysConstPitRevenueCost(DestinyMap data,
                                  DestinyExecutor executor) {
        super(data, executor);
    }
}
