/*
 * Answers how much a person works, either per day or over a date range, as a total duration or a
 * count of work days, with or without the end date.
 */
package pl.qualanix.business.common.workschedule;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public interface PersonnelWorkSchedule {
	boolean isWorkDay(DateTime date);

	Duration getWorkDurationInDay(DateTime date);

	Duration getWorkDurationBetween(DateTime startDate, DateTime endDate);

	Duration getWorkDurationBetweenInclusive(DateTime startDate, DateTime endDate);

	long getWorkDaysBetween(DateTime startDate, DateTime endDate);

	long getWorkDaysBetweenInclusive(DateTime startDate, DateTime endDate);
}
