/*
 * Wraps a message and adds no accessors beyond those of the base wrapper.
 */
package pl.qualanix.lib.protocol.message.wrappers;

import pl.qualanix.lib.protocol.message.DestinyMessage;

public class DestinyMessageOption extends MessageWrapper
{

  public DestinyMessageOption(DestinyMessage message)
  {
    super(message);
  }
}
