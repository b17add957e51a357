/*
 * Receives a PUESC response for a SENT position, records it on the matching PuescSentPos, and then
 * advances the transport header, the linked sale order and the notifications. run is the web entry
 * point: it switches to the configured SENT company, passes the raw xml parameter to process, and
 * commits or rolls back the whole transaction. process treats a SENT_500 document as an error
 * report. For any other response it stores the response, lets the position's SentSender interpret
 * it, and then dispatches by operation type to handleSent100, handleSent104 and
 * handleInformationAboutControl. These helpers work on the position's header and commit the
 * executor themselves after status changes, so partial progress outlives later failures.
 */
package pl.qualanix.plugin.puesc.webservice;

import lanretia.XSCompiler;

import java.io.IOException;

import pl.qualanix.base.webservice.methods.DestinyWebMethod;
import pl.qualanix.base.webservice.methods.DestinyWebMethodContext;
import pl.qualanix.base.webservice.methods.DestinyWebServiceResult;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.documents.OrderSale.CommandPuescSentSendSmsToDriver;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.user.DestinyUser;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.plugin.puesc.sent.command.CommandGenerateAndSendPuescSent;
import pl.qualanix.plugin.puesc.sent.command.CommandPuescSentSendEmailWithKeys;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstPuescSentTransportStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentOrderStatus;
import pl.qualanix.plugin.puesc.sent.sender.SentSender;
import pl.gov.mf.sent._2017._12._08.sent_500.SENT500;

import java.util.Base64;

