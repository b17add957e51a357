/*
 * Closes a month for one owner. It keeps the base closing steps, then verifies that the company
 * summary is closed before computing the ZUS and income-tax settlements.
 */
package pl.qualanix.business.common.monthclosing;

import pl.qualanix.business.common.closingengine.summary.SummaryClosingManagerAbs;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyCompanySummaryClosed;
import pl.qualanix.business.common.monthclosing.steps.close.CalcIncomeTaxSettlementStep;
import pl.qualanix.business.common.monthclosing.steps.close.CalcZusSettlementStep;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OwnerMonthClosingManager extends SummaryClosingManagerAbs<SummaryContext, CompanySummary> {

	public OwnerMonthClosingManager(final DestinyUserContext dataProvider) {
		super(dataProvider);
	}

	private SummaryContext summaryContext;

	@Override
	protected void initSteps(final DestinyUserContext dataProvider) throws DestinyGlobalException {
		super.initSteps(dataProvider);
		addStep(new VerifyCompanySummaryClosed());
		// The owner is read from getSummary() at registration, so the summary must already be set
		// when initSteps runs.
		addStep(new CalcZusSettlementStep(getSummary().owner()));
		addStep(new CalcIncomeTaxSettlementStep());
	}

	@Override
	protected SummaryContext getStepsContext(final DestinyUserContext dataProvider) throws DestinyGlobalException {
		if(summaryContext==null) {
		    final DestinyPrimitive dateFrom = getSummary().monthYear();
			// The period comes from the summary's monthYear, and isFirst is always false here. The
			// context is built once and then cached.
			summaryContext = SummaryContextFactory
					.createInstance(dateFrom.getYear(), dateFrom.getMonth(), false, dataProvider);
		}
		return summaryContext;
	}
}
