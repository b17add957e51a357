/*
 * Read-only view over an edit command map that gives the edited data, the edited option value and
 * the remaining options as WorkContextOption wrappers.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WorkContextCommandEditParam {
    private DestinyMap values;

    public WorkContextCommandEditParam(DestinyMap values) {
        this.values = values;
    }

    public DestinyMap getEditedData() {
        return values.getMapParam("edited_data");
    }

    public DestinyPrimitive getEditedOption() {
        return values.getPrimitive("edited_option");
    }

    public DestinyArray getOptionArray() {
        return values.getArrayParam("rest_option");
    }

    /**
     * Returns null for an index outside 0 to size-1 instead of throwing, and wraps a new
     * WorkContextOption around the map on each call.
     */
    public WorkContextOption getOptionByIndex(int index) {
        if(index >=getOptionArray().size()) return null;
        if(index < 0) return null;

        return new WorkContextOption(getOptionArray().getMap(index));
    }
}
