/*
 * Shared customer handling for document import handlers: picks the customer part of a row,
 * resolves it through CustomerImportFindUtils, and writes id_customer plus copied customer details
 * into the row. A per-instance customer list is loaded once, the first time a row asks for
 * customer_find_by_all. Customers created during the import are appended to it so later rows can
 * match them. Subclasses decide which details are copied.
 */
package pl.qualanix.business.common.fileimport;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.buffer.OptionImportHandler;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class DocumentImportHandler extends OptionImportHandler {
    /**
     * Stays empty until loaded. While it is empty, the lookup loads all customers itself on each
     * call.
     */
    private List<Customer> customersCache = new ArrayList<>();

    private boolean customersLoaded = false;

    protected DestinyMap handleCustomer(DestinyMap additionalFieldsMap, DestinyMap result, DestinyUserContext context) throws DestinyGlobalException {
        SysOption customerOptionDef = context.manager.optionsListByName().get("customer");
        DestinyMap customerAdditionalMap;

        // Customer fields sit under the key of the customer option's id when present. Otherwise
        // the row itself is searched.
        if (additionalFieldsMap.hasParameter(customerOptionDef.id().asString())) {
            customerAdditionalMap=additionalFieldsMap.getMapParam(customerOptionDef.id().asString());
        }
        else {
            customerAdditionalMap = result;
        }

        if (!this.customersLoaded) {
            if (customerAdditionalMap.hasParameter("customer_find_by_all")) {
                Customer c=new Customer(null, context.getDataProvider().getExecutor());
                this.customersCache = c.getAll();
                this.customersLoaded = true;
            }
        }

        DestinyPrimitive id = CustomerImportFindUtils.findByAdditionalFields(customerAdditionalMap, context, false, this.customersCache);
        if (id.asLong()>0) {
            result.setParam("id_customer", id);
            //for the generic retail customer the customer data from the import is copied into the document
            if (id == Customer.DETALISTA) {
                Customer c = new Customer(customerAdditionalMap, context.getDataProvider().getExecutor());
                this.insertCustomerInfo(result, c);
            }
        }
        else {
            // Reached for a zero id, which comes from an unmatched tin, an empty customer map, or
            // no name match with create_if_not_exists set.
            if (customerAdditionalMap.hasParameter("create_if_not_exists")) {
                Customer c=new Customer(null, context.getDataProvider().getExecutor());
                // Removing the flag before wrapping keeps it out of the map the new customer is
                // built from.
                customerAdditionalMap.deleteParam("create_if_not_exists");
                c.wrap(customerAdditionalMap);

                if (c.tin().hasValue()) {
                    // Stored in the form the tin lookup searches for, e.g. "123-456 78 90" as "pl1234567890".
                    c.settin(new DestinyPrimitive("pl" + c.tin().asString().replaceAll("-", "").replaceAll(" ", "").trim()));
                    c.setIdCustomerType(new DestinyPrimitive(8589935308L));
                }
                else {
                    c.setIdCustomerType(new DestinyPrimitive(8589935309L));
                }
                c.insert(context);

                this.insertCustomerInfo(result, c);
                result.setParam("id_customer", c.id());
                // Appending lets later rows in this import find the new customer by name through
                // the cache.
                this.customersCache.add(c);
            }
        }
        return result;
    }

    protected abstract void insertCustomerInfo(DestinyMap result, Customer c);
}
