/*
 * Maps one position row of a ZUS-absence record onto its values map. Each getter reads, and each
 * setter writes, a single column key: start_date, end_date, number_of_day, zus_absence_code, value
 * or id_task_prototype. Nothing is checked or converted. TableDomainZusAbsence forwards its
 * accessors to an instance of this class.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainZusAbsencePos extends DestinyTableDomainPosition {


    public TableDomainZusAbsencePos(DestinyMap valuesArray, DestinyExecutor executor) {
        super(valuesArray, executor);
    }

    public DestinyPrimitive startDate() {
        // Each getter and its setter must use the same key string, or a value written by the
        // setter could not be read back through the getter.
        return values.getPrimitive("start_date");
    }

    public void setStartDate(DestinyPrimitive startDate) {
        values.setParam("start_date",startDate);
    }

    public DestinyPrimitive endDate() {
        return values.getPrimitive("end_date");
    }

    public void setEndDate(DestinyPrimitive endDate) {
        values.setParam("end_date",endDate);
    }

    public DestinyPrimitive numberOfDay() {
        // number_of_day is stored on its own and is not derived here from start_date and end_date,
        // so callers must keep the three consistent.
        return values.getPrimitive("number_of_day");
    }

    public void setNumberOfDay(DestinyPrimitive numberOfDay) {
        values.setParam("number_of_day",numberOfDay);
    }

    public DestinyPrimitive zusAbsenceCode() {
        return values.getPrimitive("zus_absence_code");
    }

    public void setZusAbsenceCode(DestinyPrimitive zusAbsenceCode) {
        values.setParam("zus_absence_code",zusAbsenceCode);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value",value);
    }

    public DestinyPrimitive idTaskPrototype() {
        return values.getPrimitive("id_task_prototype");
    }

    public void setIdTaskPrototype(DestinyPrimitive idTaskPrototype) {
        values.setParam("id_task_prototype",idTaskPrototype);
    }
}
