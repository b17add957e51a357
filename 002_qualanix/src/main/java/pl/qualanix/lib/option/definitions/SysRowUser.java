/*
 * Wraps a per-user row option: a name, three array values (actions, rows, options), and the ids of
 * a right constant and a user. The right and the user can each be loaded as a full option. Each
 * loader creates the option with this row's executor, fetches it by the stored id and caches it in
 * a field that the id setters do not clear.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysRowUser extends DestinyOption {
    public SysRowUser(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_row_user";
    }

    /**
     * Array-valued keys are read with getArrayParam rather than getPrimitive; actions, rows and
     * options all use this form.
     */
    public DestinyArray actions() {
        return this.values.getArrayParam("actions");
    }

    public void setActions(DestinyArray value) {
        this.values.setParam("actions", value);
    }

    public DestinyPrimitive idRight() {
        return this.values.getPrimitive("id_sys_const_list-right");
    }

    public void setIdRight(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-right", value);
    }

    private SysConstRight right = null;

    /**
     * Builds a SysConstRight from the id under id_sys_const_list-right. The field is set only
     * after getById returns, so a failed fetch is retried on the next call.
     */
    public SysConstRight right() throws DestinyGlobalException {
        if (this.right == null) {
            final SysConstRight value = new SysConstRight(null, this.executor);
            value.getById(this.idRight());
            this.right = value;
        }
        return this.right;
    }

    public void setRight(SysConstRight value) {
        this.values.setParam("id_sys_const_list-right", value.id());
    }

    public DestinyArray rows() {
        return this.values.getArrayParam("rows");
    }

    public void setRows(DestinyArray value) {
        this.values.setParam("rows", value);
    }

    public DestinyPrimitive name() {
        return this.values.getPrimitive("name");
    }
    public void setName(DestinyPrimitive value) {
        this.values.setParam("name", value);
    }

    public DestinyArray options() {
        return this.values.getArrayParam("options");
    }

    public void setOptions(DestinyArray value) {
        this.values.setParam("options", value);
    }

    public DestinyPrimitive idSysUser() {
        return this.values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive value) {
        this.values.setParam("id_sys_user", value);
    }

    private SysUser sysUser = null;

    /**
     * Uses the same lazy pattern for the user named by id_sys_user. setSysUser stores value.id()
     * and needs a non-null argument.
     */
    public SysUser sysUser() throws DestinyGlobalException {
        if (this.sysUser == null) {
            final SysUser value = new SysUser(null, this.executor);
            value.getById(this.idSysUser());
            this.sysUser = value;
        }
        return this.sysUser;
    }

    public void setSysUser(SysUser value) {
        this.values.setParam("id_sys_user", value.id());
    }
}
