/*
 * Wraps a single work_schedule_pos row as a DestinyOption with no typed accessors, so its columns
 * are reached only through what DestinyOption itself offers. WorkSchedule.positions() creates
 * these objects from query rows.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkSchedulePos
		extends DestinyOption {

	public WorkSchedulePos(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public WorkSchedulePos(DestinyExecutor executor, DestinyPrimitive id)
			throws DestinyGlobalException {
		super(executor, id);
	}

	@Override
	public String getOptionName() {
		return "work_schedule_pos";
	}

}
