/*
 * Runs the OperationFixIds operation and reports how many rows it repaired. The operation's
 * "result" entry is read as a count. Above zero it is formatted into the answer message, e.g. 5
 * gives "Naprawiono indeksów: 5."; otherwise a message saying no inconsistency was found is
 * returned.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.base.operations.OperationFixIds;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandReindexDb extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws
        DestinyGlobalException {

        HandlerResponse response = new HandlerResponse();

        try {
            DestinyMap result = new OperationFixIds().run(null, commandRequest.context);

            response.success = true;
            long rowsAffected = result.getPrimitive("result").asLong();

            if (rowsAffected > 0) {
                response.answerMsg = new DestinyPrimitive(String.format("Naprawiono indeksów: %s.", String.valueOf(rowsAffected)));
            } else {
                response.answerMsg = new DestinyPrimitive("Nie wykryto braku spójności bazy danych.");

            }

        } catch (DestinyGlobalException e) {
            response.success = false;
        }


        return response;
    }
}
