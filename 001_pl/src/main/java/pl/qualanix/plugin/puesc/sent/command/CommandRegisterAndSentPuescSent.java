/*
 * Registers a SENT declaration for one selected sales order using a number and keys typed into the
 * command form. It rejects the request when the number already belongs to an existing header, or
 * when the order already has a header. Otherwise it saves a PuescSentHeader with status OK, links
 * it to the order and commits. After the commit it runs the required-field check and, if asked,
 * sends the carrier information message. Role setup, that check and the carrier message come from
 * CommandGenerateAndSendPuescSent.
 */
package pl.qualanix.plugin.puesc.sent.command;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.sysconst.SysConstYesNo;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.SysConstPuescSentTransportStatus;

public class CommandRegisterAndSentPuescSent extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        HandlerResponse response = new HandlerResponse();

        // Zamowienie
        Long idOrderSaleDoc = commandObject.asRowCommand().rowIds.get(0);

        // A new header, unless the number lookup below replaces it with the existing header for
        // that number.
        PuescSentHeader sentHeader = new PuescSentHeader(null, commandRequest.getExecutor());

        DestinyPrimitive sendNumber = commandObject.commandData.getPrimitive("sent_number");
        if (sendNumber.hasValue()) {
            // The duplicate-number lookup runs only when the sent_number field is marked external
            // in the option definition.
            if (sentHeader.getOptionDef(commandRequest.context.manager).fields.get("sent_number").isExternal()) {
                sentHeader = sentHeader.getExistingHeaderByNumber(commandRequest.context, new DestinyPrimitive(sendNumber.asString().trim()));
                if (sentHeader.exists()) {
                    OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.getExecutor());
                    orderSaleDoc.getFirstByField("id_puesc_sent_header", sentHeader.id());
                    // When the header belongs to this same order, nothing happens here; the
                    // order's existing header link is then rejected by the check below.
                    if (orderSaleDoc.exists() && orderSaleDoc.id().asLong() == idOrderSaleDoc) {
                    } else {
                        // Reached when the found header is linked to no order or to a different
                        // one. The command stops before saving anything.
                        response.errorMessage = new DestinyPrimitive("W systemie istnieje ju\u017c zam\u00f3wienie z przyporz\u0105dkowanym numerem SENT " + sendNumber.asString() + ".  Numer zam\u00f3wienia " + orderSaleDoc.getDocumentNumber().asString());
                        response.success = false;
                        return response;
                    }
                }
            }
        }

        OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.getExecutor());
        orderSaleDoc.get(idOrderSaleDoc);

        // An order may hold only one SENT header, so the command stops before changing anything.
        if (orderSaleDoc.idPuescSentHeader().hasValue()) {
            response.errorMessage = new DestinyPrimitive("Wybrane zam\u00f3wienie posiada ju\u017c przyporz\u0105dkowany SENT.");
            return response;
        }


        // Ustawienie ról
        CommandGenerateAndSendPuescSent.setRole(orderSaleDoc, sentHeader);


        // Read up front. A yes answer sends the 102 carrier message at the end, but only when the
        // header's isCarrier flag is set.
        boolean sendSENT102 = commandObject.commandData.getPrimitive("id_sys_const_list-yes_no").asLong() == SysConstYesNo.YES;

        // Keys and the number are trimmed before storing. An empty form field leaves the header's
        // value as it was.
        DestinyPrimitive senderKey = commandObject.commandData.getPrimitive("sender_key");
        if (senderKey.hasValue()) {
            sentHeader.setSenderKey(new DestinyPrimitive(senderKey.asString().trim()));
        }

        DestinyPrimitive carrierKey = commandObject.commandData.getPrimitive("carrier_key");
        if (carrierKey.hasValue()) {
            sentHeader.setCarrierKey(new DestinyPrimitive(carrierKey.asString().trim()));
        }

        DestinyPrimitive recipientKey = commandObject.commandData.getPrimitive("recipient_key");
        if (recipientKey.hasValue()) {
            sentHeader.setRecipientKey(new DestinyPrimitive(recipientKey.asString().trim()));
        }

        if (sendNumber.hasValue()) {
            sentHeader.setSentNumber(new DestinyPrimitive(sendNumber.asString().trim()));
        }

        // Stamped with the current time and saved with status OK.
        sentHeader.setDate(new DestinyPrimitive(DateTime.now()));
        sentHeader.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.OK));
        sentHeader.save(commandRequest.context);

        // The link uses the header id, which exists only after the save above.
        orderSaleDoc.setIdPuescSentHeader(sentHeader.id());
        orderSaleDoc.setNoBusinessSave(true);
        orderSaleDoc.update(commandRequest.context);


        // Commit transaction
        commandRequest.context.getDataProvider().getExecutor().commitTransaction();

        // Check required fields for carrier information
        CommandGenerateAndSendPuescSent.checkRequiredFieldsForCarrier(commandRequest.context, orderSaleDoc, orderSaleDoc.logisticPlaceUnloading());


        // Both the header row and the order row are refreshed in the viewer.
        response.getViewerActions().addRefreshRow(new DestinyPrimitive(PuescSentHeader.ID), sentHeader.id());
        response.getViewerActions().addRefreshRow(new DestinyPrimitive(OrderSaleDoc.ID_OPTION), orderSaleDoc.id());

        // Company configuration
        SysConfigCompany sysConfigCompany = new SysConfigCompany(commandRequest.getExecutor());
        // Company settings valid on the order's completion date are passed to the carrier message.
        sysConfigCompany.loadForDate(orderSaleDoc.completionDate());

        // Send 102 - Carrier information
        if (sentHeader.isCarrier().asBoolean()) {
            if (sendSENT102) {
                CommandGenerateAndSendPuescSent.sendCarrierInformation(commandRequest.context, orderSaleDoc, sentHeader, new DestinyPrimitive(DateTimeUtils2.today()), sysConfigCompany);
            }
        }

        return response;
    }

}
