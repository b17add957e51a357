/*
 * Gives a worker's hours for a date from their employment data. An id becomes a Worker built on
 * the context's executor. The worker's UMOWA_O_PRACE forms for that date are fetched, and the
 * first form is passed to TaskUtils.getAbsenceLeaveDuration, whose result is returned unchanged.
 * No matching form gives zero, and loadData does nothing, so no preloading is needed before the
 * lookups.
 */
package pl.qualanix.business.common.tms.flow;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class WorkHourStrategyEmploymentImpl implements WorkHourStrategy
{
    private DestinyUserContext context;

    public WorkHourStrategyEmploymentImpl(DestinyUserContext context)
    {
        this.context = context;
    }

    @Override
    public void loadData(DateTime startDate, DateTime endDate) throws DestinyGlobalException
    {

    }

    @Override
    public Duration getWorkHour(DateTime date, DestinyPrimitive idWorker) throws DestinyGlobalException
    {
        return getWorkHour(date, new Worker(context.getDataProvider().getExecutor(), idWorker));
    }

    @Override
    public Duration getWorkHour(DateTime date, Worker worker) throws DestinyGlobalException
    {
        List<EmploymentForm> employmentFormList = worker.getEmploymentFormByType(context.manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE,
                date, date);

        // A worker with no UMOWA_O_PRACE form on that date gets zero hours rather than an error.
        if (employmentFormList.isEmpty())
        {
            return Duration.ZERO;
        }

        return getWorkHour(date, employmentFormList.get(0));
    }

    @Override
    public Duration getWorkHour(DateTime date, EmploymentForm employmentForm) throws DestinyGlobalException
    {
        // Start and end are both the given date, so the duration covers that one day only.
        return TaskUtils.getAbsenceLeaveDuration(context.manager, employmentForm, date, date);
    }
}
