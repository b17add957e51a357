/*
 * Names the ids for whom a salary settlement is made and classifies any id with three static
 * predicates. Worker and customer each have two ids, one near the other dictionary values and one
 * much larger, and the matching predicate accepts either; the remaining kind has a single id.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSalarySettlement extends SysConstItem {

    public static final long FOR_WORKER = 8589935780L;
    public static final long FOR_CUSTOMER = 8589935781L;
    public static final long FOR_OTHER = 8589935782L;
    /**
     * These two lie far outside the range of the first three, yet the predicates below treat each
     * as equal to its partner without the 1 suffix.
     */
    public static final long FOR_WORKER1 = 4295401087696902L;
    public static final long FOR_CUSTOMER1 = 4295401087696903L;

    public SysConstSalarySettlement(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Returns true for either worker id; a customer or other id returns false.
     */
    public static boolean isForWorker(long id) {
        return (id == FOR_WORKER || id == FOR_WORKER1);
    }

    public static boolean isForSubjectFromComponent(long id) {
        return (id == FOR_CUSTOMER || id == FOR_CUSTOMER1);
    }

    /**
     * Only FOR_OTHER matches; an id outside all five constants, such as 0, makes all three
     * predicates return false.
     */
    public static boolean isForOther(long id) {
        return (id == FOR_OTHER);
    }

}
