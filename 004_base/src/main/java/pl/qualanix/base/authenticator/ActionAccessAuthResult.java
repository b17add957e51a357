/*
 * Pairs an access decision with an authorization code identifier, both set once through the
 * constructor and kept in private fields.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class ActionAccessAuthResult {
    private boolean hasAccess = false;
    private DestinyPrimitive idAuthCode;

    public ActionAccessAuthResult(boolean hasAccess,
        DestinyPrimitive idAuthCode) {
        this.hasAccess = hasAccess;
        this.idAuthCode = idAuthCode;
    }
}
