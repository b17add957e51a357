/*
 * Typed view of a continuous-event type record, with name and description read from and written to
 * the inherited values map under fixed keys; ContinuousEvent loads it lazily by id.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ContinuousEventType extends DestinyOption {

    public ContinuousEventType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Fixed option name returned for this record type.
     */
    @Override
    public String getOptionName() {
        return "continuous_event_type";
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }
}
