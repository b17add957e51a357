/*
 * A do-nothing AgentLogger that the factory hands out for agents with nothing registered, so
 * callers get an object instead of null.
 */
package pl.qualanix.base.server;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.user.DestinyUserContext;

public class AgentEmptyLogger extends AgentLogger{

	@Override
	public void execute(DestinyUserContext context, DestinyPrimitive param) {
	}

	@Override
	public void execute(DestinyUserContext context, DestinyMap params) {
		
	}
	
}
