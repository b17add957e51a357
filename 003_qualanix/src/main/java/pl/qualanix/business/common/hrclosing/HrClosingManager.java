/*
 * Runs the closing phase of an HR month summary held as a ZusDra record. It adds two payroll
 * verification steps and a tax settlement step to the steps of the summary closing base class.
 * Each step gets one HrContext built from the summary's month and year.
 */
package pl.qualanix.business.common.hrclosing;

import pl.qualanix.business.common.closingengine.summary.SummaryClosingManagerAbs;
import pl.qualanix.business.common.hrclosing.steps.calculate.CalcHrTaxSettlementStep;
import pl.qualanix.business.common.hrclosing.steps.close.VerifyBookedPayrollsStep;
import pl.qualanix.business.common.hrclosing.steps.close.VerifyClosedPayrollsStep;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class HrClosingManager
    extends SummaryClosingManagerAbs<HrContext, ZusDra> {

    /**
     * Built on the first getStepsContext call and reused afterwards, so all steps share one
     * context and its collected warnings.
     */
    private HrContext hrContext;

    public HrClosingManager(final DestinyUserContext context) {
        super(context);
    }

    @Override
    protected void initSteps(final DestinyUserContext context) throws DestinyGlobalException {
        // Calling the base first registers its steps ahead of the three HR steps.
        super.initSteps(context);
        addStep(new VerifyBookedPayrollsStep());
        addStep(new VerifyClosedPayrollsStep());
        addStep(new CalcHrTaxSettlementStep());
    }

    @Override
    protected HrContext getStepsContext(final DestinyUserContext userContext) throws DestinyGlobalException {
        if (hrContext == null) {
            ZusDra zusDra = getSummary();
            hrContext = HrContextFactory.createInstance(zusDra.monthYear().getYear(), zusDra.monthYear().getMonth(),
                userContext);
        }
        return hrContext;
    }

}
