/*
 * Chooses a concrete sender twice: once for building the message and once for handling the reply.
 * When building, the header's carrier flag picks SENT_105 or SENT_100. When handling, the stored
 * reply text picks the SENT_115 or SENT_110 handler. Every call is forwarded to a fresh sender of
 * the chosen kind, and the two choices are made independently of each other.
 */
package pl.qualanix.plugin.puesc.sent.sender;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

/**
 * The emergency notice (ZGLOSZENIE_AWARYJNE): the loading notice of an order made while the usual
 * flow is not available. When the header is also the carrier it is a SENT_105 with the carrier
 * data, otherwise a SENT_100. Its reply (SENT_115 or SENT_110) is handled as for those messages.
 */
public class SentEmergencySender extends SentSender {

    /**
     * context plays no part in the choice. Only the header's isCarrier flag decides, so the
     * generated object and its class agree as long as that flag does not change between the two
     * calls.
     */
    private SentSender messageSender(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        if (sentPos.puescSentHeader().isCarrier().asBoolean()) {
            return new Sent105Sender();
        }
        return new Sent100Sender();
    }

    /**
     * Decides from the reply text, not from the header flag, so the reply is handled by the sender
     * matching what PUESC answered. Any reply without SENT_115 goes to Sent100Sender.
     */
    private SentSender replySender(PuescSentPos sentPos) {
        if (sentPos.responseDoc().asString().contains("SENT_115")) {
            return new Sent105Sender();
        }
        return new Sent100Sender();
    }

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // True only when the sender chosen from the stored reply finds control information in it.
        return getInformationAboutControl(_sentPos) != null;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        return replySender(_sentPos).getInformationAboutControl(_sentPos);
    }

    @Override
    public String getSentName() {
        return "ZGLOSZENIE_AWARYJNE";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return messageSender(context, sentPos).getSentObj(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return messageSender(context, sentPos).getSentClass(context, sentPos);
    }

    @Override
    protected String expectedReturnSentCode() {
        // Matches both SENT_110 and SENT_115.
        return "SENT_11";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        // Reached from handleResponseFromFile only after the reply contained SENT_11, so
        // replySender sees either a SENT_110 or a SENT_115.
        return replySender(sentPos)._handleResponse(context, sentPos);
    }

}
