/*
 * Command that unlocks the client cards whose row ids it receives. It loads each card, sets
 * invalid_pin_attempts to 0 and locked to false, and saves the card without changing its number.
 */
package pl.qualanix.business.common.clientcard;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandUnlockClientCardPinLock extends AbstractCommandHandler {
    /**
     * Handles every row id in the row command one by one, and each card is updated separately in
     * the request's context. Returns null instead of a response.
     */
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        for (Long rowId : rowIds) {
            ClientCard clientCard = new ClientCard(null, commandRequest.getExecutor());
            clientCard.get(rowId);

            // wylaczamy numeracje, aby nie zmieniac numerow kart
            clientCard.addProcessingOptions(DestinyOption.PROCESSING_OPTIONS.DISABLE_NUMERATION);
            // The processing option above and this business parameter are both needed. The
            // parameter makes ClientCardBusiness skip its BEFORE_UPDATE rewrite of card_no.
            clientCard.getBusinessParams().setParam(ClientCardBusiness.DISABLE_NUMERATION_REWRITE, new DestinyPrimitive(true));

            clientCard.setInvalidPinAttempts(new DestinyPrimitive(0));
            clientCard.setLocked(new DestinyPrimitive(false));

            clientCard.update(commandRequest.context);
        }

        return null;
    }
}
