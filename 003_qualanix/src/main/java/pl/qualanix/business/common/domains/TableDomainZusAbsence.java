/*
 * Exposes a positioned ZUS-absence table domain in which each field accessor forwards to the
 * wrapped TableDomainZusAbsencePos. Reads and writes therefore land in that position's values map
 * under its column keys, not in fields of this object. The executor given to the constructor is
 * passed to the positioned base class along with the values array.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainZusAbsence extends
        DestinyPositionedTableDomain<TableDomainZusAbsencePos> {

    public TableDomainZusAbsence(DestinyArray valuesArray, DestinyExecutor executor) {
        super(valuesArray, executor);
    }

    public DestinyPrimitive startDate() {
        // wrapped is inherited from the positioned base class. Each getter returns whatever the
        // wrapped position holds for the key, with no conversion or checking added here.
        return wrapped.startDate();
    }

    public void setStartDate(DestinyPrimitive startDate) {
        wrapped.setStartDate(startDate);
    }

    public DestinyPrimitive endDate() {
        return wrapped.endDate();
    }

    public void setEndDate(DestinyPrimitive endDate) {
        wrapped.setEndDate(endDate);
    }

    public DestinyPrimitive numberOfDay() {
        return wrapped.numberOfDay();
    }

    public void setNumberOfDay(DestinyPrimitive numberOfDay) {
        wrapped.setNumberOfDay(numberOfDay);
    }

    public DestinyPrimitive zusAbsenceCode() {
        return wrapped.zusAbsenceCode();
    }

    public void setZusAbsenceCode(DestinyPrimitive zusAbsenceCode) {
        wrapped.setZusAbsenceCode(zusAbsenceCode);
    }

    public DestinyPrimitive value() {
        return wrapped.value();
    }

    public void setValue(DestinyPrimitive value) {
        wrapped.setValue(value);
    }

    public DestinyPrimitive idTaskPrototype() {
        return wrapped.idTaskPrototype();
    }

    public void setIdTaskPrototype(DestinyPrimitive idTaskPrototype) {
        wrapped.setIdTaskPrototype(idTaskPrototype);
    }
}
