/*
 * Forwards the incoming command request unchanged to the server side via
 * CommandUtils.forwardRequestToServer and returns null, doing no processing itself.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandMoveCheckedAccountsConnector extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		
		CommandUtils.forwardRequestToServer(commandRequest);
		return null;
	}

}
