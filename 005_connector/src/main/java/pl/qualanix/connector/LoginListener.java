/*
 * Event callback that sets the manager-logged flag on its manager when executed; the public
 * manager field must be assigned before execute runs.
 */
package pl.qualanix.connector;

import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListenerExecutor;

public class LoginListener implements DestinyPlatformEventListenerExecutor {
	public DestinyManager manager;

	@Override
	public void execute() {
		manager.setFlag(DestinyManagerFlag.getManagerLoggedFlag());
	}
}
