/*
 * Holds a select result as a map from key value to row map, plus key and row arrays taken from
 * that map at construction, whose positions match. Row access works by position through getRow and
 * getKey, or by key through getRowByKey. setResults replaces only the map, not the two arrays.
 */
package pl.qualanix.lib.utils.db;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DestinyDBStatementResult
{
    private DestinyMap results;
    private DestinyArray keys;
    private DestinyArray rows;
    
    public void setResults(DestinyMap results)
    {
        this.results = results;
    }

    public DestinyDBStatementResult(DestinyMap results)
    {        
        this.results = results;
        this.keys = results.getKeysAsArray();
        this.rows = results.getValuesAsArray();
    }
    
    public DestinyMap getResults()
    {
        return this.results;
    }
    
    public DestinyArray getKeys()
    {
        return this.keys;
    }
    
    public DestinyMap getValuesAsMap(int rowNo)
    {
        // With no rows, the empty results map itself is returned instead of a row.
        if(this.results.size() > 0)
        {        
            return this.results.getValue(rowNo).asMapObject();
        }
        else
        {
            return this.results;
        }
    }

    public int getRowCount()
    {
        // Guards against a null map, although the constructor would already have failed on null
        // when building the key and row arrays.
        if(this.results == null)
        {
            return 0;
        }
        return this.results.size();
    }

    public DestinyArray getRows()
    {
        return rows;
    }
    
    public DestinyDBRow getRow(int rowNumber)
    {
        DestinyMap rowMap;
        // Any rowNumber at or beyond the row count yields a row backed by an empty map rather than
        // an exception.
        if(rowNumber < rows.size())
        {
            rowMap = rows.getMap(rowNumber);
        }
        else
        {
            rowMap = new DestinyMap();
        }
        
        return new DestinyDBRow(rowMap);
    }
    
    public DestinyMap getRowByKey(DestinyPrimitive key)
    {
        return this.results.getMapParam(key.asString());
    }
    
    public DestinyPrimitive getKey(int row)
    {
        return keys.getPrimitive(row);
    }
}
