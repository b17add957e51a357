/*
 * Treats no day as a work day, so the inherited range methods always return zero duration or zero
 * days.
 */
package pl.qualanix.business.common.workschedule;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class CustomPersonnelWorkSchedule extends PersonnelWorkScheduleAbs {
	@Override
	public boolean isWorkDay(DateTime date) {
		return false;
	}

	@Override
	public Duration getWorkDurationInDay(DateTime date) {
		return null;
	}
}
