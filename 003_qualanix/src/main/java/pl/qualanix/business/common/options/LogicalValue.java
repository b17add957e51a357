/*
 * Wraps a logical value record that names a logical condition from the system constant list and a
 * script by id. Unlike the sibling options, its constructor takes only the data map and passes a
 * null executor to the parent. script() builds a SysScript on the first call, fills it by getById
 * from id_sys_script and caches it for later calls.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysScript;

public class LogicalValue extends DestinyOption {

    public LogicalValue(DestinyMap data) {
        super(data, null);
    }

    public DestinyPrimitive idLogicalCondition() {
        return values.getPrimitive("id_sys_const_list-logical_condition");
    }

    public void setIdLogicalCondition(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-logical_condition", value);
    }

    public DestinyPrimitive idSysScript() {
        return values.getPrimitive("id_sys_script");
    }

    public void setIdSysScript() {
        values.getPrimitive("id_sys_script");
    }

    private SysScript script;

    public SysScript script() throws DestinyGlobalException {
        if (script == null) {
            SysScript value = new SysScript(null, executor);

            value.getById(idSysScript());
            script = value;
        }
        return script;
    }


    @Override
    public String getOptionName() {
        return null;
    }
}
