/*
 * Builds income/expense book summaries for a closing month and its quarter from book rows dated in
 * a half-open date range. calculateStandardSummary selects the month's rows, totals them into a
 * monthly position, then derives a cumulative position from that month plus the cumulative
 * position of the summary held in prevSummary. calculateQuarterSummary runs the same
 * select-and-sum path over a longer range and returns only that position. prevSummary is the only
 * state kept between calls, so it must be set through setPrevSummary before
 * calculateStandardSummary if the running totals are to carry over.
 */
package pl.qualanix.business.common.monthclosing.accounting;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainBookSummary;
import pl.qualanix.business.common.domains.TableDomainBookSummaryPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/** Create Book Summary
 * 
 *
 */
public class BookSummaryManager {

	/**
	 * Summary of the preceding period; read only by calculateStandardSummary, and when null the
	 * cumulative position simply equals the current month.
	 */
	private TableDomainBookSummary prevSummary;

	/** Pobranie danych z KPiR
	 * 
	 * @param userContext
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws DestinyGlobalException
	 */
	protected DestinyDBStatementResult selectDataFromBook(DestinyUserContext userContext, DateTime startDate, DateTime endDate) throws DestinyGlobalException {

		DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();

		// The statement is pointed at the option registered under "income_outcome_book" in the
		// manager's options list, so rows come from that source.
		statement.setOption(userContext.manager.optionsListByName().get("income_outcome_book"));
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// The range is half-open, start inclusive and end exclusive, so a row dated exactly at
		// endDate belongs to the next period and is not counted twice.
		whereBuilder.addCondition("book_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition("book_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
		statement.setWhere(whereBuilder);

		return statement.executeSelect();
	}

	/** Sumowanie danych z KPiR
	 * 
	 * @param summaryPos
	 * @param bookData
	 */
	protected void sumBookData(TableDomainBookSummaryPos summaryPos, DestinyDBStatementResult bookData) {
		// Every accumulator starts at zero, so an empty result still yields a position filled with
		// zeros rather than empty values.
		DestinyPrimitive income = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive otherIncome = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive totalIncome = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive goodPurchase = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive costPurchase = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive payment = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive cost = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive totalCost = new DestinyPrimitive(BigDecimal.ZERO);
		DestinyPrimitive free = new DestinyPrimitive(BigDecimal.ZERO);

		// One wrapper is reused and re-wrapped around each row's values instead of allocating one
		// per row.
		IncomeOutcomeBook book = new IncomeOutcomeBook(null, null);
		for (int i = 0; i < bookData.getRowCount(); i++) {
			book.wrap(bookData.getRow(i).getValues());
			income.sumWith(book.income());
			otherIncome.sumWith(book.otherIncome());
			goodPurchase.sumWith(book.goodPurchase());
			costPurchase.sumWith(book.costPurchase());
			payment.sumWith(book.payment());
			cost.sumWith(book.cost());
			free.sumWith(book.free());
		}

		// Derived totals: totIncome is income plus otherIncome (1000 and 200 give 1200), and
		// totCost is goodPurchase, costPurchase, payment and cost together; free is kept
		// separately and enters neither total.
		totalIncome.sumWith(income).sumWith(otherIncome);
		totalCost.sumWith(goodPurchase).sumWith(costPurchase).sumWith(payment).sumWith(cost);

		summaryPos.setIncome(income);
		summaryPos.setOtherIncome(otherIncome);
		summaryPos.setTotIncome(totalIncome);
		summaryPos.setGoodPurchase(goodPurchase);
		summaryPos.setCostPurchase(costPurchase);
		summaryPos.setPayment(payment);
		summaryPos.setCost(cost);
		summaryPos.setTotCost(totalCost);
		summaryPos.setFree(free);
	}

	/** Sumowanie poz. skumulowanej
	 * 
	 * @param cumulativeSummaryPos
	 * @param currSummaryPos
	 */
	protected void sumCumulativeData(TableDomainBookSummaryPos cumulativeSummaryPos, TableDomainBookSummaryPos currSummaryPos, TableDomainBookSummary prevSummary) {
		// Each value starts from a new zero primitive rather than the month position's own object,
		// so the additions below act on values owned by the cumulative position.
		cumulativeSummaryPos.setIncome(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.income()));
		cumulativeSummaryPos.setOtherIncome(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.otherIncome()));
		cumulativeSummaryPos.setTotIncome(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.totIncome()));
		cumulativeSummaryPos.setGoodPurchase(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.goodPurchase()));
		cumulativeSummaryPos.setCostPurchase(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.costPurchase()));
		cumulativeSummaryPos.setPayment(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.payment()));
		cumulativeSummaryPos.setCost(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.cost()));
		cumulativeSummaryPos.setTotCost(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.totCost()));
		cumulativeSummaryPos.setFree(new DestinyPrimitive(BigDecimal.ZERO).sumWith(currSummaryPos.free()));

		// This parameter shadows the field of the same name; calculateStandardSummary passes the
		// field in.
		if (prevSummary != null) {
			// Looks up the previous cumulative row by the same calculation method id that
			// calculateStandardSummary assigns to cumulative positions, so each period's
			// cumulative builds on the one before; a missing row leaves the totals as the current
			// month's.
			TableDomainBookSummaryPos prevCumulativeSummary = prevSummary.getPosByIdSumCalculationMethodOrNull(8589934797L);
			if (prevCumulativeSummary != null) {
				cumulativeSummaryPos.income().sumWith(prevCumulativeSummary.income());
				cumulativeSummaryPos.otherIncome().sumWith(prevCumulativeSummary.otherIncome());
				cumulativeSummaryPos.totIncome().sumWith(prevCumulativeSummary.totIncome());
				cumulativeSummaryPos.goodPurchase().sumWith(prevCumulativeSummary.goodPurchase());
				cumulativeSummaryPos.costPurchase().sumWith(prevCumulativeSummary.costPurchase());
				cumulativeSummaryPos.payment().sumWith(prevCumulativeSummary.payment());
				cumulativeSummaryPos.cost().sumWith(prevCumulativeSummary.cost());
				cumulativeSummaryPos.totCost().sumWith(prevCumulativeSummary.totCost());
				cumulativeSummaryPos.free().sumWith(prevCumulativeSummary.free());
			}
		}
	}

	/** Tworzy standardowe podsumowanie ksiegowe
	 * - poz. miesieczna
	 * - poz. skumulowana
	 * 
	 * @param userContext
	 * @return
	 * @throws DestinyGlobalException
	 */
	public TableDomainBookSummary calculateStandardSummary(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		DateTime startDate = summaryContext.getCloseMonthStart();
		DateTime endDate = summaryContext.getCloseMonthEnd();

		TableDomainBookSummaryPos monthSummary = new TableDomainBookSummaryPos(null, userContext.getDataProvider().getExecutor());
		// The monthly position is tagged with its own calculation method id, distinct from the
		// cumulative one below.
		monthSummary.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934796L)));

		DestinyDBStatementResult bookData = selectDataFromBook(userContext, startDate, endDate);
		sumBookData(monthSummary, bookData);

		TableDomainBookSummaryPos cumulativeSummary = new TableDomainBookSummaryPos(null, userContext.getDataProvider().getExecutor());
		cumulativeSummary.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934797L)));
		// The cumulative position needs the monthly one fully summed first, because it copies
		// those totals before adding the previous cumulative.
		sumCumulativeData(cumulativeSummary, monthSummary, prevSummary);

		TableDomainBookSummary result = new TableDomainBookSummary(null, userContext.getDataProvider().getExecutor());
		result.addPos(monthSummary);
		result.addPos(cumulativeSummary);

		return result;
	}

	/** Tworzy dodatkowe podsumowanie ksiegowe - tylko poz. kwartalna
	 * 
	 * @param userContext
	 * @return
	 * @throws DestinyGlobalException
	 */
	public TableDomainBookSummaryPos calculateQuarterSummary(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		// The quarter range runs from the quarter's first day up to the first day of the month
		// after the closing month, e.g. month 5 of a quarter starting in month 4 covers months 4
		// and 5; for month 12, plusMonths rolls over to January of the next year.
		DateTime startDate = DateTimeUtils2.getQuarterStartDate(summaryContext.getCloseQuarter(), summaryContext.getYear());
		DateTime endDate = new DateTime(summaryContext.getYear(), summaryContext.getMonth(), 1, 0, 0).plusMonths(1);

		TableDomainBookSummaryPos quarterSummary = new TableDomainBookSummaryPos(null, userContext.getDataProvider().getExecutor());
		quarterSummary.setIdSumCalculationMethod(new DestinyPrimitive(Long.valueOf(8589934817L)));

		DestinyDBStatementResult bookData = selectDataFromBook(userContext, startDate, endDate);
		sumBookData(quarterSummary, bookData);

		return quarterSummary;
	}

	public TableDomainBookSummary getPrevSummary() {
		return prevSummary;
	}

	/**
	 * Must be called before calculateStandardSummary for previous cumulative totals to be
	 * included.
	 */
	public void setPrevSummary(TableDomainBookSummary prevSummary) {
		this.prevSummary = prevSummary;
	}

}
