/*
 * Records whether a matching event has arrived and lets callers wait for it by polling or on a
 * separate thread. The register method adds the listener to the shared DestinyPlatformEvents
 * registry under companyId and expectedEventCode. The registry then calls eventOccured on each
 * fire, and that call sets notified and eventValue.
 */
package pl.qualanix.lib.platform.events;

import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class DestinyPlatformEventListener {
  
  public Boolean isNotified() {
    return notified;
  }

  protected Boolean notified = false;
  protected DestinyPrimitive expectedEventValue = null;
  protected DestinyObject eventValue;
  protected Integer expectedEventCode;
  /**
   * Defaults to the platform key -1, so without setCompanyId the listener registers for platform
   * events.
   */
  protected Long companyId = DestinyPlatformEvents.PLATFORM_EVENT_COMPANY_ID;
  protected int timeout = 0;
  public Boolean unregisterAfterNotification() {
    return unregisterAfterNotification;
  }

  private Boolean unregisterAfterNotification = true;

  private CustomListenerChecker checker;
  
  public void setChecker(CustomListenerChecker checker) {
    this.checker = checker;
  }

    
  public void setExpectedEventValue(DestinyPrimitive expectedEventValue) {
    this.expectedEventValue = expectedEventValue;
  }

  public DestinyObject getEventValue() {
    return eventValue;
  }
  
  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public DestinyPlatformEventListener(Integer expectedEventCode) {
    this.expectedEventCode = expectedEventCode;
  }
  
  public void waitForEvent(Boolean unregister){
    waitForEvent(unregister, 0);
  }
  
  /**
   * Polls notified every 200 ms, with timeout in whole seconds and 0 meaning no limit. Elapsed
   * time is truncated before the comparison, so a timeout of 2 ends the wait only once 3000 ms
   * have passed (3 > 2).
   */
  public void waitForEvent(Boolean unregister, int timeout){
    long startTime = System.currentTimeMillis();
    // The registry reads this flag on each fire and removes a notified listener itself when it is
    // true.
    unregisterAfterNotification = unregister;
    while(!notified){
      try{
        Thread.sleep(200);
      }catch(InterruptedException e){}
      if(timeout > 0 && ((System.currentTimeMillis() - startTime) / 1000) > timeout){
        break;
      }
    }
    // Removal matches by identity, so it does nothing if the registry already dropped this
    // listener.
    if(unregister){
      unregister();
    }
  }
  
  public void waitForEventOnThread(Boolean unregister, DestinyPlatformEventListenerExecutor executor){
    // Reset so that a notification left over from an earlier wait does not start the executor at
    // once.
    notified=false;
    unregisterAfterNotification = unregister;
    ExecutorThread executorThread = new ExecutorThread();
    executorThread.unregister = unregister;
    executorThread.listener = this;
    executorThread.executor = executor;
    executorThread.start();
  }
  
  
  private void unregister(){
    DestinyPlatformEvents destinyPlatformEvents = DestinyPlatformManager.getInstance().platformEvents();
    destinyPlatformEvents.removeEventListener(this, companyId, expectedEventCode);
  }
  
  public void register(){
    notified = false;
    DestinyPlatformEvents destinyPlatformEvents = DestinyPlatformManager.getInstance().platformEvents();
    destinyPlatformEvents.addEventListener(this, companyId, expectedEventCode);
  }
  
  /**
   * A checker takes precedence, and its result overwrites notified, so a later non-matching value
   * can set it back to false. Without a checker, a null expected value accepts any event;
   * otherwise the string forms must be equal.
   */
  public void eventOccured(DestinyObject value){
    if(checker != null){
      notified = checker.check(value);
      eventValue = value;
      return;
    }

    if(expectedEventValue == null){
      notified = true;
      eventValue = value;
      return;
    }
    
    if(expectedEventValue.asString().equals(value.asPrimitive().asString())){
      notified = true;
      eventValue = value;
      return;
    }
  }
  
  class ExecutorThread extends Thread{
    public DestinyPlatformEventListenerExecutor executor;
    public Boolean unregister;
    public DestinyPlatformEventListener listener;
    
    /**
     * Polls every 100 ms with no timeout, then runs the executor once.
     */
    public void run(){
      while(!listener.notified){
        try{
          Thread.sleep(100);
        }catch(InterruptedException e){}
      }
      executor.execute();
    }
  }
}
