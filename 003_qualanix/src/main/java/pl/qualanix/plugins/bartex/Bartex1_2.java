/*
 * Command handler whose execute calls CopyStreamDocument.CopyDocument with two fixed long
 * identifiers plus the incoming request and command object, then returns null as its response.
 */
package pl.qualanix.plugins.bartex;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class Bartex1_2 extends AbstractCommandHandler
{
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		// Bartex2_1 makes the same call with these two identifiers in the opposite order.
		new CopyStreamDocument().CopyDocument(4294967296000001L, 4294967296000002L, commandRequest, commandObject);
		return null;
	}
}
