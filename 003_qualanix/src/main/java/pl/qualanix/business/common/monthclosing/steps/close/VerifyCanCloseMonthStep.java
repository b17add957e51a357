/*
 * Verification step that blocks closing when the previous non-suspended month of the same year has
 * a summary that is still open or marked obsolete. The check is skipped when no company start date
 * is configured, when closing the company's start month or month 1, and when that previous month
 * falls in an earlier year; those cases, and a previous summary without values, report success.
 */
package pl.qualanix.business.common.monthclosing.steps.close;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyCanCloseMonthStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        // Priority 100 is far below every other step in this package, and the category is
        // VERIFICATION rather than BUSINESS.
        return 100;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        CompanySummary companySummary = summaryContext.getSummary();
        SysConfigCompanyRegister companyRegister = new SysConfigCompanyRegister(userContext.getDataProvider().getExecutor());
        // The register must be loaded before companyStartDate is read from it.
        companyRegister.load();

        if (companyRegister.companyStartDate().hasValue()) {
            DateTime companyStartDate = companyRegister.companyStartDate().asDateTime();
            DestinyPrimitive companyStartMonthYear = new DestinyPrimitive(companyStartDate.getYear(), companyStartDate.getMonthOfYear());

            if (companySummary.monthYear().asLong() != companyStartMonthYear.asLong() && companySummary.monthYear().getMonth() > 1) {
                DestinyPrimitive prevMonthYear = summaryContext.getPrevNotSuspendedMonth(userContext);
                // A previous month in an earlier year is ignored, so closing a year's first open
                // month never waits on the prior year.
                if (prevMonthYear.getYear() == summaryContext.getYear()) {
                    CompanySummary prevMonthSummary = new CompanySummaryOptionFactory().getLatestSummaryInMonth(prevMonthYear, userContext.manager, userContext.getDataProvider().getExecutor());

                    // A summary with no values counts as nothing to wait for, while an obsolete
                    // one blocks even when it is closed.
                    if (prevMonthSummary.hasValues() && (!prevMonthSummary.isClosed() || prevMonthSummary.isObsolete())) {
                        return new StepResult(this, "Nie można zamknąć aktualnego podsumowania gdyż podsumowanie poprzedniego miesiąca nie jest zamknięte", StepResultType.ERROR);
                    }
                }

            }
        }

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
