/*
 * Base for objects stored in CacheProviderCustom. Subclasses supply getData and setData. Entries
 * are filed under the company from getCompanyId and under either getCacheId or a caller-given
 * mnemonic.
 */
package pl.qualanix.lib.platform.cache.custom;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.CacheProviderCustom;

public abstract class CustomCacheAbs {
	protected DestinyManager manager = null;
	
	public CustomCacheAbs(DestinyManager manager) {
		this.manager = manager;
	}	
	
	/**
	 * The key is the runtime class name, so two instances of the same subclass for one company
	 * overwrite each other's entry.
	 */
	public String getCacheId() {
		return new DestinyPrimitive(getClass().getName()).asString();
	}


	/**
	 * Cache invalidation.. reset
	 */
	public void invalidateCache() {
		// Removes only the entry under getCacheId; an entry saved through saveToCache(String)
		// under another mnemonic stays.
		CacheProviderCustom customCache = DestinyPlatformManager.getInstance().getPlatofrmCache().getCustomCache();
		customCache.removeFromCache(getCompanyId(), getCacheId());
	}

	/**
	 * With no manager, the entry goes under COMPANY_ID_NONE. Subclasses may override this, as
	 * CustomCacheDbList does.
	 */
	protected Long getCompanyId() {
		if (manager == null) {
			return CacheProviderCustom.COMPANY_ID_NONE;
		} else {
			return manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();
		}
	}

	public void saveToCache() {
		String cacheId = getCacheId();
		CacheProviderCustom customCache = DestinyPlatformManager.getInstance().getPlatofrmCache().getCustomCache();
		customCache.saveToCache(getCompanyId(), cacheId, this);
	}
	
	public abstract Object getData();
	
	
	public abstract void setData(Object data);		
	
	
	/**
	 * Same as saveToCache(), but keyed by the given mnemonic instead of the class name.
	 */
	public void saveToCache(String mnemonic) {
		CacheProviderCustom customCache = DestinyPlatformManager.getInstance().getPlatofrmCache().getCustomCache();
		customCache.saveToCache(getCompanyId(), mnemonic, this);		
		
	}	
	

}
