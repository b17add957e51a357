/*
 * Indexes already planned tasks by task prototype id and cycle date, so the generator can check
 * whether an occurrence already has a task without querying again. Each key is the two primitives'
 * strings joined with no separator.
 */
package pl.qualanix.business.common.recurringtask;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

class PlannedTaskMap
{
	private Map<String, Task> taskMap;

	//~--- constructors ---------------------------------------------------------

	public PlannedTaskMap()
	{
		taskMap = new HashMap<String, Task>();
	}

	//~--- methods --------------------------------------------------------------

	protected String getMapKey(Task task)
	{
		return getMapKey(task.idTaskPrototype(), task.cycleDate());
	}

	protected String getMapKey(DestinyPrimitive idTaskPrototype, DestinyPrimitive cycleDate)
	{
		// Both put and lookup go through this, so a task is found only when both strings match
		// exactly, including how the cycle date is rendered.
		return idTaskPrototype.asString() + cycleDate.asString();
	}

	public void put(Task task)
	{
		// A second task with the same prototype and cycle date replaces the first in the map.
		taskMap.put(getMapKey(task), task);
	}

	public Task get(DestinyPrimitive idTaskPrototype, DestinyPrimitive cycleDate)
	{
		return taskMap.get(getMapKey(idTaskPrototype, cycleDate));
	}

	public boolean contains(DestinyPrimitive idTaskPrototype, DestinyPrimitive cycleDate)
	{
		return taskMap.containsKey(getMapKey(idTaskPrototype, cycleDate));
	}
}
