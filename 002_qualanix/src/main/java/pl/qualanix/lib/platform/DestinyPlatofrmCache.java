/*
 * Groups one custom cache provider and one DB cache provider, both created with the instance and
 * exposed through getters.
 */
package pl.qualanix.lib.platform;

import pl.qualanix.lib.platform.cache.CacheProviderCustom;
import pl.qualanix.lib.platform.cache.CacheProviderDb;

public class DestinyPlatofrmCache {
	
	private CacheProviderCustom customCache = new CacheProviderCustom();
	private CacheProviderDb dbCache = new CacheProviderDb();	
	
	public CacheProviderCustom getCustomCache(){return customCache;}	
	public CacheProviderDb getDbCache(){return dbCache;}	
	
}
