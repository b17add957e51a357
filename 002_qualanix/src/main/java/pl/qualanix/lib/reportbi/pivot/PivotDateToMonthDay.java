package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

/**
 * Always walks 31 days from the first of January of minDate's year, ignoring maxDate. Each row's date falls
 * into the column for its day of month.
 */
public class PivotDateToMonthDay extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.getDayOfMonth();
	}

	protected String getColumnTitle(DateTime date) {
		return String.valueOf(date.getDayOfMonth());
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusDays(1);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		return counter < 31;
	}
	
	@Override
	protected DateTime adjustStartDate(DateTime minDate) {
		return minDate.withDayOfMonth(1).withMonthOfYear(1);
	}
	
	public DateTime getStartDateFromColumnName(String name) {
		return new DateTime(2000,1,1,0,0);
	}

	public DateTime getEndDateFromColumnName(String name) {
		return getStartDateFromColumnName(name);
	}
	
}
