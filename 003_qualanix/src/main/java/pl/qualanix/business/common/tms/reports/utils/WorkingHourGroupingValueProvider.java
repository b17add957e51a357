/*
 * Hooks WorkingHourGroupingValue into the generic GroupingValueProvider by returning a new
 * instance from createValueInstance.
 */
package pl.qualanix.business.common.tms.reports.utils;

import pl.qualanix.lib.reports.GroupingValueProvider;

public class WorkingHourGroupingValueProvider extends GroupingValueProvider<WorkingHourGroupingValue> {

    @Override
    protected WorkingHourGroupingValue createValueInstance() {
        return new WorkingHourGroupingValue();
    } 
    
}
