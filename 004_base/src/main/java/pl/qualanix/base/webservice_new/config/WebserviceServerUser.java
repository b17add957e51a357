/*
 * A view over one user entry of a server: its API credentials and the methods it may call.
 * userWebserviceMethods returns those methods keyed by name.
 */
package pl.qualanix.base.webservice_new.config;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WebserviceServerUser
{
	private DestinyMap values;

	public WebserviceServerUser(DestinyMap values)
	{
		this.values = values;
	}

	public DestinyPrimitive apiUser()
	{
		return values.getPrimitive("api_user");
	}

	public void setApiUser(DestinyPrimitive value)
	{
		values.setParam("api_user", value);
	}

	public DestinyPrimitive apiPass()
	{
		return values.getPrimitive("api_pass");
	}

	public void setApiPass(DestinyPrimitive value)
	{
		values.setParam("api_pass", value);
	}

	/**
	 * Builds a map from the "methods" array keyed by each entry's name. A duplicate name replaces
	 * the earlier entry.
	 */
	public Map<String, WebserviceServerUserMethod> userWebserviceMethods()
	{
		DestinyArray methods = values.getArrayParam("methods");
		Map<String, WebserviceServerUserMethod> methodsList = new HashMap<>();
		for (Object method : methods)
		{
			WebserviceServerUserMethod userMethod = new WebserviceServerUserMethod((DestinyMap) method);
			methodsList.put(userMethod.name().asString(), userMethod);
		}

		return methodsList;
	}
}
