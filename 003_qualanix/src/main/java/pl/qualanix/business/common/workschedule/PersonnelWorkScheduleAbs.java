/*
 * Derives every range total from the two per-day methods a subclass supplies, walking the range
 * one day at a time.
 */
package pl.qualanix.business.common.workschedule;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public abstract class PersonnelWorkScheduleAbs implements PersonnelWorkSchedule {
	@Override
	public Duration getWorkDurationBetween(DateTime startDate, DateTime endDate) {
		Duration hoursToBeWorked = Duration.ZERO;
		// Steps from startDate in whole days, keeping its time of day, while still before endDate.
		// For example, Monday 00:00 to Wednesday 00:00 checks Monday and Tuesday, and a start not
		// before the end gives zero.
		for (DateTime currentDate = startDate; currentDate.isBefore(endDate); currentDate = currentDate.plusDays(1)) {
			if (isWorkDay(currentDate)) {
				hoursToBeWorked = hoursToBeWorked.plus(getWorkDurationInDay(currentDate));
			}
		}
		return hoursToBeWorked;
	}

	@Override
	public long getWorkDaysBetween(DateTime startDate, DateTime endDate) {
		long result = 0;

		for (DateTime currentDate = startDate; currentDate.isBefore(endDate); currentDate = currentDate.plusDays(1)) {
			if (isWorkDay(currentDate)) {
				result++;
			}
		}
		return result;
	}

	@Override
	public Duration getWorkDurationBetweenInclusive(DateTime startDate, DateTime endDate) {
		// Moving the end one day later makes the end date itself fall inside the exclusive loop.
		return getWorkDurationBetween(startDate, endDate.plusDays(1));
	}
	@Override
	public long getWorkDaysBetweenInclusive(DateTime startDate, DateTime endDate) {
		return getWorkDaysBetween(startDate, endDate.plusDays(1));
	}
}
