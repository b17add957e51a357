/*
 * Business closing step that marks the period's payrolls as closed. It fetches payrolls whose
 * payroll date falls between the context's month start and end dates. It then sets the closed flag
 * on each payroll that is still open and has no uncounted salaries and saves it. Other payrolls
 * are left untouched, and the step reports success either way.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class ClosePayrollsStep implements SummaryStep<HrContext> {


    @Override
    public long getPriority() {
        return 500000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }


    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {


        // The Payroll built with a null first argument is used only to run the date query through
        // the data provider's executor.
        Payroll payrollOption = new Payroll(null, userContext.getDataProvider().getExecutor());
        List<Payroll> payrollList =
                payrollOption.getByDateAsList(
                        stepContext.getMonthStartDate(),
                        stepContext.getMonthEndDate(),
                        Payroll.PayrollDateFilter.PAYROLL_DATE
                );


        // close only open payrolls whose salaries are all counted
        for (Payroll payroll : payrollList) {
            // Already closed payrolls are skipped, so they are not saved again; a payroll with
            // even one uncounted salary stays open and adds no item to the result.
            if (!payroll.closed().asBoolean() && !payroll.haveNotCountedSalaries(userContext.manager)) {
                payroll.setClosed(new DestinyPrimitive(Boolean.TRUE));
                // Each payroll is saved right after its flag changes, one save per closed payroll.
                payroll.save(userContext);
            }
        }

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
