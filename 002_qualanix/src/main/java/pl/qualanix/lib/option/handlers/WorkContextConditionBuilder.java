/*
 * Builds one condition group map with a kind of "and" or "or" and an items array, where field
 * conditions or nested groups are added in fluent calls. getWorkContextMap wraps the group in an
 * act_option map that holds the condition array, the option name and the option id.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/* { condition: [{ kind: "and", items: []  }] }*/
public class WorkContextConditionBuilder extends DestinyMap{

    public static enum FILTER_TYPE { AND, OR };

    public WorkContextConditionBuilder(FILTER_TYPE filter_type) {
        switch(filter_type) {
            case AND:
                setStringParam("kind", "and");
                break;
            case OR:
                setStringParam("kind", "or");
                break;
        }

        setParam("items", new DestinyArray());
    }

    public WorkContextConditionBuilder addItemFilter(WorkContextConditionBuilder filter) {
        getArrayParam("items").add(filter);
        return this;
    }

    public WorkContextConditionBuilder addItem(WorkContextConditionBuilderItem item) {
        getArrayParam("items").add(item);
        return this;
    }

    /**
     * Example: an AND builder with one item gives
     * {act_option:{condition:[{kind:"and",items:[item]}],option_name:name,option_id:id}}. The
     * builder itself is put in the array, so later changes to it show in the returned map.
     */
    public DestinyMap getWorkContextMap(String optionName, long optionId) {
        DestinyMap workContextConditionMap = new DestinyMap();

        DestinyArray f1 = new DestinyArray();
        f1.add(this);

        workContextConditionMap.setParam("condition", f1);
        workContextConditionMap.setParam("option_name", new DestinyPrimitive(optionName));
        workContextConditionMap.setParam("option_id", new DestinyPrimitive(Long.valueOf(optionId)));

        DestinyMap workContextActOptionMap = new DestinyMap();
        workContextActOptionMap.setParam("act_option", workContextConditionMap);

        return workContextActOptionMap;
    }

}
