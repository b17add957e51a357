/*
 * Month-end HR closing check that loads the payrolls whose payroll date falls within the context's
 * month and reports the numbers of any that are not closed. It has the same structure as the
 * booked-payroll check, but it reports an ERROR instead of a WARNING. When every payroll is
 * closed, or the month has no payrolls, it returns a result with no items.
 */
package pl.qualanix.business.common.hrclosing.steps.close;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Krok końca miesiaca "Zweryfikuj zamkniecie list plac"
 *
 */
public class VerifyClosedPayrollsStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        // This value is half the 200000 returned by the booked-payroll verification step in the
        // same package.
        return 100000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(final DestinyUserContext userContext, final HrContext stepContext)
                throws DestinyGlobalException {

        // The Payroll built with null data is only a query handle. Payrolls are selected by
        // payroll date between the context's month start and end dates.
        final List<Payroll> payrollList = new Payroll(null, userContext.getDataProvider().getExecutor()).getByDateAsList(stepContext.getMonthStartDate(), stepContext.getMonthEndDate(), Payroll.PayrollDateFilter.PAYROLL_DATE);
        final StepResult result = new StepResult(this);

        StringBuilder errorBuilder = new StringBuilder();
        for (Payroll payroll : payrollList) {

            if (!payroll.closed().asBoolean()) {
                // A comma goes only between numbers, so unclosed payrolls 3 and 5 give "3, 5".
                if (errorBuilder.length() > 0) {
                    errorBuilder.append(", ");
                }

                errorBuilder.append(payroll.number().asString());
            }
        }

        if (errorBuilder.length() > 0) {
            errorBuilder.insert(0, "Nie zamknięte listy płac: ");
            // The ERROR severity is what separates this step from the booked-payroll check, which
            // reports the same kind of list as a WARNING.
            result.addItem(new StepResultItem("Istnieją nie zamknięte listy płac", errorBuilder.toString(), StepResultType.ERROR));
        }

        return result;
    }
}
