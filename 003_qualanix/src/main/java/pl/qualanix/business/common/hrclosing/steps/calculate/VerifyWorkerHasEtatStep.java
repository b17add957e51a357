/*
 * Verification step that warns about workers employed in the closing month who hold an
 * employment-contract form whose contracts have no working-time fraction (etat). It computes the
 * month window, loads employed workers with their forms and contracts, and for each form of the
 * one type code used here looks at the contracts inside that window. A contract gets a WARNING
 * item naming the worker when it has no terms and conditions, or when the first of them has a zero
 * etat.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyWorkerHasEtatStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        return 550000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    private void addToBuilder(StringBuilder to, String what) {
        if (to.length() > 0) to.append(", ");
        to.append(what);
    }

    @Override
    public StepResult execute(DestinyUserContext context, HrContext stepContext) throws DestinyGlobalException {
        Worker workerOption = new Worker(null, context.getDataProvider().getExecutor());
        // The window runs from midnight on day 1 of the context month to exactly one month later;
        // month 12 rolls over to day 1 of month 1 of the next year, and getMonth() must be 1 to 12
        // or the DateTime constructor throws.
        DateTime startDate = new DateTime(stepContext.getYear(), stepContext.getMonth(), 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);
        Map<Long, Worker> employedWorkers = workerOption.getEmployedWorkersWithEmploymentFormsAndContracts(context.manager, startDate, endDate);

        StepResult stepResult = new StepResult(this);
        for (Worker worker : employedWorkers.values()) {
            // employment forms of the employment contract type
            List<EmploymentForm> employmentForms = worker.getEmploymentFormByType(
                    context.manager,
                    8589934706L,
                    startDate,
                    endDate);
            if (employmentForms.size() > 0) {
                for (EmploymentForm employed : employmentForms) {
                    List<WorkerContract> constracts = employed.getContractsBetween(context.manager, startDate, endDate);
                    // Only contracts between the window dates are checked, so a contract outside
                    // the month adds no warning even if its etat is empty.
                    for (WorkerContract contract : constracts) {
                        // Only the first terms-and-conditions entry is inspected; the size check
                        // comes first so that getPos(0) is never read on an empty list.
                        if (contract.termsAndConditions().size() == 0 ||
                                contract.termsAndConditions().getPos(0).etat().asDestinyDecimal().isEqualZero()) {
                            // One warning is added per failing contract, so a worker with two such
                            // contracts appears twice, always at WARNING level.
                            stepResult.addItem(new StepResultItem(
                                    worker.firstName() + " " + worker.lastName() + " ma umowę o pracę, a nie ma wypełnionego etatu.",
                                    StepResultType.WARNING));
                        }
                    }
                }
            }
        }
        return stepResult;
    }
}
