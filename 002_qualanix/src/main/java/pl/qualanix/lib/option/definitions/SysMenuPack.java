/*
 * Option wrapper for "sys_menu_pack" records with a description, code, name, desktop value and a
 * list of menus.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysMenuPack extends DestinyOption {

    public SysMenuPack(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_menu_pack";
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive description) { values.setParam("description", description); }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive code) {
        values.setParam("code", code);
    }

    /**
     * Returns the "menus" array as a plain DestinyArray; its elements are not wrapped in SysMenu
     * objects, and nothing is loaded through the executor.
     */
    public DestinyArray menus() {
        return values.getArrayParam("menus");
    }

    /**
     * Stores the given array under "menus"; its contents are not checked here.
     */
    public void setMenus(DestinyArray menus) {
        values.setParam("menus", menus);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive name) {
        values.setParam("name", name);
    }

    public DestinyPrimitive desktop() {
        return values.getPrimitive("desktop");
    }

    public void setDesktop(DestinyPrimitive desktop) {
        values.setParam("desktop", desktop);
    }
}
