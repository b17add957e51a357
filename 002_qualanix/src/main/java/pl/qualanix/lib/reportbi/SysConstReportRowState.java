/*
 * Constants for report row states, plus a mapping from grouping depth to the matching state value,
 * built on SysConstItem.
 */
package pl.qualanix.lib.reportbi;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstReportRowState extends SysConstItem {
    public final static long NORMAL = 8589935516L;
    public final static long ALARM = 8589935517L;
    public final static long NICE = 8589935518L;
    public final static long SUM_LEVEL_1 = 8589935519L;
    public final static long SUM_LEVEL_2 = 8589935520L;
    public final static long SUM_LEVEL_3 = 8589935533L;

    /**
     * Depth 0 gives NORMAL and 1 to 3 the matching sum level. Any other value, negatives included,
     * gives SUM_LEVEL_3, so getLevel(5) returns SUM_LEVEL_3.
     */
    public static DestinyPrimitive getLevel (int lvl) {
        switch (lvl) {
            case 0:
                return new DestinyPrimitive(NORMAL);
            case 1:
                return new DestinyPrimitive(SUM_LEVEL_1);
            case 2:
                return new DestinyPrimitive(SUM_LEVEL_2);
            case 3:
                return new DestinyPrimitive(SUM_LEVEL_3);
            default:
                return new DestinyPrimitive(SUM_LEVEL_3);
        }

    }

    public SysConstReportRowState(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

}
