/*
 * Grouping value for task reports that exposes three keys from the inherited values map:
 * id_task_prototype, id_worker and date_from, each read as a DestinyPrimitive.
 */
package pl.qualanix.business.common.tms.reports.utils;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.GroupingValue;

public class TaskGroupingValue extends GroupingValue {

    public DestinyPrimitive idTaskPrototype() {
        return values.getPrimitive("id_task_prototype");
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }    
    
}
