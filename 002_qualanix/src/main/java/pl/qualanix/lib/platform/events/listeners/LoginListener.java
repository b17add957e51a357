/*
 * Executor run by ExecutorThread after the awaited listener is notified. It sets the logged flag
 * on manager, which must be assigned beforehand.
 */
package pl.qualanix.lib.platform.events.listeners;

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
