/*
 * Bundles the inputs ScriptExecutorEngine needs for one run: option data supplying the row and
 * option definition, an optional edit control, and a parameter map.
 */
package pl.qualanix.lib.scriptengine;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.ruby.EditControl;

public class ScriptExecutionParams {
    private DestinyOptionData optionData;
    /**
     * When null, the executor builds a new EditControl from the option data. When set, that
     * instance is reused, so its state carries into the script's $edit.
     */
    private EditControl editControl;
    /**
     * Each value goes through mnemonic replacement and then becomes an element of the script's
     * $args array.
     */
    private DestinyMap params;

    public DestinyOptionData getOptionData() {
        return optionData;
    }

    public void setOptionData(DestinyOptionData optionData) {
        this.optionData = optionData;
    }

    public EditControl getEditControl() {
        return editControl;
    }

    public void setEditControl(EditControl editControl) {
        this.editControl = editControl;
    }

    public DestinyMap getParams() {
        return params;
    }

    public void setParams(DestinyMap params) {
        this.params = params;
    }
    public ScriptExecutionParams(DestinyOptionData optionData, EditControl editControl, DestinyMap params){
        this.optionData = optionData;
        this.editControl = editControl;
        this.params = params;
    }
}
