/*
 * Business hooks for a single purchase position; runAlways and runFirst are empty, so all work
 * happens in runLast. After a position is inserted or updated, a referenced good item that is
 * marked inactive is reactivated and its viewer row refreshed. After a position is deleted, every
 * position relation that names it, on either side, is removed.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class PurchasePosBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {


    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

        handlePosRelation(request);
        handleInactiveGoodItem(request);


    }


    /**
     * On insert or update, the good item is reactivated only if it exists and its inactive flag is
     * true. The response then asks the viewer to refresh that good item's row, identified by its
     * option id and record id.
     */
    private void handleInactiveGoodItem(HandlerRequest request) throws DestinyGlobalException {
        switch (request.processingState) {

            case AFTER_INSERT:
            case AFTER_UPDATE:


                PurchasePos pos = new PurchasePos(request.optionData.getOptionData(), request.getExecutor());
                GoodItem goodItem = pos.goodItem();
                if (goodItem.exists() && goodItem.inactive().asBoolean()) {
                    goodItem.setInactive(new DestinyPrimitive(false));
                    goodItem.update(request.context);
                    request.getResponse().getViewerActions().addRefreshRow(goodItem.getOptionId(request.context.manager), goodItem.id());
                }
                break;

            default:
                break;

        }
    }

    /**
     * A relation may hold the deleted position as either its first or its second side, so two
     * filters are built and deleted separately. Each filter pairs the position id with the option
     * definition id.
     */
    private void handlePosRelation(HandlerRequest request) throws DestinyGlobalException {
        switch (request.processingState) {

            case AFTER_DELETE:

                PosRelationObj posRelationObj = new PosRelationObj();
                posRelationObj.setIdPos1(request.optionData.id).setIdSysOptionPos1(request.optionData.def.id());
                PosRelation.delPosRelation(posRelationObj, request.context);

                posRelationObj = new PosRelationObj();
                posRelationObj.setIdPos2(request.optionData.id).setIdSysOptionPos2(request.optionData.def.id());
                PosRelation.delPosRelation(posRelationObj, request.context);


                break;

            default:
                break;

        }
    }


}
