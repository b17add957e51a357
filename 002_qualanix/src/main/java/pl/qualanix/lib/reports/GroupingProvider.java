/*
 * Maps a row to its grouping key; GroupingMaker skips rows whose key is null.
 */
package pl.qualanix.lib.reports;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface GroupingProvider<T> {
        public T getGroupingValue(DestinyMap row) throws DestinyGlobalException;
    }
