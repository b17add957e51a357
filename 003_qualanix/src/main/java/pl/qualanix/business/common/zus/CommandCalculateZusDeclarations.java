/*
 * Command handler for calculating ZUS declarations that performs no calculation. Execute ignores
 * the request and the command object and always returns an unsuccessful response whose Polish
 * message says the command is not supported and the HR-payroll month must be closed.
 */
package pl.qualanix.business.common.zus;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandCalculateZusDeclarations extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		response.answerMsg = new DestinyPrimitive("Polecenie nie obsługiwane, należy zamknąć miesiąc kadr-płac");
		response.success = false;
		return response;
	}

}
