/*
 * Month grain: one column per year and month, stepped a whole month at a time until the walk
 * passes maxDate's month. The name and title builders are static and use no instance state.
 */
package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PivotDateToMonth extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		return getMonthColumnNameForDate(date, fieldName);
	}

	protected String getColumnTitle(DateTime date) {
		return getMonthColumnTitle(date);
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusMonths(1);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		// Includes the step whose month and year match maxDate, so a walk that starts mid-month
		// still covers maxDate's month.
		return date.isBefore(maxDate) || DateTimeUtils2.isSameMonthYear(date, maxDate);
	}
	
	public DateTime getStartDateFromColumnName(String name) {
		String period = getPeriodForDateColumnName(name);
		String yearStr = period.substring(0,4);
		// The month is everything after the year and its underscore, so both one-digit and
		// two-digit months parse.
		String monthStr = period.substring(5,period.length());
		Integer year = new Integer(yearStr);
		Integer month = new Integer(monthStr);
		return DateTimeUtils2.getMonthStartDate(month,year);
	}

	public DateTime getEndDateFromColumnName(String name) {
		// The end is exclusive: the first day of the next month.
		return getStartDateFromColumnName(name).plusMonths(1);
	}

	
	public static String getMonthColumnNameForDate(DateTime date, String fieldName) {
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.year().getAsString()+"_"+date.monthOfYear().getAsString();
	}
	
	public static String getMonthColumnTitle(DateTime date) {
		return date.year().getAsString()+" "+DateTimeUtils2.monthToStringUpperFirstLetter(date);
	}
	
}
