/*
 * Keeps yearly loss records for deduction: it stores or clears the loss of a given year, sums how
 * much of earlier years' losses can be deducted in a month, and spreads a deducted amount over
 * those records. getValidAnnualLoss picks the records of the five years before the given year,
 * oldest first. Both calculateValueToDeductInYear and setYearLossDeducted walk that list, so
 * deductions use up the oldest losses first. updateYearLoss keeps one record for the year, or
 * deletes the year's records when the value is zero.
 */
package pl.qualanix.business.common.monthclosing.annualloss;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.AnnualLoss;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class AnnualLossManager
{
	private List<AnnualLoss> getValidAnnualLoss(DestinyUserContext context, int year) throws DestinyGlobalException
	{
		// The window covers five years and excludes the given year itself: for year 2024,
		// lastValidYear is 2019 and the condition keeps records with 2019 <= year < 2024.
		int lastValidYear = year - 5;

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("year", new DestinyPrimitive(lastValidYear), StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition("year", new DestinyPrimitive(year), StatementConst.WhereOperator.LESS);

		AnnualLoss annualLossOption = new AnnualLoss(null, context.getDataProvider().getExecutor());
		// Ascending order by year matters to setYearLossDeducted, which fills the oldest record
		// first.
		return annualLossOption.getByFieldsAsList(whereBuilder, "year", DestinyExecutorConst.ORDER_TYPE.ASC);
	}

	public BigDecimal calculateValueToDeductInYear(DestinyUserContext context, int year, int month) throws DestinyGlobalException
	{

		BigDecimal result = BigDecimal.ZERO;
		List<AnnualLoss> annualLossList = getValidAnnualLoss(context, year);

		// Only records that canBeDeductedInMonth accepts add their remaining amount for the year.
		// An empty list gives zero.
		for (AnnualLoss annualLoss: annualLossList)
		{
			if (annualLoss.canBeDeductedInMonth(year, month))
			{
				BigDecimal valueToDeduct = annualLoss.getValueLeftToDeductInYear(year);
				result = result.add(valueToDeduct);
			}
		}

		return result;
	}

	private void clearYearLosses(List<AnnualLoss> annualLosses, DestinyUserContext context) throws DestinyGlobalException
	{
		for (AnnualLoss annualLoss: annualLosses)
		{
			annualLoss.delete(context);
		}

	}

	public void updateYearLoss(DestinyUserContext context, int year, BigDecimal value) throws DestinyGlobalException
	{
		List<AnnualLoss> annualLosses = new DestinyOptionFactory(AnnualLoss.class).getByFieldAsList("year", new DestinyPrimitive(year), context.getDataProvider().getExecutor());

		// compareTo is used instead of equals so that a zero with any scale, such as 0.00, also
		// clears the year.
		if (value.compareTo(BigDecimal.ZERO) == 0)
		{
			this.clearYearLosses(annualLosses, context);
		}
		else
		{
			AnnualLoss currentAnnualLoss;
			// An existing record for the year is reused and overwritten. Otherwise a new one is
			// created.
			if (annualLosses.size() > 0)
			{
				currentAnnualLoss = annualLosses.get(0);
			}
			else
			{
				currentAnnualLoss = new AnnualLoss(null, context.getDataProvider().getExecutor());
			}

			currentAnnualLoss.setYear(new DestinyPrimitive(year));
			currentAnnualLoss.setLoss(new DestinyPrimitive(value));
			// The start date is 30 April of the following year: a 2023 loss gets 2024-04-30 at
			// midnight.
			currentAnnualLoss.setStartDate(new DestinyPrimitive(new DateTime(year + 1, 4, 30, 0, 0)));

			currentAnnualLoss.save(context);

		}
	}

	public void setYearLossDeducted(DestinyUserContext context, int year, BigDecimal value) throws DestinyGlobalException
	{
		BigDecimal totalValueDeducted = value;

		List<AnnualLoss> annualLossList = getValidAnnualLoss(context, year);

		for (AnnualLoss annualLoss: annualLossList)
		{
			BigDecimal valueToDeductInYear = annualLoss.getValueLeftToDeductInYear(year);
			// A record that can absorb all of the remaining amount takes it and the loop stops.
			// Example: value 1000, records with 600 and 800 left. The first gets 600 and 400
			// remains. The second gets 400 and the loop breaks. With a value of zero the oldest
			// record still gets a zero deduction and is saved.
			if (valueToDeductInYear.compareTo(totalValueDeducted) >= 0)
			{
				valueToDeductInYear = totalValueDeducted;
				annualLoss.addDeductedValue(valueToDeductInYear, year);
				annualLoss.save(context);
				break;
			}
			else
			{
				totalValueDeducted = totalValueDeducted.subtract(valueToDeductInYear);
				annualLoss.addDeductedValue(valueToDeductInYear, year);
				annualLoss.save(context);
				// Stops once the amount is fully spread. If the value exceeds what all records
				// have left, the rest is not recorded anywhere.
				if (totalValueDeducted.compareTo(BigDecimal.ZERO) <= 0) break;
			}
		}
	}
}
