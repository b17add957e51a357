/*
 * Wraps one external-field entry as a map with name, value, type and an index flag. SysOption
 * builds these from its external_fields array and appends their maps back through getValues.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class SysOptionExtField {

    private DestinyMap values;

    /**
     * A null map is replaced by an empty one, so the getters and setters work on a fresh entry.
     */
    public SysOptionExtField(DestinyMap values) {
        if (values != null) {
            this.values = values;
        } else {
            this.values = new DestinyMap();
        }
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(String name) {
        values.setStringParam("name", name);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public void setType(String type) {
        values.setStringParam("type", type);
    }

    public void setIndexed(Boolean indexed) {
        // Only false writes anything: it sets do_not_create_index, which isIndexed negates, while
        // true leaves the map as it is.
        if (!indexed) {
            values.setBooleanParam("do_not_create_index", true);
        }
    }

    public DestinyPrimitive type() {
        return values.getPrimitive("type");
    }

    public boolean isIndexed() {
        return (!values.getPrimitive("do_not_create_index").asBoolean());
    }

    public DestinyMap getValues() {
        // Returns the backing map itself, so changes made through it show in this object.
        return values;
    }
}
