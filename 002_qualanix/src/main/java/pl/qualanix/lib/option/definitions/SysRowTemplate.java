/*
 * Wraps a row-template option with a user id, an option id, a name and a stored template value,
 * and can turn that stored value into a DestinyMap. The raw template() primitive and the parsed
 * getTemplate() result both come from the same template key.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysRowTemplate extends DestinyOption {
    public SysRowTemplate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_row_template";
    }

    public DestinyPrimitive idSysUser() {
        return this.values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive value) {
        this.values.setParam("id_sys_user", value);
    }

    public DestinyPrimitive idSysOption() {
        return this.values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value) {
        this.values.setParam("id_sys_option", value);
    }

    public DestinyPrimitive template() {
        return this.values.getPrimitive("template");
    }

    public void setTemplate(DestinyPrimitive value) {
        this.values.setParam("template", value);
    }

    public DestinyPrimitive name() {
        return this.values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        this.values.setParam("name", value);
    }

    /**
     * Parses the template string with a fresh DestinyMessageSerializer into a DestinyMap and
     * returns its map object. Each call parses the text again, and no result is kept.
     */
    public DestinyMap getTemplate() throws DestinyGlobalException {
        DestinyMessageSerializer serializer = new DestinyMessageSerializer();
        return serializer.deserialize(this.template().asString(), DestinyMap.class).asMapObject();
    }
}
