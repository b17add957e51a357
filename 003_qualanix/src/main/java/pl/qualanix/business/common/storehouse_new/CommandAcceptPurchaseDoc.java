/*
 * Clears the not-store-accept flag on purchase documents or on single purchase positions, for the
 * rows picked in a row command. The command's option id chooses the mode. For one constant, each
 * row is loaded as a purchase document, its still-flagged positions are cleared and saved, and
 * then the document is updated, its row locked and a row refresh queued. For a second constant,
 * each row is loaded as a position and cleared. Any other option id changes nothing and returns an
 * empty response.
 */
package pl.qualanix.business.common.storehouse_new;

import java.util.List;

import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandAcceptPurchaseDoc
extends AbstractCommandHandler
{
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException, DestinyGlobalException
	{
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		PurchaseDoc purchaseDoc;
		PurchasePos pos;
		HandlerResponse response = new HandlerResponse();
		if(commandObject.asRowCommand().idSysOption.asLong() == 8589934598l)
		{
			
			for(Long rowId : rowIds)
			{
				purchaseDoc = new PurchaseDoc(null, commandRequest.getExecutor());
				purchaseDoc.get(rowId);
				List<PurchasePos> positions = purchaseDoc.positions(commandRequest.context.manager);
				for(PurchasePos position : positions)
				{
					// Only positions that are still flagged are saved, so positions already
					// accepted cause no write.
					if(position.notStoreAccept().asBoolean())
					{
						position.setNotStoreAccept(new DestinyPrimitive(false));
						position.save(commandRequest.context);
					}
				}
				purchaseDoc.setNotStoreAccept(new DestinyPrimitive(false));
				purchaseDoc.update(commandRequest.context);
				DestinyOption.lockRow(commandObject.asRowCommand().idSysOption, purchaseDoc.id(), null, commandRequest.context);
				
				response.getViewerActions().addRefreshRow(commandObject.asRowCommand().idSysOption, new DestinyPrimitive(rowId));
			}

		}
		else
		{
			if(commandObject.asRowCommand().idSysOption.asLong() == 8589934599l)
			{
				pos = new PurchasePos(null, commandRequest.getExecutor());
				for(Long rowId : rowIds)
				{
					pos.get(rowId);
					pos.setNotStoreAccept(new DestinyPrimitive(false));
					pos.save(commandRequest.context);
				}
			}
		}
		return response;
	}
}
