/*
 * Tracks a yearly tax loss and its deduction over later years, using a settlement table that holds
 * one value per year. addDeductedValue writes or replaces a year's row, stores the table back and
 * calls updateLossDeducted. That method sets loss_deducted to prev_loss_deducted plus all
 * settlement values. canBeDeductedInMonth decides whether the loss may be used in a given month,
 * and getValueLeftToDeductInYear caps a year's deduction at half the loss.
 */
package pl.qualanix.business.common.options;

import java.math.BigDecimal;

import pl.qualanix.business.common.domains.TableDomainAnnualLossSettlement;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AnnualLoss extends DestinyOption {

	/**
	 * Number of years before a given year whose losses may still be deducted in it.
	 */
	public static final int VALIDITY_IN_YEARS = 5;

	public AnnualLoss(DestinyMap rowValues, DestinyExecutor executor) {
		super(rowValues, executor);
	}

	public AnnualLoss(DestinyExecutor executor, DestinyPrimitive primaryKey) throws DestinyGlobalException {
		super(executor, primaryKey);
	}

	@Override
	public String getOptionName() {
		return "annual_loss";
	}

	public TableDomainAnnualLossSettlement settlement() {
		return new TableDomainAnnualLossSettlement(this.values.getArrayParam("settlement"));
	}

	public void setSettlement(TableDomainAnnualLossSettlement value) {
		this.values.setParam("settlement", value.getArray());
	}

	public DestinyPrimitive prevLossDeducted() {
		return this.values.getPrimitive("prev_loss_deducted");
	}

	public void setPrevLossDeducted(DestinyPrimitive value) {
		this.values.setParam("prev_loss_deducted", value);
	}

	public DestinyPrimitive year() {
		return this.values.getPrimitive("year");
	}

	public void setYear(DestinyPrimitive value) {
		this.values.setParam("year", value);
	}

	public DestinyPrimitive loss() {
		return this.values.getPrimitive("loss");
	}

	public void setLoss(DestinyPrimitive value) {
		this.values.setParam("loss", value);
	}

	public DestinyPrimitive startDate() {
		return this.values.getPrimitive("start_date");
	}

	public void setStartDate(DestinyPrimitive value) {
		this.values.setParam("start_date", value);
	}

	public DestinyPrimitive lossDeducted() {
		return this.values.getPrimitive("loss_deducted");
	}

	public void setLossDeducted(DestinyPrimitive value) {
		this.values.setParam("loss_deducted", value);
	}

	public void updateLossDeducted() {
		// Starts from the amount deducted outside the settlement table and adds each row's value;
		// for example, 100 previous plus rows of 200 and 50 gives 350.
		BigDecimal totalLossDeducted = prevLossDeducted().asBigDecimal();

		TableDomainAnnualLossSettlement lossSettlement = settlement();
		for (int i = 0; i < lossSettlement.size(); i++) {
			lossSettlement.wrap(i);
			BigDecimal lossDeducted = lossSettlement.value().asBigDecimal();

			totalLossDeducted = totalLossDeducted.add(lossDeducted);
		}

		setLossDeducted(new DestinyPrimitive(totalLossDeducted));
	}

	public boolean canBeDeductedInMonth(int year, int month) throws DestinyGlobalException {
		int lossYear = year().asInt();

		// A loss from the year just before the given one follows its own month rule; older losses
		// follow the validity window below.
		if (lossYear == year - 1) {
			// last year
			if (startDate().hasValue()) {
				// With a start date set, deduction is allowed from that date's month and year
				// onward.
				return DateTimeUtils2.compareMonthYear(
					new DestinyPrimitive(startDate().asDateTime().getYear(), startDate().asDateTime().getMonthOfYear()),
					new DestinyPrimitive(year, month)
				) <= 0;
			} else {
				// loss can be deducted only in December
				return month == 12;
			}
		} else {
			// For year Y, loss years Y-5 up to Y-2 pass here, because Y-1 was handled above. The
			// loss year Y itself, or any later year, fails.
			int firstValidYear = year - VALIDITY_IN_YEARS;

			return lossYear >= firstValidYear && lossYear < year;
		}
	}

	public BigDecimal getValueLeftToDeductInYear(int year) {
		// Half of the loss, used as the cap on what one year may take.
		BigDecimal halfLossValue = loss().asDestinyDecimal().divide(new DestinyDecimal(2), 2).getValue();

		// The remainder is the loss, minus the amount deducted outside the table, minus table rows
		// for earlier years; rows for the given year or later are not subtracted.
		BigDecimal result = loss().asBigDecimal().
			subtract(prevLossDeducted().asBigDecimal()).
			subtract(getLossDeductedBeforeYear(year));

		// Example: a loss of 1000 with nothing deducted leaves 1000, above the half of 500 by 500,
		// which exceeds 0.1, so 500 is returned. A remainder of 500.05 exceeds the half by only
		// 0.05, so all 500.05 is returned.
		if (result.compareTo(BigDecimal.ZERO) < 0) {
			// nothing left to deduct
			return BigDecimal.ZERO;
		} else if (result.compareTo(halfLossValue) > 0) {
			BigDecimal howMuchLeave = result.subtract(halfLossValue);

			final BigDecimal limit = new BigDecimal("0.1");

			if (howMuchLeave.compareTo(limit) > 0) {
				// limit to half of the total loss
				return halfLossValue;
			} else {
				// remainder above half is negligible, take all of it
				return result;
			}
		} else {
			return result;
		}
	}

	/**
	 * Function to find how much loss was already deducted before given year
	 */
	private BigDecimal getLossDeductedBeforeYear(int year) {
		BigDecimal result = BigDecimal.ZERO;

		TableDomainAnnualLossSettlement settlement = settlement();

		for (int i = 0; i < settlement.size(); i++) {
			settlement.wrap(i);
			// Only rows with a year strictly before the given year are counted.
			if (settlement.year().asInt() < year) {
				result = result.add(settlement.value().asBigDecimal());
			}
		}

		return result;
	}

	/**
	 * Returns the same table object, positioned on the first row with that year through wrap, or
	 * null when no row has that year.
	 */
	public TableDomainAnnualLossSettlement findRowForYear(TableDomainAnnualLossSettlement settlement, int findYear) {
		for (int i = 0; i < settlement.size(); i++) {
			settlement.wrap(i);
			if (settlement.year().asInt() == findYear) {
				return settlement;
			}
		}

		return null;
	}

	public void addDeductedValue(BigDecimal value, int year) {
		TableDomainAnnualLossSettlement settlement = settlement();
		TableDomainAnnualLossSettlement res = findRowForYear(settlement, year);

		if (res != null) {
			// An existing row for the year is overwritten, not added to.
			res.setValue(new DestinyPrimitive(value));
		} else {
			// Otherwise a new row is started and given the year and the value.
			settlement.newRow();
			settlement.setYear(new DestinyPrimitive(Integer.valueOf(year)));
			settlement.setValue(new DestinyPrimitive(value));
		}

		// The table is written back into the values map before the total is recomputed, because
		// updateLossDeducted reads settlement() from that map.
		setSettlement(settlement);

		updateLossDeducted();
	}
}
