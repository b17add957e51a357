/*
 * Wraps a script option: title, description, script name, script body, a simple flag, a package
 * list and a script-type constant that is loaded on demand. The static isSimpleScript checks a
 * script body for context variable names. setSimple does not call it, so the simple key holds
 * whatever a caller writes.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainStringList;
import pl.qualanix.lib.option.definitions.sysconst.SysConstScriptType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysScript extends DestinyOption {
    public static final long COUNT_SALARY = 8589934656L;

    public SysScript(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public SysScript(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }


    /**
     * The key is id_sys_const_item-scritp_type, spelled as in the method names; it is the only key
     * here with the id_sys_const_item- prefix.
     */
    public DestinyPrimitive idScritpType() {
        return this.values.getPrimitive("id_sys_const_item-scritp_type");
    }

    public void setIdScritpType(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_item-scritp_type", value);
    }

    private SysConstScriptType scritpType = null;

    /**
     * Loads the type as a SysConstScriptType on the first call and caches it; later changes to the
     * id are not reflected.
     */
    public SysConstScriptType scritpType() throws DestinyGlobalException {
        if (this.scritpType == null) {
            final SysConstScriptType value = new SysConstScriptType(null, this.executor);
            value.getById(this.idScritpType());
            this.scritpType = value;
        }
        return this.scritpType;
    }

    public void setScritpType(SysConstScriptType value) {
        this.values.setParam("id_sys_const_item-scritp_type", value.id());
    }

    public DestinyPrimitive title() {
        return this.values.getPrimitive("title");
    }

    public void setTitle(DestinyPrimitive value) {
        this.values.setParam("title", value);
    }

    public DestinyPrimitive description() {
        return this.values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        this.values.setParam("description", value);
    }

    public DestinyPrimitive scriptName() {
        return this.values.getPrimitive("script_name");
    }

    public void setScriptName(DestinyPrimitive value) {
        this.values.setParam("script_name", value);
    }

    public DestinyPrimitive script() {
        return this.values.getPrimitive("script");
    }

    public void setScript(DestinyPrimitive value) {
        this.values.setParam("script", value);
    }

    @Override
    public String getOptionName() {
        return "sys_script";
    }


    /**
     * Wraps the packages array in a new TableDomainStringList on each call, so no list object is
     * cached.
     */
    public TableDomainStringList packages() {
        return new TableDomainStringList(this.values.getArrayParam("packages"));
    }

    public DestinyPrimitive simple() {
        return this.values.getPrimitive("simple");
    }

    public void setSimple(DestinyPrimitive value) {
        this.values.setParam("simple", value);
    }


    // A script is simple when it uses none of the context variables.
    public static boolean isSimpleScript(String script) throws DestinyGlobalException {
        // A plain substring test: any occurrence returns false, even inside a longer word or a
        // string literal. So "x = $contextual" counts as not simple, while "return 1 + 2" contains
        // none of the four names and returns true. A null script throws NullPointerException.
        if (script.contains("$args") ||
                script.contains("$optionData") ||
                script.contains("$context") ||
                script.contains("$edit")) {
            return false;
        }
        return true;
    }
}
