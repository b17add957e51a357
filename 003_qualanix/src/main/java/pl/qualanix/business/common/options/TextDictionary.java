/*
 * Wraps a text_dictionary record with a name, a description and a text type id, each read and
 * written by key in the inherited values map.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TextDictionary extends DestinyOption {

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    /**
     * The id points into the system-constant list of text types. Only the raw id is exposed, with
     * no object getter or cache.
     */
    public DestinyPrimitive idTextType() {
        return values.getPrimitive("id_sys_const_list-text_type");
    }

    public void setIdTextType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-text_type", value);
    }

    public TextDictionary(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "text_dictionary";
    }
}
