/*
 * Base class of the SENT message senders. Subclasses supply the message object and class, the
 * reply code they accept and the reply handling, and this class does the shared transport. The
 * flow starts with getSender, which picks a subclass by the position's operation type. send then
 * generates the XML, stores it with its checksum and posts it through the ASK server.
 * askAboutResponse later fetches the reply under the sysref that send stored, and
 * handleResponseFromFile routes that reply. All state lives on the PuescSentPos and its
 * PuescSentHeader, which each step saves, so send must have succeeded before a reply can be asked
 * for.
 */
package pl.qualanix.plugin.puesc.sent.sender;

import lanretia.AskDocumentAcceptInfo;
import lanretia.AskDocumentInfo;
import lanretia.AskDocumentsReceivedFromGov;
import lanretia.AskDocumentsReceivedFromGovRequest;
import lanretia.AskServiceInterface;
import lanretia.XSCompiler;
import lanretia.response.ServerResponse;

import java.nio.charset.StandardCharsets;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysSenderBox;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstPuescSentTransportStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.qualanix.plugin.puesc.webservice.WebservicePuescConfiguration;
import pl.gov.mf.sent._2017._12._08.sent_500.SENT500;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

/**
 * One SENT message type: how it is built from a position, and what its PUESC reply does to the
 * position and its header. Messages go to PUESC through the ASK server (ask_server_url in
 * WebservicePuescConfiguration), with the PUESC login and password of the sender box that holds
 * the SEAP id. PUESC answers to ask_response_url, the ASK server's push endpoint.
 */
public abstract class SentSender {

    public abstract boolean hasInformationAboutControl(PuescSentPos _sentPos);

