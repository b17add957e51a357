/*
 * Builds the status map that tells a client a new database was created: a "msg_code" of
 * NEW_DB_LOCK and a Polish message text.
 */
package pl.qualanix.lib.protocol.message.codes;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DestinyMessageMsgCodes {
    public static DestinyMap getNewDBCreationLockMsg(){
        DestinyMap val = new DestinyMap();
        val.setParam("msg_code", new DestinyPrimitive("NEW_DB_LOCK"));
        val.setParam("msg", new DestinyPrimitive("Baza została utworzona."));
        return val;
    }
}
