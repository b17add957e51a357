/*
 * Typed wrapper, via DestinyTableDomain, over a DestinyArray that reads and writes the "name" and
 * "completed" entries of the inherited values. Task.taskElement builds a new one over its
 * "task_element" array on each call.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainTaskElement extends DestinyTableDomain {


    public TableDomainTaskElement(DestinyArray array) {
        super(array);
    }

    public DestinyPrimitive name() { return values.getPrimitive("name"); }
    public void setName(DestinyPrimitive value) { values.setParam("name", value); }

    public DestinyPrimitive completed() { return values.getPrimitive("completed"); }
    public void setCompleted(DestinyPrimitive value) { values.setParam("completed", value); }
}
