/*
 * Forwards each command request it receives to the server through
 * CommandUtils.forwardRequestToServer and then returns null instead of building a response.
 */
package pl.qualanix.business.common.snapshot.accountreport;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandGenerateAccountReportConnector extends AbstractCommandHandler {
    
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandUtils.forwardRequestToServer(commandRequest);
        // Callers get null back rather than a HandlerResponse, so they must not expect a result
        // object from this handler.
        return null;
    }
}
