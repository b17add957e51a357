/*
 * Decides whether a date is a working day from the calendar alone: a day counts as working unless
 * TaskUtils reports it as a weekend or a holiday. The Worker and DestinyPrimitive overloads ignore
 * their argument and delegate to the EmploymentForm overload with a null form.
 */
package pl.qualanix.business.common.tms.flow;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WorkDayStrategyDefaultImpl implements WorkDayStrategy
{
    @Override
    public boolean isWorkDay(DateTime date, EmploymentForm employmentForm)
    {
        return !(TaskUtils.isWeekend(date) || TaskUtils.isHoliDay(date));
    }

    @Override
    public boolean isWorkDay(DateTime date, Worker employmentForm) throws DestinyGlobalException
    {
        // The cast selects the EmploymentForm overload, which never reads the form, so every
        // worker gets the same calendar answer.
        return isWorkDay(date, (EmploymentForm) null);
    }

    @Override
    public boolean isWorkDay(DateTime date, DestinyPrimitive idWorker) throws DestinyGlobalException
    {
        return isWorkDay(date, (EmploymentForm) null);
    }
}
