/*
 * Day grain: one column per calendar day, named by year, month and day, and walked one day at a
 * time up to and including maxDate's day.
 */
package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PivotDateToDay extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		// Month and day are not zero-padded, so the third day of month 5 gives the suffix Y_5_3.
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.year().getAsString()+"_"+date.monthOfYear().getAsString()+"_"+date.dayOfMonth().getAsString();
	}

	protected String getColumnTitle(DateTime date) {
		return new DestinyPrimitive(date).asString();
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusDays(1);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		return date.isBefore(maxDate) || DateTimeUtils2.isSameDate(date, maxDate);
	}
	
	public DateTime getStartDateFromColumnName(String name) {
		String period = getPeriodForDateColumnName(name);
		// Expects a four-digit year followed by an underscore. Month and day are split at the next
		// underscore, which matches the unpadded names written above.
		String yearStr = period.substring(0,4);
		period = period.substring(5,period.length());
		String monthStr = period.substring(0,period.indexOf("_"));
		String dayStr = period.substring(period.indexOf("_")+1,period.length());
		Integer year = new Integer(yearStr);
		Integer month = new Integer(monthStr);
		Integer day = new Integer(dayStr);
		return new DateTime(year,month,day,0,0);
	}

	public DateTime getEndDateFromColumnName(String name) {
		// The end is exclusive: the start of the following day.
		return getStartDateFromColumnName(name).plusDays(1);
	}
	
}
