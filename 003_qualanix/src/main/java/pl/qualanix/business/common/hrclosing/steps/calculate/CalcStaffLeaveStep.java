/*
 * Business closing step that builds staff leave rows for the context's year only when the closing
 * month value is 11; for any other month it does nothing and still reports success.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.tms.records.WorkerLeaveManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcStaffLeaveStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        return 900000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {
        // getMonth() is compared with 11 exactly, so month values 10 or 12 never create the leave
        // manager, and the rows are keyed by getYear() alone.
        if (stepContext.getMonth() == 11) {
            new WorkerLeaveManager().makeStaffLeaveRows(stepContext.getYear(), userContext);
        }
        return new StepResult(this, StepResultType.SUCCESS);
    }
}
