/*
 * Wraps sale-position writes. Before an insert or update, a position with no storehouse place is
 * given a default allocation of its whole quantity. After a successful write, handleDelivery
 * compares the new row with the stored old row to decide whether to remove the earlier storehouse
 * issue, post a new one, or do nothing. Business rules run through a single SalePosBusiness held
 * by the handler.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.delivery.DeliveryManager;
import pl.qualanix.business.common.delivery.DeliveryObject;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.SalePos;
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

public class SalePosHandler extends BaseOptionHandler {
    /**
     * Created once in the constructor and reused for every request this handler serves.
     */
    private SalePosBusiness salePosBusiness;

    public SalePosHandler() {
        this.salePosBusiness = new SalePosBusiness();

    }

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        salePosBusiness.run(response.request);
    }

    @Override
    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        optionData.old(context.manager);

        if (context.manager.optionsListByName().containsKey("delivery")) {
            SalePos salePos = new SalePos(optionData.getOptionData(), response.request.getExecutor());

            // When the row has neither a storehouse_places parameter nor a place id, the full
            // quantity is allocated under the fixed id passed here, and the statement data is
            // rebuilt.
            if (!salePos.getValues().hasParameter("storehouse_places") && !salePos.idStorehousePlace().hasValue()) {
                salePos.addStorehouseGoodAllocation(salePos.quantity(), new DestinyPrimitive(8589934593L));
                optionData.prepareStatementData();
            }
        }

        return true;
    }

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        // Deliveries change only when the write succeeded.
        if (response.success) {
            SalePos oldPosition = new SalePos(optionData.old(context.manager), context.getDataProvider().getExecutor());
            handleDelivery(response.request, context, optionData, oldPosition, false);
        }
    }

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        response.request.optionData.old(response.request.context.getDataProvider().getExecutor());

        if (context.manager.optionsListByName().containsKey("delivery")) {
            SalePos salePos = new SalePos(optionData.getOptionData(), response.request.getExecutor());

            if (!salePos.getValues().hasParameter("storehouse_places") && !salePos.idStorehousePlace().hasValue()) {
                salePos.addStorehouseGoodAllocation(salePos.quantity(), new DestinyPrimitive(8589934593L));
                optionData.prepareStatementData();
            }
        }

        // The result comes from the base handler, while beforeInsert always returns true.
        return super.beforeUpdate(response);
    }

    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        if (response.success) {
            SalePos oldPosition = new SalePos(optionData.old(context.manager), context.getDataProvider().getExecutor());
            handleDelivery(response.request, context, optionData, oldPosition, false);
        }
    }

    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        // Replaces the row data with the stored old row, so the position rebuilt from option data
        // reflects the deleted row.
        response.request.optionData.setData(response.request.optionData.old(response.request.context.manager));

        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        if (response.success) {
            SalePos oldPosition = new SalePos(optionData.old(context.manager), context.getDataProvider().getExecutor());
            handleDelivery(response.request, context, optionData, oldPosition, true);
        }
    }


    private void handleDelivery(HandlerRequest request, DestinyUserContext context, DestinyOptionData optionData, SalePos oldPosition, Boolean delete) throws DestinyGlobalException {
        if(!StorehouseManager.storehouseSupported(context.getDataProvider().getExecutor())){
            return ;
        }
        if(Storehouse.hasOnlyStorehouseVer2(context)){
            return ;
        }
        optionData.old(context.manager);
        SalePos position;
        // On delete, the old row is the position, because the new data no longer exists.
        if (delete) {
            position = oldPosition;
        } else {
            position = new SalePos(optionData.getOptionData(), context.getDataProvider().getExecutor());
        }

        DeliveryManager deliveryManager = new DeliveryManager();
        Good actGood = position.good();
        Good prevGood = oldPosition.good();

        // For this fixed document type id, only the earlier issue is removed and nothing new is
        // posted.
        if (position.document().idDocumentType().asLong() == 8589934608L) {
            deliveryManager.deleteOut(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
            return;
        }

        // If the good no longer goes to a storehouse, only the earlier issue is removed, and that
        // happens only when the previous good did go to one.
        if (!position.good().goesToStorehouse()) {
            if (prevGood.goesToStorehouse()) {
                deliveryManager.deleteOut(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
            }
            return;
        }

        if (delete) {
            deliveryManager.deleteOut(request, position.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
        } else {
            // For example, switching the good from id 5 to id 7 removes the old issue before the
            // new one is posted. When the allocations are unchanged, the old issue is left in
            // place.
            if (goodsDifferent(actGood, prevGood) || storehouseAllocationsDifferent(position, oldPosition)) {
                deliveryManager.deleteOut(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
            }
            DeliveryObject deliveryObject = position.getDeliveryObject(oldPosition);
            // If any allocation's storehouse is closed on the operation date or lies outside the
            // system, nothing is posted, even though the old issue may already be removed.
            for (StorehouseGoodAllocation storehouseGoodAllocation : deliveryObject.getStorehouseGoodAllocation()) {
                if (!storehouseGoodAllocation.storehousePlace.storehouse().isOpenedAtDate(deliveryObject.getStorehouseOperationDate()) ||
                        storehouseGoodAllocation.storehousePlace.storehouse().outsideSystem().asBoolean()) {
                    return;
                }
            }
            deliveryManager.out(request, deliveryObject, optionData.id, optionData.def.id());
        }
    }

    private boolean storehouseAllocationsDifferent(SalePos position, SalePos oldPosition) throws DestinyGlobalException {
        // An old position with no allocations never counts as different.
        return oldPosition.getStorehouseGoodAllocation().size() > 0 && StorehouseGoodAllocation.storehouseGoodAllocationsDifferent(
                position.getStorehouseGoodAllocation(),
                oldPosition.getStorehouseGoodAllocation());
    }

    private boolean goodsDifferent(Good actGood, Good prevGood) {
        // A previous good id of zero or less means there was no earlier good, so nothing is
        // treated as replaced.
        return prevGood.id().asLong() > 0 && actGood.id().asLong() != prevGood.id().asLong();
    }


}
