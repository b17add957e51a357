/*
 * Lets the generic GroupingValueProvider create TaskGroupingValue objects through its
 * createValueInstance hook.
 */
package pl.qualanix.business.common.tms.reports.utils;

import pl.qualanix.lib.reports.GroupingValueProvider;

public class TaskGroupingValueProvider extends GroupingValueProvider<TaskGroupingValue> {

    @Override
    protected TaskGroupingValue createValueInstance() {
        return new TaskGroupingValue();
    } 
    
}
