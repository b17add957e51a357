/*
 * Edit-form callback that derives an absence's day count and leave duration from the values
 * currently entered. run expects the EditControl as argument 0 and the user context as argument 1.
 * A new Absence is filled from five form fields and asked for both figures. Each figure is written
 * back to its field only when it is positive.
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.Duration;

import pl.qualanix.business.common.options.Absence;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class CalculateAbsenceData implements RubyFunction {

    public Object run(Object... arguments) throws DestinyGlobalException {

        calculateAbsenceData((EditControl) arguments[0], (DestinyUserContext) arguments[1]);

        return null;
    }

    protected void calculateAbsenceData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        Absence absence = new Absence(null, context.getDataProvider().getExecutor());
        absence.setIdWorker(edit.value("id_worker"));
        absence.setDateFrom(edit.value("date_from"));
        absence.setDateTo(edit.value("date_to"));
        absence.setIdEmploymentForm(edit.value("id_employment_form"));
        absence.setIdTaskPrototype(edit.value("id_task_prototype"));

        //przypisujemy dayCount
        DestinyPrimitive dayCount = new DestinyPrimitive(absence.getDayCount(context));
        // A day count that is empty or not above zero leaves "count" as it was, so an earlier
        // value is not replaced by zero.
        if (dayCount.hasValue() && dayCount.asLong() > 0) {
            edit.field("count").value(dayCount);
        }

        //przypisujemy dayDuration
        DestinyPrimitive leaveDuration = new DestinyPrimitive(absence.getLeaveDuration(context.manager));

        // The duration goes to "duration" only when it is strictly longer than a zero-length
        // Duration; otherwise the field keeps its value.
        if (leaveDuration.hasValue() && leaveDuration.asDuration().compareTo(new Duration(0)) > 0) {
            edit.field("duration").value(leaveDuration);
        }
    }

}
