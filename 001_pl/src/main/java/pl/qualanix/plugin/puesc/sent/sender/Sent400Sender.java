/*
 * Sender for SENT_400 documents, built by SentOrderBuilder.buildSent400 and typed SENT400, with a
 * SENT_111 reply expected. On a received reply, _handleResponse marks the position accepted and
 * hands the parsed SENT111 back in the ComplexResult under the key SENT_111, instead of copying
 * fields into the header. The header is saved before the position here, the reverse of the other
 * senders. Both records are saved on every call.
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
import pl.gov.mf.sent._2017._12._08.sent_111.SENT111;
import pl.gov.mf.sent._2017._12._08.sent_400.SENT400;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

public class Sent400Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        return getInformationAboutControl(_sentPos) != null;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        // Reads the reply as SENT111, the same type _handleResponse uses, so both paths agree on
        // the schema.
        XSCompiler compiler = new XSCompiler();
        SENT111 s111 = compiler.GenerateFromXS(_sentPos.responseDoc().asString(), SENT111.class);
        return s111.getInformationAboutControl();
    }

    @Override
    public String getSentName() {
        return "SENT_400";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent400(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT400.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        return "SENT_111";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        PuescSentHeader hdr = sentPos.puescSentHeader();
        // Stays empty unless the status matched, so callers must check for the SENT_111 entry
        // before using it.
        ComplexResult cr = new ComplexResult();
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            // The status is changed before the reply is parsed, and the change reaches storage
            // only through the saves below.
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
            XSCompiler compiler = new XSCompiler();
            SENT111 s111 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT111.class);
            cr.setObj("SENT_111", s111);
        }
        // The header is saved before the position. Both saves run whether or not the status
        // matched.
        hdr.save(context);
        sentPos.save(context);
        return cr;
    }

}
