/*
 * Builds a GroupingValue through the inherited set method, and the constructor writes only the
 * given resource.
 */
package pl.qualanix.business.common.reports;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.GroupingValue;

/**
 * Grouping key of a task row by the resource assigned to it, stored under "resource". Additional
 * grouping fields are set on top of it by the provider.
 */
public class ResourceGroupingValue extends GroupingValue {

    public ResourceGroupingValue(DestinyPrimitive resource) {
        set("resource", resource);
    }
}
