/*
 * Combines several schedules: a day is a work day when any member says so. Its duration sums only
 * the members working that day, so two members with 8 hours each give 16 hours.
 */
package pl.qualanix.business.common.workschedule;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class SummationPersonalWorkScheduler extends PersonnelWorkScheduleAbs {

	protected List<PersonnelWorkSchedule> scheduleList;

	public SummationPersonalWorkScheduler(Collection<PersonnelWorkSchedule> schedulers) {
		// Copies the collection, so later changes to the caller's collection do not affect this
		// scheduler.
		this.scheduleList = Lists.newArrayList(schedulers);
	}

	@Override
	public boolean isWorkDay(DateTime date) {
		for (PersonnelWorkSchedule schedule : scheduleList) {
			if (schedule.isWorkDay(date)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Duration getWorkDurationInDay(DateTime date) {
		Duration result = Duration.ZERO;
		for (PersonnelWorkSchedule schedule : scheduleList) {
			if (schedule.isWorkDay(date)) {
				result = result.plus(schedule.getWorkDurationInDay(date));
			}
		}
		return result;
	}
}
