/*
 * Abstract live option handler that adds one required method for handling a thin-connector message
 * with a sync socket and a last-update value.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.BaseSocket;

public abstract class BaseThinClientLiveOptionHandler extends BaseLiveOptionHandler {
   
  public abstract HandlerResponse handleThinConnector(DestinyMessage message,
          BaseSocket syncSocket, Long lastUpdateName) throws DestinyGlobalException;

}
