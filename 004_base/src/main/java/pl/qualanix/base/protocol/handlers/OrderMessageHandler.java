/*
 * Routes an order message to the handler registered for its order id. The id is read as a string,
 * looked up in DestinyHandlersFactory, and the whole user context is handed over. With no
 * registered handler it returns null, which the connector-to-server handler treats as having no
 * reply.
 */
package pl.qualanix.base.protocol.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

public class OrderMessageHandler implements DestinyMessageHandler {

    @Override
    public DestinyMessage handleMessage(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyMessage message = userContext.message;
        String action = message.getOrder().getId().asString();
        DestinyMessageHandler orderHandler = DestinyHandlersFactory.getOrderHandler(action);
        if (orderHandler != null) {
            try {
                return orderHandler.handleMessage(userContext);
            } catch (DestinyGlobalException ex) {
                throw ex;
            }
        } else {
            return null;
        }
    }

}
