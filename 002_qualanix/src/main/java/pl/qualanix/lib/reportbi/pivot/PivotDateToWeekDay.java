/*
 * Weekday grain: seven columns keyed by Joda's day-of-week number, from 1 for Monday to 7 for
 * Sunday, so rows from different weeks share the same weekday column.
 */
package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PivotDateToWeekDay extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.getDayOfWeek();
	}

	protected String getColumnTitle(DateTime date) {
		return DateTimeUtils2.weekDayToStringUpperFirstLetter(date);
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusDays(1);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		// The walk always yields seven periods, whatever maxDate is.
		return counter < 7;
	}
	@Override
	protected DateTime adjustStartDate(DateTime minDate) {
		// Moves the start back to the Monday of minDate's week, so the seven steps run from Monday
		// to Sunday in order.
		return minDate.withDayOfWeek(1);
	}
	
	public DateTime getStartDateFromColumnName(String name) {
		return new DateTime(2000,1,1,0,0);
	}

	public DateTime getEndDateFromColumnName(String name) {
		return getStartDateFromColumnName(name);
	}
}
