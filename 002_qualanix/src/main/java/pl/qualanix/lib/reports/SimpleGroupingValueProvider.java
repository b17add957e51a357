/*
 * Groups rows by the string form of one named field, so a long 5 and a string "5" share a group.
 */
package pl.qualanix.lib.reports;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class SimpleGroupingValueProvider implements GroupingProvider<Object> {

    private String groupingField;

    @Override
    public Object getGroupingValue(DestinyMap row) {
        return row.getPrimitive(groupingField).asString();
    }

    public SimpleGroupingValueProvider(String groupingField) {
        this.groupingField = groupingField;
    }
}
