/*
 * Sender for SENT_103 documents, built by SentOrderBuilder.buildSent103 and typed SENT103,
 * expecting a SENT_112 reply like the SENT_102 sender. It reports no control information, whatever
 * the response holds. On a received reply, _handleResponse parses SENT112, sets the header status
 * to ZAKONCZONO, stores the reply comments as the position's result message and marks the position
 * accepted. Both records are saved on every call.
 */
package pl.qualanix.plugin.puesc.sent.sender;

import lanretia.XSCompiler;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.plugin.puesc.SentOrderBuilder;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstPuescSentTransportStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.gov.mf.sent._2017._12._08.sent_103.SENT103;
import pl.gov.mf.sent._2017._12._08.sent_112.SENT112;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

public class Sent103Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // Fixed answer that never reads the response document, so callers that branch on control
        // information always take the no-control path for this type.
        return false;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        return null;
    }

    @Override
    public String getSentName() {
        return "SENT_103";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent103(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT103.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        return "SENT_112";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        PuescSentHeader hdr = sentPos.puescSentHeader();
        // Acts only on a position whose status shows a received reply. Otherwise both records are
        // saved unchanged.
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            XSCompiler compiler = new XSCompiler();
            SENT112 s112 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT112.class);
            // This sender changes the header's own status, not only the position's status.
            hdr.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.ZAKONCZONO));
            // The comments from the reply replace any earlier result message on the position.
            sentPos.setSendResultMessage(new DestinyPrimitive(s112.getComments()));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
        }
        sentPos.save(context);
        hdr.save(context);

        return new ComplexResult();
    }

}
