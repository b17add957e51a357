/*
 * Registry of webservice methods by name, safe for concurrent use. Adding an existing name
 * replaces its method, unknown names return null, and null keys or values throw.
 */
package pl.qualanix.lib.webservice.methods;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebserviceMethodFactory {
	
	private Map<String, WebserviceMethod> methodsByName = new ConcurrentHashMap<String, WebserviceMethod>();
	
	public void addMethod(String name, WebserviceMethod method) {
		methodsByName.put(name, method);
	}
	
	public WebserviceMethod getMethod(String name) {
		return methodsByName.get(name);
	}
}
