/*
 * Carries the request data that two-step verification reads: the client IP, a map of client data
 * such as device_ident and device_name, and a flag for skipping the access check. Each constructor
 * sets only its own arguments, so the one-argument form leaves ip empty and authData null, and the
 * two-argument form leaves the flag false.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class AuthAccessParams {

    private boolean disableAuthAccessCheck = false;
    private String ip = "";
    /**
     * AuthAccessVerificator reads device_ident and device_name from this map for computer-based
     * policies, so it must be set whenever such a policy applies.
     */
    private DestinyMap authData;

    public AuthAccessParams(boolean disableAuthAccessCheck, String ip, DestinyMap authData) {
        this.disableAuthAccessCheck = disableAuthAccessCheck;
        this.ip = ip;
        this.authData = authData;
    }

    public AuthAccessParams(boolean disableAuthAccessCheck) {
        this.disableAuthAccessCheck = disableAuthAccessCheck;
    }

    public AuthAccessParams(String ip, DestinyMap authData) {
        this.ip = ip;
        this.authData = authData;
    }

    public boolean isDisableAuthAccessCheck() {
        return disableAuthAccessCheck;
    }

    public void setDisableAuthAccessCheck(boolean disableAuthAccessCheck) {
        this.disableAuthAccessCheck = disableAuthAccessCheck;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public DestinyMap getAuthData() {
        return authData;
    }

    public void setAuthData(DestinyMap authData) {
        this.authData = authData;
    }
}
