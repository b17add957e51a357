/*
 * Defines a command handler whose execute ignores both its request and its command object and
 * returns null without building any HandlerResponse.
 */
package pl.qualanix.plugin.puesc.sent.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandProcessSentResponse extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		return null;
	}
}
