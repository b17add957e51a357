/*
 * Month-closing verification step that warns when the company was suspended on every day of the
 * month being closed. It builds the first and last day of the context's year and month, asks
 * SysConfigCompanyBiz how many days in that range were suspended, and looks further only when that
 * count equals the month's length. If the suspension change date falls inside the closed month
 * after its first day, the step still succeeds; otherwise it returns a warning.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class VerifyNotSuspendedStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        return 150000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext stepContext) throws
            DestinyGlobalException {

        SysConfigCompanyBiz sysConfigCompanyBiz = stepContext.getSysConfigCompanyBiz();

        DateTime startDate = new DateTime(stepContext.getYear(), stepContext.getMonth(), 1, 0, 0);
        DateTime endDate = new DateTime(stepContext.getYear(), stepContext.getMonth(), startDate.dayOfMonth().
                getMaximumValue(), 0, 0);
        // This is a static call; its result is compared below with the month length (e.g. 30 for
        // April), so a partly suspended month always succeeds.
        int daysSuspended = SysConfigCompanyBiz.daysSuspended(startDate, endDate, userContext.getDataProvider()
                .getExecutor());
        if (daysSuspended == startDate.dayOfMonth().getMaximumValue()) {
            DestinyPrimitive closeMonth = stepContext.getCloseMonthYear();
            DateTime suspendStar = sysConfigCompanyBiz.changeDate().asDateTime();
            // A suspension that started mid-month in the closed month, e.g. on day 15, is not
            // reported.
            if (DateTimeUtils2.isSameMonthYear(closeMonth, suspendStar) && suspendStar.getDayOfMonth() > 1) {
                return new StepResult(this, StepResultType.SUCCESS);
            }
            return new StepResult(this, "Wyliczany miesiąc dotyczy okresu zawieszenia działalności firmy",
                    StepResultType.WARNING);

        }
        return new StepResult(this, StepResultType.SUCCESS);
    }

}
