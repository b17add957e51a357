/*
 * Answers system command messages with null after reading the order's action, so the
 * connector-to-server dispatcher sends no reply for this message type.
 */
package pl.qualanix.base.protocol.handlers;

import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

public class SystemCommandHandler implements DestinyMessageHandler {

    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) {
        DestinyMessage message = handlerContext.message;

        message.getOrder().getAction();

        return null;
    }

}
