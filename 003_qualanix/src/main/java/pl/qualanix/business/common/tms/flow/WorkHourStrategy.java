/*
 * Looks up how long a worker is scheduled to work on a date, given a worker id, a Worker or an
 * EmploymentForm. loadData fetches data for a date range before the per-date lookups; one
 * implementation needs it, while another leaves it empty.
 */
package pl.qualanix.business.common.tms.flow;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface WorkHourStrategy
{
    public void loadData(DateTime startDate, DateTime endDate) throws DestinyGlobalException;
    public Duration getWorkHour(DateTime date, DestinyPrimitive idWorker) throws DestinyGlobalException;
    public Duration getWorkHour(DateTime date, Worker worker) throws DestinyGlobalException;
    public Duration getWorkHour(DateTime date, EmploymentForm employmentForm) throws DestinyGlobalException;
}
