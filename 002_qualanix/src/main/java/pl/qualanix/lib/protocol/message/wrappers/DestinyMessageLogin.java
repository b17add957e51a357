/*
 * Reads and writes the credential fields of a login or connector-init message. The fields live in
 * the wrapped message's data map, under the public key constants. Both static factories start from
 * an empty message typed LOGIN. The four-argument factory also fills login, password, company id,
 * the optional connector id, the local host name and the application version into one new map, and
 * that map replaces the message's data.
 */
package pl.qualanix.lib.protocol.message.wrappers;

import java.net.InetAddress;
import java.net.UnknownHostException;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class DestinyMessageLogin extends MessageWrapper
{

  /**
   * Keys in the message data map; the getters read back exactly the keys that the setters and the
   * full factory write.
   */
  public final static String MESSAGE_AUTH_LOGIN = "login";
  public final static String MESSAGE_AUTH_PASS = "pass";
  public final static String MESSAGE_AUTH_COMPANY_ID = "company_id";
  public final static String GENERAL_CONNECTOR_DB_ID = "connectorDbId";
  public final static String GENERAL_CONNECTOR_DB_KEY = "connector_db_key";

  public DestinyMessageLogin(DestinyMessage message)
  {
    super(message);
  }

  /**
   * Stores the text under "msg", the same key that DestinyMessageReturn uses for its error text.
   */
  public void setErrorMessage(String message) {
    this.message.addToData("msg", new DestinyPrimitive(message));
  }

  /**
   * Reads the "protocol" entry of the data map as an int; none of the setters or factories in this
   * class write that key.
   */
  public int protocolVersion()
  {
    return message.getData().getPrimitive("protocol").asInt();
  }

  /**
   * Replaces the wrapped message, like wrap in the base class, so every accessor below then acts
   * on the new message.
   */
  public void setMessage(DestinyMessage message)
  {
    this.message = message;
  }

  public void setLogin(DestinyPrimitive value)
  {
    message.addToData(MESSAGE_AUTH_LOGIN, value);
  }

  public void setPassword(DestinyPrimitive value)
  {
    message.addToData(MESSAGE_AUTH_PASS, value);
  }

  /**
   * The getters go through asMapObject on the data, so they read the map that the full factory
   * installs with setData.
   */
  public DestinyPrimitive login()
  {
    return message.getData().asMapObject().getPrimitive(MESSAGE_AUTH_LOGIN);
  }

  public DestinyPrimitive password()
  {
    return message.getData().asMapObject().getPrimitive(MESSAGE_AUTH_PASS);
  }

  public DestinyPrimitive companyId()
  {
    return message.getData().asMapObject().getPrimitive(MESSAGE_AUTH_COMPANY_ID);
  }

  public void setCompanyId(DestinyPrimitive companyId)
  {
    message.addToData(MESSAGE_AUTH_COMPANY_ID, companyId);
  }

  public DestinyPrimitive connectorDbId()
  {
    return message.getData().asMapObject().getPrimitive(GENERAL_CONNECTOR_DB_ID);
  }

  public void setConnectorDbId(DestinyPrimitive value)
  {
    message.addToData(GENERAL_CONNECTOR_DB_ID, value);
  }

  public DestinyPrimitive connectorDbKey()
  {
    return message.getData().asMapObject().getPrimitive(GENERAL_CONNECTOR_DB_KEY);
  }

  public void setConnectorDbKey(DestinyPrimitive value)
  {
    message.addToData(GENERAL_CONNECTOR_DB_KEY, value);
  }

  /**
   * Starts from an empty message typed LOGIN and wraps it without adding any data.
   */
  public static DestinyMessageLogin getLoginMessage()
  {
    DestinyMessage m = DestinyMessage.getEmptyMessage();
    m.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN);
    DestinyMessageLogin messageLoginWrapper = new DestinyMessageLogin(m);
    return messageLoginWrapper;
  }

  /**
   * Builds the whole data map before attaching it, so setData replaces whatever data the empty
   * message had. connectorId is the only parameter that is skipped when null; companyId is stored
   * without a check.
   */
  public static DestinyMessageLogin getLoginMessage(DestinyPrimitive login, DestinyPrimitive password, DestinyPrimitive companyId, DestinyPrimitive connectorId)
  {
    DestinyMessageLogin messageLoginWrapper = getLoginMessage();
    DestinyMap data = new DestinyMap();
    data.setParam(MESSAGE_AUTH_LOGIN, login);
    data.setParam(MESSAGE_AUTH_PASS, password);
    if (connectorId != null) {
      data.setParam(GENERAL_CONNECTOR_DB_ID, connectorId);
    }
    data.setParam(MESSAGE_AUTH_COMPANY_ID, companyId);
    // If the local host name cannot be resolved, the hostname entry is left out and the message is
    // still built and returned.
    try {
      data.setParam("hostname", new DestinyPrimitive(InetAddress.getLocalHost().getHostName()));
    }
    catch (UnknownHostException ex) {
    }
    // The application version is read from the platform manager singleton's properties each time
    // this factory runs.
    data.setStringParam("app_version", DestinyPlatformManager.getInstance().prop().appVersion());
    messageLoginWrapper.getMessage().setData(data);
    return messageLoginWrapper;
  }

  /**
   * Compares the system message type with LOGIN only, so a message typed CONNECTOR_INIT yields
   * false even though it carries the same fields.
   */
  public static Boolean isLoginMessage(DestinyMessage m)
  {
    return m.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN);
  }
}
