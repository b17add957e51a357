package pl.qualanix.lib.reportbi.pivot;

import org.joda.time.DateTime;

import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PivotDateToWeek extends PivotDateTo {

	protected String getColumnNameForDate(DateTime date, String fieldName) {
		// Pairs the ISO week-year with the ISO week number. Near year ends a date can carry week 1
		// or week 52/53 of the adjacent week-year.
		return "_pvt:"+fieldName+":"+baseColumnName+"_"+date.weekyear().getAsString()+"_"+date.weekOfWeekyear().getAsString();
	}

	protected String getColumnTitle(DateTime date) {
		return date.year().getAsString()+" "+date.weekOfWeekyear().getAsString()+" tyd.";
	}

	protected DateTime nextPeriod(DateTime date) {
		return date.plusWeeks(1);
	}

	protected boolean dateIsInPeriod(DateTime date, int counter) {
		// Stepping stops once a weekly step passes maxDate's week.
		return date.isBefore(maxDate) || DateTimeUtils2.isSameDate(date, maxDate)
				|| (date.getWeekyear() == maxDate.getWeekyear() && date.getWeekOfWeekyear() == maxDate.getWeekOfWeekyear());
	}

	public DateTime getStartDateFromColumnName(String name) {
		return new DateTime(2000,1,1,0,0);
	}

	public DateTime getEndDateFromColumnName(String name) {
		return getStartDateFromColumnName(name);
	}
}
