/*
 * Passes the closing-balance rebook request unchanged to the server through CommandUtils. It runs
 * no checks or rebooking here and returns no response of its own.
 */
package pl.qualanix.business.common.carryforward;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandClosingBalanceRebookConnector extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandUtils.forwardRequestToServer(commandRequest);

		return null;
	}
}
