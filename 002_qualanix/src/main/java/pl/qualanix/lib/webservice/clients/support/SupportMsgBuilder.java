/*
 * Fills a single SupportMsg step by step: the text setters write its fields, and the user-detail
 * setters store strings in its userData under the PARAM_ keys. Each setter returns the builder so
 * calls chain, and fromContext fills the details from a user context and the platform manager in
 * one go.
 */
package pl.qualanix.lib.webservice.clients.support;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;

public class SupportMsgBuilder {

	private SupportMsg supportMsg = new SupportMsg();

	/**
	 * Returns the builder's own instance rather than a copy, so later add calls still change a
	 * message already handed out.
	 */
	public SupportMsg toMsg() {
		return supportMsg;
	}
	
	public static SupportMsg fromContext(DestinyUserContext context) {
		SupportMsgBuilder supportMsgBuilder = new SupportMsgBuilder();
		supportMsgBuilder.addUserName(context.user.getUsername());
		supportMsgBuilder.addUserEmail(context.user.getSysUser().email().asString());
		supportMsgBuilder.addComputerName(context.user.getHostname());
		supportMsgBuilder.addConnectorId(context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asString());
		supportMsgBuilder.addProgramVersion(DestinyPlatformManager.getInstance().prop().appVersion());
		supportMsgBuilder.addDbNum(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());
		// The placeholder "-" satisfies the non-empty stack-trace check in SupportMailClient.send;
		// the caller must still add an error message before sending.
		supportMsgBuilder.addStackTrace("-");
		return supportMsgBuilder.toMsg();
	}
	
	public SupportMsgBuilder addMailTitle(String value) {
		supportMsg.mailTitle = value;
		return this;
	}
	
	public SupportMsgBuilder addErrorMsg(String value) {
		supportMsg.errorMsg = value;
		return this;
	}
	
	public SupportMsgBuilder addUserMsg(String value) {
		supportMsg.userMsg = value;
		return this;
	}
	
	public SupportMsgBuilder addStackTrace(String value) {
		supportMsg.stackTrace = value;
		return this;
	}
	
	public SupportMsgBuilder addConnectorId(String value) {
		supportMsg.userData.setStringParam(SupportMsg.PARAM_CONNECTOR_ID, value);
		return this;
	}

	public SupportMsgBuilder addDbNum(String value) {
		supportMsg.userData.setStringParam(SupportMsg.PARAM_DB_NUM, value);
		return this;
	}

	public SupportMsgBuilder addUserName(String value) {
		supportMsg.userData.setStringParam(SupportMsg.PARAM_USER_NAME, value);
		return this;
	}

	public SupportMsgBuilder addComputerName(String value) {
		supportMsg.userData.setStringParam(SupportMsg.PARAM_COMPUTER_NAME, value);
		return this;
	}

	public SupportMsgBuilder addUserEmail(String value) {
		supportMsg.userData.setStringParam(SupportMsg.PARAM_USER_EMAIL, value);
		return this;
	}

	public SupportMsgBuilder addProgramVersion(String value) {
		supportMsg.userData.setStringParam(SupportMsg.PARAM_PROG_VERSION, value);
		return this;
	}

	public SupportMsgBuilder addLastSynch(String value) {
		supportMsg.userData.setStringParam(SupportMsg.PARAM_LAST_SYNCH, value);
		return this;
	}
	
	/**
	 * Accepts any key, including the PARAM_ names, so it writes into the same map as the named
	 * setters.
	 */
	public SupportMsgBuilder addUserParam(String key, String value) {
		supportMsg.userData.setStringParam(key, value);
		return this;
		
	}
}
