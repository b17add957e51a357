/*
 * Hooks into the persistence events of purchase positions: before insert or update it may add a
 * default storehouse allocation, and after a successful insert, update or delete it keeps the
 * delivery (storehouse inbound) records in step through handleDelivery. The after-hooks compare
 * the position's current data with optionData.old to decide whether existing delivery records must
 * be removed before new ones are written. Business rules are run by one PurchasePosBusiness
 * instance held by the handler.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.delivery.DeliveryManager;
import pl.qualanix.business.common.delivery.DeliveryObject;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class PurchasePosHandler extends BaseOptionHandler {

    /**
     * A single instance is shared by every runBusiness call on this handler.
     */
    private PurchasePosBusiness purchasePosBusiness = new PurchasePosBusiness();


    @Override
    public void runBusiness(HandlerResponse e) throws DestinyGlobalException {

        purchasePosBusiness.run(e.request);
    }

    @Override
    public Boolean beforeUpdate(HandlerResponse e) throws DestinyGlobalException {


        DestinyOptionData optionData = e.request.optionData;
        DestinyUserContext context = e.request.context;
        optionData.old(context.getDataProvider().getExecutor());

        if (context.manager.optionsListByName().containsKey("delivery") ) {

            PurchasePos purchasePos = new PurchasePos(optionData.getOptionData(), e.request.getExecutor());
            if(!purchasePos.getValues().hasParameter("storehouse_places") && !purchasePos.idStorehousePlace().hasValue()){
                purchasePos.addStorehouseGoodAllocation(purchasePos.quantity(),new DestinyPrimitive(8589934593L));
                optionData.prepareStatementData();
            }
        }
        return true;

    }

    @Override
    public Boolean beforeInsert(HandlerResponse e) throws DestinyGlobalException {

        DestinyOptionData optionData = e.request.optionData;
        DestinyUserContext context = e.request.context;
        optionData.old(context.manager);
        if (context.manager.optionsListByName().containsKey("delivery") ) {


            PurchasePos purchasePos = new PurchasePos(optionData.getOptionData(), e.request.getExecutor());

            if(!purchasePos.getValues().hasParameter("storehouse_places") && !purchasePos.idStorehousePlace().hasValue()){
                purchasePos.addStorehouseGoodAllocation(purchasePos.quantity(),new DestinyPrimitive(8589934593L));
                optionData.prepareStatementData();
            }
        }
        return true;

    }

    @Override
    public void afterInsert(HandlerResponse e) throws DestinyGlobalException {

        DestinyOptionData optionData = e.request.optionData;
        DestinyUserContext context = e.request.context;
        if (e.success) {
            PurchasePos oldPosition = new PurchasePos(optionData.old(context.manager), context.getDataProvider().getExecutor());
            handleDelivery(e.request, e.request.context, optionData, oldPosition, false);
        }

    }

    @Override
    public void afterUpdate(HandlerResponse e) throws DestinyGlobalException {

        DestinyOptionData optionData = e.request.optionData;
        DestinyUserContext context = e.request.context;
        if (e.success) {
            PurchasePos oldPosition = new PurchasePos(optionData.old(context.manager), context.getDataProvider().getExecutor());
            handleDelivery(e.request, e.request.context, optionData, oldPosition, false);
        }

    }


    @Override
    public void afterDelete(HandlerResponse e) throws DestinyGlobalException {

        // Copies the old data into the current data first, so the position and the old position
        // both describe the deleted row.
        e.request.optionData.setData(e.request.optionData.old(e.request.context.manager));
        DestinyOptionData optionData = e.request.optionData;
        DestinyUserContext context = e.request.context;
        if (e.success) {
            PurchasePos oldPosition = new PurchasePos(optionData.old(context.manager), context.getDataProvider().getExecutor());
            handleDelivery(e.request, e.request.context, optionData, oldPosition, true);
        }

    }


    /**
     * Returns early when the storehouse is not supported or only storehouse version 2 is present.
     * When the new good does not go to the storehouse, only an inbound left by a previous
     * storehouse good is removed. For the fixed document type id, the inbound is removed and
     * nothing is written.
     */
    private void handleDelivery(HandlerRequest request, DestinyUserContext context,
                                DestinyOptionData optionData, PurchasePos oldPosition, Boolean delete) throws DestinyGlobalException {


        if (!StorehouseManager.storehouseSupported(context.getDataProvider().getExecutor())) {
            return;

        }

        if (Storehouse.hasOnlyStorehouseVer2(context)) {
            return;
        }


        PurchasePos position;
        // On delete there is no current data, so the old position stands in for both sides.
        if (delete) {
            position = oldPosition;
        } else {
            position = new PurchasePos(optionData.getOptionData(), context.getDataProvider().getExecutor());
        }

        optionData.old(context.manager);


        Good actGood = position.good();
        Good prevGood = oldPosition.good();

        DeliveryManager deliveryManager = new DeliveryManager();

        if (!position.good().goesToStorehouse()) {

            if (prevGood.goesToStorehouse()) {
                deliveryManager.deleteIn(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
            }
            return;

        }

        if (position.document().idDocumentType().asLong() == 8589934611L) {
            deliveryManager.deleteIn(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
            return;
        }


        if (delete) {
            deliveryManager.deleteIn(request, position.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
        } else {
            // A changed good or changed allocations require the old inbound to be removed first,
            // otherwise the update would leave the previous entries behind.
            if (goodsDifferent(actGood, prevGood) || storehouseAllocationsDifferent(position, oldPosition)) {
                deliveryManager.deleteIn(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
            }

            DeliveryObject deliveryObject = position.getDeliveryObject(oldPosition);
            // every allocation must be in an opened storehouse inside the system
            for (StorehouseGoodAllocation storehouseGoodAllocation : deliveryObject.getStorehouseGoodAllocation()) {
                if (storehouseGoodAllocation.storehousePlace.storehouse().isOpenedAtDate(deliveryObject.getStorehouseOperationDate()) && !storehouseGoodAllocation.storehousePlace.storehouse().outsideSystem().asBoolean()) {

                } else {
                    return;
                }
            }
            deliveryManager.update(request, deliveryObject, optionData.id, optionData.def.id());


        }


    }

    /**
     * Returns false when the old position had no allocations, so a first allocation never counts
     * as a change.
     */
    private boolean storehouseAllocationsDifferent(PurchasePos position, PurchasePos oldPosition) throws DestinyGlobalException {
        return oldPosition.getStorehouseGoodAllocation().size() > 0 && StorehouseGoodAllocation.storehouseGoodAllocationsDifferent(position.getStorehouseGoodAllocation(), oldPosition.getStorehouseGoodAllocation());
    }

    /**
     * Returns false when the previous good id is 0 or less; for example, a previous id of 0 with a
     * current id of 5 is not treated as a change.
     */
    private boolean goodsDifferent(Good actGood, Good prevGood) {
        return prevGood.id().asLong() > 0 && actGood.id().asLong() != prevGood.id().asLong();
    }


}
