/*
 * Tells the plugin framework which class to start, by returning its fully qualified name as a
 * string.
 */
package pl.qualanix.plugin.puesc.info;

import pl.qualanix.lib.plugins.PluginInfoProvider;

public class PluginInfoProviderImpl implements PluginInfoProvider {

	@Override
	public String getStarterClassName() {
		return "pl.qualanix.plugin.puesc.PuescMain";
	}

}
