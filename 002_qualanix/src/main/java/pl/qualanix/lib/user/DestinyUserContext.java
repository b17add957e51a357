/*
 * Carries what one call needs: the manager, the incoming message and channel, a DestinyUser built
 * from manager properties and optionally from message data, a data provider, free-form properties
 * and the locks taken so far. Lazily built helpers hang off it: the SessionManager and the JRuby
 * containers. copyContext makes a new context over another executor that shares the user, logger,
 * session manager, channel and simple container, but starts with empty properties and locks.
 * lastUsed is stamped by the three-argument constructor and by refreshUseDate.
 */
package pl.qualanix.lib.user;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.Channel;
import org.joda.time.DateTime;
import org.jruby.embed.LocalContextScope;
import org.jruby.embed.ScriptingContainer;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataprovider.DestinyDataProvider;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLogger;

public class DestinyUserContext {

	/**
	 * Static, so one THREADSAFE container serves every context unless forceNew is passed.
	 */
	private static ScriptingContainer scriptingContainer = new ScriptingContainer(LocalContextScope.THREADSAFE);
	
	private SessionManager sessionManager;
	
	public DestinyLogger logger;

	/**
	 * Niektóre obiekty pozwalają na przechowywanie dowolnych danych (Mapy/obiekty)
	 * w kontekście wywołania, ażeby informować obiekty niżej w stosie wywołań o
	 * ustalonych wcześniej danych.
	 */
	private Map<String, Object> contextProperties;

	public void setContextProperty(String propertyName, Object propertyValue) {
		contextProperties.put(propertyName, propertyValue);
	}

	public Object getContextProperty(String propertyName) {
		return contextProperties.get(propertyName);
	}
	
	public Map<String, Object> getContextProperties() {
		return contextProperties;
	}
	
	public void setContextProperties(Map<String, Object> contextProperties) {
		this.contextProperties = contextProperties;
	}	

	/**
	 * Jeśli wywołania poprzedzone były zablokowaniem obiektów, to blokady
	 * rejestrowane są w tej mapie
	 */
	private Map<Long, List<Object>> locksInContext = new HashMap<Long, List<Object>>();
	
	/**
	 * Matches values by equals within the list for the given type; an unknown type returns false.
	 */
	public boolean contextHasLock(long lockType, Object lockValue) {
		if (locksInContext.containsKey(lockType)) {
			List<Object> lockValues = locksInContext.get(lockType);
			for (Object value : lockValues) {
				if (value.equals(lockValue)) {
					return true;
				}
			}
		}

		return false;
	}	
	
	/**
	 * Duplicates are kept, and List.remove drops one occurrence per call, so a value registered
	 * twice needs two unregister calls to disappear.
	 */
	public void registerLockInContext(long lockType, Object lockValue) {
		if (!locksInContext.containsKey(lockType)) {
			locksInContext.put(lockType, new ArrayList<Object>());
		}

		locksInContext.get(lockType).add(lockValue);
	}

	public String getRemoteClientAddress() {
		if (channel != null) {
			try {
			return ((InetSocketAddress)channel.getRemoteAddress()).getAddress().toString().replaceAll("/", "");
			} catch (Exception ex) {
				return "";
			}
		}
		return "";
	}
	
	public void unregisterLockInContext(long lockType, Object lockValue) {
		if (locksInContext.containsKey(lockType)) {
			List<Object> lockValues = locksInContext.get(lockType);
			lockValues.remove(lockValue);
		}
	}

	public SessionManager getSessionManager() throws DestinyGlobalException {
		// Created on first request. The SessionManager constructor queries the database for column
		// and option data, so this call may throw.
		if (sessionManager == null) {
			sessionManager = new SessionManager(this);
		}
		
		return sessionManager;
	}
	
	public void setSessionManager(SessionManager sessionManager) {
		this.sessionManager = sessionManager;
	}

	// wspolny kontener JRuby, chyba ze zazadano nowego
	public synchronized ScriptingContainer getScriptingContainer(boolean forceNew) {
		if (forceNew) {
			// A forced container is returned without being stored, so the caller owns it.
			return  new ScriptingContainer(LocalContextScope.THREADSAFE);
		}
		if (scriptingContainer == null) {
			scriptingContainer = new ScriptingContainer(LocalContextScope.THREADSAFE);
		}
		return scriptingContainer;
	}

	// kontener JRuby tworzony raz dla danego kontekstu
	private ScriptingContainer simpleScriptingContainer;

