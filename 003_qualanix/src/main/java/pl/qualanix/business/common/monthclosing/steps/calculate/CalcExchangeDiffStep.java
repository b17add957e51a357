/*
 * Refreshes the exchange-difference internal document for the closing month, only for companies
 * that do not keep full accounting. The full-accounting flag is read from company configuration
 * for the date of the context's monthYear. The context must also report that exchange differences
 * can be calculated. Every path returns SUCCESS.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.exchangedifference.ExchangeDifferenceManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcExchangeDiffStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 1700000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		// The flag is looked up by date, so the setting in force in that month decides, not the
		// context's own isFullAccounting flag.
		Boolean fullAccounting = SysConfigCompanyBiz.isFullAccounting(new DestinyPrimitive(summaryContext.monthYear().asDate()), userContext.getDataProvider().getExecutor());

		if (summaryContext.canCalculateExchangeDiff(userContext) && !fullAccounting) {
			ExchangeDifferenceManager manager = new ExchangeDifferenceManager();
			// Only the close month is passed on; the manager does not receive the summary context.
			manager.updateInternalDoc(userContext, summaryContext.getCloseMonthYear());
			return new StepResult(this, StepResultType.SUCCESS);
		}

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
