/*
 * Registry that routes events to listeners keyed by company id and then by event code, with -1
 * reserved for platform-wide events. The fire methods walk the matching list and let each listener
 * test the value. They drop any listener that reports notified and asks to be unregistered. The
 * map is static and shared by all instances. Add, remove and every static fire method lock the
 * class object, so each list is only touched under that one monitor.
 */
package pl.qualanix.lib.platform.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.events.listeners.ResponseMessageListener;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

// dzienniczek zdarzen
public class DestinyPlatformEvents {
  
  /**
   * Key used by firePlatformEvent and the default company of every listener.
   */
  public final static Long PLATFORM_EVENT_COMPANY_ID = (long) -1;
  /**
   * Payload passed by the overloads that fire an event without a value.
   */
  public final static DestinyPrimitive NO_VALUE_EVENT = new DestinyPrimitive("");
  
  /**
   * Created by the first constructor call. The static fire methods dereference it, so an instance
   * must exist before any event is fired.
   */
  private static Map<Long, Map<Integer, List<DestinyPlatformEventListener>>> listeners = null;
  
  /**
   * Together with checkEventCodeList, this guarantees listeners.get(companyId).get(eventCode) is
   * non-null. It creates empty entries on first use, even when removing or firing.
   */
  private static void checkCompany(Long companyId){
    if(!listeners.containsKey(companyId)){
      listeners.put(companyId, new ConcurrentHashMap<Integer, List<DestinyPlatformEventListener>>());
    }
  }
  
  private static void checkEventCodeList(Long companyId, Integer eventCode){
    if(!listeners.get(companyId).containsKey(eventCode)){
      listeners.get(companyId).put(eventCode, new ArrayList<DestinyPlatformEventListener>());
    }
  }
  
  public DestinyPlatformEvents(){
    if(listeners == null){
      listeners = new ConcurrentHashMap<Long, Map<Integer, List<DestinyPlatformEventListener>>>();
    }
  }
  
  public void addEventListener(DestinyPlatformEventListener listener, Long companyId, Integer eventCode){
    synchronized(DestinyPlatformEvents.class){
      checkCompany(companyId);
      checkEventCodeList(companyId, eventCode);
      listeners.get(companyId).get(eventCode).add(listener);
    }
  }
  
  public void removeEventListener(DestinyPlatformEventListener listener, Long companyId, Integer eventCode){
    synchronized(DestinyPlatformEvents.class){
      checkCompany(companyId);
      checkEventCodeList(companyId, eventCode);
      // Compares by identity, so only this exact object is removed, including each duplicate
      // registration of it.
      Iterator<DestinyPlatformEventListener> iterator = listeners.get(companyId).get(eventCode).iterator();
      while (iterator.hasNext()) {
        if(iterator.next() == listener){
          iterator.remove();
        }
      }
    }
  }
  
  /**
   * Passes the raw message only to ResponseMessageListener instances, through messageRecieved.
   * Other listeners under the code are not called, but they are still removed if already notified
   * and marked for unregistering. Any exception ends the pass and is only logged at debug level.
   */
  public static synchronized void fireCompanyEventMessage(Long companyId, Integer eventCode, DestinyMessage eventValue){
    try{
      checkCompany(companyId);
      checkEventCodeList(companyId, eventCode);
      Iterator<DestinyPlatformEventListener> iterator = listeners.get(companyId).get(eventCode).iterator();
      while(iterator.hasNext()){
        DestinyPlatformEventListener listener = iterator.next();
        if(listener instanceof ResponseMessageListener){
          ((ResponseMessageListener)listener).messageRecieved(eventValue);
        }
        if(listener.isNotified() && listener.unregisterAfterNotification()){
          iterator.remove();
        }
      }
    }catch(Exception e){
      System.out.println("CATCH");
      DestinyLoggerFactory.getLogger().debug("Błąd podczas powiadamiania nasłuchiwacza zdarzenia nr "+eventCode);
      DestinyLoggerFactory.getLogger().debug(e.getMessage());
    }
  }
  
  public static synchronized void fireCompanyEvent(Long companyId, Integer eventCode, DestinyObject eventValue){
    try{
      checkCompany(companyId);
      checkEventCodeList(companyId, eventCode);
      Iterator<DestinyPlatformEventListener> iterator = listeners.get(companyId).get(eventCode).iterator();
      while(iterator.hasNext()){
        DestinyPlatformEventListener listener = iterator.next();
        listener.eventOccured(eventValue);
        if(listener.isNotified() && listener.unregisterAfterNotification()){
          iterator.remove();
        }
      }
    }catch(Exception e){
      System.out.println("CATCH");
      DestinyLoggerFactory.getLogger().debug("Błąd podczas powiadamiania nasłuchiwacza zdarzenia nr "+eventCode);
      DestinyLoggerFactory.getLogger().debug(e.getMessage());
    }
  }

  public static synchronized void fireCompanyEvent(Long companyId, Integer eventCode){
    fireCompanyEvent(companyId, eventCode, NO_VALUE_EVENT);
  }

  
  /**
   * Works like fireCompanyEvent for company -1 but has no catch, so an exception from a listener
   * stops the pass and reaches the caller.
   */
  public static synchronized void firePlatformEvent(Integer eventCode, DestinyObject eventValue){
    checkCompany(PLATFORM_EVENT_COMPANY_ID); 
    checkEventCodeList(PLATFORM_EVENT_COMPANY_ID, eventCode);
    Iterator<DestinyPlatformEventListener> iterator = listeners.get(PLATFORM_EVENT_COMPANY_ID).get(eventCode).iterator();
    while(iterator.hasNext()){
      DestinyPlatformEventListener listener = iterator.next();
      listener.eventOccured(eventValue);
      if(listener.isNotified() && listener.unregisterAfterNotification()){
        iterator.remove();
      }
    }
  }
  
  /**
   * Not synchronized itself; it takes the class lock through the static overload.
   */
  public void firePlatformEvent(Integer eventCode){
    firePlatformEvent(eventCode, NO_VALUE_EVENT);
  }
  
}
