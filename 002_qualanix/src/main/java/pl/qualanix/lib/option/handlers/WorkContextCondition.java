/*
 * Wraps a condition array so fields can be found by name and the group and sum column flags can be
 * read. Field lookup goes through ReportUtils.findRow matching on fieldname, while the column
 * lists read a fixed nested layout.
 */
package pl.qualanix.lib.option.handlers;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.ReportUtils;

public class WorkContextCondition {

    private DestinyArray values;

    private WorkContextCondition() {

    }

    public WorkContextCondition(DestinyArray values) {
        this.values = values;
    }

    public DestinyMap findConditionField(String name) {
        return ReportUtils.findRow(values,"fieldname",name);
    }

    public DestinyPrimitive getConditionFieldValue(String name) {
        DestinyMap conditionField = findConditionField(name);
        // Returns null when no row has that fieldname.
        if(conditionField != null) return conditionField.getPrimitive("value");
        return null;
    }

    public ArrayList<String> getColumnToGroup() {
        //"fieldname","group_by"
        ArrayList<String> result = new ArrayList<String>();

        if(values.size() ==0) return result;

        // Reads only condition[0].items[0].items, so other groups are ignored and at least one
        // nested group must exist.
        DestinyArray items = values.getMap(0).getArrayParam("items").getMap(0).getArrayParam("items");

        for(int i=0; i < items.size(); i++) {
            DestinyMap row = items.getMap(i);
            // A row is listed when its group_by flag is true; for example, rows
            // {fieldname:"a",group_by:true} and {fieldname:"b",group_by:false} give ["a"].
            if(row.getPrimitive("group_by").asBoolean()) {
                result.add(row.getPrimitive("fieldname").asString());
            }
        }

        return result;
    }

    public ArrayList<String> getColumnToSum() {
        //"fieldname","sum_position"
        ArrayList<String> result = new ArrayList<String>();

        if(values.size() ==0) return result;

        DestinyArray items = values.getMap(0).getArrayParam("items").getMap(0).getArrayParam("items");

        for(int i=0; i < items.size(); i++) {
            DestinyMap row = items.getMap(i);
            // Follows the same nested path as getColumnToGroup but selects rows whose sum_position
            // flag is true.
            if(row.getPrimitive("sum_position").asBoolean()) {
                result.add(row.getPrimitive("fieldname").asString());
            }
        }

        return result;
    }

    public boolean hasConditionField(String name) {
        return ReportUtils.findRow(values,"fieldname",name) != null;
    }

    public boolean hasValues() {
        return values.size() > 0;
    }

}
