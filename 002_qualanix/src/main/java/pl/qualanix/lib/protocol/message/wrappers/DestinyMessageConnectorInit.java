/*
 * Connector-init messages share the login message's fields and accessors and differ only in their
 * system message type.
 */
package pl.qualanix.lib.protocol.message.wrappers;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class DestinyMessageConnectorInit extends DestinyMessageLogin
{

  public DestinyMessageConnectorInit(DestinyMessage message)
  {
    super(message);
  }

  /**
   * Changes the type on the given message in place and returns that same message, not a wrapper
   * around it.
   */
  public static DestinyMessage getConnectorInitMessage(DestinyMessage m)
  {
    m.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.CONNECTOR_INIT);
    return m;
  }
}
