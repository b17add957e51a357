/*
 * Chooses the implementation from a WorkSchedule's schedule-type id: one id gives a daily schedule
 * built with the terms, another gives a custom schedule, and a null schedule or any other id gives
 * the shared no-work schedule.
 */
package pl.qualanix.business.common.workschedule;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditionsPos;
import pl.qualanix.business.common.options.WorkSchedule;

public class PersonnelWorkScheduleFactory {
	private static final PersonnelWorkSchedule nullScheduler = new NullPersonnelWorkScheduler();

	public static PersonnelWorkSchedule createInstance(WorkSchedule workSchedule,
			TableDomainTermsAndConditionsPos terms) {
		if (workSchedule == null) {
			return nullScheduler;
		}
		if (workSchedule.idScheduleType().asLong() == 8589934911L) {
			return new DailyPersonnelWorkSchedule(terms, workSchedule);
		} else if (workSchedule.idScheduleType().asLong() == 8589934912L) {
			return new CustomPersonnelWorkSchedule();
		} else {
			return nullScheduler;
		}
	}
}
