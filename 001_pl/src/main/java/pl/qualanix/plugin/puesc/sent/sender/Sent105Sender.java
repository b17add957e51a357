/*
 * Sender for SENT_105 documents. The outgoing object is built by SentOrderBuilder.buildSent105 and
 * typed SENT105, and the reply is expected as SENT_115. Once the position's status shows a
 * received reply, _handleResponse parses the response XML into SENT115. It copies the carrier,
 * recipient and sender keys, the SENT number and any control information into the header, clears
 * the result message and marks the position accepted. It follows the same steps as the SENT_100
 * sender, with a different reply type. Both records are saved on every call.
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
import pl.gov.mf.sent._2017._12._08.sent_105.SENT105;
import pl.gov.mf.sent._2017._12._08.sent_115.SENT115;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

public class Sent105Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // Parses the whole response document on each call, so checking first and then fetching
        // parses it twice.
        return getInformationAboutControl(_sentPos) != null;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        // A new XSCompiler reads the stored response text as SENT115, the same type
        // _handleResponse uses.
        XSCompiler compiler = new XSCompiler();
        SENT115 s115 = compiler.GenerateFromXS(_sentPos.responseDoc().asString(), SENT115.class);
        return s115.getInformationAboutControl();
    }

    @Override
    public String getSentName() {
        return "SENT_105";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent105(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT105.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        return "SENT_115";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        PuescSentHeader hdr = sentPos.puescSentHeader();
        // Only a position whose status equals ODEBRANO_ODPOWIEDZ is changed. In any other state
        // the saves below still run.
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            XSCompiler compiler = new XSCompiler();
            SENT115 s115 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT115.class);

            hdr.setCarrierKey(new DestinyPrimitive(s115.getKeyNumber().getCarrierKey()));
            hdr.setRecipientKey(new DestinyPrimitive(s115.getKeyNumber().getRecipientKey()));
            hdr.setSenderKey(new DestinyPrimitive(s115.getKeyNumber().getSenderKey()));
            hdr.setSentNumber(new DestinyPrimitive(s115.getSentNumber()));

            // Control information is optional in the reply. When it is absent, the header keeps
            // its earlier recommendation and place values.
            InformationAboutControl iac = s115.getInformationAboutControl();
            if (iac != null) {
                hdr.setRecommendationsForControl(new DestinyPrimitive(iac.getRecommendationsForControl()));
                hdr.setPlaceOfControlFromSENT(iac.getPlaceOfControl());
            }
            // Clears any earlier result message, so the accepted position shows no leftover text
            // from a previous attempt.
            sentPos.setSendResultMessage(new DestinyPrimitive(""));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
        }
        sentPos.save(context);
        hdr.save(context);

        return new ComplexResult();
    }

}
