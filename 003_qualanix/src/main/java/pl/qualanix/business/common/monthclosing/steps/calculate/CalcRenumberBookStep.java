/*
 * Renumbers the entries of the closing month's book for companies that keep either the income and
 * outcome book or the lump-sum book. Any other company gets SUCCESS at once. Two system config
 * entries are loaded to choose the numbering order and range. BookNumerationManager then renumbers
 * the month with those choices.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.kpir.numeration.BookNumerationManager;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.BookNumerationOrder;
import pl.qualanix.enums.BookNumerationRange;
import pl.qualanix.enums.NumerationMethod;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcRenumberBookStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 100000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		if (!summaryContext.isKpir() && !summaryContext.isLump()) {
			return new StepResult(this, StepResultType.SUCCESS);
		}

		SysConfig configNumerationMethod = new SysConfig(null, userContext.getDataProvider().getExecutor());
		configNumerationMethod.getById(new DestinyPrimitive(SysConfig.BOOK_NUMERATION_METHOD));

		SysConfig configNumerationRange = new SysConfig(null, userContext.getDataProvider().getExecutor());
		configNumerationRange.getById(new DestinyPrimitive(SysConfig.BOOK_NUMERATION_RANGE));

		// These defaults apply when a setting is missing or holds an unrecognised value: keep
		// existing numbers, order by date, number within one month. The method stays
		// PRESERVE_EXISTING on every path.
		NumerationMethod numerationMethod = NumerationMethod.PRESERVE_EXISTING;
		BookNumerationOrder numerationOrder = BookNumerationOrder.DATE;
		BookNumerationRange numerationRange = BookNumerationRange.MONTH;

		// Only two stored values are recognised, and they select DATE or ID as the order; any
		// other value keeps DATE.
		if (configNumerationMethod.hasValues()) {
			if (configNumerationMethod.value().asLong() == 8589934886L) {
				numerationOrder = BookNumerationOrder.DATE;
			} else if (configNumerationMethod.value().asLong() == 8589934887L) {
				numerationOrder = BookNumerationOrder.ID;
			}
		}

		// Likewise, two recognised values select MONTH or YEAR as the range; any other value keeps
		// MONTH.
		if (configNumerationRange.hasValues()) {
			if (configNumerationRange.value().asLong() == 8589934954L) {
				numerationRange = BookNumerationRange.MONTH;
			} else if (configNumerationRange.value().asLong() == 8589934955L) {
				numerationRange = BookNumerationRange.YEAR;
			}
		}

		// isKpir takes precedence, so the lump-sum option is chosen only when the guard above
		// passed because of isLump.
		String optionName = summaryContext.isKpir() ? "income_outcome_book" : "lump_sum_book";
		BookNumerationManager bookNumerationManager = new BookNumerationManager(optionName);
		// the lump-sum book's rows carry their date as income_date
		if (!summaryContext.isKpir()) {
			bookNumerationManager.setDateField("income_date");
		}
		bookNumerationManager.renumberMonth(userContext, summaryContext.getCloseMonthYear(), numerationMethod, numerationOrder, numerationRange);
		return new StepResult(this, StepResultType.SUCCESS);
	}
}
