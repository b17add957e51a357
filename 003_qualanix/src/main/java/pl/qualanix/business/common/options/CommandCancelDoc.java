/*
 * Handles a row command over sale documents. For each selected row it loads the document, deletes
 * all its positions, and reruns the document count edit on the pos section, writing the result
 * back. It then sets a fixed row status and the text dictionary id taken from the command data,
 * saves the document and asks the viewer to refresh that row.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.ruby.EditControl;

public class CommandCancelDoc extends AbstractCommandHandler {

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        List<Long> rowIds = commandObject.asRowCommand().rowIds;


        HandlerResponse response = new HandlerResponse();

        // Documents are handled one at a time, each through a fresh SaleDoc.
        for (Long rowId : rowIds) {

            SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor());
            saleDoc.get(rowId);

            List<SalePos> positions = saleDoc.positions(commandRequest.context.manager);
            for (SalePos position : positions) {

                position.delete(commandRequest.context);
            }

            DocumentCountEdit documentCountEdit = new DocumentCountEdit();
            EditControl editControl = new EditControl(saleDoc.getValues(), saleDoc.getOptionDef(commandRequest.context.manager), "pos", commandRequest.context.manager, commandRequest.getExecutor());

            // The recount runs after the positions are deleted. Its edited data is copied back
            // into the document values before the status changes and the document is saved.
            documentCountEdit.editChange(editControl, commandRequest.context);
            editControl.writeEditedDataToRow(saleDoc.getValues());
            saleDoc.setIdRowStatus(new DestinyPrimitive(456L));
            saleDoc.setIdTextDictionary(commandObject.commandData.getPrimitive("id_text_dictionary"));

            saleDoc.save(commandRequest.context);

            response.getViewerActions().addRefreshRow(saleDoc.getOptionId(commandRequest.context.manager), saleDoc.id());
        }
        return response;
    }

}
