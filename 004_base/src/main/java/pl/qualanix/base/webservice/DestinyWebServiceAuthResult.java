/*
 * Holds the outcome of a web-service login: a success flag, the authenticated user's id and, when
 * the authenticator supplies it, the SysUser object.
 */
package pl.qualanix.base.webservice;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysUser;

public class DestinyWebServiceAuthResult {

    public boolean success = false;
    public DestinyPrimitive auth_user_id;
    public SysUser user;

    public DestinyWebServiceAuthResult(boolean success, DestinyPrimitive auth_user_id) {
        this.success = success;
        this.auth_user_id = auth_user_id;
    }

    public DestinyWebServiceAuthResult(boolean success) {
        this.success = success;

        // A success built without an id gets id 0, while a failure leaves auth_user_id null.
        if(success) {
            this.auth_user_id = new DestinyPrimitive(0);
        }
    }

}
