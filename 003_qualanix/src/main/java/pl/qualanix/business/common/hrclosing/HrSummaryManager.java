/*
 * Runs the calculation phase of an HR month summary. Verification steps for critical data, owner
 * data, salaries and worker employment come first, followed by payroll closing and the ZUS DRA and
 * staff leave calculations. Every step receives one HrContext for the manager's year and month,
 * built on first request and then reused.
 */
package pl.qualanix.business.common.hrclosing;

import pl.qualanix.business.common.closingengine.summary.SummaryCalcManagerAbs;
import pl.qualanix.business.common.hrclosing.steps.calculate.CalcStaffLeaveStep;
import pl.qualanix.business.common.hrclosing.steps.calculate.CalcZusDraStep;
import pl.qualanix.business.common.hrclosing.steps.calculate.ClosePayrollsStep;
import pl.qualanix.business.common.hrclosing.steps.calculate.VerifyCriticalDataStep;
import pl.qualanix.business.common.hrclosing.steps.calculate.VerifyOwnerDataStep;
import pl.qualanix.business.common.hrclosing.steps.calculate.VerifySalariesCountedStep;
import pl.qualanix.business.common.hrclosing.steps.calculate.VerifyWorkerHasEtatStep;
import pl.qualanix.business.common.hrclosing.steps.calculate.VerifyWorkerSalariesStep;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class HrSummaryManager
    extends SummaryCalcManagerAbs<HrContext> {

    private HrContext hrContext;

    public HrSummaryManager(final DestinyUserContext context) {
        super(context);
    }

    @Override
    protected void initSteps(final DestinyUserContext context) {
        addStep(new VerifyCriticalDataStep());
        addStep(new VerifyOwnerDataStep());
        addStep(new VerifySalariesCountedStep());
        addStep(new VerifyWorkerSalariesStep());
        addStep(new VerifyWorkerHasEtatStep());
        addStep(new ClosePayrollsStep());
        addStep(new CalcZusDraStep());
        addStep(new CalcStaffLeaveStep());
    }

    @Override
    protected HrContext getStepsContext(final DestinyUserContext userContext) throws DestinyGlobalException {
        // getYear and getMonth come from the base class; the context is built once and the same
        // instance is returned on later calls.
        if (hrContext == null) {
            hrContext = HrContextFactory.createInstance(getYear(), getMonth(), userContext);
        }
        return hrContext;
    }

}
