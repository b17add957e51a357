/*
 * Acts as the process-wide singleton that owns the platform's shared state. Properties, events,
 * business loggers, caches and company properties are built in the constructor. Public maps hold
 * users, company managers, thread variables, locks and options for other classes to read and
 * change. Synchronized methods keep the channel, DB id and company user registries in step. Static
 * fields carry the platform type and state, and class scanning, the system DB executor and manager
 * utilities are created on demand.
 */
package pl.qualanix.lib.platform;

import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.reflections.Reflections;
import org.reflections.scanners.Scanner;
import org.reflections.scanners.SubTypesScanner;
import org.reflections.scanners.TypeAnnotationsScanner;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.db.notificator.DBChangeNotifier;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ExecutionTimer;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorStatus;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyPlatformManager {
	
	/**
	 * Computed once at class load from the os.name system property.
	 */
	public static final boolean isWindows = System.getProperty("os.name").toLowerCase().contains("win");
	
	private Reflections reflections = null;
	
	private ConcurrentLinkedQueue<DestinyManagerStatusMessage> managerMessages= new ConcurrentLinkedQueue<DestinyManagerStatusMessage>();
	private List<URL> externalJarUrl = new ArrayList<URL>();
	private List<ClassLoader> externalClassLoaders = new ArrayList<ClassLoader>();
	private static long clientSessionId = 1;
	/**
	 * Hands out 1, 2, 3 and so on across the whole process. It is synchronized on the class, so no
	 * two callers get the same id.
	 */
	public static synchronized long getClientSessionId(){return clientSessionId++;}
	public void addExternalJarUrl(URL url){externalJarUrl.add(url);}
	public List<URL> getExternalJarUrl(){return externalJarUrl;}
	/**
	 * External jars and class loaders only take part in scanning if they are added before the
	 * first getReflections call, because that result is cached.
	 */
	public void addClassLoader(ClassLoader classLoader){externalClassLoaders.add(classLoader);}
	public List<ClassLoader> getExternalClassLoaders(){return externalClassLoaders;}
	public void addStatusMessage(DestinyManagerStatusMessage message){
		// Keeps the newest 200 messages. Once the queue holds exactly 200, the oldest is dropped
		// before adding, so a 201st message evicts the first.
		if(managerMessages.size()==200){managerMessages.poll();}
		managerMessages.add(message);
	}
	public Object[] getStatusMessages(){
		// Returns a snapshot array in arrival order, oldest first.
		return managerMessages.toArray();
	}
	
	public static final ChannelGroup allServerChannels = new DefaultChannelGroup("server");
	public static final ChannelGroup allClientChannels = new DefaultChannelGroup("client");
	
	public static Boolean RESTART_APP = false;
	
	private DestinyPlatofrmCache platofrmCache;
	
	private DestinyPlatformProp platormProperties;
	private DestinyPlatformEvents platformEvents;
	private DestinyPlatformLoggers platformLoggers;
	private CompanyProperties companyProperties;
	
	private static DestinyLogger logger = DestinyLoggerFactory.getLogger();
	
	public List<DestinyExecutorStatus> executors = new ArrayList<DestinyExecutorStatus>();
	
	/**
	 * These three registries are filled by registerUser and emptied by unregisterUserByChannelId.
	 * The DB id and company keys are the asString forms of the user's ids.
	 */
	public Map<Integer,DestinyUserContext> userListByChannel = new ConcurrentHashMap<Integer, DestinyUserContext>();
	public Map<String,DestinyUserContext> userListByDbId = new ConcurrentHashMap<String, DestinyUserContext>();
	public Map<String,List<DestinyUserContext>> userListByCompanyId = new ConcurrentHashMap<String, List<DestinyUserContext>>();
	
	public Map<String,ExecutionTimer> timers = new HashMap<String, ExecutionTimer>();
	
	public Map<String,DestinyManager> companyManagers = new ConcurrentHashMap<String, DestinyManager>();

	public Map<Thread,PlatformThreadVariables> threadVariables = new ConcurrentHashMap<Thread,PlatformThreadVariables>(); 
	
	public ThreadPoolExecutor mainWorkQueue;
	
	public Object configuration;
	
	private DestinyExecutor systemDBExecutor;
	
	public Map<String,Object> systemLocks = new ConcurrentHashMap<String, Object>();
	public Map<Long,Map<String,Object>> companyLocks = new ConcurrentHashMap<Long,Map<String,Object>>();
	
	public BaseSocket clientSideSocket;
	public BaseSocket clientSideSocketOld;
	public BaseSocket connectorSystemSocket;
	public BaseSocket registrationSocket;
	
	public Map<String,SysOption> globalOptionsListById = new ConcurrentHashMap<String, SysOption>();
	public Map<String,SysOption> globalOptionsListByName = new ConcurrentHashMap<String, SysOption>();
	private Class<? extends BaseManagerUtility> managerUtility;
	
	private DBChangeNotifier dbChangeNotifier;
	
	private Long sentMessageCounter = 0L;
	
	
	public DBChangeNotifier dbChangeNotifier(){return dbChangeNotifier;}
	public void setDbChangeNotifier(DBChangeNotifier notifier){dbChangeNotifier = notifier;}
	
	public static DestinyPlatformManagerConst.PlatformType currentPlatformType = DestinyPlatformManagerConst.PlatformType.PC;
	public static DestinyPlatformManagerConst.PlatformState platformState = DestinyPlatformManagerConst.PlatformState.NONE;
	
	public DestinyPlatofrmCache getPlatofrmCache(){return platofrmCache;}
	
	public DestinyPlatformManager(){
		DestinyLoggerFactory.initialize();
		platofrmCache = new DestinyPlatofrmCache();
		platormProperties = new DestinyPlatformProp();
		platformEvents = new DestinyPlatformEvents();
		platformLoggers = new DestinyPlatformLoggers();
		companyProperties = new CompanyProperties();
	}	
	
	public CompanyProperties getCompanyProperties(){return companyProperties;}
	public void setCompanyProperties(CompanyProperties companyProperties){this.companyProperties = companyProperties;}
	
	public void setManagerUtility(Class<? extends BaseManagerUtility> utility){
		managerUtility = utility;
	}
	
	/**
	 * Builds a new utility instance on every call from the class set by setManagerUtility, which
	 * needs a no-argument constructor. Instantiation or access failures are logged at debug level
	 * and give null. Calling this before setManagerUtility fails with a NullPointerException on
	 * the null class.
	 */
	public synchronized BaseManagerUtility getUtility(){
		try {
			return (BaseManagerUtility) managerUtility.newInstance();
		} catch (InstantiationException e) {logger.debug(e);} catch (IllegalAccessException e) {logger.debug(e);}		
		return null;
	}
	
	/**
	 * A new context replaces the old one under the same channel id and DB id. The company list
	 * only grows, so registering the same context twice lists it twice.
	 */
	public synchronized void registerUser(DestinyUserContext userContext){
		userListByChannel.put(userContext.user.getChannelId(),userContext);
		// For DB ids above 1000000, such as 1000001, a context already registered under that id
		// has its executor's connection closed before it is replaced. Ids up to 1000000 replace
		// the old context without closing it.
		if(userContext.user.getConnectorDbId().asLong()>1000000&&userListByDbId.containsKey(userContext.user.getConnectorDbId().asString())){
			userListByDbId.get(userContext.user.getConnectorDbId().asString()).getDataProvider().getExecutor().closeConnection();
		}
		userListByDbId.put(userContext.user.getConnectorDbId().asString(),userContext);
		if(userListByCompanyId.containsKey(userContext.user.getCompanyId().asString())){
			userListByCompanyId.get(userContext.user.getCompanyId().asString()).add(userContext);
		}else{
			List<DestinyUserContext> contexts = new ArrayList<DestinyUserContext>();
			contexts.add(userContext);
			userListByCompanyId.put(userContext.user.getCompanyId().asString(), contexts);
		}
	}
	
	public synchronized void unregisterUserByChannelId(int id){
		if(userListByChannel.containsKey(id)){
			DestinyUserContext userContext = userListByChannel.get(id);
			// Removes entries by value, so the context is found in each map without knowing its
			// other keys; Collection.remove takes out one matching entry per call. An unknown
			// channel id does nothing.
			userListByChannel.values().remove(userContext);
			userListByDbId.values().remove(userContext);
			userListByCompanyId.get(userContext.user.getCompanyId().asString()).remove(userContext);
		}
	}
	
	public synchronized void registerDestinyCompanyManager(DestinyPrimitive companyId,DestinyBaseManager manager){
		companyManagers.put(companyId.asString(), manager);
	}
	
	public synchronized DestinyExecutor  getSystemDBExecutor(){
		try {
			// Each getUtility call here creates its own utility instance. A fresh system executor
			// is requested only when the current one is not active, and on SQLException the old
			// executor is returned unchanged.
			if(!getUtility().isExecutorActive(systemDBExecutor)){systemDBExecutor = getUtility().getSystemDBExecutor(null);}
		} catch (SQLException e) {} catch (DestinyGlobalException e) {e.printStackTrace();}
		return systemDBExecutor;
	}
	
	public DestinyPlatformProp prop(){return platormProperties;}	
	public DestinyPlatformEvents platformEvents(){return platformEvents;}
	public DestinyPlatformLoggers platformLoggers(){return platformLoggers;}
	
	public synchronized Long getSentMessageCounter(){
		// Returns the value before incrementing, so the first call gives 0, then 1, 2 and so on.
		Long sentMessageCounter = this.sentMessageCounter;
		this.sentMessageCounter++;
		return sentMessageCounter;
	}	
	
	private static class DestinyPlatformManagerSingletonHolder{
		/**
		 * Created on the first getInstance call, when the holder class is initialized. Class
		 * initialization makes that creation happen once, even with concurrent callers.
		 */
		public static final DestinyPlatformManager INSTANCE = new DestinyPlatformManager();
	}

	public static boolean isConnector(){
		return platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR) || platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR);
	}
	
	public static DestinyPlatformManager getInstance(){
		return DestinyPlatformManagerSingletonHolder.INSTANCE;
	}
	
	public synchronized Reflections getReflections(){
		if(reflections==null){
			// Built once and cached. It scans the pl.qualanix package URLs plus the external class
			// loaders and jar URLs, indexing only subtypes and type annotations.
			ConfigurationBuilder configurationBuilder = new ConfigurationBuilder().setUrls(ClasspathHelper.forPackage("pl.qualanix", new ClassLoader[0]));
			configurationBuilder = configurationBuilder.addClassLoaders(getExternalClassLoaders()).addUrls(getExternalJarUrl());
			reflections = new Reflections(configurationBuilder.setScanners(new Scanner[]{new SubTypesScanner(),new TypeAnnotationsScanner()}));
		}
		return reflections;
	}
	
}
