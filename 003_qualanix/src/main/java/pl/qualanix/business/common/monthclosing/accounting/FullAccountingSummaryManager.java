/*
 * Builds full-accounting income, cost and profit summaries from decree positions whose accounts
 * belong to one account value type. calculateStandardSummary loads those accounts into a map, sums
 * the closing month's decree positions against it into a monthly position, then adds the previous
 * summary's cumulative position to form a new cumulative position. calculateQuarterSummary follows
 * the same select-and-sum path from the quarter start to the month end. Nothing is held between
 * calls; the previous summary is passed in as a parameter.
 */
package pl.qualanix.business.common.monthclosing.accounting;

import java.math.BigDecimal;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.domains.TableDomainFullAccountingSummary;
import pl.qualanix.business.common.domains.TableDomainFullAccountingSummaryPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class FullAccountingSummaryManager {

	/** Pobranie danych z planu kont
	 * 
	 * @param startDate
	 * @param endDate
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	protected DestinyArray selectDataFromDecreePos(DateTime startDate, DateTime endDate, DestinyUserContext context) throws DestinyGlobalException {
		// Selects decree positions in the date range filtered by the same account value type id
		// that the account map below is loaded with.
		return new DecreePos(null, context.getDataProvider().getExecutor()).selectByAccountValueType(startDate, endDate, new DestinyPrimitive(Long.valueOf(8589935061L)), context);
	}

	/** Sumowanie danych z planu kont
	 * 
	 * @param summary
	 * @param decreePosData
	 */
	protected void sumDecreePosData(TableDomainFullAccountingSummaryPos summary, DestinyArray decreePosData, Map<Long, Account> accountById) {
		// Both totals start at zero, so no matching positions gives zero income, zero cost and
		// zero profit.
		DestinyDecimalMutable income = new DestinyDecimalMutable(BigDecimal.ZERO);
		DestinyDecimalMutable cost = new DestinyDecimalMutable(BigDecimal.ZERO);

		DecreePos decreePos = new DecreePos(null, null);
		for (int i = 0; i < decreePosData.size(); i++) {
			decreePos.wrap(decreePosData.getMap(i));
			// The credit side counts as income only when its account is in the map; a position
			// whose credit account lies outside the type adds nothing.
			if (decreePos.idAccountCt().hasValue() && accountById.containsKey(decreePos.idAccountCt().asLong())) {
				income.add(decreePos.valueCt().asDD());
			}

			// The debit side is checked on its own, so one decree position can add to income and
			// to cost when both of its accounts are in the map.
			if (decreePos.idAccountDt().hasValue() && accountById.containsKey(decreePos.idAccountDt().asLong())) {
				cost.add(decreePos.valueDt().asDD());
			}
		}

		summary.setIncome(income.toPrimitive());
		summary.setCost(cost.toPrimitive());
		// Profit is income minus cost, e.g. 5000 and 3200 give 1800; a negative result is a loss.
		summary.setProfitOrLoss(summary.income().asDD().subtract(summary.cost().asDD()).toPrimitive());
	}

	/** Tworzy standardowe podsumowanie pelnej ksiegowosci:
	 * - poz. miesieczna
	 * - poz. skumulowana
	 * 
	 * @param prevSummary
	 * @param summaryContext
	 * @param userContext
	 * @return
	 * @throws DestinyGlobalException
	 */
	public TableDomainFullAccountingSummary calculateStandardSummary(TableDomainFullAccountingSummary prevSummary, SummaryContext summaryContext, DestinyUserContext userContext)
			throws DestinyGlobalException {
		DateTime startDate = summaryContext.getCloseMonthStart();
		DateTime endDate = summaryContext.getCloseMonthEnd();

		// Accounts are loaded once per summary and reused for every decree position checked in
		// sumDecreePosData.
		Map<Long, Account> accountsById = new Account(null, userContext.getDataProvider().getExecutor()).selectByValueType(new DestinyPrimitive(Long.valueOf(8589935061L)));

		TableDomainFullAccountingSummaryPos monthSummary = new TableDomainFullAccountingSummaryPos(null, userContext.getDataProvider().getExecutor());
		monthSummary.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934796L)));
		DestinyArray decreePosData = selectDataFromDecreePos(startDate, endDate, userContext);
		sumDecreePosData(monthSummary, decreePosData, accountsById);

		TableDomainFullAccountingSummaryPos cumulativeSummary = new TableDomainFullAccountingSummaryPos(null, userContext.getDataProvider().getExecutor());
		cumulativeSummary.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934797L)));
		// The cumulative position is built from the already summed monthly one, so this call must
		// come after sumDecreePosData.
		sumCumulativeData(cumulativeSummary, monthSummary, prevSummary);

		TableDomainFullAccountingSummary result = new TableDomainFullAccountingSummary(null, userContext.getDataProvider().getExecutor());
		result.addPos(monthSummary);
		result.addPos(cumulativeSummary);

		return result;
	}

	/** Sumowanie danych poz. skumulowanej
	 * 
	 * @param cumulativeSummary
	 * @param monthSummary
	 * @param prevSummary
	 */
	private void sumCumulativeData(TableDomainFullAccountingSummaryPos cumulativeSummary, TableDomainFullAccountingSummaryPos monthSummary, TableDomainFullAccountingSummary prevSummary) {
		// Cumulative income and cost start from the month's values; when there is no previous
		// summary or it has no cumulative row, they stay equal to the month.
		DestinyDecimalMutable income = new DestinyDecimalMutable(monthSummary.income().asDD());
		DestinyDecimalMutable cost = new DestinyDecimalMutable(monthSummary.cost().asDD());

		if (prevSummary != null) {
			TableDomainFullAccountingSummaryPos prevCumulativeSummary = prevSummary.getPosByIdSumCalculationMethodOrNull(8589934797L);
			if (prevCumulativeSummary != null) {
				income.add(prevCumulativeSummary.income().asDD());
				cost.add(prevCumulativeSummary.cost().asDD());
			}
		}

		cumulativeSummary.setIncome(income.toPrimitive());
		cumulativeSummary.setCost(cost.toPrimitive());
		// Profit is recomputed from the cumulative totals rather than by adding the previous
		// profit, so it always equals cumulative income minus cumulative cost.
		cumulativeSummary.setProfitOrLoss(cumulativeSummary.income().asDD().subtract(cumulativeSummary.cost().asDD()).toPrimitive());
	}

	/** Tworzy dodatkowe podsumowanie pelnej ksiegowosci - tylko poz. kwartalna
	 * 
	 * @param userContext
	 * @return
	 * @throws DestinyGlobalException
	 */
	public TableDomainFullAccountingSummaryPos calculateQuarterSummary(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		DateTime startDate = DateTimeUtils2.getQuarterStartDate(summaryContext.getCloseQuarter(), summaryContext.getYear());
		// Unlike the monthly range, the quarter range starts at the quarter's first day and ends
		// at the closing month's end.
		DateTime endDate = summaryContext.getCloseMonthEnd();

		// The map is loaded again here because no state is kept between the two public methods.
		Map<Long, Account> accountsById = new Account(null, userContext.getDataProvider().getExecutor()).selectByValueType(new DestinyPrimitive(Long.valueOf(8589935061L)));

		TableDomainFullAccountingSummaryPos quarterSummary = new TableDomainFullAccountingSummaryPos(null, userContext.getDataProvider().getExecutor());
		quarterSummary.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934817L)));
		DestinyArray decreePosData = selectDataFromDecreePos(startDate, endDate, userContext);
		sumDecreePosData(quarterSummary, decreePosData, accountsById);

		return quarterSummary;
	}
}
