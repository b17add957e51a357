/*
 * Entry point a plugin jar exposes to name its PluginStarter class.
 */
package pl.qualanix.lib.plugins;

public interface PluginInfoProvider {
	
	public String getStarterClassName();
	
}
