/*
 * Marks each selected storehouse document as released. For every row id in the command, it loads
 * the document, sets released to true and updates it in the request context, then returns null as
 * the response.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.List;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandMakeStorehouseDocReleased extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        for (Long rowId : rowIds) {
            // A fresh object per row keeps state from carrying over; an exception stops the loop
            // after earlier rows were already updated.
            StorehouseDoc storehouseDoc = new StorehouseDoc(null, commandRequest.getExecutor());
            storehouseDoc.get(rowId);
            storehouseDoc.setReleased(new DestinyPrimitive(true));
            storehouseDoc.update(commandRequest.context);
        }
        return null;
    }

}
