/*
 * Supplies manager state flag keys as DestinyPrimitive values, with one static method per fixed
 * text key, so callers never repeat the literals. Each call builds a new object, and nothing is
 * cached or shared between calls, so two results for the same flag are separate instances.
 */
package pl.qualanix.lib.manager.flags;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DestinyManagerFlag
{
	public static DestinyPrimitive getSynchronizeNeededFlag()
	{
		return new DestinyPrimitive("synchronization_needed");
	}
	public static DestinyPrimitive getManagerLoggedFlag()
	{
		return new DestinyPrimitive("logged");
	}
	public static DestinyPrimitive getMessageSynchNeededFlag()
	{
		return new DestinyPrimitive("message_synchronization_needed");
	}
	public static DestinyPrimitive getMessageSynchStartedFlag()
	{
		return new DestinyPrimitive("message_synchronization_started");
	}
	public static DestinyPrimitive getMessageSynchRepair()
	{
		return new DestinyPrimitive("message_synchronization_repair");
	}
	public static DestinyPrimitive getDbFixFlag()
	{
		return new DestinyPrimitive("db_fix");
	}
	public static DestinyPrimitive getManagerReadyFlag()
	{
		return new DestinyPrimitive("manager_ready");
	}
}
