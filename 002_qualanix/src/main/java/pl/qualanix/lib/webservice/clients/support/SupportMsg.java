/*
 * Holds the parts of one support message in public fields that callers or SupportMsgBuilder set
 * directly. The PARAM_ constants are the keys under which the builder stores user details in
 * userData.
 */
package pl.qualanix.lib.webservice.clients.support;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;

public class SupportMsg {
	public static final String PARAM_CONNECTOR_ID = "connectorid";
	public static final String PARAM_DB_NUM = "dbnum";
	public static final String PARAM_USER_NAME = "userlogin";
	public static final String PARAM_COMPUTER_NAME = "compname";
	public static final String PARAM_USER_EMAIL = "user_email";
	public static final String PARAM_PROG_VERSION = "program_version";
	public static final String PARAM_LAST_SYNCH = "last_synch";
	
	// wszypkie pola mogą (i powinny) byc podmieniane bezpośrednio
	public String mailTitle = "";
	public String errorMsg = "";
	public String userMsg = "";
	public String stackTrace = "";
	public DestinyMap userData = new DestinyMap();
	
	/**
	 * Serializes userData afresh on each call, so the result reflects the map at the moment send
	 * builds its userdata parameter.
	 */
	public String getUserDataAsJsonString() {
		DestinyMessageSerializer serializer = new DestinyMessageSerializer();
		return serializer.serialize(userData);
	}
}
