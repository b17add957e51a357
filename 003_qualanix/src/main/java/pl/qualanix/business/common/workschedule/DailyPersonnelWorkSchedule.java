/*
 * Decides work days from the weekday and holiday flags of a WorkSchedule option and takes the
 * hours per day from a terms-and-conditions record. PersonnelWorkScheduleAbs turns these two
 * per-day answers into range totals, and the per-day duration is the same for every date.
 */
package pl.qualanix.business.common.workschedule;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Duration;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditionsPos;
import pl.qualanix.business.common.options.WorkSchedule;
import pl.qualanix.business.common.tms.TaskUtils;

public class DailyPersonnelWorkSchedule extends PersonnelWorkScheduleAbs {
	protected TableDomainTermsAndConditionsPos termsAndConditions;
	protected WorkSchedule workSchedule;
	private Duration hoursToBeWorkedInDay = null;

	public DailyPersonnelWorkSchedule(TableDomainTermsAndConditionsPos termsAndConditions, WorkSchedule workSchedule) {
		this.termsAndConditions = termsAndConditions;
		this.workSchedule = workSchedule;
	}

	@Override
	public boolean isWorkDay(DateTime date) {
		// The holiday check runs before the weekday switch, so its flag wins: a holiday falling on
		// a Monday is a work day only if holiday() is true, whatever mon() says.
		boolean isHoliday = TaskUtils.isHoliDay(date);
		if (isHoliday) {
			return workSchedule.holiday().asBoolean();
		}
		int dayOfWeek = date.getDayOfWeek();
		switch (dayOfWeek) {
		case DateTimeConstants.MONDAY:
			return workSchedule.mon().asBoolean();
		case DateTimeConstants.TUESDAY:
			return workSchedule.tue().asBoolean();
		case DateTimeConstants.WEDNESDAY:
			return workSchedule.wed().asBoolean();
		case DateTimeConstants.THURSDAY:
			return workSchedule.thu().asBoolean();
		case DateTimeConstants.FRIDAY:
			return workSchedule.fri().asBoolean();
		case DateTimeConstants.SATURDAY:
			return workSchedule.sat().asBoolean();
		case DateTimeConstants.SUNDAY:
			return workSchedule.sun().asBoolean();
		default:
			return false;
		}
	}

	@Override
	public Duration getWorkDurationInDay(DateTime date) {
		// The date is ignored; the duration from the terms is read on the first call and reused
		// for every later date.
		if (hoursToBeWorkedInDay == null) {
			hoursToBeWorkedInDay = termsAndConditions.workDurationPerDay();
		}
		return hoursToBeWorkedInDay;
	}
}
