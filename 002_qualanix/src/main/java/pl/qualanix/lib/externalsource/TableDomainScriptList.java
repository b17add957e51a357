/*
 * Holds a list of script ids and runs the scripts in list order over one data row, each script
 * seeing the row as the previous one left it. transformRow is the entry point, and idSysScript
 * reads the id_sys_script entry of the row selected by wrap(i).
 */
package pl.qualanix.lib.externalsource;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainScriptList extends DestinyTableDomain {

    public TableDomainScriptList(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    public DestinyPrimitive idSysScript() {
        return values.getPrimitive("id_sys_script");
    }

    public void setIdSysScript(DestinyPrimitive value) {
        values.setParam("id_sys_script", value);
    }


    /**
     * With an empty list the row comes back as passed in. One DestinyOptionData carrying optionDef
     * is reused, and its data is reset to the latest row before each run.
     * fillMapWithEditControlFields merges each script's result back into the row, and that map
     * becomes the input of the next script. Every run gets a new empty DestinyMap as its last
     * argument.
     */
    public DestinyMap transformRow(ScriptExecutorEngine providedScriptEngine, DestinyUserContext context, SysOption optionDef, DestinyMap row) throws DestinyGlobalException {
        if (size() > 0) {
            DestinyOptionData optionData = new DestinyOptionData();
            optionData.def = optionDef;


            for (int i = 0; i < size(); i++) {
                wrap(i);

                optionData.setData(row);
                // uruchamianie skryptu
                ScriptResult scriptResult = providedScriptEngine.runScriptFromId(idSysScript(), context, optionData, new DestinyMap());

                row = scriptResult.fillMapWithEditControlFields(row);
            }
        }
        return row;
    }



}
