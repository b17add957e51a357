/*
 * Command handler whose execute does nothing and returns null for any request.
 */
package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class ConnectorTextCommandHandler  extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) {


        // No response object is built, so callers get null whatever the command holds.
        return null;
    }
}
