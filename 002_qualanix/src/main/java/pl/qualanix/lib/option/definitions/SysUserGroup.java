/*
 * Wraps one sys_user_group record, exposing its code column and named id constants for groups such
 * as ADMIN and SERVICE that other code can compare against a user's id_sys_user_group.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysUserGroup extends DestinyOption {

    public final static Long  ADMIN = 1L;
    public final static Long  SERVICE = 2L;
    public final static Long  APPLICATION_ADMIN = 3L;
    public final static Long  SYS_MAINTENANCE_SERVICE = 5L;


    public SysUserGroup(DestinyMap data, DestinyExecutor executor) {
        super(data,executor);
    }


    public DestinyPrimitive code(){
        return values.getPrimitive("code");
    }

    public String getOptionName() {
        return "sys_user_group";
    }

}
