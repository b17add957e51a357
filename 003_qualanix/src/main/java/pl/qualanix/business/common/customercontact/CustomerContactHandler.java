/*
 * Connects option-handler hooks to CustomerContactBusiness. Inserts and updates go through the
 * before hooks, and deletes go through the after hook. Each hook creates a new business object and
 * passes it the response's request.
 */
package pl.qualanix.business.common.customercontact;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CustomerContactHandler extends BaseOptionHandler {

    /**
     * Always returns true, so a failure can only surface as the thrown DestinyGlobalException.
     */
    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
        CustomerContactBusiness business = new CustomerContactBusiness();
        business.run(response.request);
        return true;
    }

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        CustomerContactBusiness business = new CustomerContactBusiness();
        business.run(response.request);
        return true;
    }

    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        CustomerContactBusiness business = new CustomerContactBusiness();
        business.run(response.request);
    }

}
