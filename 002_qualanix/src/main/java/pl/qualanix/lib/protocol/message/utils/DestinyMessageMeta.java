/*
 * Decides whether a message is a system message. It reads the primitive stored under the
 * system-message-type key of the raw map and treats any value other than the string form of NONE
 * as a system type.
 */
package pl.qualanix.lib.protocol.message.utils;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyProtocolConst;

public class DestinyMessageMeta {

    public static Boolean isSystemMessage(DestinyMessage message){
        DestinyPrimitive param = message.getRawMessage().getPrimitive(DestinyProtocolConst.systemMessageTypeKey);
        return !(param.asString().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.NONE.toString()));
    }

}
