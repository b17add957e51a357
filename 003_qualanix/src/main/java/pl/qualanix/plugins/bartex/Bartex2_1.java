/*
 * Command handler that calls CopyStreamDocument.CopyDocument with the same two identifiers as
 * Bartex1_2 but in reverse order, passes along the request and command object, and returns null.
 */
package pl.qualanix.plugins.bartex;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class Bartex2_1 extends AbstractCommandHandler
{
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		new CopyStreamDocument().CopyDocument(4294967296000002L, 4294967296000001L, commandRequest, commandObject);
		return null;
	}
}
