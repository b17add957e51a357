/*
 * Message handler for client connections that does no processing: handleMessage ignores its
 * context and always returns null, so it never builds a reply.
 */
package pl.qualanix.connector.thin;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Handler połączeń z klientem. Nie przetwarza wiadomości, zawsze zwraca null.
 */
public class ThinConnectorServerMessageHandler implements DestinyMessageHandler {

    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) throws DestinyGlobalException 
    {
        return null;
    }
    
}
