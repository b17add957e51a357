/*
 * Orders tasks by next run time, earliest first. A task with no time, an empty time or a running
 * state counts as due at 9999-12-31 23:59:59 and so sorts last; if reading a time throws, the pair
 * compares as equal.
 */
package pl.qualanix.base.systask;

import java.util.Comparator;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

class TaskComparator implements Comparator<SysTask> {

	@Override
	public int compare(SysTask o1, SysTask o2) {
		
		final DestinyPrimitive MAX_DATETIME_PRIMITIVE = new DestinyPrimitive(new DateTime(9999, 12, 31, 23, 59, 59));
		
		try {
		
			DestinyPrimitive o1Time = o1.nextExecutionTime();
			DestinyPrimitive o2Time = o2.nextExecutionTime();
			
			if (o1Time == null || !o1Time.hasValue() || o1.isRunning()) {
				o1Time = MAX_DATETIME_PRIMITIVE;
			}
			
			if (o2Time == null || !o2Time.hasValue() || o2.isRunning()) {
				o2Time = MAX_DATETIME_PRIMITIVE;
			}
			
			return o1Time.compareTo(o2Time);
		
		} catch (DestinyGlobalException e) {
			return 0;
		}
		
	}

}
