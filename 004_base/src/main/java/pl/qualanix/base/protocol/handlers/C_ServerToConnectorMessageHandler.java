/*
 * Message handler for server-to-connector traffic. Its handleMessage throws
 * UnsupportedOperationException on every call, so any message routed here raises that runtime
 * exception.
 */
package pl.qualanix.base.protocol.handlers;

import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

public class C_ServerToConnectorMessageHandler implements DestinyMessageHandler {

    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
