/*
 * Returns a new list on each call, holding one LoggerSettings for "_destiny_main" with the second
 * argument "main".
 */
package pl.qualanix.base.logger;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.utils.logger.LoggerSettings;

public class SystemLoggers {
  public static List<LoggerSettings> getDefaultLoggers(){
	    List<LoggerSettings> loggers = new ArrayList<LoggerSettings>();
	    loggers.add(new LoggerSettings("_destiny_main","main"));
	    return loggers;
  }
}
