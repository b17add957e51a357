/*
 * Synchronizes the external-source data for each row selected by a row command: every selected row
 * id is wrapped in a DestinyPrimitive and passed, with the request's context, to
 * ExtOptionSynchronizer.synchronize, one row at a time in list order.
 */
package pl.qualanix.lib.externalsource;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandSynchronizeSelectedExtOptSynch extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        for (Long rowId : rowIds) {
            ExtOptionSynchronizer.synchronize(new DestinyPrimitive(rowId), commandRequest.context);
        }
        // No response object is built, so callers of this handler always receive null.
        return null;
    }
}
