/*
 * Wraps a time_period record: name and description as plain fields, plus a cycle array exposed
 * through TableDomainPeriodicity. Records can be built from existing data or from an id through
 * the superclass.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.base.systask.TableDomainPeriodicity;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TimePeriod extends DestinyOption {

    public TimePeriod(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public TimePeriod(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "time_period";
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

    /**
     * Each call wraps the stored cycle array in a new TableDomainPeriodicity with the shared
     * executor. setCycle stores a wrapper's array under the same key.
     */
    public TableDomainPeriodicity cycle() {
        return new TableDomainPeriodicity(values.getArrayParam("cycle"), executor);
    }

    public void setCycle(TableDomainPeriodicity value) {
        values.setParam("cycle", value.getArray());
    }

}
