/*
 * Holds the outcome of a script run: a success flag, an error message, the $result value, and
 * returnData filled from the edit control.
 */
package pl.qualanix.lib.scriptengine;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;

public class ScriptResult {
    public Boolean success;
    public String errorMessage;
    public DestinyObject result;
    public DestinyMap returnData = new DestinyMap();
    public String errorScript;

    /**
     * Copies each edit_row field's value entry into data, overwriting existing keys. It returns
     * the same map, unchanged when edit_row is absent.
     */
    public DestinyMap fillMapWithEditControlFields(DestinyMap data){
        if (returnData.hasParameter("edit_row")){
            List<String> fields = returnData.getMapParam("edit_row").getKeysAsList();
            for (String field:fields){
                data.setParam(field,returnData.getMapParam("edit_row").getMapParam(field).getParam("value"));
            }
        }
        return data;
    }
    
}
