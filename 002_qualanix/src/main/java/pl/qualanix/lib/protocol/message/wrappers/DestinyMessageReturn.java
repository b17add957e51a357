/*
 * Response message carrying error details. Unlike the other wrappers it extends DestinyMessage
 * itself, so each setter writes straight into its own data through addToData under its own key.
 */
package pl.qualanix.lib.protocol.message.wrappers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class DestinyMessageReturn extends DestinyMessage
{

  public DestinyMessageReturn(DestinyMap rawMessage)
  {
    super(rawMessage);
  }

  /**
   * After the superclass constructor runs, a new empty map replaces the underlying message. Only
   * then is the response flag set, so a return built this way starts as a response on a fresh map.
   */
  public DestinyMessageReturn()
  {
    super();
    this.message = new DestinyMap();
    setResponse(true);
  }

  public void setErrorMessage(String message)
  {
    addToData("msg", new DestinyPrimitive(message));
  }

  public void setIsUserError(boolean value)
  {
    addToData("user_error", new DestinyPrimitive(value));
  }

  public void setErrorCode(String errorCode)
  {
    addToData("msg_code", new DestinyPrimitive(errorCode));
  }

  public void setErrorDetails(String errorDetails)
  {
    addToData("msg_err_details", new DestinyPrimitive(errorDetails));
  }

  public void setMsgTitle(String title)
  {
    addToData("msg_title", new DestinyPrimitive(title));
  }
}
