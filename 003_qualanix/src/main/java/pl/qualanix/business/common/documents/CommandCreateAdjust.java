/*
 * Creates an adjustment for exactly one selected row of a sale, purchase or storehouse document
 * list. The option id gives the option name, which selects both the document class and the
 * position-relation constant. The row is loaded and passed to AdjustDocument.createAdjust, and the
 * viewer is told to refresh the row and open the new document in the current edit form.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.options.AbstractDoc;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandCreateAdjust extends AbstractCommandHandler
{
    @Override
    protected HandlerResponse execute (HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        HandlerResponse response = new HandlerResponse();

        // Selecting more than one row throws an exception with a user message instead of returning
        // a failed response.
        if (commandObject.asRowCommand().rowIds.size() > 1)
        {
            pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("");
            error.setUserMessage("Dodanie korekty możliwe jest tylko dla jednej zaznaczonej pozycji");
            throw new DestinyGlobalException(error);
        }

        DestinyPrimitive idOption = commandObject.asRowCommand().idSysOption;

        SysOption sysOption = commandRequest.context.manager.optionListById().get(idOption.asString());
        String optionName = sysOption.name().asString();

        // The first row id, which the check above makes the only one.
        DestinyPrimitive idRow = new DestinyPrimitive((Number) commandObject.asRowCommand().rowIds.get(0));

        AbstractDoc doc = null;
        Long constPosRelation = null;

        // Each option name is paired with its own relation constant; the sale_doc value is the
        // same one CommandAddCollectiveSaleAdjust uses.
        if ("sale_doc".equals(optionName))
        {
            doc = new SaleDoc(null, commandRequest.getExecutor());
            constPosRelation = 8589935472L;
        }
        else if ("purchase_doc".equals(optionName))
        {
            doc = new PurchaseDoc(null, commandRequest.getExecutor());
            constPosRelation = 8589935531L;
        }
        else if ("storehouse_doc".equals(optionName))
        {
            doc = new StorehouseDoc(null, commandRequest.getExecutor());
            constPosRelation = 8589935532L;
        }

        doc.get(idRow);

        DestinyAbstractOption adjustDocument = AdjustDocument.createAdjust(commandRequest.context, doc, constPosRelation, response);

        // Both actions use the source list's option id for the new document.
        response.getViewerActions().addRefreshRow(idOption, adjustDocument.id());
        response.getViewerActions().addEditAction(idOption, adjustDocument.id(), commandRequest.getWorkContext().getActOption().idSysEditForm());

        return response;
    }
}
