/*
 * Maps a sys_edit_form option record onto typed accessors. Captions, size limits and flags are
 * primitives stored in the inherited values map, the tabsheet layout is a table domain, and the
 * linked script record is loaded lazily through the executor. Getters read the map on every call
 * and setters write directly into it, so an instance has no separate state except the cached
 * script.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainTabsheetsLayout;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysEditForm extends DestinyOption {

    public SysEditForm(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_edit_form";
    }
    // id_sys_script : id

    public DestinyPrimitive idSysScript() {
        return values.getPrimitive("id_sys_script");
    }

    public void setIdSysScript(DestinyPrimitive value) {
        values.setParam("id_sys_script", value);
    }
    /**
     * Cache for the script record; null until sysScript() first loads it.
     */
    private SysScript sysScript = null;

    /**
     * On the first call loads the script whose id is stored in id_sys_script and keeps it; later
     * calls return that object even if the stored id has since changed.
     */
    public SysScript sysScript() throws DestinyGlobalException {
        if (sysScript == null) {
            SysScript value = new SysScript(null, executor);
            value.getById(idSysScript());
            // Assigned only after getById returns, so a failed load leaves the cache empty and the
            // next call tries again.
            sysScript = value;
        }
        return sysScript;
    }

    /**
     * Writes only the script's id; the cached script object is left as it is.
     */
    public void setSysScript(SysScript value) {
        values.setParam("id_sys_script", value.id());
    }
    // edit_change : string

    public DestinyPrimitive editChange() {
        return values.getPrimitive("edit_change");
    }

    public void setEditChange(DestinyPrimitive value) {
        values.setParam("edit_change", value);
    }
    // next_button_caption : string

    public DestinyPrimitive nextButtonCaption() {
        return values.getPrimitive("next_button_caption");
    }

    public void setNextButtonCaption(DestinyPrimitive value) {
        values.setParam("next_button_caption", value);
    }
    // cancel_button_caption : string

    public DestinyPrimitive cancelButtonCaption() {
        return values.getPrimitive("cancel_button_caption");
    }

    public void setCancelButtonCaption(DestinyPrimitive value) {
        values.setParam("cancel_button_caption", value);
    }
    // default_area_name : string

    public DestinyPrimitive defaultAreaName() {
        return values.getPrimitive("default_area_name");
    }

    public void setDefaultAreaName(DestinyPrimitive value) {
        values.setParam("default_area_name", value);
    }
    // min_width : integer

    public DestinyPrimitive minWidth() {
        // min_width and min_height are stored as given, with no range check in this class.
        return values.getPrimitive("min_width");
    }

    public void setMinWidth(DestinyPrimitive value) {
        values.setParam("min_width", value);
    }
    // tabsheets

    public TableDomainTabsheetsLayout tabsheets() {
        // A new layout domain is built on each call and, unlike the table domains in SysDatabase,
        // it is given the executor as well as the stored array.
        return new TableDomainTabsheetsLayout(values.getArrayParam("tabsheets"), executor);
    }

    /**
     * Stores the domain's underlying array under tabsheets; a null argument throws
     * NullPointerException.
     */
    public void setTabsheets(TableDomainTabsheetsLayout value) {
        values.setParam("tabsheets", value.getArray());
    }
    // act_as_wizard : boolean

    public DestinyPrimitive actAsWizard() {
        // Returned as a raw primitive; unlike isMirrorDatabase in SysDatabase, no conversion to
        // Boolean is done here.
        return values.getPrimitive("act_as_wizard");
    }

    public void setActAsWizard(DestinyPrimitive value) {
        values.setParam("act_as_wizard", value);
    }
    // confirm_button_caption : string

    public DestinyPrimitive confirmButtonCaption() {
        return values.getPrimitive("confirm_button_caption");
    }

    public void setConfirmButtonCaption(DestinyPrimitive value) {
        values.setParam("confirm_button_caption", value);
    }
    // name : string

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }
    // min_height : integer

    public DestinyPrimitive minHeight() {
        return values.getPrimitive("min_height");
    }

    public void setMinHeight(DestinyPrimitive value) {
        values.setParam("min_height", value);
    }
    // only_used_components : boolean

    public DestinyPrimitive onlyUsedComponents() {
        return values.getPrimitive("only_used_components");
    }

    public void setOnlyUsedComponents(DestinyPrimitive value) {
        values.setParam("only_used_components", value);
    }
}
