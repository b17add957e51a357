/*
 * Builds a list of companies, each an entry with "no" and "name", and caches it. fetchServer
 * builds it from database records reached through the executor for database id 1. fetchConnector
 * builds it from the platform's company managers. Both read and write the same cache slot, the
 * DB_NUMBER_DBLIST_DATABASE company and the class-name key. Whichever method fills that slot first
 * therefore decides what both return until the entry is invalidated.
 */
package pl.qualanix.lib.platform.cache.custom.impl;

import java.util.Collection;
import java.util.LinkedList;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.CacheProviderCustom;
import pl.qualanix.lib.platform.cache.custom.CustomCacheAbs;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class CustomCacheDbList  extends CustomCacheAbs {
	
	/**
	 * The most recently built list; getData returns it and the cache reads it through that call.
	 */
	private DestinyArray data;
	
	public CustomCacheDbList(DestinyManager manager) {
		super(manager);
	}

	/**
	 * Lista firm pobierana z bazy serwera
	 */
	public DestinyArray fetchServer() {
		CacheProviderCustom customCache = DestinyPlatformManager.getInstance().getPlatofrmCache().getCustomCache();
		// On a cache hit, the stored array is returned and no connection is opened.
		if (customCache.hasCacheObj(DestinyConst.DB_NUMBER_DBLIST_DATABASE, getCacheId())) {			
			return (DestinyArray) customCache.getFromCache(DestinyConst.DB_NUMBER_DBLIST_DATABASE, getCacheId()).getData();
		}
		DestinyArray returnArray = new DestinyArray();
		DestinyPrimitive companyId;
		DestinyExecutor executor = null; 
		try {
			// The executor for database id 1 lists the database records and checks whether each
			// database exists in the data source.
			executor = new DestinyExecutorFactory().getExecutor(1L);
			SysDatabase db = new SysDatabase(null, executor);
			DestinyArray allAsArray = db.getAllAsArray();
			for (int i=0; i<allAsArray.size(); i++) {
				try {
					DestinyMap tmpMap = allAsArray.getMap(i);
					// A single SysDatabase instance is rewrapped around each row, so its accessors
					// read the current record.
					db.wrap(tmpMap);
					long licenceType = db.idLicenseType().asLong();
					// A row is kept only if its databaseExists flag is true, its license type is
					// neither of the two excluded values, and the data source reports the database
					// as present.
					if (db.databaseExists().asBoolean() && licenceType != 8589935005L && licenceType != 8589935862L && executor.getDataSourceModel().databaseExists(db.dbId())) {
						companyId = db.dbId();
						DestinyExecutor localExecutor = new DestinyExecutorFactory().getExecutor(db.dbId().asLong());
		
						SysConfigUtils configUtils = new SysConfigUtils(null);
						SysConfig licenseParam = configUtils.getParam(2L, localExecutor);
						SysConfig licenseParamOverr = configUtils.getParam(8589934609L, localExecutor);
						// The name is the value of param 8589934609 unless that value is an empty
						// string, in which case param 2 is used.
						String name = (licenseParamOverr.value().asString().equals("")) ? licenseParam.value().asString() : licenseParamOverr.value().asString();
						
						DestinyMap map = new DestinyMap();
						map.setParam("no", companyId);
						map.setParam("name", new DestinyPrimitive(name));
						returnArray.addMapParam(map);
						localExecutor.closeConnection();
					}
				} catch (DestinyGlobalException e) {}
			}
		} catch (DestinyGlobalException e) {
			// If the listing itself fails, the error is logged at debug level, and whatever was
			// collected (possibly nothing) is still cached and returned below.
			DestinyLoggerFactory.getLogger().debug(e);
		} finally {
			if (executor != null)
				executor.closeConnection();
		}	
		
		// setData must come before saveToCache, because the cache stores this object and serves
		// the list through getData.
		this.setData(returnArray);
		this.saveToCache();
		return returnArray;		
	}
	
	/**
	 * Pins storage to DB_NUMBER_DBLIST_DATABASE whatever the manager's company is, so
	 * invalidateCache and the lookups in both fetch methods hit the same slot.
	 */
	@Override
	protected Long getCompanyId() {
		return DestinyConst.DB_NUMBER_DBLIST_DATABASE;
	}
	
	public DestinyArray fetchConnector() {
		CacheProviderCustom customCache = DestinyPlatformManager.getInstance().getPlatofrmCache().getCustomCache();
		if (customCache.hasCacheObj(DestinyConst.DB_NUMBER_DBLIST_DATABASE, getCacheId())) {			
			return (DestinyArray) customCache.getFromCache(DestinyConst.DB_NUMBER_DBLIST_DATABASE, getCacheId()).getData();
		}		
		
		// Output order follows this collection's iteration order, apart from the reordering below.
		Collection<DestinyManager> values = DestinyPlatformManager.getInstance().companyManagers.values();
		DestinyArray returnArray = new DestinyArray(); 
		LinkedList<DestinyMap> specialDbList = new LinkedList<DestinyMap>();
		try {
			for (DestinyManager manager : values) {
				DestinyMap map = new DestinyMap();
				DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
				SysConfig licenseOwner = manager.getConfiguration().getParam(2L);
				SysConfig licenseParamOverr = manager.getConfiguration().getParam(8589934609L);
				String name = (licenseParamOverr.value().asString().equals("")) ? licenseOwner.value().asString() : licenseParamOverr.value().asString();
				
				SysConfig needRegister = manager.getConfiguration().getParam(5L);
				SysConfig isDemo = manager.getConfiguration().getParam(6L);
				SysConfig existingBase = manager.getConfiguration().getParam(9L);
				
				map.setParam("no", companyId);
				map.setParam("name", new DestinyPrimitive(name));
				// The need_register, existing_base and demo keys are added only when true.
				if (needRegister.value().asBoolean()) 
					map.setParam("need_register", needRegister.value());
				if (existingBase.value().asBoolean()) 
					map.setParam("existing_base", existingBase.value());
				if (isDemo.value().asBoolean())
					map.setParam("demo", isDemo.value());
				
				// Plain entries go straight into the result; special ones follow afterwards. For
				// example, managers A (plain), B (need_register), C (existing_base) and D
				// (need_register) give A, D, B, C, because addFirst puts the latest need_register
				// entry at the front. need_register takes precedence over existing_base.
				if (needRegister.value().asBoolean()) {
					specialDbList.addFirst(map);
				} else if (existingBase.value().asBoolean()) {
					specialDbList.addLast(map);
				} else {
					returnArray.addMapParam(map);
				}
			}
			for (DestinyMap map : specialDbList) {
				returnArray.addMapParam(map);
			}
		} catch (Exception e) {
			DestinyLoggerFactory.getLogger().debug("POBIERANIE LISTY FIRM " +e.getMessage());
		}
		DestinyLoggerFactory.getLogger().debug(returnArray.toString());
		this.setData(returnArray);
		this.saveToCache();
		return returnArray;		
	}

	@Override
	public Object getData() {
		return this.data;
	}

	@Override
	public void setData(Object data) {
		// Anything other than a DestinyArray throws ClassCastException.
		this.data = (DestinyArray) data;
	}

}
