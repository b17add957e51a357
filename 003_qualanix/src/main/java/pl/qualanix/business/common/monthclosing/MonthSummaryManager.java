/*
 * Sets up the month-closing calculation for a company. It registers a fixed sequence of
 * verification steps followed by calculation steps, adding one owner check only for a particular
 * taxpayer kind, and supplies all of them with a single SummaryContext. The context is created
 * once, on first request, from the manager's year and month and from isFirst, which queries the
 * earliest stored company summary. Later requests reuse that same instance.
 */
package pl.qualanix.business.common.monthclosing;

import pl.qualanix.business.common.closingengine.summary.SummaryCalcManagerAbs;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcAccountingVatRebookStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcCompanySummaryStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcExchangeDiffStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcFixedAssetsAmort;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcRenumberBookStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcVatStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcVehicleMileageStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyBookedPayrollsStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyCalcDateStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyCriticalData;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyDecreeDocStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyDocumentsStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyExchangeDiffStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyFixedAssetsStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyMoneyDocStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyNotSuspendedStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyOwnerShares;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyOwnerZusStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyVatRegisters;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class MonthSummaryManager extends SummaryCalcManagerAbs<SummaryContext>{
	
	/**
	 * This cached context is shared by every step. It is built lazily in getStepsContext and never
	 * rebuilt, so a change to year or month after the first call is not reflected.
	 */
	private SummaryContext _summaryContext;
	
	public MonthSummaryManager(final DestinyUserContext dataProvider) {
		super(dataProvider);
	}

	@Override
	protected void initSteps(final DestinyUserContext dataProvider) throws DestinyGlobalException {
		// Fetching the context here forces its creation, including the database query in isFirst,
		// before any step is added, because the owner-step decision below needs it.
		final SummaryContext summaryContext = getStepsContext(dataProvider);
		addStep(new VerifyCalcDateStep());
		addStep(new VerifyNotSuspendedStep());
		addStep(new VerifyMoneyDocStep());
		addStep(new VerifyVatRegisters());
		addStep(new VerifyDocumentsStep());
		// VerifyOwnerZusStep is registered only when the context reports a natural-person taxpayer
		// without other company shares. Otherwise it is skipped, and the remaining steps keep
		// their relative order.
		if (summaryContext.isTaxpayerNaturalPersonWithoutOtherCompanyShares()) {
		    addStep(new VerifyOwnerZusStep());
		}
		addStep(new VerifyCriticalData());
		addStep(new VerifyExchangeDiffStep());
        addStep(new VerifyBookedPayrollsStep());
        addStep(new VerifyOwnerShares());
		addStep(new VerifyFixedAssetsStep());		
		
		// Calculation steps are registered from here. VerifyDecreeDocStep is placed after
		// CalcAccountingVatRebookStep and just before CalcCompanySummaryStep.
		addStep(new CalcRenumberBookStep());
        addStep(new CalcVehicleMileageStep());
        addStep(new CalcFixedAssetsAmort());
        addStep(new CalcExchangeDiffStep());
		addStep(new CalcVatStep());
        addStep(new CalcAccountingVatRebookStep());
		addStep(new VerifyDecreeDocStep());
        addStep(new CalcCompanySummaryStep());
    }

	@Override
	protected SummaryContext getStepsContext(final DestinyUserContext dataProvider) throws DestinyGlobalException {
		if(_summaryContext==null) {
			_summaryContext = SummaryContextFactory.createInstance(getYear(), getMonth(),isFirst(dataProvider),dataProvider);
		}
		return _summaryContext;
	}

	// true when no earlier company summary (without owner and not in status 2) exists
	protected boolean isFirst(final DestinyUserContext dataProvider) throws DestinyGlobalException  {
		final StatementWhereBuilder where = new StatementWhereBuilder();
        where.openBracket()
        .isNull("id_owner")
        .or()
        .addCondition("id_owner", new DestinyPrimitive(0l), StatementConst.WhereOperator.EQUAL)
        .closeBracket()
        .and()
        .addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        final DestinyDBExtStatement st = dataProvider.getDataProvider().getStatement();
        // selectMin yields no value when no row matches, and isFirst is then false. A company with
        // no stored summaries is therefore not treated as first.
        final DestinyPrimitive minMonthYear = st.selectMin("company_summary", "month_year", where);
        // Both sides are compared as longs built from year and month. If the earliest matching
        // summary is March 2017, closing March 2017 gives true and closing April 2017 gives false.
        return (minMonthYear.hasValue() && minMonthYear.asLong() >= new DestinyPrimitive(getYear(),getMonth()).asLong());
	}
}
