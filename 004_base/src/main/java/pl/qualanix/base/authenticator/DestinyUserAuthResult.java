/*
 * Mutable outcome of a login attempt, defaulting to failure with an empty message and an empty
 * two-step map; AuthAccessVerificator.verify fills success, errorMessage and twoStepVerifData.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class DestinyUserAuthResult {
    public Boolean success = false;
    public DestinyPrimitive idUser;
    public DestinyMessage returnAuthMessage;
    public String errorMessage = "";
    public SysUser user;
    public DestinyMap twoStepVerifData = new DestinyMap();
}
