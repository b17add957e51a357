/*
 * Schedule with no work at all: every method answers false, zero days or Duration.ZERO. The
 * factory hands out one shared instance for a missing schedule or an unmatched type, which works
 * because the class holds no state.
 */
package pl.qualanix.business.common.workschedule;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class NullPersonnelWorkScheduler implements PersonnelWorkSchedule {

	@Override
	public boolean isWorkDay(DateTime date) {
		return false;
	}

	@Override
	public Duration getWorkDurationInDay(DateTime date) {
		return Duration.ZERO;
	}

	@Override
	public Duration getWorkDurationBetween(DateTime startDate, DateTime endDate) {
		return Duration.ZERO;
	}

	@Override
	public Duration getWorkDurationBetweenInclusive(DateTime startDate, DateTime endDate) {
		return Duration.ZERO;
	}

	@Override
	public long getWorkDaysBetween(DateTime startDate, DateTime endDate) {
		return 0;
	}

	@Override
	public long getWorkDaysBetweenInclusive(DateTime startDate, DateTime endDate) {
		return 0;
	}
}