public class AcceptPuescResponse extends DestinyWebMethod
{
	/**
	 * The caller's context is ignored: every call is rebound to the company id read from
	 * WebservicePuescConfiguration, so responses always land in that company's data. After a
	 * successful commit it always returns null.
	 */
	public DestinyWebServiceResult run(
		DestinyMap parameters, DestinyWebMethodContext webMethodContext)
		throws DestinyGlobalException
	{
		DestinyPrimitive companyId = 
			WebservicePuescConfiguration.
				getInstance().getSentCompanyId();
		webMethodContext = 
			DestinyWebMethodContext.forCompany(
				companyId);

		DestinyExecutor executor = null;
		try
		{
			executor = 
				webMethodContext.getContext().
					getDataProvider().getExecutor();
			
			// The position id is given as a primitive built from 0; process uses a supplied id
			// instead of parsing SourceDocumentId only when hasValue() reports a value.
			process(
				parameters.getPrimitive("xml").asString(), new DestinyPrimitive(0), 
				webMethodContext.getContext());
			executor.commitTransaction();
		}
		catch (Exception e)
		{
			// Any failure rolls back whatever is still open, but not the parts process already
			// committed. A DestinyGlobalException is rethrown unchanged; anything else is wrapped
			// in a RuntimeException.
			executor.rollbackTransaction();
			e.printStackTrace();
			if (e instanceof DestinyGlobalException)
			{
				throw (DestinyGlobalException) e;
			}
			throw new RuntimeException(e);
		}
		finally
		{
			// The connection is closed on both paths, after commit or after rollback.
			executor.closeConnection();
		}

		return null;
	}

	
	/**
	 * puescXML is the response document, possibly MIME Base64 encoded. When idPuescSentPos has a
	 * value it names the position directly, and the XML is then neither decoded nor scanned for an
	 * id. The executor is committed partway through, so a caller cannot roll back everything
	 * written here.
	 */
	public static void process(String puescXML, DestinyPrimitive idPuescSentPos, DestinyUserContext context) throws IOException, DestinyGlobalException
	{  
		
		DestinyPrimitive id = null;
	    if(!idPuescSentPos.hasValue()) {
		
			String signature = "SourceDocumentId>";
				
			// the response may arrive base64-encoded
			if(!puescXML.contains("<?xml"))
			{
				puescXML = new String(Base64.getMimeDecoder().decode(puescXML));
			}
			
			// take the SourceDocumentId element's text as the position id
			String sygnatura 	 = "</";
			// Example: for "<SourceDocumentId>42</SourceDocumentId>", idPos lands just after the
			// first '>', and the substring up to the next "</" yields "42". The first occurrence
			// of the tag wins.
			int idPos 	 	 = puescXML.indexOf(signature) + signature.length();
			id 			= new DestinyPrimitive(puescXML.substring(idPos, puescXML.indexOf(sygnatura, idPos)));
	    }
	    else
		{
			id = idPuescSentPos;
		}
		XSCompiler compiler = new XSCompiler();

		// A SENT_500 document reports an error; the SourceDocumentId inside the parsed SENT500,
		// not the id extracted above, selects the position to mark.
		if(puescXML.contains("SENT_500"))
		{

			PuescSentPos pp = new PuescSentPos(null, context.getDataProvider().getExecutor());
			SENT500 puescSent500Response = compiler.GenerateFromXS(puescXML, SENT500.class);
			pp.get(new DestinyPrimitive(puescSent500Response.getSourceDocumentInfo().getSourceDocumentId()));
			if(pp.exists())
			{
				// The error message, the BLEDNY status and the raw XML are stored, and then the
				// header is set to BLAD.
				pp.setSendResultMessage(new DestinyPrimitive(puescSent500Response.getListOfMessages().getMessage()));
				pp.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.BLEDNY));
				pp.setResponseDoc(new DestinyPrimitive(puescXML));
				pp.save(context);
		
				pp.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD));
				pp.puescSentHeader().update(context);
				// When this position references another one through idPuescSentPos, that
				// referenced position is also marked BLEDNY.
				if(pp.idPuescSentPos().hasValue()) {
					PuescSentPos ppc = new PuescSentPos(null, context.getDataProvider().getExecutor());
					ppc.get(pp.idPuescSentPos());
					ppc.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.BLEDNY));
					ppc.save(context);
				}
			}

		}
		else 
		{
	 		PuescSentPos pp = new PuescSentPos(null, context.getDataProvider().getExecutor());
			
	 		// When the extracted id is not numeric, the method returns without writing anything.
	 		if(!id.canBeNumber())
			{
				return;
			}

			pp.get(id);
			// The referenced position is marked ODEBRANO_ODPOWIEDZ before the accepted-status
			// check below, so it is updated even when this position is already ZAAKCEPTOWANY.
			if(pp.idPuescSentPos().hasValue()) {
				PuescSentPos ppc = new PuescSentPos(null, context.getDataProvider().getExecutor());
				ppc.get(pp.idPuescSentPos());
				ppc.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ));
				ppc.save(context);
			}
		
			// Positions already in ZAAKCEPTOWANY are skipped, so a repeated response does not
			// rerun the handling and notifications below.
			if(pp.exists() && pp.idPuescSentOperationStatus().asLong() != SysConstSentDocStatus.ZAAKCEPTOWANY)
			{
				pp.setResponseDoc(new DestinyPrimitive(puescXML));
				pp.setSendResultMessage(new DestinyPrimitive(""));
				pp.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ));
				pp.save(context);
				// Committing here keeps the stored response and status even if the sender's
				// handling or the notifications below throw and run rolls back.
				context.getDataProvider().getExecutor().commitTransaction();
		
				SentSender sender = SentSender.getSender(pp);
		
				// The sender interprets the stored response and can change the position's status.
				// The position is reloaded so that handleSent100 and handleSent104 compare the
				// updated status against ZAAKCEPTOWANY.
				sender.handleResponseFromFile(context, pp);
				pp.reload();
		
				PuescSentHeader pph = pp.puescSentHeader();
				
				long headerStatus = pph.idPuescSentHeaderStatus().asLong();
				// Headers already at ZAKONCZONO or ANULOWANO are final: no status change,
				// notification or control handling follows.
				if(headerStatus == SysConstPuescSentTransportStatus.ZAKONCZONO || headerStatus == SysConstPuescSentTransportStatus.ANULOWANO)
				{
					return;
				}

				// OK is the default outcome; SENT103 replaces it with ZAKONCZONO, and the helpers
				// may set other statuses.
				pph.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.OK));

				long operationType = pp.idPuescSentOperationType().asLong();
				// SENT105 shares the SENT100 path; handleSent100 skips only its carrier step for
				// SENT105.
				if(operationType == SysConstSentDocumentType.SENT100 || operationType == SysConstSentDocumentType.SENT105)
				{
					handleSent100(context, pp);
				}
				else if(operationType == SysConstSentDocumentType.SENT104)
				{
					handleSent104(context, pp);
				}
				else if(operationType == SysConstSentDocumentType.SENT103)
				{
					pph.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.ZAKONCZONO));
				}
				handleInformationAboutControl(context, sender, pp);
				// The header is written here once, after all helpers have run.
				pph.update(context);
			}
	 	}
	}



	/**
	 * Acts only when the sender reports control information. The sale order linked through
	 * id_puesc_sent_header is set to DO_KONTROLI_CELNEJ and committed before the emails go out, so
	 * a mail failure does not undo the order status. Such a failure only sets the header to
	 * BLAD_WYSYLKI_WIADOMOSCI and commits it.
	 */
	private static void handleInformationAboutControl(DestinyUserContext context, SentSender sender, PuescSentPos puescSentPos) throws DestinyGlobalException
	{
		if(sender.hasInformationAboutControl(puescSentPos))
		{
			OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, context.getDataProvider().getExecutor());
			orderSaleDoc.getFirstByField("id_puesc_sent_header", puescSentPos.idPuescSentHeader());
			if(orderSaleDoc.exists())
			{
				orderSaleDoc.setSentOrderStatus(new DestinyPrimitive(SysConstSentOrderStatus.DO_KONTROLI_CELNEJ));
				orderSaleDoc.save(context);
				context.getDataProvider().getExecutor().commitTransaction();

				try
				{
					CommandPuescSentSendEmailWithKeys.sendControlSentEmails(context, orderSaleDoc);
				}
				catch(Exception e)
				{
					DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas wysyłania MAIL o KONTROLI", e);
					puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI));
					puescSentPos.puescSentHeader().update(context);
					context.getDataProvider().getExecutor().commitTransaction();
				}
			}
		}
	}



	/**
	 * Sets the header to ANULOWANO. Only when the linked sale order exists and the position is
	 * ZAAKCEPTOWANY are the cancel SMS and emails sent. They sit in separate try blocks so one
	 * failing does not stop the other, and each failure sets BLAD_WYSYLKI_WIADOMOSCI and commits
	 * at once.
	 */
	private static void handleSent104(DestinyUserContext context, PuescSentPos puescSentPos) throws DestinyGlobalException
	{
		OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, context.getDataProvider().getExecutor());
		orderSaleDoc.getFirstByField("id_puesc_sent_header", puescSentPos.idPuescSentHeader());
		puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.ANULOWANO));

		if(orderSaleDoc.exists() && puescSentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ZAAKCEPTOWANY)
		{
			try
			{
				CommandPuescSentSendSmsToDriver.sendCancelSentSMS(context, orderSaleDoc);
			}
			catch(Exception e)
			{
				DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas wysyłania SMS SENT104", e);
				puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI));
				puescSentPos.puescSentHeader().update(context);
				context.getDataProvider().getExecutor().commitTransaction();
			}

			try
			{
				CommandPuescSentSendEmailWithKeys.sendCancelSentEmails(context, orderSaleDoc);
			}
			catch(Exception e)
			{
				DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas wysyłania MAIL SENT104", e);
				puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI));
				puescSentPos.puescSentHeader().update(context);
				context.getDataProvider().getExecutor().commitTransaction();
			}
		}
	}

	/**
	 * Follows the same notification pattern as handleSent104, but with the new-SENT SMS and emails
	 * and OK as the header status.
	 */
	private static void handleSent100(DestinyUserContext context, PuescSentPos puescSentPos) throws DestinyGlobalException
	{
		OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, context.getDataProvider().getExecutor());
		orderSaleDoc.getFirstByField("id_puesc_sent_header", puescSentPos.idPuescSentHeader());

		puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.OK));

		if(orderSaleDoc.exists() && puescSentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ZAAKCEPTOWANY)
		{
			try
			{
				CommandPuescSentSendSmsToDriver.sendNewSentSMS(context, orderSaleDoc);
			}
			catch(Exception e)
			{
				DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas wysyłania SMS SENT100", e);
				puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI));
				puescSentPos.puescSentHeader().update(context);
				context.getDataProvider().getExecutor().commitTransaction();
			}

			try
			{
				CommandPuescSentSendEmailWithKeys.sendNewSentEmails(context, orderSaleDoc);
			}
			catch(Exception e)
			{
				DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas wysyłania MAIL SENT100", e);
				puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI));
				puescSentPos.puescSentHeader().update(context);
				context.getDataProvider().getExecutor().commitTransaction();
			}
		}

		// For a carrier header (not SENT105), the carrier information is sent as the header's own
		// user. context.user is replaced for the rest of the call chain, and the company settings
		// are loaded for the order's completion date.
		if(puescSentPos.puescSentHeader().isCarrier().asBoolean() && puescSentPos.idPuescSentOperationType().asLong() != SysConstSentDocumentType.SENT105) {
			SysConfigCompany sysConfigCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
			sysConfigCompany.loadForDate(orderSaleDoc.completionDate());

			context.user = new DestinyUser();
			SysUser sysUser = new SysUser(null, context.getDataProvider().getExecutor());
			sysUser.get(puescSentPos.puescSentHeader().idSysUser());
			context.user.setSysUser(sysUser);

			// A message failure recorded above is kept; otherwise the header is marked as waiting
			// for the answer to the carrier information.
			if(puescSentPos.puescSentHeader().idPuescSentHeaderStatus().asLong() != SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI) {
				puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.OCZEKUJE_NA_ODPOWIEDZ));
			}

			try {
				// The carrier information is dated today.
				CommandGenerateAndSendPuescSent.sendCarrierInformation(context, orderSaleDoc, puescSentPos.puescSentHeader(), new DestinyPrimitive(DateTimeUtils2.today()), sysConfigCompany);
			} catch(Exception e) {
				DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas wysyłania SMS SENT100", e);
				puescSentPos.puescSentHeader().setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI));
				puescSentPos.puescSentHeader().update(context);
				context.getDataProvider().getExecutor().commitTransaction();
			}
		}
	}
}
