/*
 * Carries one request's decoded parameters to a web method: ordinary values in a DestinyMap and
 * binary uploads as raw bytes keyed by form field name. The handler builds it from the query
 * string or the POST body and hands the same object to the method context, so changes to the
 * simple map, such as removing auth fields, are what the method sees.
 */
package pl.qualanix.base.webservice.net;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class WebMethodParams {

	private DestinyMap simpleParams;
	/**
	 * Starts empty, so the one-argument constructor, used for GET requests and _request_data
	 * posts, gives no uploads rather than null.
	 */
	private Map<String, byte[]> byteParams = new HashMap<>();
	
	
	public WebMethodParams(DestinyMap params){
		this.simpleParams = params;
	}
	
	public WebMethodParams(DestinyMap params, Map<String, byte[]> byteParams){
		this.simpleParams = params;
		this.byteParams = byteParams;
	}
	
	public DestinyMap getSimpleParams() {
		return simpleParams;
	}
	public void setSimpleParams(DestinyMap params) {
		this.simpleParams = params;
	}
	public Map<String, byte[]> getByteParams() {
		return byteParams;
	}
	public void setByteParams(Map<String, byte[]> byteParams) {
		this.byteParams = byteParams;
	}
	
}
