/*
 * Business closing step that passes the user context and HR context to a fresh
 * ZusDeclarationManager to generate the month's declarations and reports success once that
 * returns; its priority of 800000 lies between the tax settlement step and the payroll closing
 * step.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.hrclosing.zus.ZusDeclarationManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcZusDraStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        return 800000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {
        ZusDeclarationManager zusDeclarationManager = new ZusDeclarationManager();
        // The whole HR context is handed over, so the manager takes the period from it rather than
        // from arguments built here.
        zusDeclarationManager.generateForMonth(userContext, stepContext);

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
