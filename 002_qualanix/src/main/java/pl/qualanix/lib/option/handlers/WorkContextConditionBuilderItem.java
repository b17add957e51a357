/*
 * Creates a single field condition map with fieldname, comparison and an optional value, ready to
 * be added to a WorkContextConditionBuilder.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/* {fieldname: "", comparison: "", value: ""} */
public class WorkContextConditionBuilderItem extends DestinyMap {


    public static WorkContextConditionBuilderItem getFieldCondition(String fieldname, String comparison, DestinyPrimitive value) {
        WorkContextConditionBuilderItem conditionBuilderItem = new WorkContextConditionBuilderItem();
        conditionBuilderItem.setStringParam("fieldname", fieldname);
        conditionBuilderItem.setStringParam("comparison", comparison);
        // A null value leaves the key absent rather than storing a null entry.
        if(value != null) conditionBuilderItem.setParam("value", value);
        return conditionBuilderItem;
    }
}
