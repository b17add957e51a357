/*
 * Sender for SENT_102 documents. The outgoing object is built by SentOrderBuilder.buildSent102 and
 * typed SENT102, and the reply is expected as SENT_112. When the position's status shows a
 * received reply, _handleResponse parses the response XML into SENT112, copies any control
 * recommendations and place into the header, and marks the position accepted. The keys, SENT
 * number and result message are left as they are. The position and the header are saved on every
 * call, whether or not the status matched.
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
import pl.gov.mf.sent._2017._12._08.sent_102.SENT102;
import pl.gov.mf.sent._2017._12._08.sent_112.SENT112;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

public class Sent102Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // True only when the parsed reply carries a control block. Each call parses the response
        // document anew.
        return getInformationAboutControl(_sentPos) != null;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        // The response text is read as SENT112, the same type _handleResponse uses, so both paths
        // agree on the schema.
        XSCompiler compiler = new XSCompiler();
        SENT112 s112 = compiler.GenerateFromXS(_sentPos.responseDoc().asString(), SENT112.class);
        return s112.getInformationAboutControl();
    }

    @Override
    public String getSentName() {
        return "SENT_102";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent102(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT102.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        return "SENT_112";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        PuescSentHeader hdr = sentPos.puescSentHeader();
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            XSCompiler compiler = new XSCompiler();
            SENT112 s112 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT112.class);
            // Control information may be missing from the reply, in which case the header's
            // control fields are not touched.
            InformationAboutControl iac = s112.getInformationAboutControl();
            if (iac != null) {
                hdr.setRecommendationsForControl(new DestinyPrimitive(iac.getRecommendationsForControl()));
                hdr.setPlaceOfControlFromSENT(iac.getPlaceOfControl());
            }
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
        }
        // The saves sit outside the status check, so both records are written even when nothing
        // was changed.
        sentPos.save(context);
        hdr.save(context);
        return new ComplexResult();
    }

}
