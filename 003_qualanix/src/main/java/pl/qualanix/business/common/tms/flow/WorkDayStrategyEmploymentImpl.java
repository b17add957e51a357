/*
 * Decides whether a date is a working day from the worker's contract terms rather than from the
 * calendar. An id is wrapped in a Worker built on the context's executor. The worker's
 * UMOWA_O_PRACE employment forms for that date are looked up, and the first form's contract for
 * the date supplies terms whose personnel scheduler gives the answer. A null or empty worker or
 * form, or no matching form, yields false, so such a date counts as non-working. The context
 * supplies both the manager and the executor for every overload.
 */
package pl.qualanix.business.common.tms.flow;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class WorkDayStrategyEmploymentImpl implements WorkDayStrategy
{
    private DestinyUserContext context;

    public WorkDayStrategyEmploymentImpl(DestinyUserContext context)
    {
        this.context = context;
    }

    @Override
    public boolean isWorkDay(DateTime date, EmploymentForm employmentForm) throws DestinyGlobalException
    {
        if (employmentForm != null && employmentForm.hasValues())
        {
            WorkerContract contract = employmentForm.getContractForDate(context.manager, date);
            TableDomainTermsAndConditions termsAndConditions = contract.termsAndConditions();

            return termsAndConditions.getSummationPersonnelScheduler().isWorkDay(date);
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean isWorkDay(DateTime date, Worker worker) throws DestinyGlobalException
    {
        if (worker != null && worker.hasValues())
        {
            // The same date is passed as both ends of the range, so only forms covering that
            // single day are asked for.
            List<EmploymentForm> employmentFormList = worker.getEmploymentFormByType(context.manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE,
                    date, date);

            if (employmentFormList.isEmpty())
            {
                return false;
            }

            // When several forms match the date, only the first one in the returned list is
            // consulted.
            return isWorkDay(date, employmentFormList.get(0));
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean isWorkDay(DateTime date, DestinyPrimitive idWorker) throws DestinyGlobalException
    {
        Worker worker = new Worker(context.getDataProvider().getExecutor(), idWorker);
        return isWorkDay(date, worker);
    }
}
