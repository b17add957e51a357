/*
 * Gives named read access to one relation record held in a DestinyMap, and builds such a map from
 * three primitives; each getter reads one fixed key through getPrimitive.
 */
package pl.qualanix.lib.option.definitions.other;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DestinyOptionRelation
{
    private DestinyMap values = null;

    public DestinyOptionRelation(DestinyMap values)
    {
        super();
        // Keeps the given map itself, not a copy, so later changes to it show through the getters;
        // a null map makes every getter throw.
        this.values = values;
    }

    public DestinyPrimitive idSysField()
    {
        return values.getPrimitive("id_sys_field");
    }

    public DestinyPrimitive idForeign()
    {
        return values.getPrimitive("foreign");
    }

    public DestinyPrimitive idOption()
    {
        return values.getPrimitive("option");
    }

    public DestinyPrimitive idNewForeign()
    {
        return values.getPrimitive("foreign_new");
    }

    /**
     * Writes the keys option, id_sys_field and foreign, but not foreign_new, which idNewForeign
     * reads.
     */
    public static DestinyMap getRelationArray(DestinyPrimitive idSysField, DestinyPrimitive idOption,
            DestinyPrimitive idForeign)
    {
        DestinyMap relationArray = new DestinyMap();
        relationArray.setParam("option", idOption);
        relationArray.setParam("id_sys_field", idSysField);
        relationArray.setParam("foreign", idForeign);
        return relationArray;
    }
}
