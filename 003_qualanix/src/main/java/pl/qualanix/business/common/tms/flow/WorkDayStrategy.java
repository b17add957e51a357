/*
 * Contract for deciding whether a date is a working day, asked by employment form, by a loaded
 * Worker, or by a worker id; every method may throw DestinyGlobalException.
 */
package pl.qualanix.business.common.tms.flow;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface WorkDayStrategy {

    boolean isWorkDay(DateTime date, EmploymentForm employmentForm) throws DestinyGlobalException;

    boolean isWorkDay(DateTime date, Worker worker) throws DestinyGlobalException;

    boolean isWorkDay(DateTime date, DestinyPrimitive workerId) throws DestinyGlobalException;

}
