/*
 * Option wrapper for "sys_menu" entries, each with a name, description, order number, visibility
 * flag and two references. The "id_sys_menu" reference points at another SysMenu, so entries can
 * refer to each other. The "id_sys_action" reference leads to a SysAction. Both references are
 * loaded on demand through the executor and cached per instance.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysMenu extends DestinyOption {

    public SysMenu(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_menu";
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive description) { values.setParam("description", description); }

    public DestinyPrimitive idSysMenu() {
        return values.getPrimitive("id_sys_menu");
    }

    public void setIdSysMenu(DestinyPrimitive id) {
        values.setParam("id_sys_menu", id);
    }

    /**
     * Cache for sysMenu(); set once and not cleared by setIdSysMenu or setSysMenu.
     */
    private SysMenu sysMenu = null;

    /**
     * Loads the referenced SysMenu into a separate instance via getById. Calling sysMenu() on that
     * result loads one level further, and each level has its own cache.
     */
    public SysMenu sysMenu() throws DestinyGlobalException {
        if (sysMenu == null) {
            SysMenu val = new SysMenu(null, executor);
            val.getById(idSysMenu());
            sysMenu = val;
        }
        return sysMenu;
    }

    public void setSysMenu(SysMenu sysMenu) {
        values.setParam("id_sys_menu", sysMenu.id());
    }

    public DestinyPrimitive orderNo() {
        return values.getPrimitive("order_no");
    }

    public void setOrderNo(DestinyPrimitive orderNo) {
        values.setParam("order_no", orderNo);
    }

    public DestinyPrimitive idSysAction() {
        return values.getPrimitive("id_sys_action");
    }

    public void setIdSysAction(DestinyPrimitive actionId) {
        values.setParam("id_sys_action", actionId);
    }

    private SysAction sysAction = null;

    /**
     * Same lazy pattern: the SysAction is filled by getById before it is cached, so a failed
     * lookup leaves the field null.
     */
    public SysAction sysAction() throws DestinyGlobalException {
        if (sysAction == null) {
            SysAction val = new SysAction(null, executor);
            val.getById(idSysAction());
            sysAction = val;
        }
        return sysAction;
    }

    public void setSysAction(SysAction sysAction) {
        values.setParam("id_sys_action", sysAction.id());
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive name) {
        values.setParam("name", name);
    }

    public DestinyPrimitive visible() {
        return values.getPrimitive("visible");
    }

    public void setVisible(DestinyPrimitive visible) {
        values.setParam("visible", visible);
    }

}
