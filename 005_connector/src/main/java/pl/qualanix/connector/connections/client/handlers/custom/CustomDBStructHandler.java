/*
 * A protocol message handler that prints one line to standard output and then throws
 * UnsupportedOperationException, so a call never returns a message.
 */
package pl.qualanix.connector.connections.client.handlers.custom;

import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

public class CustomDBStructHandler implements DestinyMessageHandler{

    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) {
        System.out.println("Custom handler");
        throw new UnsupportedOperationException("Not supported yet.");
    }   
}
