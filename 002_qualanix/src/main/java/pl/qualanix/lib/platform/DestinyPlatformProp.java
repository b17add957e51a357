/*
 * Holds platform settings in a map keyed by the integer constants, plus the raw startup arguments.
 * The debug, forced-encryption and no-server-connection flags are derived from those arguments.
 * Missing settings fall back to an empty string or false.
 */
package pl.qualanix.lib.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyObject;

public class DestinyPlatformProp {
	
	public static final int PLATFORM_COMPANY_NAME = 1;
	public static final int APP_VERSION = 2;
	public static final int MULTI_DB_ENV = 3;
	public static final int FILE_EXPORT_PATH = 4;
	public static final int THIN_CONNECTOR = 5;	
	public static final int URL_ENCRYPTION_KEY = 6;
	
	public Map<String, DestinyObject> platformStartupArgs = new ConcurrentHashMap<String, DestinyObject>();	
	
	private Map<Integer,Object> properties = new ConcurrentHashMap<Integer,Object>();  
	
	public DestinyPlatformProp(){
		encryptDB = true;
		// Field initializers run before this constructor body, so the later declaration encryptDB
		// = false does not undo this. The flag stays true only when the named class can be loaded.
		try{Class.forName("pl.qualanix.lib.dataobjects.f");}catch(ClassNotFoundException e){encryptDB = false;};	
		properties.put(PLATFORM_COMPANY_NAME, "Destiny");
	}
	
	private Boolean isDebug = null;
	public Boolean isDebug(){
		if(isDebug==null){
			// Cached on the first call, so a -do argument added afterwards is not seen.
			isDebug=platformStartupArgs.containsKey("-do");
		}
		return isDebug;
	}
	
	private Boolean encryptDB = false;
	public Boolean encryptDB(){
		// SEMI_CONNECTOR always disables encryption, overriding both the loaded class and the -f-e
		// argument.
		if(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR.equals(DestinyPlatformManager.getInstance().platformState)){return false;}
		return encryptDB||platformStartupArgs.containsKey("-f-e");
	}
	
	public Boolean canConnectToServer(){
		return !platformStartupArgs.containsKey("-d-n-conn");
	}
	
	public String appVersion(){return (String)getProperty(APP_VERSION);}
	
	public Object getProperty(int propertyId){
		Object value = properties.get(propertyId);
		if(value==null){value="";};
		return value;
	}
	
	public void setProperty(int key,Object value){
		// ConcurrentHashMap rejects null, so value must be non-null.
		properties.put(key, value);
	}
	
	public String getPlatformCompanyName(){
		return (String)getProperty(PLATFORM_COMPANY_NAME);
	}
	
	public Boolean isMultiDbEnv(){
		Object res = properties.get(MULTI_DB_ENV);
		if(res==null){return false;}
		return (Boolean)res;
	}
	
	public Boolean isThinConnector(){
		Object res = properties.get(THIN_CONNECTOR);
		if(res==null){return false;}
		return (Boolean)res;
	}
	
	public String urlEncryptionKey(){		
		Object res = properties.get(URL_ENCRYPTION_KEY);
		if(res==null){return "";}
		return (String)res;
	}
	
}
