/*
 * Runs numbering for purchase orders within the handler pipeline. On a COMMIT request it reloads
 * the saved document by id and hands it to `NumerationBusiness`. In the AFTER_DELETE state it
 * rebuilds the document from the row's old values and runs numbering on that copy.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class OrderPurchaseDocBusiness extends DestinyBusinessObject {


    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        OrderPurchaseDoc document = new OrderPurchaseDoc(null,context.getDataProvider().getExecutor());
        // The document is read from the database before the type is checked, so every request
        // loads it, even one that is not a COMMIT.
        document.getById(optionData.id);
        switch (request.type) {
            case COMMIT:
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        switch (request.processingState) {
            case AFTER_DELETE:
                // The row no longer exists after delete, so the document is built from the old
                // values instead of `getById`.
                OrderPurchaseDoc document = new OrderPurchaseDoc(request.optionData.old(request.context.manager),request.getExecutor());
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
    }
}
