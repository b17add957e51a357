/*
 * Sender for SENT_100 documents, plugged into SentSender through overrides. The outgoing object
 * comes from SentOrderBuilder.buildSent100 and is typed SENT100, and the reply is expected as
 * SENT_110. Once the position's status shows a received reply, _handleResponse parses the stored
 * response XML into SENT110. It copies the three keys, the SENT number and any control information
 * into the header, clears the result message and marks the position accepted. Both records are
 * saved on every call, whether or not the status matched.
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
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.gov.mf.sent._2017._12._08.sent_100.SENT100;
import pl.gov.mf.sent._2017._12._08.sent_110.SENT110;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

public class Sent100Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // Parses the whole response document on each call, so calling this and then
        // getInformationAboutControl parses it twice.
        return getInformationAboutControl(_sentPos) != null;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        XSCompiler compiler = new XSCompiler();
        SENT110 s110 = compiler.GenerateFromXS(_sentPos.responseDoc().asString(), SENT110.class);
        return s110.getInformationAboutControl();
    }

    @Override
    public String getSentName() {
        return "SENT_100";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent100(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT100.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        return "SENT_110";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        PuescSentHeader hdr = sentPos.puescSentHeader();
        // Only a position whose status equals ODEBRANO_ODPOWIEDZ is changed. In any other state
        // nothing is altered, but both records are still saved below.
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            XSCompiler compiler = new XSCompiler();
            SENT110 s110 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT110.class);
            hdr.setCarrierKey(new DestinyPrimitive(s110.getKeyNumber().getCarrierKey()));
            hdr.setRecipientKey(new DestinyPrimitive(s110.getKeyNumber().getRecipientKey()));
            hdr.setSenderKey(new DestinyPrimitive(s110.getKeyNumber().getSenderKey()));
            hdr.setSentNumber(new DestinyPrimitive(s110.getSentNumber()));
            // Control information is optional in the reply. When it is absent, the header's
            // recommendation and place fields keep their earlier values.
            InformationAboutControl iac = s110.getInformationAboutControl();
            if (iac != null) {
                hdr.setRecommendationsForControl(new DestinyPrimitive(iac.getRecommendationsForControl()));
                hdr.setPlaceOfControlFromSENT(iac.getPlaceOfControl());
            }
            sentPos.setSendResultMessage(new DestinyPrimitive(""));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
        }
        // The position is saved before the header, and both saves run even when the status did not
        // match.
        sentPos.save(context);
        hdr.save(context);

        return new ComplexResult();
    }

}
