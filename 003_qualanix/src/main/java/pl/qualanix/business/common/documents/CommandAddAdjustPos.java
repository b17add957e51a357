/*
 * Command handler that adds correcting positions for purchase documents to the purchase document
 * that is already open as the parent option. It gathers the source documents from the command
 * data, the selected rows of the purchase_doc form, or that form's current row. For each source it
 * moves to the newest uncorrected document and collects its positions for correction. It then
 * creates, saves and links one correcting position per source position, and finally refreshes
 * those positions and the target document.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandAddAdjustPos extends AbstractCommandHandler {

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        // The target document is the current row of the parent option, while idOption is used for
        // its refresh row at the end.
        DestinyPrimitive idDocument = new DestinyPrimitive(commandRequest.getWorkContext().getActOption().getParentOption().actRowId());
        DestinyPrimitive idOption = commandRequest.getWorkContext().getActOption().optionId();
        HandlerResponse response = new HandlerResponse();

        DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
        DestinyArray selectedPurchaseDocs;
        // Source order of precedence: an explicit id_purchase_doc in the command data, then any
        // selected rows of the purchase_doc form, then that form's current row alone.
        if (commandObject.commandData.hasParameter("id_purchase_doc")) {
            selectedPurchaseDocs = new DestinyArray();
            selectedPurchaseDocs.add(commandObject.commandData.getPrimitive("id_purchase_doc"));
        } else {
            if (commandRequest.getWorkContext().getEditFormOption("purchase_doc").selectedRow().size() > 0) {
                selectedPurchaseDocs = commandRequest.getWorkContext().getEditFormOption("purchase_doc").selectedRow();
            } else {
                selectedPurchaseDocs = new DestinyArray();
                selectedPurchaseDocs.add(commandRequest.getWorkContext().getEditFormOption("purchase_doc").actrow());
            }
        }

        List<PurchasePos> posList = new ArrayList<>();
        for (Object selectedPurchaseDoc : selectedPurchaseDocs) {
            DestinyPrimitive idPurchaseDoc;
            // Selected rows arrive as maps that carry an id. Any other element is cast to
            // DestinyPrimitive and used as the id directly.
            if (selectedPurchaseDoc instanceof DestinyMap) {
                idPurchaseDoc = ((DestinyMap) selectedPurchaseDoc).getPrimitive("id");
            } else {
                idPurchaseDoc = (DestinyPrimitive) selectedPurchaseDoc;
            }
            PurchaseDoc docWithPositionsToAdjust = new PurchaseDoc(null, executor);
            docWithPositionsToAdjust.get(idPurchaseDoc);
            // Positions come from the document returned for this relation type constant, not from
            // the selected one; the same constant is used for the relations below.
            docWithPositionsToAdjust = (PurchaseDoc) docWithPositionsToAdjust.getLatestNotAdjustedDoc(8589935531L);
            posList.addAll(docWithPositionsToAdjust.purchasePositionsForCorrection(commandRequest.context.manager));
        }

        final PurchaseDoc adjustingDoc = new PurchaseDoc(null, executor);
        adjustingDoc.get(idDocument);
        // Sets the adjust flag on the in-memory target; this handler does not save the target
        // document itself.
        adjustingDoc.rowInfo().setAdjust(true);
        // Each correcting position is saved before addRelationToSalePos, and a refresh row is
        // queued for it.
        for (PurchasePos pos : posList) {
            final PurchasePos adjustPosition = pos.getAdjustPos(commandRequest.context.manager, executor, adjustingDoc.id());
            adjustPosition.save(commandRequest.context);
            pos.addRelationToSalePos(adjustPosition, new DestinyPrimitive(Long.valueOf(8589935531L)), commandRequest.context);
            response.getViewerActions().addRefreshRow(adjustPosition.getOptionDef(commandRequest.context.manager).id(), adjustPosition.id());
        }

        response.getViewerActions().addRefreshRow(idOption, adjustingDoc.id());

        return response;

    }
}
