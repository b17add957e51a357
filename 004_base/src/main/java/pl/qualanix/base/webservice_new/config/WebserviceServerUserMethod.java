/*
 * Wraps one entry of a user's methods list; its "name" value is the key that userWebserviceMethods
 * uses.
 */
package pl.qualanix.base.webservice_new.config;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WebserviceServerUserMethod
{
	private DestinyMap values;

	public WebserviceServerUserMethod(DestinyMap values)
	{
		this.values = values;
	}

	public DestinyPrimitive name()
	{
		return values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive value)
	{
		values.setParam("name", value);
	}
}
