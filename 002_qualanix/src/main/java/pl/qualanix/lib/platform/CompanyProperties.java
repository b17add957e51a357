/*
 * Stores properties per company in a two-level map from company id to property name to value. A
 * company's inner map is created on its first addProperty. Lookups return null or false when
 * either level is absent, and getString turns a stored value into text.
 */
package pl.qualanix.lib.platform;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class CompanyProperties {
	
	public static final String ACTIVE_DIRECTORY_HOST = "ad_host";
	public static final String ACTIVE_DIRECTORY_DOMAIN = "ad_domain";
	public static final String ACTIVE_DIRECTORY_AUTH = "ad_auth";	
	
	public Map<Long,Map<String,Object>> list = new HashMap<Long,Map<String,Object>>();

	public boolean hasProperty(long companyId,String propertyName){
		if(list.containsKey(companyId)&&list.get(companyId).containsKey(propertyName)){
			return true;
		}
		return false;		
	}
	
	public void addProperty(long companyId,String propertyName,Object propertyValue){
		if(!list.containsKey(companyId)){
			list.put(companyId, new HashMap<String,Object>());
		}		
		// Adding an existing name overwrites the earlier value.
		list.get(companyId).put(propertyName,propertyValue);
	}
	
	public Object getPropertyObject(long companyId,String propertyName){
		if(list.containsKey(companyId)&&list.get(companyId).containsKey(propertyName)){
			return list.get(companyId).get(propertyName);
		}		
		// Null here means either an absent property or a stored null; use hasProperty to tell them
		// apart.
		return null;
	}
	
	public String getString(long companyId,String propertyName){
		Object object = getPropertyObject(companyId, propertyName);
		if(object==null){return null;}
		if(object instanceof DestinyPrimitive){return ((DestinyPrimitive)object).toString();}
		if(object instanceof String){return (String)object;}
		return String.valueOf(object);
	}
	
	
	
}
