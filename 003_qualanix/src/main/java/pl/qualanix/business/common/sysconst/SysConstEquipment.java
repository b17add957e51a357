/*
 * Mixes two long identifiers with three plain numeric thresholds, 1500, 3500 and 10000. The
 * constructor forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstEquipment extends SysConstItem {
    public static final long GOES_TO_EQUIPMENT = 8589934604L;
    public static final long DOES_NOT_GO_TO_EQUIPMENT = 8589934608L;
    /**
     * These three are ordinary amounts meant for arithmetic comparison, not identifiers to match
     * with ==.
     */
    public static final long MIN_EQUIPMENT_VALUE = 1500;
    public static final long MAX_EQUIPMENT_VALUE = 3500;
    public static final long MAX_EQUIPMENT_VALUE_01_01_2018 = 10000;

    public SysConstEquipment(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
