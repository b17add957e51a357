/*
 * Import command handler that adds no logic of its own. ImportParserFactory picks a concrete
 * handler from the request and command object, and that handler processes the same request.
 */
package pl.qualanix.business.common.importparser;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Import Parser
 */
public class CommandImportParser extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(final HandlerRequest commandRequest, final AbstractCommandObject commandObject) throws DestinyGlobalException {

        final AbstractCommandHandler commandHandler = ImportParserFactory.createInstance(commandRequest, commandObject);

        // The chosen handler's response is passed back unchanged.
        return commandHandler.handleRequest(commandRequest);
    }
}
