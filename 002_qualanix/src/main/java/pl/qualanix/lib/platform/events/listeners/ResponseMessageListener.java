/*
 * Waits for the response to one outgoing message. A received message counts when it is a response
 * and its id, read as a long, equals the source message's id. Both delivery paths apply this test:
 * messageRecieved for fireCompanyEventMessage and eventOccured for fireCompanyEvent.
 */
package pl.qualanix.lib.platform.events.listeners;

import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class ResponseMessageListener extends EventMessageRecievedListener {
  
  private DestinyMessage sourceMessage;
  
  /**
   * Registers under the response-message event code for the given company. It returns the listener
   * so the caller can wait on it and then read message.
   */
  public static ResponseMessageListener register(DestinyMessage message, Long companyId){
    ResponseMessageListener responseMessageListener = new ResponseMessageListener(message);
    responseMessageListener.setCompanyId(companyId);
    responseMessageListener.register();
    responseMessageListener.unregisterAfterNotification();
    return responseMessageListener;
  }
  
  public ResponseMessageListener(DestinyMessage message){
    super(DestinyPlatformEventsCode.COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED);
    sourceMessage = message;
  }
  
  public ResponseMessageListener(Integer expectedEventCode) {
    super(expectedEventCode);
  }
  
  public void messageRecieved(DestinyMessage msg){
    
    if(!msg.isResponse()) return;
    if(msg.id().asLong() != sourceMessage.id().asLong()) return;
    message = msg;
    notified = true;
  }
  
  public void eventOccured(DestinyObject value){
    
    if(!value.isMap()) return;
    
    DestinyMessage msg = new DestinyMessage(value.asMapObject());
    if(!msg.isResponse()) return;
    if(msg.id().asLong() != sourceMessage.id().asLong()) return;
    notified = true;
    message = msg;
    
  }

}
