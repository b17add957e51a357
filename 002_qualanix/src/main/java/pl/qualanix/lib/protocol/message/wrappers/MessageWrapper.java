/*
 * Holds one mutable reference to a DestinyMessage that subclasses read and write through. The
 * success and response flags are stored on that message, and wrap swaps the reference so later
 * calls act on the new message.
 */
package pl.qualanix.lib.protocol.message.wrappers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Base class and api for message wrappers
 */
public class MessageWrapper
{

  protected DestinyMessage message;

  public MessageWrapper(DestinyMessage message)
  {
    wrap(message);
  }

  /**
   * Wraps a fresh message from DestinyMessage.getEmptyMessage.
   */
  public MessageWrapper()
  {
    this(DestinyMessage.getEmptyMessage());
  }

  public void wrap(DestinyMessage message)
  {
    this.message = message;
  }

  public Boolean isResponse()
  {
    return message.isResponse();
  }

  /**
   * Reads the "success" entry that setSuccess writes, going through the data map, then the entry's
   * primitive, and reading it as a boolean.
   */
  public Boolean isSuccessMessage()
  {
    return message.getData().asMapObject().getParam("success").asPrimitive().asBoolean();
  }

  public void setSuccess(Boolean b)
  {
    this.message.addToData("success", new DestinyPrimitive(b));
  }

  public void setResponse(Boolean b)
  {
    this.message.setResponse(b);
  }

  public DestinyMap data()
  {
    return this.message.getData().asMapObject();
  }

  public DestinyMessage getMessage()
  {
    return this.message;
  }
}
