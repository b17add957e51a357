/*
 * Stores a response document uploaded as a file on the selected operation row and sets its status
 * to ODEBRANO_ODPOWIEDZ. After saving, it hands the row to the SentSender chosen for that row for
 * processing. It then asks the viewer to refresh that single row.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.nio.charset.Charset;
import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.qualanix.plugin.puesc.sent.sender.SentSender;

public class CommandUploadSentResponse extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest,
                                      AbstractCommandObject commandObject)
            throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();

        // Only the first uploaded byte area is read, decoded as UTF-8. The list must hold at least
        // one element, or get(0) throws.
        List<byte[]> byteAreaList = commandRequest.context.message.getByteAreaList();

        String uploadDocument = new String(byteAreaList.get(0),
                Charset.forName("UTF-8"));

        PuescSentPos puescSentPos = new PuescSentPos(null,
                commandRequest.getExecutor());
        // Only the first selected row id is used; any further selected rows are ignored.
        puescSentPos.get(commandObject.asRowCommand().rowIds.get(0));
        puescSentPos.setResponseDoc(new DestinyPrimitive(uploadDocument));
        // Any earlier send result message is replaced with an empty string, so it does not sit
        // beside the new response.
        puescSentPos.setSendResultMessage(new DestinyPrimitive(""));
        puescSentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(
                Long.valueOf(SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ)));
        // Saving before the sender runs means the stored row already holds the uploaded document
        // and the new status when handleResponseFromFile reads it.
        puescSentPos.save(commandRequest.context);

        SentSender sender = SentSender.getSender(puescSentPos);
        sender.handleResponseFromFile(commandRequest.context, puescSentPos);

        response.getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(PuescSentPos.ID)), puescSentPos.id());
        return response;
    }
}
