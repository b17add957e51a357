/*
 * A view over one server entry of the configuration. Getters read keys from the shared DestinyMap
 * and setters write them back into it. proxySettings wraps the nested "proxy" map, and getUsers
 * turns the "users" array into WebserviceServerUser views keyed by api_user.
 */
package pl.qualanix.base.webservice_new.config;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WebserviceServerConfig
{
	private DestinyMap values;

	public WebserviceServerConfig(DestinyMap values)
	{
		this.values = values;
	}

	/**
	 * Decided only by whether a "proxy" key exists, not by its contents.
	 */
	public boolean isProxy()
	{
		return values.hasParameter("proxy");
	}

	public DestinyPrimitive host()
	{
		return values.getPrimitive("host");
	}

	public void setHost(DestinyPrimitive value)
	{
		values.setParam("host", value);
	}

	public DestinyPrimitive name()
	{
		return values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive value)
	{
		values.setParam("name", value);
	}

	public DestinyPrimitive port()
	{
		return values.getPrimitive("port");
	}

	public void setPort(DestinyPrimitive value)
	{
		values.setParam("port", value);
	}
	
	public DestinyPrimitive assignedMethodsOnly()
	{
		return values.getPrimitive("assigned_methods_only");
	}

	public void setAssignedMethodsOnly(DestinyPrimitive value)
	{
		values.setParam("assigned_methods_only", value);
	}

	public DestinyPrimitive username()
	{
		return values.getPrimitive("username");
	}

	public void setUsername(DestinyPrimitive value)
	{
		values.setParam("username", value);
	}

	public DestinyPrimitive password()
	{
		return values.getPrimitive("password");
	}

	public void setPassword(DestinyPrimitive value)
	{
		values.setParam("password", value);
	}

	/**
	 * Turns on when a "users" list exists or a "strict_access" key is present. The check uses
	 * hasParameter, not the key's value.
	 */
	public boolean strictUsersCheck()
	{
		return values.hasParameter("users") || values.hasParameter("strict_access");
	}

	/**
	 * Same rule as strictUsersCheck, but with "strict_method_check" as the second key.
	 */
	public boolean strictMethodCheck()
	{
		return values.hasParameter("users") || values.hasParameter("strict_method_check");
	}
	

	public DestinyPrimitive disabled()
	{
		return values.getPrimitive("disabled");
	}

	public void setDisabled(DestinyPrimitive value)
	{
		values.setParam("disabled", value);
	}
	
	public DestinyPrimitive serverType()
	{
		return values.getPrimitive("server_type");
	}

	public void setServerType(DestinyPrimitive value)
	{
		values.setParam("server_type", value);
	}

	public WebserviceProxySettings proxySettings()
	{
		return new WebserviceProxySettings(values.getMapParam("proxy"));
	}

	/**
	 * Entries that share an api_user collapse in the HashMap, and the later one wins. Every entry
	 * must be a DestinyMap.
	 */
	public Map<String, WebserviceServerUser> getUsers()
	{
		DestinyArray users = values.getArrayParam("users");
		Map<String, WebserviceServerUser> usersList = new HashMap<>();
		for (Object user : users)
		{
			WebserviceServerUser serverUser = new WebserviceServerUser(
					(DestinyMap) user);
			usersList.put(serverUser.apiUser().asString(), serverUser);
		}

		return usersList;
	}
}
