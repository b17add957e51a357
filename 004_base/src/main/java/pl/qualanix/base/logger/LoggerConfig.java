/*
 * Loads logger definitions from conf/logger.dcf, built with the platform file separator, and turns
 * them into LoggerSettings. The only registered parameter, loggers, defaults to an empty array, so
 * with just that default getLoggerSettings returns an empty list. Each array entry is cast to
 * DestinyMap and passed to the LoggerSettings constructor. getDefaultLoggers is a fixed, static
 * set that does not read the file.
 */
package pl.qualanix.base.logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.configuration.DestinyConfiguration;
import pl.qualanix.lib.utils.logger.LoggerSettings;

public class LoggerConfig extends DestinyConfiguration {

  public LoggerConfig(){
	  super("conf"+File.separator+"logger.dcf");
  }
	@Override
	protected void registerParams() {
		registerParam("loggers", new DestinyArray());
	}
		  
  public List<LoggerSettings> getLoggerSettings(){
	    DestinyArray loggersParam = getArrayParam("loggers");
	    List<LoggerSettings> loggerSettings = new ArrayList<LoggerSettings>();
	    for(Object param : loggersParam){
	    	// An entry that is not a DestinyMap makes this cast throw ClassCastException.
	    	loggerSettings.add(new LoggerSettings(((DestinyMap)param)));
	    }
	    return loggerSettings;
  }
  
  public static List<LoggerSettings> getDefaultLoggers(){
	    List<LoggerSettings> loggers = new ArrayList<LoggerSettings>();
	    loggers.add(new LoggerSettings("_destiny_statistics","statistics"));
	    loggers.add(new LoggerSettings("_destiny_platform_exceptions","platform_exceptions"));
	    loggers.add(new LoggerSettings("_destiny_exceptions","exceptions"));
	    // The messages logger is the only one here with HTML output turned off and text output
	    // turned on.
	    loggers.add(new LoggerSettings("_destiny_messages","messages").setHtml(false).setTxt(true));
	    loggers.add(new LoggerSettings("_destiny_platform","platform"));	    
	    loggers.add(new LoggerSettings("_destiny_webservice","webservice"));
	    loggers.add(new LoggerSettings("_destiny_webservice_err","webservice_err"));
	    loggers.add(new LoggerSettings("_destiny_jpk","jpk"));
	    loggers.add(new LoggerSettings("_destiny_mailing","mailing"));
		return loggers;
  }
}
