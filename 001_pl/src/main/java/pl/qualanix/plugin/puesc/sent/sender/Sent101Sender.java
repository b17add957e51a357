/*
 * Sender for SENT_101 documents. The outgoing object is built by SentOrderBuilder.buildSent101 and
 * typed SENT101, and the reply is expected as SENT_111. When the position's status shows a
 * received reply, _handleResponse parses the response XML into SENT111, copies any control
 * recommendations and place into the header, and marks the position accepted. Unlike the SENT_100
 * sender, it copies no keys or SENT number and leaves the result message untouched. Both records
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
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.gov.mf.sent._2017._12._08.sent_101.SENT101;
import pl.gov.mf.sent._2017._12._08.sent_111.SENT111;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

public class Sent101Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // A null control block counts as no control information. The response is parsed again on
        // every call.
        return getInformationAboutControl(_sentPos) != null;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        // A fresh XSCompiler parses the stored response text each time. Nothing is cached between
        // calls.
        XSCompiler compiler = new XSCompiler();
        SENT111 s111 = compiler.GenerateFromXS(_sentPos.responseDoc().asString(), SENT111.class);
        return s111.getInformationAboutControl();
    }

    @Override
    public String getSentName() {
        return "SENT_101";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent101(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT101.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        return "SENT_111";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        PuescSentHeader hdr = sentPos.puescSentHeader();
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            XSCompiler compiler = new XSCompiler();
            SENT111 s111 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT111.class);
            // Without a control block, the header's control fields keep whatever they held before.
            InformationAboutControl iac = s111.getInformationAboutControl();
            if (iac != null) {
                hdr.setRecommendationsForControl(new DestinyPrimitive(iac.getRecommendationsForControl()));
                hdr.setPlaceOfControlFromSENT(iac.getPlaceOfControl());
            }
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
        }
        // Runs in every state, so a call made before a reply arrived still writes both records
        // unchanged.
        sentPos.save(context);
        hdr.save(context);

        return new ComplexResult();
    }

}
