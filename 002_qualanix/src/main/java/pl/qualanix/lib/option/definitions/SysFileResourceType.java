/*
 * Option wrapper for "sys_file_resource_type" records, giving typed access to the name, code and
 * path-type id held in the values map.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysFileResourceType extends DestinyOption {

    /**
     * Public id constant for callers; no code in this class reads it.
     */
    public final static long MISC = 1L;

    public SysFileResourceType(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_file_resource_type";
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive name) {
        values.setParam("name", name);
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive code) {
        values.setParam("code", code);
    }

    /**
     * Returns the raw constant-list id stored under "id_sys_const_list-path_type", not a loaded
     * constant item.
     */
    public DestinyPrimitive pathType() {
        return values.getPrimitive("id_sys_const_list-path_type");
    }

    public void setPathType(DestinyPrimitive pathType) {
        values.setParam("id_sys_const_list-path_type", pathType);
    }

}
