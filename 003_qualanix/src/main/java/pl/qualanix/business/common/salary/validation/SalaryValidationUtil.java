/*
 * Finds, for a given period, which employed workers are missing from the payroll lists their
 * employment requires. checkEmployedWorkerSalaries loads the employed workers and the period's
 * payrolls, attaches each payroll's template with setPayrollTemplates, then runs
 * checkWorkerSalaries for each worker and keeps only workers with at least one ErrorReason.
 * Requirements come from the worker's employment forms in the period. A UMOWA_O_PRACE form needs
 * the main list and a UMOWA_O_PRACE list, and a contract with a positive km limit needs a car lump
 * list. UMOWA_ZLECENIE and UMOWA_O_DZIELO forms each need a list of their own form.
 */
package pl.qualanix.business.common.salary.validation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.PayrollTemplate;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;
import pl.qualanix.business.common.sysconst.SysConstPayrollTemplateType;

public class SalaryValidationUtil
{
    /**
     * True as soon as any contract under the worker's UMOWA_O_PRACE employment forms in the period
     * has limitKM above zero; a zero limit does not count.
     */
    private boolean haveCarLump(Worker worker, DateTime startDate, DateTime endDate, DestinyUserContext context) throws DestinyGlobalException
    {
        List<EmploymentForm> employmentForms = worker.getEmploymentFormByType(context.manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, startDate, endDate);
        for (EmploymentForm employmentForm : employmentForms)
        {
            List<WorkerContract> workerContracts = employmentForm.getContractsBetween(context.manager, startDate, endDate);
            for (WorkerContract contract : workerContracts)
            {
                if (contract.limitKM().asBigDecimal().compareTo(BigDecimal.ZERO) > 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the worker has at least one employment form of the given type in the period.
     */
    private boolean checkForWorkForm(Worker worker, long idAgreementWorkerForm, DateTime startDate, DateTime endDate, DestinyUserContext context) throws DestinyGlobalException
    {
        List<EmploymentForm> employmentForms = worker.getEmploymentFormByType(context.manager, idAgreementWorkerForm, startDate, endDate);
        return employmentForms.size() > 0;
    }

    /**
     * Each of the five requirements is tracked by its own is-on flag. A flag starts false and is
     * assigned only while still false, so it never turns back once true. After all payrolls are
     * seen, each requirement still unmet adds its ErrorReason; a worker who needs no list gets an
     * empty set.
     */
    public EnumSet<ErrorReason> checkWorkerSalaries(Worker worker, DateTime startDate, DateTime endDate, List<Payroll> payrollsWithSalaries, DestinyUserContext context) throws DestinyGlobalException
    {
        EnumSet<ErrorReason> result = EnumSet.noneOf(ErrorReason.class);
        boolean checkCarLump = haveCarLump(worker, startDate, endDate, context);
        boolean haveUmowaOPrace = checkForWorkForm(worker, SysConstAgreementWorkerForm.UMOWA_O_PRACE, startDate, endDate, context);
        boolean haveZlecenie = checkForWorkForm(worker, SysConstAgreementWorkerForm.UMOWA_ZLECENIE, startDate, endDate, context);
        boolean haveDzielo = checkForWorkForm(worker, SysConstAgreementWorkerForm.UMOWA_O_DZIELO, startDate, endDate, context);
        boolean checkForMainList = haveUmowaOPrace;
        boolean isOnMainList = false;
        boolean isOnCarLumpList = false;
        boolean isOnUmowaOPraceList = false;
        boolean isOnZlecenieList = false;
        boolean isOnDzieloList = false;
        for (Payroll payroll : payrollsWithSalaries)
        {
            // Because && binds tighter than ||, this is true when the payroll could settle any
            // still-open requirement. So isWorkerOnPayroll is only called for payrolls that
            // matter, and once every required flag is true no further payroll is checked.
            boolean checkList = (checkForMainList && (!isOnMainList))
                    && payroll.payrollTemplate().idPayrollTemplateType().asLong() == SysConstPayrollTemplateType.MAIN_PAYROLL
                    || (checkCarLump && (!isOnCarLumpList))
                    && payroll.payrollTemplate().carLump().asBoolean()
                    || (haveUmowaOPrace && (!isOnUmowaOPraceList))
                    && payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_PRACE
                    || (haveZlecenie && (!isOnZlecenieList))
                    && payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_ZLECENIE
                    || (haveDzielo && (!isOnDzieloList))
                    && payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_DZIELO;
            if (checkList)
            {
                boolean isOnList = payroll.isWorkerOnPayroll(worker);
                // One payroll can settle several flags at once: a MAIN_PAYROLL template payroll
                // with agreement form UMOWA_O_PRACE that lists the worker sets both isOnMainList
                // and isOnUmowaOPraceList.
                if (isOnList)
                {
                    if (checkCarLump && !isOnCarLumpList)
                    {
                        isOnCarLumpList = payroll.payrollTemplate().carLump().asBoolean();
                    }
                    if (checkForMainList && !isOnMainList)
                    {
                        isOnMainList = payroll.payrollTemplate().idPayrollTemplateType().asLong() == SysConstPayrollTemplateType.MAIN_PAYROLL;
                    }
                    if (haveUmowaOPrace && !isOnUmowaOPraceList)
                    {
                        isOnUmowaOPraceList = (payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_PRACE);
                    }
                    if (haveZlecenie && !isOnZlecenieList)
                    {
                        isOnZlecenieList = (payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_ZLECENIE);
                    }
                    if (haveDzielo && !isOnDzieloList)
                    {
                        isOnDzieloList = (payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_DZIELO);
                    }
                }
            }
        }
        if (checkCarLump && !isOnCarLumpList)
        {
            result.add(ErrorReason.NOT_ON_CAR_LUMP_LIST);
        }
        if (checkForMainList && !isOnMainList)
        {
            result.add(ErrorReason.NOT_ON_MAIN_LIST);
        }
        if (haveUmowaOPrace && !isOnUmowaOPraceList)
        {
            result.add(ErrorReason.NOT_ON_UMOWA_LIST);
        }
        if (haveZlecenie && !isOnZlecenieList)
        {
            result.add(ErrorReason.NOT_ON_ZLEC_LIST);
        }
        if (haveDzielo && !isOnDzieloList)
        {
            result.add(ErrorReason.NOT_ON_DZIELO_LIST);
        }
        return result;
    }

    /**
     * Collects the distinct template ids, loads all templates in one call and attaches each to its
     * payroll; with no payrolls nothing is loaded. A payroll whose template id is absent from the
     * loaded map receives null. checkWorkerSalaries reads payrollTemplate(), so this must run
     * first.
     */
    public void setPayrollTemplates(List<Payroll> payrolls, DestinyUserContext context) throws DestinyGlobalException
    {
        Set<Long> templateIds = new HashSet<Long>(payrolls.size());
        for (Payroll payroll : payrolls)
        {
            templateIds.add(payroll.idPayrollTemplate().asLong());
        }
        if (!templateIds.isEmpty())
        {
            Map<Long, PayrollTemplate> templatesById = new DestinyOptionFactory<PayrollTemplate>(PayrollTemplate.class).getByIdsAsMapById(templateIds, context.getDataProvider().getExecutor());
            for (Payroll payroll : payrolls)
            {
                payroll.setPayrollTemplate(templatesById.get(payroll.idPayrollTemplate().asLong()));
            }
        }
    }

    public List<ValidationResult> checkEmployedWorkerSalaries(int year, int month, DestinyUserContext context) throws DestinyGlobalException
    {
        // The range runs from midnight on the first of the month, in the JVM default zone, to the
        // same instant one month later; month 12 ends on the first of January of the next year.
        DateTime startDate = new DateTime(year, month, 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);
        return checkEmployedWorkerSalaries(startDate, endDate, context);
    }

    public List<ValidationResult> checkEmployedWorkerSalaries(DateTime startDate, DateTime endDate, DestinyUserContext context) throws DestinyGlobalException
    {
        List<ValidationResult> result = new ArrayList<ValidationResult>();
        Worker workerOption = new Worker(null, context.getDataProvider().getExecutor());
        // Workers employed in the range, keyed by id; only these are checked.
        Map<Long, Worker> employedWorkers = workerOption.getEmployedWorkersWithEmploymentFormsAndContracts(context.manager, startDate, endDate);

        Payroll payrollOption = new Payroll(null, context.getDataProvider().getExecutor());
        // Payrolls are selected once by payroll month and reused for every worker's check.
        List<Payroll> payrollsWithSalaries = payrollOption.getPayrollsFromPeriod(context.manager, new DestinyPrimitive(Long.valueOf(0L)), 0L, new DestinyPrimitive(startDate), new DestinyPrimitive(endDate), Payroll.PayrollDateFilter.PAYROLL_MONTH);

        this.setPayrollTemplates(payrollsWithSalaries, context);

        for (Worker worker : employedWorkers.values())
        {
            EnumSet<ErrorReason> errors = checkWorkerSalaries(worker, startDate, endDate, payrollsWithSalaries, context);
            // Workers without errors are left out, so an empty list means every employed worker is
            // on all required lists.
            if (!errors.isEmpty())
            {
                ValidationResult validationResult = new ValidationResult();
                validationResult.worker = worker;
                validationResult.errors = errors;
                result.add(validationResult);
            }
        }
        return result;
    }
}
