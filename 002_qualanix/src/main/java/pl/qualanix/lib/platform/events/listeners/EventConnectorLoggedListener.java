/*
 * Listener for a connector-login event. It reads each event value as a map message and wraps it as
 * a connector-init message. It marks itself notified only when both the company id and the
 * connector database id match the values set on it, and it stores the message's success flag. Both
 * setters must be called before an event arrives.
 */
package pl.qualanix.lib.platform.events.listeners;

import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageConnectorInit;

public class EventConnectorLoggedListener extends DestinyPlatformEventListener {
  
  private DestinyPrimitive connectorDbId;
  private DestinyPrimitive companyId;
  public Boolean success = false;
  public void setConnectorDbId(DestinyPrimitive connectorDbId) {
    this.connectorDbId = connectorDbId;
  }

  /**
   * Overloads the base setCompanyId(Long). This overload sets only the value compared against the
   * message, not the registry key used by register.
   */
  public void setCompanyId(DestinyPrimitive companyId) {
    this.companyId = companyId;
  }
  
  public EventConnectorLoggedListener(Integer expectedEventCode) {
    super(expectedEventCode);
  }

  public void eventOccured(DestinyObject value){
    
    DestinyMessage msg = new DestinyMessage(value.asMapObject());
    DestinyMessageConnectorInit msgConnectorInit = new DestinyMessageConnectorInit(msg);
    
    if(msgConnectorInit.companyId().asString().equals(companyId.asString()) && msgConnectorInit.connectorDbId().asString().equals(connectorDbId.asString())){
      success = msgConnectorInit.isSuccessMessage();
      notified = true;
    }
    
  }

}
