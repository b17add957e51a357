/*
 * Builds a lump-sum tax summary for the income tax period, with one position for each lump rate
 * that has non-zero income. Each row's income for six fixed rate ids is added into positions
 * created on first use. The zus51 amount is then split across positions in proportion to their
 * income, capped at each position's income, and each position's tax base and tax are computed
 * after its deduction is set.
 */
package pl.qualanix.business.common.monthclosing.accounting;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainLumpSumSummary;
import pl.qualanix.business.common.domains.TableDomainLumpSumSummaryPos;
import pl.qualanix.business.common.lumpsum.LumpSumBook;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/** Tworzenie podsumowan ksiegowych KPiRU
 * 
 *
 */
public class LumpSumSummaryManager {

	/**
	 * Scale for tax bases, which are kept with no decimal places.
	 */
	private static final int DEFAULT_SCALE = 0;

	/** Pobranie danych z KPiRU
	 * 
	 * @param userContext
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws DestinyGlobalException
	 */
	protected DestinyArray selectDataFromLumpSum(DestinyUserContext userContext, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Half-open range on income_date: start inclusive, end exclusive.
		whereBuilder.addCondition("income_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("income_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
		return new LumpSumBook(null, userContext.getDataProvider().getExecutor()).getByFields(whereBuilder);
	}

	private void sumLumpRate(long idSumLumpRate, LumpSumBook book, TableDomainLumpSumSummary summary, DestinyUserContext context) {
		DestinyPrimitive value = book.getIncome(idSumLumpRate);
		// Absent or zero income for a rate is skipped, so a position exists only for rates with
		// some non-zero income in the period.
		if (value.hasValue() && !value.asDD().isEqualZero()) {
			// Positions are created on first use and appended, so their order follows the first
			// row and rate that produced income.
			TableDomainLumpSumSummaryPos pos = summary.getPosByIdLumpRateOrNull(idSumLumpRate);
			if (pos == null) {
				pos = new TableDomainLumpSumSummaryPos(null, context.getDataProvider().getExecutor());
				pos.setIdLumpRate(new DestinyPrimitive(Long.valueOf(idSumLumpRate)));
				summary.addPos(pos);
			}
			// The rate's income from this row is added to the position's running income.
			pos.setIncome(pos.income().asDD().add(value.asDD()).toPrimitive());
		}
	}

	/** Tworzy podsumowanie KPiRU
	 * 
	 * @param userContext
	 * @param summaryContext
	 * @param zus51
	 * @return
	 * @throws DestinyGlobalException
	 */
	public TableDomainLumpSumSummary calculateSummary(DestinyUserContext userContext, SummaryContext summaryContext, DestinyPrimitive zus51) throws DestinyGlobalException {
		TableDomainLumpSumSummary result = new TableDomainLumpSumSummary(null, userContext.getDataProvider().getExecutor());

		DestinyArray lumpSumBookArray = selectDataFromLumpSum(userContext, summaryContext.getIncomeTaxPeriodStartDate(), summaryContext.getIncomeTaxPeriodEndDate());
		LumpSumBook book = new LumpSumBook(null, userContext.getDataProvider().getExecutor());
		for (int i = 0; i < lumpSumBookArray.size(); i++) {
			book.wrap(lumpSumBookArray.getMap(i));
			// Each row is checked against all six rate ids in this fixed order, which also fixes
			// the order in which new positions are added.
			sumLumpRate(8589935017L, book, result, userContext);
			sumLumpRate(8589935016L, book, result, userContext);
			sumLumpRate(8589935015L, book, result, userContext);
			sumLumpRate(8589935014L, book, result, userContext);
			sumLumpRate(8589935013L, book, result, userContext);
			sumLumpRate(8589935012L, book, result, userContext);
		}

		// With no positions there is nothing to deduct from, and the empty summary is returned.
		if (result.size() == 0) {
			return result;
		}

		DestinyDecimal incomeSum = result.getIncomeSum();
		// A zero income total would make the share division below invalid, so no deductions or
		// taxes are set in that case.
		if (!incomeSum.isEqualZero()) {

			DestinyDecimal zus51Value = zus51.asDD();
			DestinyDecimalMutable possibleDeductSum = new DestinyDecimalMutable(BigDecimal.ZERO);

			// Every position but the last gets a proportional share; the last one gets the
			// remainder so the shares add up exactly to zus51.
			for (int i = 0; i < result.size() - 1; i++) {
				TableDomainLumpSumSummaryPos pos = result.getPos(i);
				DestinyDecimal posValue = pos.income().asDD();
				DestinyDecimal share = posValue.divide(incomeSum, 8);
				// Example: zus51 100 and incomes 200 and 100 give a first share of about
				// 0.66666667 and a deduction of about 66.67.
				DestinyDecimal possibleToDeduct = zus51Value.multiply(share).scale2();
				possibleDeductSum.add(possibleToDeduct);
				// The deduction is capped at the position's income, so the tax base never goes
				// negative; possibleDeductSum still adds the uncapped amount.
				DestinyDecimal toDeduct =	possibleToDeduct.biggerThan(pos.income().asDD()) ? pos.income().asDD() : possibleToDeduct;
				pos.setIncomeDeduct(toDeduct.toPrimitive());
				// The tax base is set before calcTax, and calcTax works from it.
				pos.setTaxBase(pos.income().asDD().subtract(toDeduct).setScale(DEFAULT_SCALE).toPrimitive());
				pos.calcTax();
			}

			TableDomainLumpSumSummaryPos lastPos = result.getPos(result.size() - 1);
			// The remainder is zus51 minus the uncapped shares already given out; in the example,
			// 100 - 66.67 = 33.33.
			DestinyDecimal possibleToDeduct = zus51Value.subtract(possibleDeductSum);
			DestinyDecimal toDeduct = possibleToDeduct.biggerThan(lastPos.income().asDD()) ? lastPos.income().asDD() : possibleToDeduct;

			lastPos.setIncomeDeduct(toDeduct.toPrimitive());
			// Remainder capped as above; e.g. 100 - 33.33 gives a tax base of 66.67 set to scale
			// 0.
			lastPos.setTaxBase(lastPos.income().asDD().subtract(toDeduct).setScale(DEFAULT_SCALE).toPrimitive());
			lastPos.calcTax();
		}

		return result;
	}

}
