/*
 * Contract for per-agent loggers: one call takes a single value and the other a map of named
 * parameters, both with the user context.
 */
package pl.qualanix.base.server;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class AgentLogger{

	public abstract void execute(DestinyUserContext context, DestinyPrimitive param);

	public abstract void execute(DestinyUserContext context, DestinyMap params);
	
	
}
