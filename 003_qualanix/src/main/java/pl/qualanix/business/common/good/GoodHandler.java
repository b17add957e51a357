/*
 * Runs GoodBusiness from the good option's after-insert, after-update and before-delete hooks,
 * each time passing the request held by the response and only when that response reports success.
 */
package pl.qualanix.business.common.good;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class GoodHandler extends BaseOptionHandler {

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        if (response.success) {
            GoodBusiness goodBusiness = new GoodBusiness();
            goodBusiness.run(response.request);
        }
    }

    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        if (response.success) {
            GoodBusiness goodBusiness = new GoodBusiness();
            goodBusiness.run(response.request);
        }
    }

    @Override
    public Boolean beforeDelete(HandlerResponse response) throws DestinyGlobalException {
        if (response.success) {
            GoodBusiness goodBusiness = new GoodBusiness();
            goodBusiness.run(response.request);
        }
        // Returns true in every case, including when success was false and the business step was
        // skipped.
        return true;
    }

}
