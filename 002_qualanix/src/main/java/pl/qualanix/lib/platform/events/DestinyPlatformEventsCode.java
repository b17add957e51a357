/*
 * Integer codes naming events fired through DestinyPlatformEvents. Each value is distinct, and the
 * company codes are grouped apart from the platform codes, although the numbers of the two groups
 * interleave.
 */
package pl.qualanix.lib.platform.events;

public class DestinyPlatformEventsCode {
  public static final int PLATFORM_EVENT_SYNCHRONIZATION_ENDED = 1;
  
  public static final int COMPANY_EVENT_SYNCHRONIZATION_ENDED = 2;
  public static final int COMPANY_EVENT_SERVER_CONNECTED = 3;
  public static final int COMPANY_EVENT_SOCKET_RECIEVED = 4;
  public static final int COMPANY_EVENT_PLATFORM_SYNCH_INFO_RECIEVED = 9;
  public static final int COMPANY_EVENT_CLIENT_SYNCH_INFO_RECIEVED = 10;
  public static final int COMPANY_EVENT_MESSAGES_SENT = 11;
  public static final int COMPANY_EVENT_MESSAGE_SEND_END = 12;
  /**
   * Code that the ResponseMessageListener constructor taking a message registers for.
   */
  public static final int COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED = 13;
  public static final int COMPANY_EVENT_SYNCH_INFO_RECIEVED = 14;
  public static final int COMPANY_EVENT_USER_LOGGED = 15;
  
  /**
   * PLATFORMY
   */
  public static final int PLATFORM_CONNECTOR_PORT_OPENED = 5;
  public static final int PLATFORM_RESPONSE_MESSAGE_RECIEVED = 6;
  public static final int PLATFORM_CONNECTOR_LOGGED = 7;
  public static final int PLATFORM_SOCKET_CONNECTED = 8;
}
