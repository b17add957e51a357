/*
 * Accepts an event value only when it is a map message of the expected system type. When an
 * expected value is set, the message id must also match. The matched message is kept in message.
 */
package pl.qualanix.lib.platform.events.listeners;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class EventMessageRecievedListener extends DestinyPlatformEventListener {
  
  public EventMessageRecievedListener(Integer expectedEventCode) {
    super(expectedEventCode);
  }
  
  public DestinyMessage message;
  public DestinyMessageConst.SYSTEM_MESSAGE_TYPE expectedMessageType = null;
  
  public void eventOccured(DestinyObject value){
    
    Boolean okMsgType = false;
    Boolean okMsgId = false;
    
    if(!value.isMap()) return;
    DestinyMessage msg = new DestinyMessage(value.asMapObject());
    
    // If expectedMessageType is left null, okMsgType stays false and the listener never notifies,
    // so the type must be set.
    if(expectedMessageType != null){
      okMsgType = (msg.getSystemMessageType() == expectedMessageType);
    }
    
    if(expectedEventValue != null){
      if(msg.id().asString().equals(expectedEventValue.asString())){
        okMsgId = true;
      }
    }else{
      okMsgId = true;
    }
    
    if(okMsgId && okMsgType){
      notified = true;
      message = msg;
    }
      
  }

}
