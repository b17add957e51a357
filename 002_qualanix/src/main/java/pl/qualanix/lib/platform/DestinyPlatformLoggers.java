/*
 * Keeps business event logs in memory, grouped by company id and then by logger class, with each
 * message prefixed by its timestamp. Logger classes and their descriptions are registered through
 * PlatformLoggersRegister when the instance is built, and getLoggers exposes that registry.
 */
package pl.qualanix.lib.platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.loggers.DestinyPlatformLogger;
import pl.qualanix.lib.platform.loggers.PlatformLoggersRegister;

public class DestinyPlatformLoggers {
	
	private Map<Long,Map<Class<? extends DestinyPlatformLogger>,List<String>>> messages = new ConcurrentHashMap<Long, Map<Class<? extends DestinyPlatformLogger>,List<String>>>();
	private Map<Class<? extends DestinyPlatformLogger>,String> loggers = new ConcurrentHashMap<Class<? extends DestinyPlatformLogger>, String>();
	
	public DestinyPlatformLoggers(){
		//podpinanie warstwy biznesowego logowania zdarzen z odpowiednimi loggerami
		PlatformLoggersRegister.register(this);
	}
	
	public void registerLogger(Class<? extends DestinyPlatformLogger> loggerClass, String description){
		// The first description for a class wins; later registrations are ignored.
		if(!loggers.containsKey(loggerClass)){
			loggers.put(loggerClass,description);
		}		
	}
	
	/**
	 * Synchronized so that the check-then-create steps for the nested map and list run as one.
	 * companyId must be non-null, because ConcurrentHashMap rejects null keys.
	 */
	public synchronized void log(Class<? extends DestinyPlatformLogger> loggersClass, Long companyId, String message){
		DestinyPrimitive date = new DestinyPrimitive(new DateTime());
		message = date.asString()+" : "+message;
		if(!messages.containsKey(companyId)){
			messages.put(companyId, new ConcurrentHashMap<Class<? extends DestinyPlatformLogger>,List<String>>());
		}
		if(!messages.get(companyId).containsKey(loggersClass)){
			messages.get(companyId).put(loggersClass, new ArrayList<String>());
		}
		messages.get(companyId).get(loggersClass).add(message);
	}
	
	public Map<Class<? extends DestinyPlatformLogger>,String> getLoggers(){
		return loggers;
	}
	
	public List<String> getLogs(Long companyId,Class<? extends DestinyPlatformLogger> loggerClass){
		if(messages.containsKey(companyId)&&messages.get(companyId).containsKey(loggerClass)){
			return messages.get(companyId).get(loggerClass);
		}
		// The empty list is new on each call and not stored. A found list is the live one that
		// later log calls keep appending to.
		return new ArrayList<String>();
	}

	
}
