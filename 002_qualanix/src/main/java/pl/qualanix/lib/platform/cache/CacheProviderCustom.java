/*
 * Keeps CustomCacheAbs objects in memory, grouped first by company id and then by a string key or
 * a class name. Every public method is synchronized and calls checkCompany first, so a company
 * seen for the first time gets an empty inner map, and lookups for it return null or false.
 */
package pl.qualanix.lib.platform.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.platform.cache.custom.CustomCacheAbs;

public class CacheProviderCustom {
	/**
	 * Sentinel company id that CustomCacheAbs.getCompanyId returns when the entry has no manager.
	 */
	public final static Long COMPANY_ID_NONE = -1L;
	private Map<Long, Map<String, CustomCacheAbs>> cache;
	
	/**
	 * Lazily creates the company's inner map. Each public method calls this before
	 * cache.get(companyId), so that get never yields null.
	 */
	private void checkCompany(Long companyId) {
		if (!cache.containsKey(companyId)) {
			cache.put(companyId, new ConcurrentHashMap<String, CustomCacheAbs>());
		}
	}
	
	public CacheProviderCustom() {
		cache = new ConcurrentHashMap<Long, Map<String, CustomCacheAbs>>();
	}
	
	/**
	 * Both maps are ConcurrentHashMaps, so a null companyId, key or data throws
	 * NullPointerException. An existing entry under the same key is replaced.
	 */
	public synchronized void saveToCache(Long companyId, String key, CustomCacheAbs data) {
		checkCompany(companyId);
		cache.get(companyId).put(key, data);
	}
	
	public synchronized CustomCacheAbs getFromCache(Long companyId, String key) {
		checkCompany(companyId);
		return cache.get(companyId).get(key);
	}
	
	/**
	 * Looks up under objectClass.getName(), the same class name that CustomCacheAbs uses to build
	 * its default cache id.
	 */
	public synchronized CustomCacheAbs getFromCache(Long companyId, Class objectClass) {
		checkCompany(companyId);
		return cache.get(companyId).get(objectClass.getName());
	}
	
	public synchronized Boolean hasCacheObj(Long companyId, String key) {
		checkCompany(companyId);
		return cache.get(companyId).containsKey(key);
	}
	
	public synchronized Boolean hasCacheObj(Long companyId, Class objectClass) {
		checkCompany(companyId);
		return cache.get(companyId).containsKey(objectClass.getName());
	}

	/**
	 * Removing a key that is absent leaves the map unchanged.
	 */
	public synchronized void removeFromCache(Long companyId, String key) {
		checkCompany(companyId);
		cache.get(companyId).remove(key);
	}
	
}
