/*
 * Sends the selected SENT positions by calling PuescSentPos.send on each one, skipping positions
 * whose operation status is ZAAKCEPTOWANY. The owning header row is refreshed for each position
 * that was sent.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;

public class CommandSendSentDocument extends AbstractCommandHandler {
    @Override protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        HandlerResponse response = new HandlerResponse();
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        for (Long rowId: rowIds) {
            PuescSentPos puescSentPos = new PuescSentPos(null, commandRequest.getExecutor());
            puescSentPos.get(rowId.longValue());

            // Pominięcie pozycji w tym statusie operacji
            if (puescSentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ZAAKCEPTOWANY) {
                continue;
            }

            // Wyślij Sent
            puescSentPos.send(commandRequest.context);

            // The refresh is added per position, so a header with several selected positions is
            // added more than once.
            response.getViewerActions().addRefreshRow(new DestinyPrimitive(PuescSentHeader.ID), puescSentPos.idPuescSentHeader());
        }

        return response;
    }
}
