/*
 * Keeps each good's base good item in step with the good and removes the good's items when it is
 * deleted. In the before-delete processing state, every GoodItem whose id_good is the request id
 * is deleted. Then the request type decides the next step. An insert creates a base item copying
 * ean, code, invoice name, name and the inactive flag from the good. An update copies the same
 * fields into the existing base item and saves it, and a delete removes the base item. All three
 * type steps are skipped for one fixed company id, and insert and update queue a viewer refresh of
 * the item.
 */
package pl.qualanix.business.common.good;

import java.util.List;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class GoodBusiness extends DestinyBusinessObject {

    /**
     * The always phase does nothing for goods; all the work is in runFirst.
     */
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        GoodItem goodItem;
        Good good;
        // Processing state and request type are checked in two separate switches, so a single call
        // can run the before-delete cleanup and then a type branch.
        switch (request.processingState) {
            // Every item whose id_good is the good's id is deleted here, which includes the base
            // item, since the insert branch sets its id_good to the good's id.
            case BEFORE_DELETE:
                goodItem = new GoodItem(null, context.getDataProvider().getExecutor());

                List<GoodItem> goodItems = goodItem.get("id_good", request.id);
                for (GoodItem item : goodItems) {
                    item.delete(context);
                }
        }

        // The base good item is kept in sync with the good, except for one specific company
        switch (request.type) {
            case INSERT:
                if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1011515L){
                    // The Good is built from the request's option data, so the values copied below
                    // are the ones just inserted.
                    good = new Good(optionData.getOptionData(), context.getDataProvider().getExecutor());

                    goodItem = new GoodItem(null, context.getDataProvider().getExecutor());

                    goodItem.setEan(good.ean());
                    goodItem.setCode(good.code());
                    goodItem.setInvoiceName(good.invoiceName());
                    goodItem.setName(good.name());
                    // The link to the good uses the id held in the option data, not an id read
                    // from the Good object.
                    goodItem.setIdGood(optionData.id);
                    goodItem.setInactive(good.inactive());
                    goodItem.setBaseGoodItem(new DestinyPrimitive(true));
                    // The viewer refresh is queued only after insert, using the item's option id
                    // and its id.
                    goodItem.insert(context);
    
                    request.getResponse().getViewerActions().addRefreshRow(goodItem.getOptionId(context.manager),goodItem.id());
                }
            break;
            case DELETE:
                if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1011515L){
                    goodItem = new GoodItem(null, context.getDataProvider().getExecutor());

                    // Loads the deleted good's base item into goodItem so the following delete
                    // removes that row.
                    goodItem.getBasicItemByIdGood(optionData.id);
                    goodItem.delete(context);
                }
               
            break;
            case UPDATE:
                if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1011515L){
                    good = new Good(optionData.getOptionData(), context.getDataProvider().getExecutor());

                    goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
                    // The existing base item is loaded first, so the setters below overwrite its
                    // ean, code, invoice name, name and inactive flag with the good's current
                    // values.
                    goodItem.getBasicItemByIdGood(optionData.id);
                    goodItem.setEan(good.ean());
                    goodItem.setCode(good.code());
                    goodItem.setInvoiceName(good.invoiceName());
                    goodItem.setName(good.name());
                    goodItem.setIdGood(optionData.id);
                    goodItem.setInactive(good.inactive());
                    goodItem.setBaseGoodItem(new DestinyPrimitive(true));
                    // save writes back the loaded, changed item, whereas the insert branch calls
                    // insert because there is no item to load yet.
                    goodItem.save(context);
                    request.getResponse().getViewerActions().addRefreshRow(goodItem.getOptionId(context.manager),goodItem.id());
                }
            break;
       }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }
}
