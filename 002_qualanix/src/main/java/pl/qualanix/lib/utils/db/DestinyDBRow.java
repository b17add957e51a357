/*
 * Wraps a single result row map and returns its fields as a primitive, a nested map or an array.
 * getValues and toString work on the same wrapped map instance, which setRow can replace.
 */
package pl.qualanix.lib.utils.db;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DestinyDBRow
{
    private DestinyMap row;
    
    /**
     * DestinyDBStatementResult.getRow passes an empty map here when the row number is out of
     * range, so lookups then run against an empty row.
     */
    public DestinyDBRow(DestinyMap row) {
        this.row = row;     
    }    
    
    public void setRow(DestinyMap row)
    {
        this.row = row;
    }
    
    public DestinyPrimitive getField(String fieldName)
    {
        return row.getPrimitive(fieldName);
    }
    
    public DestinyMap getMapField(String fieldName)
    {
        return row.getMapParam(fieldName);
    }
    
    public DestinyArray getArrayField(String fieldName)
    {
        return row.getArrayParam(fieldName);
    }
    
    public DestinyMap getValues()
    {
        return row;
    }
    
    @Override
    public String toString()
    {
        return row.toString();
    }    
}
