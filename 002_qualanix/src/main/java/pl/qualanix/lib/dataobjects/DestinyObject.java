/*
 * Base of the map, array and primitive value types. Subclasses report their kind through
 * isPrimitive, isMap and isArray, and the as methods cast this object to the matching type,
 * throwing ClassCastException on a mismatch.
 */
package pl.qualanix.lib.dataobjects;

public abstract class DestinyObject{

    public abstract DestinyObject clone()throws CloneNotSupportedException;
    public abstract Boolean isPrimitive();
    public abstract Boolean equals(Object obj, DestinyObjectComparator comparator);
    public abstract Boolean isMap();
    public abstract Boolean isArray();

    public DestinyMap asMapObject() {
        return (DestinyMap) this;
    }

    public DestinyPrimitive asPrimitive() {
        return (DestinyPrimitive) this;
    }

    public DestinyArray asArray() {
        return (DestinyArray) this;
    }

    /**
     * Primitives count as empty when their string is empty, and maps and arrays when they have no
     * entries; any other kind reports false.
     */
    public Boolean hasValue() {
        if (isPrimitive()) {
            return !asPrimitive().asString().equals("");
        } else if (isMap()) {
            return (asMapObject().size() > 0);
        } else if (isArray()) {
            return (asArray().size() > 0);
        }
        return false;
    }
}
