/*
 * Historical record of leave length, read and written directly through the inherited values map
 * rather than through a wrapped row. Each change date is paired with a leave length. Unlike the
 * positioned tables, it is built from the array alone, with no executor.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;

public class TableDomainLengthOfLeave extends DestinyHistoricalTableDomain {

    public TableDomainLengthOfLeave(DestinyArray array) {
        super(array);
    }

    /**
     * Read from the "change_date" key, and returned as the stored primitive without any date
     * parsing.
     */
    public DestinyPrimitive changeDate() {
        return values.getPrimitive("change_date");
    }

    public void setChangeDate(DestinyPrimitive value) {
        values.setParam("change_date", value);
    }

    public DestinyPrimitive leaveLength() {
        return values.getPrimitive("leave_length");
    }

    public void setLeaveLength(DestinyPrimitive value) {
        values.setParam("leave_length", value);
    }
}
