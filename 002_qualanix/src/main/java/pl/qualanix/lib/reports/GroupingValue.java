/*
 * Composite grouping key made of named primitive values, usable as a hash map key. Two keys are
 * equal when they have the same number of names and each name's value has the same string form, so
 * a long 5 and a string "5" match and insertion order does not matter.
 */
package pl.qualanix.lib.reports;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class GroupingValue {
    protected final DestinyMap values = new DestinyMap();

    public void set(String key, DestinyPrimitive value) {
        values.setParam(key, value);
    }

    public DestinyPrimitive get(String key) {
        return values.getPrimitive(key);
    }

    protected boolean groupingMapEquals(DestinyMap thisValues, DestinyMap otherValues) {
        if (thisValues.size() != otherValues.size()) return false;
        
        for (Object key : thisValues.getMapValues().keySet()) {
            DestinyPrimitive value = thisValues.getPrimitive((String) key);
            if (!groupingValueEquals(value, otherValues.getPrimitive((String) key))) return false;
        }
        return true;
    }

    protected boolean groupingValueEquals(DestinyPrimitive thisValue, DestinyPrimitive otherValue) {
        // A null value on this side equals only a null on the other side.
        if (thisValue != null ? !thisValue.asString().equals(otherValue.asString()) : otherValue != null) return false;
        return true;
    }

    protected int groupingMapHashCode(DestinyMap thisValues) {
       
        int result = 0;
        for (Object key : thisValues.getMapValues().keySet()) {
        	DestinyPrimitive value = thisValues.getPrimitive((String) key);
            // Summing key-XOR-value terms makes the hash independent of key order, and both parts
            // come from strings, matching what equals compares.
            result += key.hashCode() ^ groupingValueHashCode(value);
        }

        return result;
    }

    protected int groupingValueHashCode(DestinyPrimitive thisValue) {
        return thisValue.asString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupingValue)) return false;

        GroupingValue that = (GroupingValue) o;

        if (values != null ? !groupingMapEquals(values, that.values) : that.values != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return groupingMapHashCode(values);
    }  
    
}
