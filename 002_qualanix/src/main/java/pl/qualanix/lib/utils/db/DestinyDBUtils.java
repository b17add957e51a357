/*
 * Static and instance helpers: deleting a row through its relation table, listing a table's
 * columns through the executor's utilities, and deriving companion column names for checksums and
 * multi-data fields.
 */
package pl.qualanix.lib.utils.db;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class DestinyDBUtils
{
    /**
     * Selects from "<option>_rel" the relation rows matching the remote id and remote option id,
     * keyed by id_local. Only the first match is handled: its relation row is removed by id, and
     * then the main-table row whose id equals that id_local is removed. Both are raw deletes, and
     * the passed statement is cleared, so the caller's builder state is lost.
     */
    public void deleteRowByRelation(String optionName, DestinyDBStatement s, DestinyPrimitive remoteOptionId, DestinyPrimitive remoteId) throws DestinyGlobalException
    {
        s.clear();
        
        s.setTableName(optionName + "_rel");
        s.addField("id_local");
        s.addField("id");
        s.setSelectKeyField("id_local");
        s.addWhere("id_foreign", remoteId);
        s.addWhere("id_option", remoteOptionId);
        DestinyDBStatementResult results = s.executeSelect();        
        if(results.getRowCount() > 0)
        {
            DestinyPrimitive rowId = results.getResults().getKeysAsArray().getValue(0).asPrimitive();
            
            s.clear();
            // tutaj usuwam tabele relacji
            s.setTableName(optionName + "_rel"); 
            s.addWhere("id", results.getRow(0).getField("id").asPrimitive());  
            s.executeRawDelete();
            
            // usuwam rekord z docelowej tabeli
            s.clear();
            s.setTableName(optionName);
            s.addWhere("id", rowId); 
            s.executeRawDelete();
        }
    }
    
    /**
     * The cast only routes the call to the DestinyDBStatement overload.
     */
    public void deleteRowByRelation(String optionName, DestinyDBExtStatement statement, DestinyPrimitive remoteOptionId, DestinyPrimitive remoteId) throws DestinyGlobalException
    {
        this.deleteRowByRelation(optionName, (DestinyDBStatement) statement, remoteOptionId, remoteId);
    }

    public DestinyArray getFieldsFromOption(String tableName, DestinyExecutor executor) throws DestinyGlobalException
    {
        return executor.getExecutorUtils().getAvaibleFields(tableName);
    }
    
    /**
     * For example, "data" and "x AS data" map to "checksum", while "_sys_overlay" maps to
     * "_sys_overlay_checksum".
     */
    public static String getChecksumFieldname(String fieldname)
    {
        String returnFieldname = fieldname;
        if(fieldname.equalsIgnoreCase("data") || fieldname.endsWith("AS data"))
        {
            returnFieldname = "checksum";
        }
        else
        {
            returnFieldname += "_" + "checksum";
        }
        return returnFieldname;
    }
    
    /**
     * For example, "items" gives "id_items", and getMultiDataFieldChecksum gives "checksum_items".
     */
    public static String getMultiDataFieldId(String fieldname)
    {
        return "id_" + fieldname;
    }
    
    public static String getMultiDataFieldChecksum(String fieldname)
    {
        return "checksum_" + fieldname;
    }
}
