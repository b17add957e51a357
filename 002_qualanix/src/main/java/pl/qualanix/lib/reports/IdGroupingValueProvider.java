/*
 * Groups rows by the value of one named field, read as a Long; the field name is fixed at
 * construction.
 */
package pl.qualanix.lib.reports;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class IdGroupingValueProvider implements GroupingProvider<Long> {

    private String groupingField;

    @Override
    public Long getGroupingValue(DestinyMap row) {
        return row.getPrimitive(groupingField).asLong();
    }

    public IdGroupingValueProvider(String groupingField) {
        this.groupingField = groupingField;
    }
}
