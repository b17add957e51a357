/*
 * Deletes the price list rows linked to a good item before that item is deleted, matching them by
 * id_good_item against the request id. The work runs in the always phase, and the first and last
 * phases do nothing.
 */
package pl.qualanix.business.common.good;

import java.util.List;

import pl.qualanix.business.common.options.PriceList;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class GoodItemBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        switch (request.processingState) {
            case BEFORE_DELETE:
                // Price lists are looked up only when the manager's option list holds an option
                // named price_list, so setups without that option skip the step.
                if (request.context.manager.optionsListByName().containsKey("price_list")) {
                    PriceList priceList = new PriceList(null, request.getExecutor());
                    List<PriceList> priceLists = priceList.get("id_good_item", request.id);
                    for (PriceList list : priceLists) {
                        list.delete(request.context);
                    }
                }

        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
       

    }

}
