/*
 * Asks for the response to each selected SENT position that has a sysRefId. For a position sent
 * directly through the web service, a new SENT403 request position is created, saved, sent and
 * cross-linked with the original. For other positions the position's SentSender queries for the
 * response, and a failed query sets the error message. Every position with a reference id gets its
 * row refreshed.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.qualanix.plugin.puesc.sent.sender.SentSender;

public class CommandSentAskDocResponse extends AbstractCommandHandler {
    @Override protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();

        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        for (Long rowId: rowIds) {
            PuescSentPos puescSentPos = new PuescSentPos(null, commandRequest.getExecutor());
            puescSentPos.get(rowId.longValue());

            // Without the reference id there is nothing to ask about, and the row is not
            // refreshed.
            if (puescSentPos.sysRefId().hasValue() == false) {
                // Brak identyfikatora
                continue;
            }

            if (puescSentPos.sentDirectWebservice().asBoolean()) {
                // Wyślij powiązaną pozycję z zapytaniem

                PuescSentPos requestSentPos = new PuescSentPos(
                    commandRequest.context,
                    puescSentPos.puescSentHeader(),
                    new DestinyPrimitive(DateTime.now()),
                    SysConstSentDocumentType.SENT403
                );
                // The request points at the original position before it is saved.
                requestSentPos.setIdPuescSentPos(puescSentPos.id());
                requestSentPos.save(commandRequest.context);

                // Reloaded from storage after the save and before sending.
                requestSentPos.reload();
                requestSentPos.send(commandRequest.context);

                // The original then points at the request, so the two positions reference each
                // other.
                puescSentPos.setIdPuescSentPos(requestSentPos.id());
                puescSentPos.save(commandRequest.context);
            } else {

                SentSender sender = SentSender.getSender(puescSentPos);

                boolean result = sender.askAboutResponse(commandRequest.context, puescSentPos, puescSentPos.sysRefId(), true);
                // A failure does not stop the loop; later rows are still processed, and a later
                // failure sets the same message again.
                if (!result) {
                    response.errorMessage = new DestinyPrimitive("Brak odpowiedzi na wysłane zgłoszenie lub błąd komunikacji z serwerem PUESC. Spróbuj później.");
                }
            }

            // Refreshes the original position's row, not the request row.
            response.getViewerActions().addRefreshRow(new DestinyPrimitive(PuescSentPos.ID), puescSentPos.id());
        }

        return response;
    }
}
