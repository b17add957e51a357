/*
 * Produces one owner's monthly summary and runs the income-tax calculation on it. calculateSummary
 * fetches the previous month's summary and the latest current one, then sets the owner and a fixed
 * summary-type id on the current one and writes the context's warnings into it. The
 * previous-quarter summary is fetched only for quarterly payers. calcIncomeTaxSummary then runs
 * the strategy chosen for this context and owner, giving it the previous-quarter or previous-month
 * summary accordingly. Lookups inside a month go through OwnerSummaryOptionFactory, so they only
 * see this owner's rows.
 */
package pl.qualanix.business.common.monthclosing.companyshare;

import pl.qualanix.business.common.closingengine.summary.SummaryManagerAbs;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.incometax.IncomeTaxCalcFactory;
import pl.qualanix.business.common.monthclosing.incometax.IncomeTaxCalcStrategy;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class OwnerSummaryManager extends SummaryManagerAbs<CompanySummary>
{

	/**
	 * The owner is set at construction and is used both to choose the tax strategy and to filter
	 * summary lookups.
	 */
	private Owner owner;

	public OwnerSummaryManager(Owner owner)
	{
		this.owner = owner;
	}

	/*
	 * Obliczenie podatku dochodowego wg strategii wlasciwej dla udzialowca
	 */
	protected void calcIncomeTaxSummary(CompanySummary summary, CompanySummary prevSummary, DestinyUserContext userContext, SummaryContext summaryContext, CompanySummary prevQuarterSummary)
			throws DestinyGlobalException
	{
		IncomeTaxCalcStrategy incomeTaxCalc = IncomeTaxCalcFactory.getIncomeTaxCalcInstance(summaryContext, owner);
		// With no matching strategy, only an info line is logged and the summary keeps no tax
		// calculation. No error is raised.
		if (incomeTaxCalc == null)
		{
			DestinyLoggerFactory.getLogger().info("Brak strategi obliczania podatku dochodowego");
			return;
		}

		// Quarterly payers compare against the previous quarter's summary, and everyone else
		// against the previous month's.
		if (summaryContext.isIncomeTaxQuarterlyPayment())
		{
			incomeTaxCalc.setPrevCompanySummary(prevQuarterSummary);
		}
		else
		{
			incomeTaxCalc.setPrevCompanySummary(prevSummary);
		}

		incomeTaxCalc.calculate(summary, userContext, summaryContext);
	}

	@Override
	protected CompanySummary getLatestSummaryInMonth(DestinyPrimitive monthYear, DestinyUserContext context) throws DestinyGlobalException
	{
		// Narrows the base class's month lookup to rows that belong to this owner.
		return new OwnerSummaryOptionFactory(owner).getLatestSummaryInMonth(monthYear, context.manager, context.getDataProvider().getExecutor());
	}

	public CompanySummary calculateSummary(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException
	{
		/*
		 * pobieramy poprzenie wyniki z poprzednich miesiecy
		 */
		CompanySummary prevSummary = getPrevMonthSummary(userContext, summaryContext);

		/*
		 * pobieramy biezacy wynik NAJNOWSZY, ZANIM GO ZACZNIEMY LICZYC
		 */
		CompanySummary actSummary = getActSummary(userContext, summaryContext);
		actSummary.setIdOwner(owner.id());
		actSummary.setIdCompanySummaryType(new DestinyPrimitive(Long.valueOf(8589935051L)));
		writeWarningsToSummary(actSummary, summaryContext);

		// The previous-quarter summary stays null for monthly payers, and calcIncomeTaxSummary
		// reads it only when quarterly payment is on.
		CompanySummary prevQuarterSummary = null;
		if (summaryContext.isIncomeTaxQuarterlyPayment())
		{
			prevQuarterSummary = getPrevQuarterSummary(userContext, summaryContext);
		}

		calcIncomeTaxSummary(actSummary, prevSummary, userContext, summaryContext, prevQuarterSummary);

		return actSummary;
	}

}
