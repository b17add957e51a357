/*
 * Command handler that switches logging off by clearing the basic logger's static log and
 * saveToFile flags.
 */
package pl.qualanix.connector.connectorhandlers;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.logger.DestinyBasicLogger;

public class CommandLogOff extends AbstractCommandHandler{

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyBasicLogger.log = false;
        DestinyBasicLogger.saveToFile = false;
        // The flags are shared statics, so logging stays off for every logger user until something
        // such as CommandLogOn sets them again.
        return null;
    }
}
