/*
 * Callback run once a listener awaited on a thread is notified.
 */
package pl.qualanix.lib.platform.events;

public interface DestinyPlatformEventListenerExecutor {
  public void execute();
}
