/*
 * Accepts storehouse documents or single storehouse positions picked in a row command by clearing
 * their not-store-accept flag. In document mode, a document can be skipped with a message, either
 * because its related MM document is still unaccepted or because stock is short. Skipping one
 * document does not stop the later rows. For auto-MM documents, purchase values are copied onto
 * the related MM positions and the related document is locked. All messages are joined into one
 * response error at the end.
 */
package pl.qualanix.business.common.storehouse_new;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateResult;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandAcceptStorehouseDoc
extends AbstractCommandHandler
{
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		StorehouseDoc storehouseDoc;
		StorehousePos pos;
		HandlerResponse response = new HandlerResponse();
		List<String> errors = new ArrayList<String>();
		if(commandObject.asRowCommand().idSysOption.asLong() == 8589934611l)
		{
			for(Long rowId : rowIds)
			{
				storehouseDoc = new StorehouseDoc(null, commandRequest.getExecutor());
				storehouseDoc.get(rowId);
				// For this document type without auto-MM, acceptance waits on the related MM
				// document. While that document is still flagged, the row is reported and skipped,
				// and nothing of it is saved.
				if(storehouseDoc.idDocumentType().asLong() == 8589934730l && !storehouseDoc.autoMM().asBoolean())
				{
					StorehouseDoc relatedMMDoc = storehouseDoc.getRelatedMMDoc();
					if(relatedMMDoc.notStoreAccept().asBoolean())
					{
						errors.add(String.format("Dokument %s. Nie można zaakceptować dokumentu ponieważ dokument powiązany nie jest jeszcze zaakceptowany", storehouseDoc.getDocumentNumber().asString()));
						continue;
					}
				}
				List<StorehousePos> positions = storehouseDoc.positions(commandRequest.context.manager);
				boolean proceed = true;
				// Every position is checked, so the message lists each item that lacks stock. A
				// single shortfall is enough to skip the whole document.
				if(storehouseDoc.idDocumentType().asLong() == 8589934636l)
				{
					for(StorehousePos position : positions)
					{
						LiveStorehouseStateResult state = LiveStorehouseStateHandler.getStateForOutcome(commandRequest.context, position.idGoodItem(), position.idStorehousePlace(), new DestinyPrimitive(8589934750l), position.id());
						if(position.quantity().asDD().biggerThan(state.sumQuantity()))
						{
							proceed = false; 
							errors.add(String.format("Dokument %s. Brak towaru na magazynie <b>%s</b>, wymagana ilość <b>%s</b>, ilość dostępna <b>%s</b>", storehouseDoc.getDocumentNumber().asString(),  position.goodItem().name().asString(), position.quantity().asString(), new DestinyPrimitive(state.sumQuantity()).formatCurrency()));
						}
					}
				}
				if(!proceed)
					continue;
				for(StorehousePos position : positions)
				{
					if(position.notStoreAccept().asBoolean())
					{
						position.setNotStoreAccept(new DestinyPrimitive(false));
						position.save(commandRequest.context);
					}
				}
				// The document is saved only while it is still flagged, so accepting it again
				// writes nothing.
				if(storehouseDoc.notStoreAccept().asBoolean())
				{
					storehouseDoc.setNotStoreAccept(new DestinyPrimitive(false));
					storehouseDoc.save(commandRequest.context);
				}
	
				if(storehouseDoc.idDocumentType().asLong() == 8589934636l && storehouseDoc.autoMM().asBoolean())
				{
					// Positions are reread after the saves above, before their values are copied
					// to the MM counterparts.
					positions = storehouseDoc.positions(commandRequest.context.manager);
					for(StorehousePos position : positions)
					{
						StorehousePos relatedPos = position.getRelatedPosMM();
						relatedPos.setNetValue(position.purchaseValue());
						// VAT is the purchase value times the rate to 2 places, and the net price
						// is the purchase value over quantity. For example, purchase value 100.00,
						// rate 0.23 and quantity 4 give VAT 23.00, total 123.00 and price 25.00.
						relatedPos.setVatValue(position.purchaseValue().asDD().multiply(position.vatRatePercent().asDD(), 2).toPrimitive());
						relatedPos.setTotValue(relatedPos.netValue().asDD().add(relatedPos.vatValue().asDD()).toPrimitive());
						relatedPos.setPurchaseValue(position.purchaseValue());
						relatedPos.setNetPrice(position.purchaseValue().asDD().divide(position.quantity().asDD(), 2).toPrimitive());
						relatedPos.update(commandRequest.context);
					}
				}
				// With auto-MM, the lock goes to the related MM document and both rows are
				// refreshed. Otherwise the document itself is locked.
				if(storehouseDoc.autoMM().asBoolean())
				{
					StorehouseDoc relatedDoc = storehouseDoc.getRelatedMMDoc();
					DestinyOption.lockRow(commandObject.asRowCommand().idSysOption, relatedDoc.id(), null, commandRequest.context);
					response.getViewerActions().addRefreshRow(commandObject.asRowCommand().idSysOption, relatedDoc.id());
				}
				else
				{
					DestinyOption.lockRow(commandObject.asRowCommand().idSysOption, storehouseDoc.id(), null, commandRequest.context);
				}
				
				response.getViewerActions().addRefreshRow(commandObject.asRowCommand().idSysOption, new DestinyPrimitive(rowId));
			}

		}
		else
		{
			if(commandObject.asRowCommand().idSysOption.asLong() == 8589934750l)
			{
				pos = new StorehousePos(null, commandRequest.getExecutor());
				for(Long rowId : rowIds)
				{
					pos.get(rowId);
					if(pos.notStoreAccept().asBoolean())
					{
						pos.setNotStoreAccept(new DestinyPrimitive(false));
						pos.save(commandRequest.context);
					}
				}
			}
		}
		// Any collected message marks the whole response unsuccessful, even when other rows were
		// accepted. The messages are joined one per line.
		if(errors.size() > 0)
		{
			response.success = false;
			String returnError = "";
			for(String error : errors)
			{
				returnError = returnError + (error + "\n");
			}
			response.errorMessage = new DestinyPrimitive(returnError);
		}
		return response;
	}
}
