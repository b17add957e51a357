/*
 * A view over a server's "proxy" map. Setters write into the map passed in, so changes show in the
 * configuration that owns it.
 */
package pl.qualanix.base.webservice_new.config;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WebserviceProxySettings
{
	private DestinyMap values;

	public WebserviceProxySettings(DestinyMap values)
	{
		this.values = values;
	}

	public DestinyPrimitive address()
	{
		return values.getPrimitive("address");
	}

	public void setAddress(DestinyPrimitive value)
	{
		values.setParam("address", value);
	}

	public DestinyPrimitive uri()
	{
		// A missing "uri" defaults to "/".
		if(!values.hasParameter("uri"))
			return new DestinyPrimitive("/");
		
		return values.getPrimitive("uri");
	}

	public void setUri(DestinyPrimitive value)
	{
		values.setParam("uri", value);
	}
}
