/*
 * Process-wide static registry from agent id to logger. Looking up an unknown id returns a new
 * no-op logger on each call, and that logger is not stored.
 */
package pl.qualanix.base.server;

import java.util.HashMap;
import java.util.Map;

public class AgentLoggerFactory {
	public final static Map<Long, AgentLogger> loggers = new HashMap<Long, AgentLogger>();
	
	public static void register(Long agentId, AgentLogger agentLogger)
	{
		loggers.put(agentId, agentLogger);
	}
	
	public static AgentLogger getLogger(Long agentId)
	{
		if(loggers.containsKey(agentId))
		{
			return loggers.get(agentId);
		}
		
		return new AgentEmptyLogger();
	}
	
}
