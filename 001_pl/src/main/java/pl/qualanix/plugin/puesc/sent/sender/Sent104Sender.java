/*
 * Sender for SENT_104 documents, built by SentOrderBuilder.buildSent104 and typed SENT104,
 * expecting a SENT_111 reply. It reports no control information, whatever the response holds. On a
 * received reply, _handleResponse parses SENT111, sets the header status to ANULOWANO, stores the
 * reply comments as the position's result message and marks the position accepted. Both records
 * are saved on every call.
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
import pl.gov.mf.sent._2017._12._08.sent_104.SENT104;
import pl.gov.mf.sent._2017._12._08.sent_111.SENT111;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

public class Sent104Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // Fixed answer that never reads the response document, so callers that check for control
        // information always get false for this type.
        return false;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        return null;
    }

    @Override
    public String getSentName() {
        return "SENT_104";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent104(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT104.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        return "SENT_111";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        PuescSentHeader hdr = sentPos.puescSentHeader();
        // Acts only on a position whose status shows a received reply. Otherwise both records are
        // saved unchanged.
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            XSCompiler compiler = new XSCompiler();
            SENT111 s111 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT111.class);
            // Sets the header's own status, so the whole header, not just this position, takes the
            // ANULOWANO state.
            hdr.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.ANULOWANO));
            // The comments from the reply overwrite any earlier result message on the position.
            sentPos.setSendResultMessage(new DestinyPrimitive(s111.getComments()));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
        }
        sentPos.save(context);
        hdr.save(context);

        return new ComplexResult();
    }

}
