/*
 * Gives access to the external-source keys of a field record, reading and writing the same values
 * map as the SysField that created it, and resolves the field's value for one data row. getValue
 * tries, in order, an external value mnemonic, the field's calculation script, the fieldname key
 * and the external name key, and returns null when none of these applies.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysFieldExternal {
    private DestinyMap values;
    private SysField field;
    private DestinyExecutor executor;

    /**
     * values is expected to be the field's own map, as passed in by
     * SysField.getExternalDefinition.
     */
    public SysFieldExternal(DestinyExecutor executor, DestinyMap values, SysField field) {
        this.executor = executor;
        this.values = values;
        this.field = field;
    }

    /**
     * An empty external_name falls back to the field's fieldname.
     */
    public DestinyPrimitive externalName() {
        if(values.getPrimitive("external_name").asString().equals(""))
            return field.fieldName();
        return values.getPrimitive("external_name");
    }
    
    public void setExternalName(String name){
        values.setStringParam("external_name", name);
    }

    public DestinyPrimitive externalValue() {
        return values.getPrimitive("external_value");
    }
    
    public void setExternalValue(DestinyPrimitive externalValue) {
        values.setParam("external_value", externalValue);
    }

    public DestinyPrimitive externalType() {
        return values.getPrimitive("external_type");
    }
    
    public void setExternalType(DestinyPrimitive externalType) {
        values.setParam("external_type", externalType);
    }
    
    public DestinyObject getValue(DestinyUserContext context, SysOption option, DestinyMap data) throws DestinyGlobalException{
        DestinyObject value = null;
        // Row data and the option definition are bundled here so that the calculation script can
        // read the current row.
        DestinyOptionData rowOptionData = new DestinyOptionData();
        rowOptionData.setData(data);
        rowOptionData.def = option;
        
        // A non-empty external_value is a mnemonic, and names without a leading $ are taken
        // relative to the current row. Example: net becomes $actrow.net.
        if(!"".equals(externalValue().asString())){
            MnemonicProvider mp = new MnemonicProvider();
            String mnemonic = externalValue().asString();
            if(!mnemonic.startsWith("$"))
                mnemonic = "$actrow." + mnemonic;

            String mnemonicValue = mp.getMnemonic(mnemonic, data,option, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));
            // An empty mnemonic result leaves value null, and the later branches are not tried.
            if(!mnemonicValue.equals(""))
                value = new DestinyPrimitive(mnemonicValue);
        }
        else if(field.isCalculated()){
            // A calculated field returns the script result as it comes.
            ScriptExecutorEngine scriptEngine = new ScriptExecutorEngine();
            ScriptResult scriptResult = scriptEngine.runScriptFromId(field.idSysScriptCalc(), context, rowOptionData, null);
            value = scriptResult.result;
        }
        else if(data.hasParameter(field.fieldName().asString()))
            value = data.getParam(field.fieldName().asString());
        else if(data.hasParameter(externalName().asString())) 
            value = data.getParam(externalName().asString());
        // The direct lookups try fieldname before the external name, so a row that carries both
        // keys yields the fieldname value.
        return value;
    }
}
