/*
 * Loads conf/webservice.dcf through DestinyConfiguration, registering "servers" with an empty-list
 * default. getServers wraps each entry of that array in a WebserviceServerConfig view.
 */
package pl.qualanix.base.webservice_new.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.configuration.DestinyConfiguration;

public class WebserviceConfig extends DestinyConfiguration
{
	public WebserviceConfig()
	{
		super("conf" + File.separator + "webservice.dcf");
	}

	@Override
	protected void registerParams()
	{
		registerParam("servers", new ArrayList<WebserviceServerConfig>());
	}

	public List<WebserviceServerConfig> getServers()
	{
		DestinyArray servers = getArrayParam("servers");
		List<WebserviceServerConfig> configServers = new ArrayList<>();;
		for (Object server : servers)
		{
			// Each server entry must be a DestinyMap, or the cast throws ClassCastException.
			configServers.add(new WebserviceServerConfig((DestinyMap)server));
		}
		
		return configServers;
	}
}