	public ScriptingContainer getSimpleScriptingContainer() {
		if (simpleScriptingContainer == null) {
			// Uses CONCURRENT scope, is kept per context and is shared with copies made by
			// copyContext.
			simpleScriptingContainer = new ScriptingContainer(LocalContextScope.CONCURRENT);
		}
		return simpleScriptingContainer;
	}

	/**
	 * Kontekst bez message i channela - nie można w nim polegać na danych
	 * z message.
	 */
	public static DestinyUserContext simpleContext(DestinyManager manager,
			DestinyExecutor executor) throws DestinyGlobalException {
		// With an executor the data provider is built on it; otherwise it is built on the manager.
		if (executor != null) {
			return new DestinyUserContext(manager, null, null, executor);
		} else {
			return new DestinyUserContext(manager, null, null);
		}
	}

	private DestinyDataProvider dataProvider;

	public DestinyDataProvider getDataProvider() {
		return dataProvider;
	}

	public void setUserDataFromMessage(DestinyMessage message, DestinyExecutor executor) throws DestinyGlobalException {
		
		DestinyMap msgData = message.getOrder().getData().asMapObject();
		// Nothing changes unless the message data holds connectorData.user.
		if (msgData.hasParameter("connectorData") && msgData.getMapParam("connectorData").hasParameter("user")) {

			if (this.user == null) {
				this.user = new DestinyUser();
			}

			DestinyMap userMap = msgData.getMapParam("connectorData")
					.getMapParam("user");

			this.user.setUsername(userMap.getPrimitiveAsString("username"));
			this.user.setUserId(userMap.getPrimitiveAsString("user_id"));
			
			// The loaded SysUser goes through setSysUser, which replaces the username just set
			// with the record's login.
			if (userMap.hasParameter("user_id")) {
				SysUser sysUser = new SysUser(null, executor);
				sysUser.get(userMap.getPrimitive("user_id"));
				this.user.setSysUser(sysUser);
			}

			this.user.setHostname(userMap.getPrimitiveAsString("hostname"));
			this.user.setUserIp(userMap.getPrimitiveAsString("user_ip"));
		}		

	}

	public DestinyUserContext(DestinyManager manager, DestinyMessage message,
			Channel channel) throws DestinyGlobalException {
		this.manager = manager;
		this.message = message;
		this.channel = channel;
		this.dataProvider = new DestinyDataProvider(manager);
		this.contextProperties = new HashMap<String, Object>();

		// do kontekstu wrzucamy od razu agregowane dane o uzytkowniku i firmie
		this.user = new DestinyUser();
		
		// Without a manager the user keeps no company id and no connector database id.
		if (manager != null) {
			this.user.setCompanyId(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asInt());
			this.user.setConnectorDbId(manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asInt());
		}

		this.lastUsed = DateTime.now();
	}

        /**
         * Read from the manager, not from the user map, so a context without a manager cannot
         * answer it.
         */
        public Long getCompanyId() {
            return this.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();
        }
	
	public DestinyUserContext(DestinyManager manager, DestinyMessage message,
			Channel channel, DestinyExecutor executor) throws DestinyGlobalException {
		this.manager = manager;
		this.message = message;
		this.channel = channel;
		// Unlike the other constructor, this one builds the provider on the given executor, and
		// lastUsed stays null until refreshUseDate.
		this.dataProvider = new DestinyDataProvider(executor);
		this.dataProvider.setManager(manager);
		this.contextProperties = new HashMap<String, Object>();

		// do kontekstu wrzucamy od razu agregowane dane o uzytkowniku i firmie
		this.user = new DestinyUser();

		if (manager != null) {
			this.user.setCompanyId(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asInt());
			this.user.setConnectorDbId(manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asInt());
		}
	}

	public DestinyManager manager;

	public DestinyMessage message;

	public DestinyUser user;

	public Channel channel;

	private DateTime lastUsed;

	public DateTime getLastUsed() {
		return lastUsed;
	}

	public void refreshUseDate() {
		lastUsed = DateTime.now();
	}

	public DestinyUserContext copyContext(DestinyExecutor newExecutor) throws DestinyGlobalException {
		DestinyUserContext newContext = simpleContext(this.manager, newExecutor);
		// The new context's freshly built user is replaced by this one, so both contexts edit the
		// same DestinyUser. message is not copied and stays null.
		newContext.user = this.user;
		newContext.logger = logger;
		newContext.sessionManager = sessionManager;
		newContext.channel = channel;
		newContext.simpleScriptingContainer = simpleScriptingContainer;
		return newContext;
	}
}
