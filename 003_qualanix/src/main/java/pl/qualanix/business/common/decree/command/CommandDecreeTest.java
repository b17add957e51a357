/*
 * Command handler that runs VAT rebooking. It builds a summary context from the fixed arguments
 * passed to SummaryContextFactory.createInstance and the request context, then hands it to
 * VatRebookManager.rebook.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.business.common.decree.rebook.VatRebookManager;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.SummaryContextFactory;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandDecreeTest extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		SummaryContext summaryContext = SummaryContextFactory.createInstance(2013, 1, false, commandRequest.context);
		VatRebookManager vatRebookManager = new VatRebookManager();
		vatRebookManager.rebook(summaryContext, commandRequest.context);
		
		// The rebooking outcome is not turned into a response; null is returned.
		return null;
	}
}
