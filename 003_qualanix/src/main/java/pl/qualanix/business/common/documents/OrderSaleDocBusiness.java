/*
 * Applies sale order rules at three points. Before insert or update, it builds an `OrderSaleDoc`
 * from the incoming data, finds the customer role from the old and new customer and role-type ids,
 * sets it, and rebuilds the statement data. On COMMIT it reloads the saved document and runs
 * `NumerationBusiness`. After delete it runs numbering on a document built from the old values.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class OrderSaleDocBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        OrderSaleDoc document;
        switch (request.processingState) {
            case BEFORE_UPDATE:
            case BEFORE_INSERT:
                // Built from the incoming option data rather than the database, so the new
                // customer and role-type ids are the pending values.
                document = new OrderSaleDoc(request.optionData.getOptionData(), context.getDataProvider().getExecutor());
                DestinyMap old = optionData.old(context.getDataProvider().getExecutor());
                // `findCustomerRole` gets the old and new customer ids, the old and new role-type
                // ids, and the current role id, and its result replaces the role id.
                document.setIdCustomerRole(CustomerRole.findCustomerRole(context,
                        old.getPrimitive("id_customer"), document.idCustomer(), old.getPrimitive("id_customer_role_type"), document.idCustomerRoleType(),
                        document.idCustomerRole()));
                // Rebuilds the statement data after the customer role has been set.
                request.optionData.prepareStatementData();
                break;
        }
        // Checked independently of the state switch above, so one request can pass through both.
        switch (request.type) {
            case COMMIT:
                document = new OrderSaleDoc(null, context.getDataProvider().getExecutor());
                document.getById(optionData.id);
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        OrderSaleDoc document;
        switch (request.processingState) {
            case AFTER_DELETE:
                // Old values are fetched with the context's manager here, while the before-insert
                // or before-update branch passes an executor.
                document = new OrderSaleDoc(optionData.old(context.manager),context.getDataProvider().getExecutor());
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
    }
}
