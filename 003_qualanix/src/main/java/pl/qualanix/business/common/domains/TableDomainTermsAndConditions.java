/*
 * Wraps an array of terms-and-conditions positions and adds totals computed over all of them. The
 * single-field getters and setters pass straight through to the wrapped position object.
 * overallHourPerDay, getEtatHour, getOverallEtat and getSummationPersonnelScheduler instead walk
 * every position through size() and getPos(i). The summed personnel schedule is cached in a field,
 * and wrapValues clears that cache so that new data rebuilds it on the next request.
 */
package pl.qualanix.business.common.domains;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

import pl.qualanix.business.common.options.WorkSchedule;
import pl.qualanix.business.common.workschedule.PersonnelWorkSchedule;
import pl.qualanix.business.common.workschedule.SummationPersonalWorkScheduler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainTermsAndConditions extends DestinyPositionedTableDomain<TableDomainTermsAndConditionsPos> {

    /**
     * Cached result of getSummationPersonnelScheduler; null means it has not yet been built for
     * the current data.
     */
    PersonnelWorkSchedule personnelWorkSchedule = null;
    
    public TableDomainTermsAndConditions(DestinyArray array, DestinyExecutor executor) {
        super(array,executor);
    }
    
    /**
     * This accessor and the other pass-through accessors down to maxOvertimehours act only on the
     * wrapped position object; unlike the loop-based methods below, they do not visit each
     * position.
     */
    public DestinyPrimitive idComponentsOfPayroll() {
        return this.wrapped.idComponentsOfPayroll();
    }
    
    public DestinyPrimitive mainComponentOfPayrollValue() {
        return this.wrapped.mainComponentOfPayrollValue();
    }

    public void setEtat(TableDomainFraction value) {
        this.wrapped.setEtat(value);
    }
    
    public void setIdWorkSchedule(DestinyPrimitive value) {
        this.wrapped.setIdWorkSchedule(value);
    }
    
    public DestinyPrimitive idWorkSchedule() {
        return this.wrapped.idWorkSchedule();
    }
    
    public void setIdWorkplace(DestinyPrimitive value) {
        this.wrapped.setIdWorkplace(value);
    }
    
    public void setMainComponentOfPayrollValue(DestinyPrimitive value) {
        this.wrapped.setMainComponentOfPayrollValue(value);
    }
    
    public DestinyPrimitive idWorkplace() {
        return this.wrapped.idWorkplace();
    }
    
    public void setAdditionalConditions(DestinyPrimitive value) {
        this.wrapped.setAdditionalConditions(value);
    }
    
    public TableDomainComponentsOfPayroll componentsOfPayroll() {
        return this.wrapped.componentsOfPayroll();
    }
    
    public void setIdWorkerPosition(DestinyPrimitive value) {
        this.wrapped.setIdWorkerPosition(value);
    }
    
    public TableDomainFraction etat() {
        return this.wrapped.etat();
    }
    
    public void setIdComponentsOfPayroll(DestinyPrimitive value) {
        this.wrapped.setIdComponentsOfPayroll(value);
    }
    
    public DestinyPrimitive additionalConditions() {
        return this.wrapped.additionalConditions();
    }
    
    public DestinyPrimitive idWorkerPosition() {
        return this.wrapped.idWorkerPosition();
    }
    
    public void setComponentsOfPayroll(TableDomainComponentsOfPayroll value) {
        this.wrapped.setComponentsOfPayroll(value);
    }
    
    /**
     * Returns the wrapped position's own schedule, which that position caches; it does not combine
     * schedules across positions, as getSummationPersonnelScheduler does.
     */
    public WorkSchedule workSchedule() throws DestinyGlobalException {
        return this.wrapped.workSchedule();
    }

    @Override
    public void wrapValues(DestinyMap dataToWrap) {
        super.wrapValues(dataToWrap);
        // Reset after the superclass rewraps the data, so the summed scheduler is rebuilt from the
        // new positions rather than the old ones.
        this.personnelWorkSchedule = null;
    }

    /**
     * Sums hourPerDay over every position. For example, two positions at 8 hours with etat 1/2 and
     * 1/4 give 4.00 + 2.00 = 6.00; with no positions the result stays 0.
     */
    public DestinyDecimal overallHourPerDay() {
        DestinyDecimalMutable result = new DestinyDecimalMutable(0L);
        for (int i=0 ; i < size() ; i++ ) {
            result.add( this.getPos(i).hourPerDay());
        }
        return result;
    }

    // First non-zero etat hour among the positions, 8 hours otherwise
    public DestinyDecimal getEtatHour() {
        for (int i=0 ; i < size() ; i++ ) {
            // A position's getEtatHour already falls back to 8 when etat_hour has no value, so a
            // zero seen here means a stored zero.
            if (!this.getPos(i).getEtatHour().isEqualZero()) {
                return this.getPos(i).getEtatHour();
            }
        }
        // Reached only when there are no positions or when every position stores a zero etat hour.
        return new DestinyDecimal(8L);
    }
    
    /**
     * Converts the summed hours from overallHourPerDay into a Joda Duration through
     * DateTimeUtils2.
     */
    public Duration overallWorkDurationPerDay() {
        return DateTimeUtils2.hoursToDuration(overallHourPerDay().getValue());
    }

    /**
     * Combines each position's own schedule, in position order, into one
     * SummationPersonalWorkScheduler and caches it; only wrapValues resets the cache.
     */
    public PersonnelWorkSchedule getSummationPersonnelScheduler() throws DestinyGlobalException {
        if (this.personnelWorkSchedule == null) {
            List<PersonnelWorkSchedule> scheduleList = new ArrayList<PersonnelWorkSchedule>(size());
            for (int i=0 ; i < size() ; i++ ) {
                scheduleList.add( this.getPos(i).getPersonnelWorkSchedule() );
            }
            this.personnelWorkSchedule = new SummationPersonalWorkScheduler(scheduleList);
        }
        return this.personnelWorkSchedule;
    }

    /**
     * With more than one position, adds each position's etat into a fraction created from null.
     * With one or zero positions, it returns the wrapped position's etat directly.
     */
    public TableDomainFraction getOverallEtat() {
        if (this.size() > 1) {
            TableDomainFraction fraction = new TableDomainFraction(null);
            for (int i=0 ; i < size() ; i++ ) {
                fraction.sum(this.getPos(i).etat());
            }
            return fraction;
        } else {
            return this.etat();
        }
    }
    
    public void setMaxOvertimehours(DestinyPrimitive value) {
        this.wrapped.setMaxOvertimehours(value);
    }
    
    public DestinyPrimitive maxOvertimehours() {
        return this.wrapped.maxOvertimehours();
    }
}
