/*
 * Mirrors each position of an MM storehouse document onto its counterpart position on the related
 * MM document, on insert, update and delete. All work runs from runAlways by processing state, and
 * mirroring happens only when the response reports success. Before the copy, a counterpart that is
 * already store-accepted and differs in quantity or good stops the operation with a user message.
 * The counterpart is saved with the "update_from_other_mm_pos" parameter, so this code returns
 * early when it runs for that save instead of mirroring back. Before insert, positions on
 * documents of one fixed type without autoMM are marked not store-accepted.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Business dla obsługi powiązanych dokumentów MM
 * 
 * 
 */
public class StorehousePosMMBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData odo = request.getResponse().request.optionData;
        DestinyUserContext context = request.getResponse().request.context;
        switch (request.processingState) {
            case BEFORE_UPDATE:
                odo.old(context.getDataProvider().getExecutor());
                break;
            case AFTER_UPDATE:
                // Mirroring happens only after a successful update; a failed response leaves the
                // counterpart untouched.
                if (request.getResponse().success) {
                    handleStorehouseMoveDocument(request);
                }
                break;
            case BEFORE_INSERT:
                StorehousePos pos = new StorehousePos(request.optionData.getOptionData(), request.getExecutor());

                // For this fixed document type on a document without autoMM, the new position
                // starts not store-accepted, and statement data is prepared again so the insert
                // includes that flag.
                if (pos.document().idDocumentType().asLong() == 8589934730L && !pos.storehouseDoc().autoMM().asBoolean()) {
                    pos.setNotStoreAccept(new DestinyPrimitive(true));
                    request.optionData.prepareStatementData();
                }
                
                break;
            case AFTER_INSERT:
                if (request.getResponse().success) {
                    handleStorehouseMoveDocument(request);
                }
                break;
            case BEFORE_DELETE:

                // Deletion is mirrored here rather than in AFTER_DELETE, because the handler
                // re-reads the position by id and needs the row to still exist.
                if (request.getResponse().success) {
                    handleStorehouseMoveDocument(request);
                }
                break;
            case AFTER_DELETE:
                break;
            default:
                break;

        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }

    /**
     * Obsluga powiazan POS->POS dokumentow MM
     * 
     * @param request
     * @throws DestinyGlobalException
     */
    private void handleStorehouseMoveDocument(HandlerRequest request) throws DestinyGlobalException {
        StorehousePos pos = new StorehousePos(null, request.getExecutor());
        // Works from the stored row, read by id, rather than from the request data.
        pos.get(request.optionData.id);
        if (!pos.document().isMMDoc(request.context.manager)) {
            return;
        }
        // autoMM documents are skipped unless their document type is this one fixed id.
        if (pos.storehouseDoc().autoMM().asBoolean() && pos.storehouseDoc().idDocumentType().asLong() != 8589934636L) {
            return;
        }
        
        // This parameter is set on counterparts saved below, so their own run stops here and
        // mirroring does not bounce back and forth.
        if (request.optionData.getBusinessParams().hasParameter("update_from_other_mm_pos")) {
            return;
        }

        StorehouseDoc relatedDoc = pos.storehouseDoc().getRelatedMMDoc();
        StorehousePos relatedPos = pos.getRelatedPosMM();

        if (request.processingState.equals(HandlerRequestConst.ProcessingState.BEFORE_DELETE)) { // jezeli przed usunieciem powiazanego POS
            if (!relatedDoc.exists()) { // jesli nie istnieje powiazany MM
                return; // nie obslugujemy
            }
            pos.deleteRelationTo(relatedPos, new DestinyPrimitive(Long.valueOf(8589935477L)), request.context); // usuwamy
                                                                                                                                                        // rekord
                                                                                                                                                        // relacji
                                                                                                                                                        // POS-POS
            relatedPos.delete(request.context);
            return;
        }


        // The block applies only to an existing counterpart whose place requires store acceptance.
        if (relatedPos.exists() && relatedPos.storehousePlace().storeAcceptReq().asBoolean()) {
            // Different means another quantity or another good item; for example, quantity 10
            // against 8 counts as different.
            boolean positionsDifferent = relatedPos.quantity().asDD().isDifferent(pos.quantity().asDD()) || relatedPos.idGoodItem().asLong() != pos.idGoodItem().asLong();
            if (relatedPos.exists() && positionsDifferent) {
                // Throws only when the counterpart is already accepted, that is, when
                // notStoreAccept is false.
                if (!(relatedPos.notStoreAccept().asBoolean())) {
                	String msg = "Nie można wykonać operacji gdyż powiązana pozycja jest zaakceptowana magazynowo.";
                    pl.qualanix.lib.errors.Error e = new pl.qualanix.lib.errors.Error(msg);
                    e.setUserMessage(msg);
                    throw new DestinyGlobalException(e);
                }
            }
        }


        // TODO pomysl o konwersji jednostek
        DestinyPrimitive idRelatedPos = relatedPos.id();
        // The counterpart's id and acceptance flag are saved here because setValues below
        // overwrites them with the copied values.
        DestinyPrimitive storeAccept = relatedPos.notStoreAccept();
        // Copies all values of this position, then restores the counterpart's id and repoints it
        // to the related document and its organization.
        relatedPos.setValues(pos.cloneAndResetId());
        relatedPos.setId(idRelatedPos);
        relatedPos.setIdStorehouseDoc(relatedDoc.id());
        relatedPos.setIdOrganization(relatedDoc.idOrganization());
        relatedPos.setNotStoreAccept(storeAccept);
        // The counterpart's net value is this position's purchase value, not its net value.
        relatedPos.setNetValue(pos.purchaseValue());
        relatedPos.setVatValue((pos.purchaseValue().asDD().multiply(pos.vatRatePercent().asDD(), 2)).toPrimitive());
        relatedPos.setTotValue((relatedPos.netValue().asDD().add(relatedPos.vatValue().asDD())).toPrimitive());
        relatedPos.setPurchaseValue(pos.purchaseValue());
        // The net price is the purchase value divided by quantity at 2 decimals; for example, 100
        // over quantity 4 gives 25.00.
        relatedPos.setNetPrice((pos.purchaseValue().asDD().divide(pos.quantity().asDD(), 2)).toPrimitive());
        // Replaces the copied place with the base place of the related document's storehouse.
        relatedPos.setIdStorehousePlace(StorehousePlace.getBaseIdStorehousePlaceForStorehouse(relatedPos.document().idStorehouse(), request.getExecutor()));

        // If the new place requires acceptance, a new counterpart starts not accepted while an
        // existing one keeps its restored flag; the related document is always marked not
        // accepted.
        if (relatedPos.storehousePlace().storeAcceptReq().asBoolean()) { // mm-ki wymagająe akceptacji
            if (!relatedPos.exists()) {
                relatedPos.setNotStoreAccept(new DestinyPrimitive(true));
            }
            relatedDoc.setNotStoreAccept(new DestinyPrimitive(true));
        }

        relatedPos.getBusinessParams().setParam("update_from_other_mm_pos", new DestinyPrimitive(true));
        relatedPos.save(request.context);

        // The document is saved with "no_pos_update" after the position save.
        relatedDoc.getBusinessParams().setParam("no_pos_update",new DestinyPrimitive(true));
        relatedDoc.save(request.context);

        // The relation is written after both saves, so a newly created counterpart already has an
        // id.
        pos.saveRelationTo(relatedPos, new DestinyPrimitive(Long.valueOf(8589935477L)), request.context);

    }
}
