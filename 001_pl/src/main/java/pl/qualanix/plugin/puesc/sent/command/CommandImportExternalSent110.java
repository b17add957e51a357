/*
 * Imports an externally produced SENT declaration, either a SENT_110 or a SENT_115 XML upload and
 * possibly Base64-wrapped, and attaches it to one selected sale order. execute checks the
 * selection and parses the upload. When the number field is external, it rejects a SENT number
 * that is already stored. It then inserts a header and one position holding the parsed traders,
 * transport and goods, commits, and hands the stored document to the matching sender.
 * afterHeaderInsert links the new header to the order, and subclasses can override it. Finally the
 * order may be flagged for customs control with emails, and carrier information may be sent.
 */
package pl.qualanix.plugin.puesc.sent.command;

import lanretia.XSCompiler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.sysconst.SysConstYesNo;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentOrderStatus;
import pl.qualanix.plugin.puesc.sent.sender.SentSender;
import pl.gov.mf.sent._2017._12._08.sent_110.SENT110;
import pl.gov.mf.sent._2017._12._08.sent_115.SENT115;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportAllSender;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;

import java.util.Base64;

public class CommandImportExternalSent110 extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		
		HandlerResponse response = new HandlerResponse();
        
        // Only an empty selection is rejected here; everything below reads just the first selected
        // row id.
        if (commandObject.asRowCommand().rowIds.size() == 0) {
        	response.errorMessage = new DestinyPrimitive("Należy zaznaczyć tylko jedno zamówienie.");
        	return response;
        }
        // The yes/no field of the command form decides whether carrier information is sent at the
        // end, and it only counts when the header comes out marked as carrier.
        boolean sendSENT102 = (commandObject.commandData.getPrimitive("id_sys_const_list-yes_no").asLong() == SysConstYesNo.YES);
        OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.context.getDataProvider().getExecutor());
        orderSaleDoc.get(commandObject.asRowCommand().rowIds.get(0));
        // An order that already points to a SENT header cannot get a second one.
        if (orderSaleDoc.idPuescSentHeader().hasValue()) {
        	response.errorMessage = new DestinyPrimitive("Wybrane zamówienie posiada już przyporządkowany SENT.");
        	return response;
        }
        
        // Only the first uploaded byte area is read, and it is decoded as UTF-8.
        List<byte[]> byteAreaList = commandRequest.context.message.getByteAreaList();
        String uploadDocument = new String(byteAreaList.get(0), Charset.forName("UTF-8"));

        // Each parse branch below fills these variables. Only SENT_110 sets transport and only
        // SENT_115 sets transportAll, which later decides which transport setter the position
        // gets.
        String sentNubmer = "";
        Trader goodsSender = null;
        Trader goodsRecipient = null;
        TransportSender transport = null;
        TransportAllSender transportAll = null;
        GoodsInformation goodsInformation = new GoodsInformation();
        
        XSCompiler compiler = new XSCompiler();
        SENT110 sent110 = null;
        SENT115 sent115 = null;
        // The form is chosen by a plain substring test: text containing SENT_115 is parsed as that
        // form, and any other text is parsed as SENT_110.
        if (uploadDocument.contains("SENT_115")) {
        	sent115 = compiler.GenerateFromXS(uploadDocument, SENT115.class);
        	if (sent115 == null) {
        		// the upload may be Base64-encoded; retry with the decoded content
				try {
	        		// The MIME decoder accepts line breaks in the input. For non-Base64 text it
	        		// throws IllegalArgumentException, which is swallowed and leaves sent115 null,
	        		// so the check below reports the format error.
	        		byte[] decoded = Base64.getMimeDecoder().decode(uploadDocument);
					uploadDocument = new String(decoded, Charset.forName("UTF-8"));
					sent115 = compiler.GenerateFromXS(uploadDocument, SENT115.class);
				} catch (IllegalArgumentException e) {
				}
        	}
        	// A null result here means both the direct parse and the decoded parse failed, so the
        	// import stops with an invalid-format or old-version message.
        	if (sent115 == null) {
        		pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Nieprawidłowy format pliku lub stara wersja formularza");
        		error.setUserMessage("Nieprawidłowy format pliku lub stara wersja formularza");
        		throw new DestinyGlobalException(error);
        	}
        	sentNubmer = sent115.getSentNumber();
            goodsRecipient = sent115.getGoodsRecipient();
            goodsSender = sent115.getGoodsSender();
            transportAll = sent115.getTransport();
            // Only the first goods information entry is taken, and any further entries are
            // ignored.
            goodsInformation = sent115.getGoodsInformation().get(0);
        }
        else {
        	sent110 = compiler.GenerateFromXS(uploadDocument, SENT110.class);
            if (sent110 == null) {
            	// the upload may be Base64-encoded; retry with the decoded content
				try {
	        		// This uses the same swallowed-exception fallback as the SENT_115 branch, so a
	        		// failure surfaces through the null check that follows.
	        		byte[] decoded = Base64.getMimeDecoder().decode(uploadDocument);
					uploadDocument = new String(decoded, Charset.forName("UTF-8"));
					sent110 = compiler.GenerateFromXS(uploadDocument, SENT110.class);
				} catch (IllegalArgumentException e) {
				}
        	}
        	
        	if (sent110 == null) {
        		pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Nieprawidłowy format pliku lub stara wersja formularza");
        		error.setUserMessage("Nieprawidłowy format pliku lub stara wersja formularza");
        		throw new DestinyGlobalException(error);
        	}
        	sentNubmer = sent110.getSentNumber();
            goodsRecipient = sent110.getGoodsRecipient();
            goodsSender = sent110.getGoodsSender();
            transport = sent110.getTransport();
            goodsInformation = sent110.getGoodsInformation().get(0);
        }
        // Both branches throw when parsing fails, so one of the two forms is always set whenever
        // execution reaches this point.
        if (sent110 != null || sent115 != null) {
            
            
            
            PuescSentHeader puescSentHeader = new PuescSentHeader(null, commandRequest.getExecutor());
            SysField sentNumberField = puescSentHeader.getOptionDef(commandRequest.context.manager).fields.get("sent_number");
            // Duplicate SENT numbers are checked only when the sent_number field is defined as
            // external. The error message names the order that already holds the matching header.
            if (sentNumberField.isExternal()) {
                puescSentHeader = puescSentHeader.getExistingHeaderByNumber(commandRequest.context, new DestinyPrimitive(sentNubmer));
                if (puescSentHeader.exists()) {
                    orderSaleDoc = new OrderSaleDoc(null, commandRequest.getExecutor());
                    orderSaleDoc.getFirstByField("id_puesc_sent_header", puescSentHeader.id());
                    
                    response.errorMessage = new DestinyPrimitive("W systemie istnieje już zamówienie z przyporządkowanym numerem SENT " + sentNubmer +".  Numer zamówienia " + orderSaleDoc.getDocumentNumber().asString());
                    response.success = false;
                    return response;
                }
            }
        	
            
            // A fresh header object is built because the variable may still hold the result of the
            // lookup above.
            puescSentHeader = new PuescSentHeader(null, commandRequest.getExecutor());
            puescSentHeader.setIdSysUser(commandRequest.context.user.getSysUser().id());
            puescSentHeader.setDate(new DestinyPrimitive(DateTime.now()));

            // The header is inserted first so that its id exists for afterHeaderInsert and for the
            // position's header link.
            puescSentHeader.insert(commandRequest.context);

            afterHeaderInsert(commandRequest.context, puescSentHeader, orderSaleDoc, response);
        	PuescSentPos sentPos = new PuescSentPos(null, commandRequest.getExecutor());
        	// A SENT_110 upload is recorded as operation type SENT100, and a SENT_115 upload as
        	// SENT105.
        	if (sent110 != null) {
        		sentPos.setIdPuescSentOperationType(new DestinyPrimitive(SysConstSentDocumentType.SENT100));
        	}
        	else {
        		sentPos.setIdPuescSentOperationType(new DestinyPrimitive(SysConstSentDocumentType.SENT105));
        	}
    		sentPos.setGoodsSender(goodsSender);
    		sentPos.setGoodsRecipient(goodsRecipient);
    		if (transport != null) {
    			sentPos.setTransport(transport);
    		}
    		else if(transportAll != null) {
    			sentPos.setTransportAllSender(transportAll);
    		}
    		sentPos.setGoodsInformation(goodsInformation);
    		sentPos.setIdPuescSentHeader(puescSentHeader.id());
    		// The stored text is the decoded document whenever the Base64 fallback was used, and
    		// it is the input that handleResponseFromFile processes below.
    		sentPos.setResponseDoc(new DestinyPrimitive(uploadDocument));
    		sentPos.insert(commandRequest.context);
    		// The position is marked as having received a response, and the transaction is then
    		// committed, so the header, position and order link are stored before the sender and
    		// the email steps run.
    		sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ));
    		sentPos.update(commandRequest.context);
    		commandRequest.getExecutor().commitTransaction();
    		
    		// The reload picks up the position's stored state after the commit, before its id is
    		// used for the viewer refresh and the sender.
    		sentPos.reload();
    		
            response.getViewerActions().addRefreshRow(new DestinyPrimitive(PuescSentPos.ID), sentPos.id());
            response.getViewerActions().addRefreshRow(new DestinyPrimitive(PuescSentHeader.ID), puescSentHeader.id());
            
            SentSender genericSender = SentSender.getSender(sentPos);
            genericSender.handleResponseFromFile(commandRequest.context, sentPos);
        	// The header is reloaded after the sender handles the response, so the control check
        	// reads its currently stored values.
        	puescSentHeader.reload();
            // Recommendations for control move the order to customs-control status. A failure
            // while sending the emails is only logged, so the import still returns normally.
            if (puescSentHeader.recommendationsForControl().hasValue()) {
            	orderSaleDoc.reload();
            	orderSaleDoc.setSentOrderStatus(new DestinyPrimitive(SysConstSentOrderStatus.DO_KONTROLI_CELNEJ));
                orderSaleDoc.update(commandRequest.context);
                try {
                    CommandPuescSentSendEmailWithKeys.sendControlSentEmails(commandRequest.context, orderSaleDoc);
                }
                catch (Exception ex) {
                    DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas wysyłania MAIL o KONTROLI", ex);
                }
            }
            // The company configuration is loaded for the order's completion date and is passed on
            // to the carrier information step.
            SysConfigCompany sysConfigCompany = new SysConfigCompany(commandRequest.getExecutor());
            sysConfigCompany.loadForDate(orderSaleDoc.completionDate());
            // Carrier information goes out only when the header is marked as carrier and the user
            // chose yes on the form.
            if (puescSentHeader.isCarrier().asBoolean() && sendSENT102) {
                CommandGenerateAndSendPuescSent.sendCarrierInformation(commandRequest.context, orderSaleDoc, puescSentHeader, new DestinyPrimitive(DateTimeUtils2.today()), sysConfigCompany);
            }
        }
		return response;
	}
	
	/**
	 * Sets the header's role from the order and saves it. It then links the order to the header
	 * with the no-business-save flag set and queues a refresh of the order row in the viewer.
	 */
	protected void afterHeaderInsert(DestinyUserContext context, PuescSentHeader puescSentHeader, OrderSaleDoc orderSaleDoc, HandlerResponse response) throws DestinyGlobalException {
		CommandGenerateAndSendPuescSent.setRole(orderSaleDoc, puescSentHeader);
		puescSentHeader.update(context);

		orderSaleDoc.setIdPuescSentHeader(puescSentHeader.id());
		orderSaleDoc.setNoBusinessSave(true);
		orderSaleDoc.update(context);
		response.getViewerActions().addRefreshRow(new DestinyPrimitive(OrderSaleDoc.ID_OPTION), orderSaleDoc.id());
	}
}
