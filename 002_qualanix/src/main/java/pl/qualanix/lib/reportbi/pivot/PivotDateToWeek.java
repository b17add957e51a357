package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PivotDateToWeek extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		// Pairs the calendar year with the ISO week number. Near year ends a date can carry week 1
		// or week 52/53 of the adjacent week-year.
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.year().getAsString()+"_"+date.weekOfWeekyear().getAsString();
	}

	protected String getColumnTitle(DateTime date) {
		return date.year().getAsString()+" "+date.weekOfWeekyear().getAsString()+" tyd.";
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusWeeks(1);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		// Stepping stops once a weekly step passes maxDate's day.
		return date.isBefore(maxDate) || DateTimeUtils2.isSameDate(date, maxDate);
	}

	public DateTime getStartDateFromColumnName(String name) {
		return new DateTime(2000,1,1,0,0);
	}

	public DateTime getEndDateFromColumnName(String name) {
		return getStartDateFromColumnName(name);
	}
}
