/*
 * Builds an emergency-report SENT position for each selected sales order. If an order has no SENT
 * header yet, one is created with the current user, the current time and the order's role, and is
 * then linked to the order. Once the order passes the required-field check, company settings are
 * loaded for its completion date. A position is then filled with carrier and/or sender data, the
 * transport document number and comments, saved, named from the company tax number and its own
 * number, and committed. Orders that fail validation contribute their message to one combined
 * error.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;

public class CommandCreateEmergencySent extends AbstractCommandHandler {

// ###################################################################################################
// PROCESS

	@Override
	protected HandlerResponse execute(
		HandlerRequest commandRequest,
		AbstractCommandObject commandObject
	) throws DestinyGlobalException {

		if(
			commandRequest.context.manager.optionsListByName().get("order_sale_doc").id().asLong()
			!=
			commandObject.asRowCommand().idSysOption.asLong()
		) {
			// Commands from any option other than "order_sale_doc" return null instead of a
			// response.
			return null;
		}

		HandlerResponse response = new HandlerResponse();
		SysConfigCompany sysConfigCompany = new SysConfigCompany(commandRequest.getExecutor());
		
		List<String> errorMessages = new ArrayList<>();
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		for(Long rowId: rowIds) {
			OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.getExecutor());
			orderSaleDoc.get(rowId);

			PuescSentHeader sentHeader = new PuescSentHeader(null, commandRequest.getExecutor());
			// Reuses the header already linked to the order, so repeating the command does not
			// create a second header.
			if(orderSaleDoc.idPuescSentHeader().hasValue()) {
				sentHeader.get(orderSaleDoc.idPuescSentHeader());
			} else {
				sentHeader.setIdSysUser(commandRequest.context.user.getSysUser().id());
				sentHeader.setDate(new DestinyPrimitive(DateTime.now()));

				CommandGenerateAndSendPuescSent.setRole(orderSaleDoc, sentHeader);
	
				sentHeader.insert(commandRequest.context);
				// The header is inserted first so that its id exists before it is written back
				// onto the order.
				orderSaleDoc.setIdPuescSentHeader(sentHeader.id());
				orderSaleDoc.update(commandRequest.context);
			}

			// -------
			// walidacja
			String error = CommandGenerateAndSendPuescSent.checkRequiredFieldsFromDoc(
				commandRequest.context,
				sentHeader,
				orderSaleDoc,
				orderSaleDoc.logisticPlaceLoading(),
				orderSaleDoc.logisticPlaceUnloading()
			);
			// Only an empty string from the required-field check lets the order through; any other
			// text is added to the errors and the order gets no position.
			if("".equals(error)) {

				// ---------
				// parametry
				sysConfigCompany.loadForDate(
					orderSaleDoc.completionDate()
				);

				orderSaleDoc.update(commandRequest.context);
				// -------
				// tworzenie SENT POS
				PuescSentPos sentPos = new PuescSentPos(
					commandRequest.context,
					sentHeader,
					new DestinyPrimitive(
						DateTime.now()
					),
					SysConstSentDocumentType.ZGLOSZENIE_AWARYJNE
				);
				// The carrier and sender blocks are independent, so a party holding both roles
				// fills both, and a party holding neither fills neither.
				if(sentHeader.isCarrier().asBoolean()) {
					CommandGenerateAndSendPuescSent.getCarrierInformationSentPos(
						commandRequest.context,
						orderSaleDoc,
						sentHeader,
						sysConfigCompany,
						sentPos
					);
				}
				if(sentHeader.isSender().asBoolean()) {
					CommandGenerateAndSendPuescSent.getSenderInformationSentPos(
						commandRequest.context,
						orderSaleDoc,
						orderSaleDoc.customer(),
						sysConfigCompany,
						sentPos
					);
				}
				sentPos.setCarrierNumberOfTransportDocument(orderSaleDoc.getDocumentNumber());
				if(
					commandObject.commandData.hasParameter("close_transport_date")
				) {
					// The close date is set only when the form sends it, whereas cancel_comments
					// is always read.
					sentPos.setCloseTransportDate(commandObject.commandData.getPrimitive("close_transport_date"));
				}
				sentPos.setCancelComments(commandObject.commandData.getPrimitive("cancel_comments"));

				sentPos.save(commandRequest.context);

				// The position is reloaded after saving, and documentSelfNumber is read from it
				// only afterwards.
				sentPos.reload();	

				// Combines the tax number, "##" and the position's own number; for example, tax
				// number "123" and number "7" give "123##7".
				sentPos.setSentFileName(new DestinyPrimitive(
					sysConfigCompany.tin().asString()
					+
					"##"
					+
					sentPos.documentSelfNumber().asString()
				));
				sentPos.update(commandRequest.context);
				// Commits each order's work inside the loop, so orders handled earlier stay saved
				// even if a later one fails.
				commandRequest.getExecutor().commitTransaction();
				response.getViewerActions().addRefreshRow(
					new DestinyPrimitive(Long.valueOf(PuescSentPos.ID)),
					sentPos.id()
				);
			} else {
				errorMessages.add(error);
			}
		}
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
