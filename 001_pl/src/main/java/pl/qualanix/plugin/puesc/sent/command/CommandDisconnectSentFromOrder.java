/*
 * Detaches SENT headers from sales orders, but only for headers of the "SENT from supplier" kind.
 * For each selected order that has a header, the header's status is set to a fixed id and saved.
 * The order's header id is then written as 0. Orders linked to another kind of SENT produce an
 * error naming the order number, and orders without a header are skipped.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.sysconst.SysConstPuescSentOrderSender;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;

public class CommandDisconnectSentFromOrder extends AbstractCommandHandler {

// ###################################################################################################
// PROCESS

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		HandlerResponse response = new HandlerResponse();
		List<String> errorMessages = new ArrayList<>();
		for(Long rowId: rowIds) {
			OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.getExecutor());
			orderSaleDoc.get(rowId);
			// Orders with no linked header are passed over without a message.
			if(orderSaleDoc.idPuescSentHeader().hasValue()) {
				// The order's sender type must equal SENT_FROM_SUPPLIER; any other value is
				// refused.
				if(orderSaleDoc.idPuescSentOrderSender().asLong() != SysConstPuescSentOrderSender.SENT_FROM_SUPPLIER) {
					errorMessages.add("Zamówienie nr "+ orderSaleDoc.getDocumentNumber().asString() +". Operacja jest możliwa tylko dla SENT typu <b>SENT od dostawcy</b>");
				} else {
					PuescSentHeader sentHeader = new PuescSentHeader(null, commandRequest.getExecutor());
					sentHeader.get(orderSaleDoc.idPuescSentHeader());
					// Writes the fixed status id shown into the header before it is saved.
					sentHeader.setIdPuescSentHeaderStatus(new DestinyPrimitive(Long.valueOf(8589935690L)));
					sentHeader.save(commandRequest.context);
					// Writes 0 as the order's header id after the header itself has been saved.
					orderSaleDoc.setIdPuescSentHeader(new DestinyPrimitive(Integer.valueOf(0)));
					orderSaleDoc.save(commandRequest.context);
				}
			}
		}
		// As in the other handlers, messages are joined with no separator, and any error marks the
		// whole response unsuccessful even if other orders were detached.
		if(errorMessages.size() > 0) {
			String resultMessage = "";
			for(String errorMessage: errorMessages) {
				resultMessage += errorMessage;
			}
			response.setError(resultMessage);
			response.success = false;
		}
		return response;
	}

}
