/*
 * Refuses to calculate a month that lies before the company's start of activity. For
 * full-accounting companies, it also refuses a month that has no accounting year defined. Either
 * case returns an ERROR result; otherwise the step returns SUCCESS.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyCalcDateStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 100000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.VERIFICATION;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {

		SysConfigCompanyRegister companyRegister = new SysConfigCompanyRegister(userContext.getDataProvider().getExecutor());
		companyRegister.load();

		// czy nie probuje wyliczyc podsumowania dla miesiaca sprzed
		// rozpoczecia dzialalnosci
		DateTime companyStartDate = companyRegister.companyStartDate().asDateTime();
		// Truncating the start date to the first of its month at midnight lets the start month
		// itself be calculated: a start on 15 March allows March but rejects February.
		companyStartDate = companyStartDate.withDayOfMonth(1).withTimeAtStartOfDay();

		// The comparison is with the close-month start, so only months before the start month
		// fail.
		if (companyStartDate.isAfter(summaryContext.getCloseMonthStart())) {
			return new StepResult(this, "Wyliczany miesiąc jest sprzed daty rozpoczęcia działalności",
					"Nie można wyliczyć podsumowania dla miesiąca sprzed daty rozpoczęcia działalności firmy", StepResultType.ERROR);
		}

		if (summaryContext.isFullAccounting()) {
			// sprawdz czy jest rok obrachunkowy dla wybranego miesiaca
			AccYear year = AccYear.findForDate(new DestinyPrimitive(summaryContext.getCloseMonthEndLastDay()), userContext.getDataProvider().getExecutor());
			if (null == year) {
				return new StepResult(this, "Nie ustalono roku obrachunkowego.", "Nie można wyliczyć podsumowania.", StepResultType.ERROR);
			}
		}

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
