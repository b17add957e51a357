/*
 * Wraps one sys_variables record with its caption column, and declares a fixed record id constant,
 * ID, for code that needs to address that one row.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysVariables extends DestinyOption {
    public final static long ID = 27L;

    public DestinyPrimitive caption() {
        return values.getPrimitive("caption");
    }

    public void setCaption(DestinyPrimitive value) {
        values.setParam("caption", value);
    }

    public SysVariables(DestinyMap data, DestinyExecutor executor) {
        super(data,executor);
    }

    public String getOptionName() {
        return "sys_variables";
    }

}
