/*
 * Verification step that stops closing while any payroll in the closing month still has uncounted
 * salaries. It loads payrolls by payroll date between the month's start and end dates and asks
 * each one for its uncounted salaries. For every affected payroll it builds a line naming the
 * payroll number and the workers concerned. If any line was written, one CRITICAL_ERROR item with
 * that text as its details is added; otherwise the result has no items.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifySalariesCountedStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        return 300000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {

        StepResult result = new StepResult(this);

        Payroll payrollOption = new Payroll(null, userContext.getDataProvider().getExecutor());
        // The dates are wrapped in DestinyPrimitive here, unlike in ClosePayrollsStep, where
        // getByDateAsList takes them directly.
        List<Payroll> payrollsWithSalaries = payrollOption.getPayrollsFromPeriod(
                userContext.manager,
                new DestinyPrimitive(Long.valueOf(0L)),
                0L,
                new DestinyPrimitive(stepContext.getMonthStartDate()),
                new DestinyPrimitive(stepContext.getMonthEndDate()),
                Payroll.PayrollDateFilter.PAYROLL_DATE
        );

        StringBuilder errorBuilder = new StringBuilder();


        for (Payroll payroll : payrollsWithSalaries) {

            List<Salaries> notCountedSalaries = payroll.getNotCountedSalaries(userContext.manager);

            // The size check ensures at least one name was appended, so deleting the last two
            // characters always removes a separator; for example, list 5 with workers A B and C D
            // yields "Na liście płac 5 istnieją nie przeliczone płace pracowników: A B, C D"
            // followed by a newline.
            if (notCountedSalaries.size() > 0) {
                errorBuilder
                        .append("Na liście płac ")
                        .append(payroll.number().asString())
                        .append(" istnieją nie przeliczone płace pracowników: ");

                // Each worker is appended as first name, a space, last name and a trailing comma
                // and space.
                for (Salaries salaries : notCountedSalaries) {
                    errorBuilder
                            .append(salaries.worker().firstName().asString())
                            .append(" ")
                            .append(salaries.worker().lastName().asString())
                            .append(", ");
                }

                // drop the trailing ", "
                errorBuilder.delete(errorBuilder.length() - 2, errorBuilder.length()).append("\n");
            }

        }

        // An empty builder means every payroll had zero uncounted salaries, and the result is
        // returned with no items.
        if (errorBuilder.length() > 0) result.addItem(new StepResultItem(
                "Istnieją nie przeliczone płace",
                errorBuilder.toString(),
                StepResultType.CRITICAL_ERROR));


        return result;
    }
}
