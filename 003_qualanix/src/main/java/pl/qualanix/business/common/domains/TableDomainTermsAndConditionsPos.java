/*
 * Represents one terms-and-conditions row held in a map, with typed getters and setters keyed by
 * column names. The derived values build on one another: getEtatHour supplies a default of 8,
 * hourPerDay scales it by the etat fraction, and workDurationPerDay turns that into a Duration.
 * The work schedule, and the personnel schedule built from it, are loaded lazily and cached. wrap
 * clears both so that a reused position does not keep schedules from its previous data.
 */
package pl.qualanix.business.common.domains;

import org.joda.time.Duration;

import pl.qualanix.business.common.options.WorkSchedule;
import pl.qualanix.business.common.workschedule.PersonnelWorkSchedule;
import pl.qualanix.business.common.workschedule.PersonnelWorkScheduleFactory;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainTermsAndConditionsPos extends DestinyTableDomainPosition {
    /**
     * Loaded lazily from id_work_schedule by workSchedule(); reset by wrap.
     */
    private WorkSchedule workSchedule = null;
    /**
     * Built from workSchedule() and this position by getPersonnelWorkSchedule; reset by wrap.
     */
    private PersonnelWorkSchedule personnelWorkSchedule = null;
    
    public TableDomainTermsAndConditionsPos(DestinyMap dataToWrap, DestinyExecutor executor) {
        super(dataToWrap, executor);
    }

    public DestinyPrimitive idWorkerPosition() {
        return this.values.getPrimitive("id_worker_position");
    }

    public void setIdWorkerPosition( DestinyPrimitive value ) {
        this.values.setParam("id_worker_position", value);
    }
    
    public DestinyPrimitive idWorkerGradeGroup() {
        return this.values.getPrimitive("id_worker_grade_group");
    }
    
    public void setIdWorkerGradeGroup( DestinyPrimitive value ) {
        this.values.setParam("id_worker_grade_group", value);
    }
    
    public DestinyPrimitive additionalConditions() {
        return this.values.getPrimitive("additional_conditions");
    }
    
    public void setAdditionalConditions( DestinyPrimitive value ) {
        this.values.setParam("additional_conditions", value);
    }
    
    public TableDomainComponentsOfPayroll componentsOfPayroll() {
        // A new wrapper is created on every call; to store a replacement, pass it to
        // setComponentsOfPayroll, which saves its array.
        return new TableDomainComponentsOfPayroll(this.values.getArrayParam("components_of_payroll"));
    }
    
    public void setComponentsOfPayroll( TableDomainComponentsOfPayroll value ) {
        this.values.setParam("components_of_payroll", value.getArray());
    }
    
    public TableDomainFraction etat() {
        // Creates a new TableDomainFraction on each call; hourPerDay calls this three times.
        return new TableDomainFraction(this.values.getArrayParam("etat"));
    }
    
    public void setEtat( TableDomainFraction value ) {
        this.values.setParam("etat", value.getArray());
    }

    public DestinyPrimitive idComponentsOfPayroll() {
        return this.values.getPrimitive("id_components_of_payroll");
    }
    
    public void setIdComponentsOfPayroll( DestinyPrimitive value ) {
        this.values.setParam("id_components_of_payroll", value);
    }

    public DestinyPrimitive mainComponentOfPayrollValue() {
        return this.values.getPrimitive("main_component_of_payroll_value");
    }
    
    public void setMainComponentOfPayrollValue( DestinyPrimitive value ) {
        this.values.setParam("main_component_of_payroll_value", value);
    }
    
    public DestinyPrimitive idWorkplace() {
        return this.values.getPrimitive("id_sys_const_list-workplace");
    }
    
    
    public void setIdWorkplace(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-workplace", value);
    }
    
    public DestinyPrimitive idWorkSchedule() {
        return this.values.getPrimitive("id_work_schedule");
    }
    
    public void setIdWorkSchedule(DestinyPrimitive value) {
        this.values.setParam("id_work_schedule", value);
    }

    /**
     * Raw etat_hour field, kept private so that callers go through getEtatHour and its default.
     */
    private DestinyPrimitive etatHour() {
        return this.values.getPrimitive("etat_hour");
    }

    public void setEtatHour(DestinyPrimitive value) {
        this.values.setParam("etat_hour", value);
    }
    
    public DestinyPrimitive maxOvertimehours() {
        return this.values.getPrimitive("max_overtimehours");
    }

    public void setMaxOvertimehours(DestinyPrimitive value) {
        this.values.setParam("max_overtimehours", value);
    }
    
    /**
     * Returns the stored etat_hour as a decimal, or 8 when the field has no value; a stored 0 is
     * returned as is.
     */
    public DestinyDecimal getEtatHour() {
        if (etatHour().hasValue()) {
            return etatHour().asDD();
        } else {
            return new DestinyDecimal(8L);
        }
    }

    @Override
    public void wrap( DestinyMap dataToWrap ) {
        super.wrap(dataToWrap);
        // Both caches depend on the wrapped values (id_work_schedule and this position's fields),
        // so they are dropped after the superclass wraps new data.
        this.workSchedule = null;
        this.personnelWorkSchedule = null;
    }

    /**
     * Loads the schedule through the executor on first use; a later setIdWorkSchedule does not
     * replace the cached object until wrap is called.
     */
    public WorkSchedule workSchedule() throws DestinyGlobalException {
        if (this.workSchedule == null) {
            this.workSchedule = new WorkSchedule(this.executor, this.idWorkSchedule());
        }
        return this.workSchedule;
    }

    public PersonnelWorkSchedule getPersonnelWorkSchedule() throws DestinyGlobalException {
        if (this.personnelWorkSchedule == null) {
            // Goes through the cached workSchedule() so the schedule is loaded only once per
            // wrapped data.
            WorkSchedule workSchedule = this.workSchedule();
            this.personnelWorkSchedule = PersonnelWorkScheduleFactory.createInstance(workSchedule , this);
        }
        return this.personnelWorkSchedule;
    }

    // Etat hours scaled by the etat fraction; unscaled when the denominator is zero
    public DestinyDecimal hourPerDay() {
        DestinyDecimalMutable etatHour = new DestinyDecimalMutable(getEtatHour());

        // A zero denominator would make the division fail, so the hours are returned unscaled,
        // e.g. 8.
        if (this.etat().denominator().asInt() == 0) {
            return etatHour;
        }

        // Two decimal places are set before scaling, and multiplying before dividing avoids
        // rounding twice. For etat 3/4: 8 x 3 = 24.00, then 24.00 / 4 = 6.00.
        etatHour.setScale(2);
        etatHour.multiply(
                this.etat().numerator().asDD(), 2
        );
        etatHour.divide(
                this.etat().denominator().asDD(), 2
        );
        return etatHour;
    }
    
    public Duration workDurationPerDay() {
        // Converts hourPerDay into a Joda Duration through DateTimeUtils2.
        return DateTimeUtils2.hoursToDuration(hourPerDay().getValue());
    }
}
