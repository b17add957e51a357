/*
 * Command handler base adding a thin-connector entry point that takes the raw message, socket and
 * order data id instead of a prepared request.
 */
package pl.qualanix.lib.command.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.BaseSocket;

public abstract class AbstractThinConnectorCommandHandler extends AbstractCommandHandler {

    public abstract HandlerResponse handleThinConnector(DestinyMessage message, BaseSocket baseSocket,Long orderDataId) throws DestinyGlobalException;

}
