/*
 * Year grain: one column per year, stepped a year at a time until the walk passes maxDate's year.
 */
package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PivotDateToYear extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.year().getAsString();
	}

	protected String getColumnTitle(DateTime date) {
		return date.year().getAsString();
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusYears(1);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		return date.isBefore(maxDate) || DateTimeUtils2.isSameYear(date, maxDate);
	}

	@Override
	public DateTime getStartDateFromColumnName(String name) {
		String period = getPeriodForDateColumnName(name);
		// Reads the first four characters after "period_" as the year.
		String yearStr = period.substring(0,4);
		Integer year = new Integer(yearStr);
		// The start date of month 1 of that year, that is, the first of January.
		return DateTimeUtils2.getMonthStartDate(1, year);
	}

	@Override
	public DateTime getEndDateFromColumnName(String name) {
		// The end is exclusive: the first of January of the next year.
		return getStartDateFromColumnName(name).plusYears(1);
	}
}
