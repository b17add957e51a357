/*
 * Groups like GroupingMaker but keeps a new map per key, so input rows stay unchanged; group maps
 * hold only aggregate fields, and every row, the first included, goes through aggregateRows.
 */
package pl.qualanix.lib.reports;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class ImmutableGroupingMaker<T> extends GroupingMaker<T> {

    @Override
    public void accumulateValue(DestinyMap rowMap) throws DestinyGlobalException {
        T groupingKey = groupingProvider.getGroupingValue(rowMap);
        if (groupingKey != null) {
            DestinyMap groupRow = groupingMap.get(groupingKey);
            if (groupRow == null) {
            	groupRow = new DestinyMap();
                initRow(groupRow);
                groupingMap.put(groupingKey, groupRow);
            }

            aggregateRows(groupRow, rowMap);
        }
    }

}
