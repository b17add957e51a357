/*
 * Defines the action-access check, which takes a user context and an access policy primitive and
 * answers with an ActionAccessAuthResult reference.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.user.DestinyUserContext;

public class ActionAccessAuthorizer {

    //poki co zawsze zwraca null
    public ActionAccessAuthResult hasAccess(DestinyUserContext context, DestinyPrimitive authAccessPolicy){
        return null;
    }


}
