/*
 * Grouping value for working-hour reports that reads the same three keys as TaskGroupingValue
 * (id_task_prototype, id_worker, date_from) from the inherited values map, as DestinyPrimitive
 * objects.
 */
package pl.qualanix.business.common.tms.reports.utils;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.GroupingValue;

public class WorkingHourGroupingValue extends GroupingValue {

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
