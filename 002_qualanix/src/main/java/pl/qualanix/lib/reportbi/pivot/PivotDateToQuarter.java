/*
 * Quarter grain: columns named by year and quarter number, stepped three months at a time until
 * the walk passes maxDate's quarter.
 */
package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PivotDateToQuarter extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.year().getAsString()+"_"+DateTimeUtils2.getQuarterForDate(date);
	}

	protected String getColumnTitle(DateTime date) {
		return date.year().getAsString()+"  "+DateTimeUtils2.quarterToString(date);
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusMonths(3);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		return date.isBefore(maxDate) || DateTimeUtils2.isSameQuarter(date, maxDate);
	}

	@Override
	public DateTime getStartDateFromColumnName(String name) {
		String period = getPeriodForDateColumnName(name);
		String yearStr = period.substring(0,4);
		// The quarter is the text after the four-digit year and its underscore; DateTimeUtils2
		// turns it and the year into the quarter's first day.
		String quarterStr = period.substring(5,period.length());
		Integer year = new Integer(yearStr);
		Integer quarter = new Integer(quarterStr);
		return DateTimeUtils2.getQuarterStartDate(quarter, year);
	}

	@Override
	public DateTime getEndDateFromColumnName(String name) {
		// The end is exclusive: three months after the start.
		return getStartDateFromColumnName(name).plusMonths(3);
	}
	
}