    public abstract InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos);

    public abstract String getSentName();

    public abstract Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException;

    public abstract Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException;

    /**
     * Code of the SENT message PUESC answers with, e.g. "SENT_110".
     */
    protected abstract String expectedReturnSentCode();

    /**
     * Takes the reply stored in responseDoc over into the position and its header.
     */
    protected abstract ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException;

    /**
     * The sender for the position's operation type. An unknown type throws
     * IllegalArgumentException.
     */
    public static SentSender getSender(PuescSentPos sentPos) {
        // The type is compared by value with each SysConstSentDocumentType constant. Every call
        // returns a new sender, so no instance is shared between positions.
        long operationType = sentPos.idPuescSentOperationType().asLong();
        if (operationType == SysConstSentDocumentType.SENT100) {
            return new Sent100Sender();
        } else if (operationType == SysConstSentDocumentType.SENT101) {
            return new Sent101Sender();
        } else if (operationType == SysConstSentDocumentType.SENT102) {
            return new Sent102Sender();
        } else if (operationType == SysConstSentDocumentType.SENT103) {
            return new Sent103Sender();
        } else if (operationType == SysConstSentDocumentType.SENT104) {
            return new Sent104Sender();
        } else if (operationType == SysConstSentDocumentType.SENT105) {
            return new Sent105Sender();
        } else if (operationType == SysConstSentDocumentType.SENT400) {
            return new Sent400Sender();
        } else if (operationType == SysConstSentDocumentType.SENT403) {
            return new Sent403Sender();
        } else if (operationType == SysConstSentDocumentType.ZGLOSZENIE_AWARYJNE) {
            return new SentEmergencySender();
        }
        // The text is Polish and carries the numeric type that matched no constant.
        throw new IllegalArgumentException("Nieobsługiwany typ operacji SENT: " + operationType);
    }

    /**
     * Public address of the ASK server's push endpoint, written into ResponseAddress of every
     * message.
     */
    public static String getAskResponseURL(DestinyUserContext context) {
        return WebservicePuescConfiguration.getInstance().getAskResponseUrl().asString();
    }

    /**
     * The PUESC user whose web service channel receives the replies.
     */
    public static String getWebserviceUsername(DestinyUserContext context) throws DestinyGlobalException {
        return getSentSenderBox(context).user().asString();
    }

    /**
     * The company's PUESC account: the sender box with a SEAP id. user() and password() are the
     * PUESC login and password.
     */
    public static SysSenderBox getSentSenderBox(DestinyUserContext context) throws DestinyGlobalException {
        // Created with a null row and filled by the lookup below. Every caller gets a freshly
        // loaded box; nothing is cached.
        SysSenderBox sentSenderBox = new SysSenderBox(null, context.getDataProvider().getExecutor());
        // Only a box with a SEAP id qualifies. If several have one, getFirstByFields decides which
        // is loaded.
        sentSenderBox.getFirstByFields(new StatementWhereBuilder().isNotNull("puesc_id_seap"));
        return sentSenderBox;
    }

    /**
     * Builds the message, keeps it and its SHA-256 checksum on the position (SENT_403 quotes the
     * checksum) and hands it to the ASK server. On success the position waits for the reply under
     * the sysref PUESC gave; otherwise it is marked as faulty with the reason and the header gets
     * BLAD_WYSYLANIA.
     */
    public void send(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        XSCompiler compiler = new XSCompiler();
        // The class is fetched once and used both to generate the XML and as docClassName below,
        // so the two always agree.
        Class sentClass = getSentClass(context, sentPos);
        String document = compiler.Generate(sentClass, getSentObj(context, sentPos));

        // The request and its checksum are set before the transport attempt and are saved in both
        // outcomes, so a faulty position still keeps what was tried.
        sentPos.setRequestDocument(new DestinyPrimitive(document));
        // The checksum covers the UTF-8 bytes of the exact string handed to the ASK server. Any
        // change in how the XML is generated therefore changes the checksum that SENT_403 quotes.
        sentPos.setRequestDocumentChecksum(new DestinyPrimitive(new ChecksumUtils().getChecksumFullLength(
                document.getBytes(StandardCharsets.UTF_8), ChecksumUtils.CHECKSUM_TYPE_SHA256)));

        SysSenderBox sentSenderBox = getSentSenderBox(context);

        AskDocumentAcceptInfo acceptInfo = new AskDocumentAcceptInfo();
        // The position id becomes the external id, which lets the gateway's stored documents be
        // traced back to this position.
        acceptInfo.externalId = sentPos.id().asString();
        acceptInfo.docClassName = sentClass.getName();
        acceptInfo.documentContent = document;
        // A preset file name wins. Otherwise the name is built from the message name and the id,
        // for example ZGLOSZENIE_AWARYJNE_42.xml for an emergency notice on position 42.
        acceptInfo.fileName = sentPos.sentFileName().hasValue()
                ? sentPos.sentFileName().asString()
                : getSentName() + "_" + sentPos.id().asString() + ".xml";
        acceptInfo.webserviceDirect = sentPos.sentDirectWebservice().asBoolean();

        ServerResponse response = null;
        // Default reason, kept when Start returns false. A RuntimeException's message is appended
        // to it.
        String error = "Brak połączenia z serwerem ASK";
        AskServiceInterface askService = new AskServiceInterface();
        try {
            // The document is sent only after Start returns true. A false Start leaves response
            // null, and the position is marked faulty below.
            if (askService.Start(getAskServerURL(), false)) {
                response = askService.SendDocumentAccept(sentSenderBox.user().asString(), sentSenderBox.password().asString(), acceptInfo);
            }
        } catch (RuntimeException e) {
            // A RuntimeException becomes the stored reason instead of reaching the caller.
            error = error + ": " + e.getMessage();
        } finally {
            // Close runs on every path, including a failed or throwing Start.
            askService.Close();
        }

        // A response whose result is false is a refusal. Its own message becomes the reason
        // instead of the connection text.
        if (response != null && response.result) {
            // govSysRef is the key askAboutResponse later uses to find the reply. The empty result
            // message clears a reason left by an earlier failed attempt.
            sentPos.setSysRefId(new DestinyPrimitive(response.govSysRef));
            sentPos.setSendResultMessage(new DestinyPrimitive(""));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.WYSLANY_OCZEKUJE));
            sentPos.save(context);
        } else {
            sentPos.setSendResultMessage(new DestinyPrimitive(response != null ? response.message : error));
            // The position is saved before the header is updated. They are separate records and
            // each is persisted on its own.
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.BLEDNY));
            sentPos.save(context);
            PuescSentHeader hdr = sentPos.puescSentHeader();
            // BLAD_WYSYLANIA marks a transport failure, unlike BLAD, which handleResponseFromFile
            // sets when PUESC rejects with SENT_500.
            hdr.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD_WYSYLANIA));
            hdr.update(context);
        }
    }

    /**
     * Asks the ASK server for the reply stored under sysRefId (the newest one when lastByDate is
     * set). A reply found becomes the position's responseDoc and is handled at once. Returns false
     * when there is no reply or the ASK server cannot be reached.
     */
    public boolean askAboutResponse(DestinyUserContext context, PuescSentPos sentPos, DestinyPrimitive sysRefId, boolean lastByDate) throws DestinyGlobalException {
        AskDocumentsReceivedFromGovRequest request = new AskDocumentsReceivedFromGovRequest();
        request.govSysRef = sysRefId.asString();
        // Whether lastByDate is set or not, the first listed document is the one used.
        request.filter_lastByDate = lastByDate;

        AskDocumentsReceivedFromGov response = null;
        AskServiceInterface askService = new AskServiceInterface();
        try {
            if (askService.Start(getAskServerURL(), false)) {
                response = askService.SendAskForDocument(request, null);
            }
        } catch (RuntimeException e) {
            // A transport failure reports false like a missing reply, so callers can simply ask
            // again later. Close still runs through the finally block.
            return false;
        } finally {
            askService.Close();
        }

        // When no document is there, nothing on the position changes.
        if (response == null || !response.isAnyDocument) {
            return false;
        }

        // The ASK server lists the documents newest first.
        AskDocumentInfo document = response.documentsList.get(0);
        // The raw reply is stored and saved before handling, so it survives even if the handler
        // throws.
        sentPos.setResponseDoc(new DestinyPrimitive(document.documentXML));
        sentPos.setSendResultMessage(new DestinyPrimitive(""));
        sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ));
        sentPos.save(context);

        // The handler's ComplexResult is dropped. The returned true means only that a reply was
        // found, not that it was accepted.
        handleResponseFromFile(context, sentPos);
        return true;
    }

    /**
     * Handles the reply in responseDoc: a SENT_500 error marks the position as faulty with PUESC's
     * message, the expected reply goes to _handleResponse. Any other document is left alone.
     */
    public ComplexResult handleResponseFromFile(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        String responseDoc = sentPos.responseDoc().asString();
        // This check comes before the expected code, so an error reply never reaches a subclass.
        // It is a plain substring test, so the code appearing anywhere in the text counts.
        if (responseDoc.contains("SENT_500")) {
            XSCompiler compiler = new XSCompiler();
            SENT500 sent500 = compiler.GenerateFromXS(responseDoc, SENT500.class);
            // When GenerateFromXS yields null, the raw reply text becomes the stored reason.
            sentPos.setSendResultMessage(new DestinyPrimitive(sent500 != null ? sent500.getListOfMessages().getMessage() : responseDoc));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.BLEDNY));
            sentPos.save(context);
            PuescSentHeader hdr = sentPos.puescSentHeader();
            hdr.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.BLAD));
            hdr.update(context);
            // The result carries false and the same reason that was just stored on the position.
            return new ComplexResult(false, sentPos.sendResultMessage().asString());
        }
        // A prefix code such as SENT_11 lets one sender accept several reply codes.
        if (responseDoc.contains(expectedReturnSentCode())) {
            return _handleResponse(context, sentPos);
        }
        // An unrelated document gives a default ComplexResult and leaves the position's status as
        // it was.
        return new ComplexResult();
    }

    /**
     * The URL is read from the configuration singleton on every call, so replacing that instance,
     * as the tests do, takes effect on the next send or poll.
     */
    private static String getAskServerURL() {
        return WebservicePuescConfiguration.getInstance().getAskServerUrl().asString();
    }
}
