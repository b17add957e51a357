/*
 * Contract a plugin's starter class implements; PluginManager calls start.
 */
package pl.qualanix.lib.plugins;

import pl.qualanix.lib.manager.DestinyManager;

public interface PluginStarter {

    public void start(DestinyManager manager);

    public void initialize();
}
