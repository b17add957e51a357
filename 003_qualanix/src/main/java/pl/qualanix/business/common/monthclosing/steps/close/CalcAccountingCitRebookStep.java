/*
 * A month-closing step that, only when the summary context reports full accounting, creates a CIT
 * rebook manager and has it rebook using the context and the user; in other cases it writes
 * nothing, and either way it reports success unless the manager throws.
 */
package pl.qualanix.business.common.monthclosing.steps.close;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.decree.rebook.CitRebookManager;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcAccountingCitRebookStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        // Priority 310000 sits between the two tax settlement steps at 300000 and the VAT
        // settlement step at 320000 in this package.
        return 310_000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext stepContext) throws DestinyGlobalException {
        if (stepContext.isFullAccounting()) {
            CitRebookManager citRebookManager = new CitRebookManager();
            citRebookManager.rebook(stepContext, userContext);
        }

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
