/*
 * Holds the identity of the user behind a request as a DestinyMap, with each property stored under
 * a fixed string key such as username, companyId or user_ip. The SysUser and SysConnector records
 * are kept as plain fields outside the map. setSysUser also overwrites the stored username with
 * the record's login, so whichever of setUsername or setSysUser runs last decides which name is
 * kept.
 */
package pl.qualanix.lib.user;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysConnector;
import pl.qualanix.lib.option.definitions.SysUser;

public class DestinyUser extends DestinyMap {

    public enum USER_TYPE {
        CONNECTOR_USER, THIN_CONNECTOR_USER, DESTINY_PC_BROWSER_USER, DESTINY_WEB_BROWSER_USER, DESTINY_ANDROID_BROWSER_USER
    }

    private SysUser sysUser;
    private SysConnector sysConnector;
    public SysUser getSysUser() {
        return sysUser;
    }

    public void setSysUser(SysUser sysUser) {
        this.sysUser = sysUser;
        // A null record leaves the username unchanged.
        if (sysUser != null) {
        	setUsername(sysUser.login().asString());
        }
    }

    public SysConnector getSysConnector() {
		return sysConnector;
	}

	public void setSysConnector(SysConnector sysConnector) {
		this.sysConnector = sysConnector;
	}

	/**
	 * Defaults to the PC browser type unless a caller assigns another value.
	 */
	public USER_TYPE userType = USER_TYPE.DESTINY_PC_BROWSER_USER;

    public int getChannelId() {
        return getPrimitive("channelId").asInt();
    }

    public void setChannelId(int channelId) {
        setNumericParam("channelId", channelId);
    }

    public DestinyPrimitive getCompanyId() {
        return getPrimitive("companyId");
    }

    
    
    public void setCompanyId(long companyId) {
        setNumericParam("companyId", companyId);
    }

    
    
    public DestinyPrimitive getConnectorDbId() {
        return getPrimitive("connectorDbId");
    }

    public void setConnectorDbId(long connectorDbId) {
        setNumericParam("connectorDbId", connectorDbId);
    }

    
    
    /**
     * Computed from companyId and username through SysUser.getUserId, not read from the userId
     * entry that setUserId writes, so both companyId and username must be set first.
     */
    public String getUserId() {
        return SysUser.getUserId(getCompanyId(), new DestinyPrimitive(getUsername())).asString();
    }

    public void setUserId(String userId) {
        setStringParam("userId", userId);
    }
    
    
    
    
    public void setHostname(String hostname) {
        setStringParam("hostname", hostname);
    }
    
    /**
     * Read through getPrimitiveAsString, unlike the other getters, which convert the stored
     * primitive with asString.
     */
    public String getHostname() {
    	return getPrimitiveAsString("hostname");
    }
    
    
    

    public String getUsername() {
        return getPrimitive("username").asString();
    }

    public void setUsername(String username) {
        setStringParam("username", username);
    }
    
    
    

    public String getUserIp() {
        return getPrimitive("user_ip").asString();
    }

    public void setUserIp(String value) {
        setStringParam("user_ip", value);
    }
    
    
    
    
  
    public String getAppVersion() {
    	return getPrimitive("app_version").asString();
    }
    
    public void setAppVersion(String value) {
    	setStringParam("app_version", value);
    }
    
    
    
    
}
