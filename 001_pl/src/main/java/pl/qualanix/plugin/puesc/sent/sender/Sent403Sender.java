/*
 * Sender for SENT_403 positions. getSentObj builds the message through SentOrderBuilder, and
 * getSentClass names its JAXB class. After the reply file is read, _handleResponse marks this
 * position accepted and hands the reply to the earlier position's own sender. Control information
 * is never read here.
 */
package pl.qualanix.plugin.puesc.sent.sender;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.plugin.puesc.SentOrderBuilder;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.gov.mf.sent._2017._12._08.sent_403.SENT403;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;

/**
 * Sends SENT_403, the request to send again the reply to an earlier message. The position points
 * at that earlier position (idPuescSentPos). The reply PUESC sends again is passed on to the
 * earlier position and handled by its own sender.
 */
public class Sent403Sender extends SentSender {

    @Override
    public boolean hasInformationAboutControl(PuescSentPos _sentPos) {
        // Always false, since getInformationAboutControl returns null.
        return getInformationAboutControl(_sentPos) != null;
    }

    @Override
    public InformationAboutControl getInformationAboutControl(PuescSentPos _sentPos) {
        // The control details belong to the earlier position, which reads them from its own reply.
        return null;
    }

    @Override
    public String getSentName() {
        return "SENT_403";
    }

    @Override
    public Object getSentObj(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SentOrderBuilder.buildSent403(context, sentPos);
    }

    @Override
    public Class getSentClass(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        return SENT403.class;
    }

    @Override
    protected String expectedReturnSentCode() {
        // The reply is the earlier message's reply, whatever its code. A SENT_500 error is told
        // apart before this code is looked for.
        return "SENT_";
    }

    @Override
    protected ComplexResult _handleResponse(DestinyUserContext context, PuescSentPos sentPos) throws DestinyGlobalException {
        ComplexResult cr = new ComplexResult();
        // Only a position whose reply has been received is processed; in any other status it is
        // just saved and an empty result is returned.
        if (sentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ) {
            sentPos.setSendResultMessage(new DestinyPrimitive(""));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ZAAKCEPTOWANY));
            sentPos.save(context);

            // Loads the earlier position that idPuescSentPos points at.
            PuescSentPos relatedSentPos = new PuescSentPos(null, context.getDataProvider().getExecutor());
            relatedSentPos.get(sentPos.idPuescSentPos());
            // The reply is copied and the status set to ODEBRANO_ODPOWIEDZ, so the earlier
            // position looks as if it had received the reply itself.
            relatedSentPos.setResponseDoc(sentPos.responseDoc());
            relatedSentPos.setSendResultMessage(new DestinyPrimitive(""));
            relatedSentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ));
            relatedSentPos.save(context);
            // The earlier position's sender handles the reply from its own file, and its result
            // becomes this call's result. By then this position is already saved as accepted,
            // whatever that handling returns.
            cr = SentSender.getSender(relatedSentPos).handleResponseFromFile(context, relatedSentPos);
        } else {
            sentPos.save(context);
        }
        return cr;
    }

}
