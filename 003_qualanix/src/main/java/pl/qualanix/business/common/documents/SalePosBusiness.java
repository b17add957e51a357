/*
 * Applies sale-position rules in the first hook, while the always and last hooks do nothing.
 * Before an insert or update it fills in a missing good name, and after a delete it removes the
 * position relations on both sides.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class SalePosBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

        switch (request.processingState) {
            case BEFORE_INSERT:
            case BEFORE_UPDATE:
                SalePos salePos = new SalePos(request.optionData.getOptionData(), request.getExecutor());
                // fall back to the good's invoice name when no name was given
                if (!salePos.goodName().hasValue()) {
                    salePos.setGoodName(salePos.good().invoiceName());
                    // Rebuilt only when the name was filled in, because only then does the row
                    // differ from the request.
                    request.optionData.prepareStatementData();
                }

                break;
        }

        // Runs for every state, but handlePosRelation acts only on AFTER_DELETE.
        handlePosRelation(request);
    }


    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }

    /**
     * A relation may hold this position as either its first or its second member, so two filters
     * are deleted, each matching on the position id and the option definition id.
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
        }

    }

}
