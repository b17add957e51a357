/*
 * Creates a pair of storehouse documents that move goods from one storehouse place to another, and
 * links them together. The RW document is built first at the "from" place, with one position per
 * source good, and the purchase values of those positions are added up. The PW document is then
 * built at the "to" place with a single position for the destination good, priced so that its
 * value equals that total. Each RW position is linked to the PW position, and both documents are
 * linked to an optional parent document or position. Finally both documents are reloaded and their
 * values returned.
 */
package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public class CreateGoodTransformationDoc {

    /**
     * Documents must be inserted before their positions are added, because each position stores
     * the document's id(). Each document's totals are counted and saved only after all of its
     * positions exist.
     */
    public static DestinyMap create(DestinyUserContext context, DestinyMap docInfo, List<DestinyMap> sourceGoods, DestinyMap destinationGoods, DestinyMap parameters) throws DestinyGlobalException {
        
        DestinyPrimitive idParentDoc = parameters.getPrimitive("id_parent_doc");
        DestinyPrimitive idParentDocOption = parameters.getPrimitive("id_parent_doc_option");
        DestinyPrimitive idParentPos = parameters.getPrimitive("id_parent_pos");
        DestinyPrimitive idParentPosOption = parameters.getPrimitive("id_parent_pos_option");
        // Accumulates, in place, the purchase value of every RW position. The result of add is not
        // reassigned, so the running sum depends on the mutable type.
        DestinyDecimal totalValue = new DestinyDecimalMutable(0);
        
        List<StorehousePos> positionListRW = new ArrayList<>();

        // prepareDoc compares this same constant to decide whether to apply the RW account
        // definition set.
        StorehouseDoc rwStorehouseDoc = prepareDoc(context, docInfo, new DestinyPrimitive(8589934822L), docInfo.getPrimitive("id_storehouse_place_from"));
        rwStorehouseDoc.insert(context);
        for (DestinyMap sourceGood : sourceGoods) {
            // A zero value makes addPosition skip the net-price calculation. addPosition writes
            // purchase_value back into sourceGood, and the next line reads that value. For
            // example, two goods worth 30 and 20 give a totalValue of 50.
            StorehousePos pos = CreateGoodTransformationDoc.addPosition(context, sourceGood, rwStorehouseDoc.id(), docInfo.getPrimitive("id_storehouse_place_from"), new DestinyDecimal(0));
            positionListRW.add(pos);
            totalValue.add(sourceGood.getPrimitive("purchase_value").asDD());
        }
        // Sums are recounted only once all positions are saved, so the document total covers every
        // source good.
        rwStorehouseDoc.countPositionSum(context);
        rwStorehouseDoc.save(context);
        
        StorehouseDoc pwStorehouseDoc = prepareDoc(context, docInfo, new DestinyPrimitive(8589934823L), docInfo.getPrimitive("id_storehouse_place_to"));
        pwStorehouseDoc.insert(context);
        // The destination position carries the whole source value. For example, a total of 50 over
        // a quantity of 4 gives a net price of 12.5.
        StorehousePos storehousePosPW = CreateGoodTransformationDoc.addPosition(context, destinationGoods, pwStorehouseDoc.id(), docInfo.getPrimitive("id_storehouse_place_to"), totalValue);
        pwStorehouseDoc.countPositionSum(context);
        pwStorehouseDoc.save(context); 
        
        // These option definitions supply the document and position option ids on the new-document
        // side of every relation created below.
        SysOption storehouseDocOptionDef = context.manager.optionsListByName().get("storehouse_doc");
        SysOption storehousePosOptionDef = context.manager.optionsListByName().get("storehouse_pos");

        

        //set the relation
        for (StorehousePos storehousePosRW : positionListRW) {
            // Every RW position is linked to the single PW position, using the RW position's own
            // quantity.
            PosRelation.addPosRelation(rwStorehouseDoc.id(), pwStorehouseDoc.id(), storehousePosRW.id(), storehousePosPW.id(), 
                storehouseDocOptionDef.id(), 
                storehouseDocOptionDef.id(), 
                storehousePosOptionDef.id(), 
                storehousePosOptionDef.id(), new DestinyPrimitive(8589935875L), storehousePosRW.quantity(), context);

            //if there is a parent doc, the new documents inherit its relations
            if (idParentDoc.hasValue() && idParentPos.hasValue()) {
                // Parent relations are created per RW position only when both a parent document
                // and a parent position are given.
                PosRelation.addPosRelation(idParentDoc, rwStorehouseDoc.id(), idParentPos, storehousePosRW.id(), 
                    idParentDocOption, 
                    storehouseDocOptionDef.id(), 
                    idParentPosOption, 
                    storehousePosOptionDef.id(), new DestinyPrimitive(8589935876L), storehousePosRW.quantity(), context);        
            }

        }
        if (idParentDoc.hasValue() && idParentPos.hasValue()) {
            // The PW position is linked to the same parent position, with the PW quantity.
            PosRelation.addPosRelation(idParentDoc, pwStorehouseDoc.id(), idParentPos, storehousePosPW.id(), 
                idParentDocOption, 
                storehouseDocOptionDef.id(), 
                idParentPosOption, 
                storehousePosOptionDef.id(), new DestinyPrimitive(8589935876L), storehousePosPW.quantity(), context);                
        }
        // When a parent document is given without a parent position, relations are made at
        // document level instead, with quantity 0.
        if (idParentDoc.hasValue() && !idParentPos.hasValue()) {
            PosRelation.addDocRelation(idParentDoc, rwStorehouseDoc.id(), idParentDocOption, storehouseDocOptionDef.id(), new DestinyPrimitive(8589935876L), new DestinyPrimitive(0), context);                
            PosRelation.addDocRelation(idParentDoc, pwStorehouseDoc.id(), idParentDocOption, storehouseDocOptionDef.id(), new DestinyPrimitive(8589935876L), new DestinyPrimitive(0), context);                
        }
        
        DestinyMap returnMap = new DestinyMap();
        
        //reload the documents so the returned values are current
        pwStorehouseDoc.reload();
        rwStorehouseDoc.reload();
        
        // The PW values are stored under storehouse_doc_pw and the RW values under
        // storehouse_doc_rw.
        returnMap.setParam("storehouse_doc_pw", pwStorehouseDoc.getValues());
        returnMap.setParam("storehouse_doc_rw", rwStorehouseDoc.getValues());
        return returnMap;
    }

    
        
    /**
     * Builds and saves one position from goodInfo's id_good_item and quantity. The good, measure
     * unit and VAT data are taken from the good item's good. The goodInfo map is modified:
     * purchase_value is set on it.
     */
    private static StorehousePos addPosition(DestinyUserContext context, DestinyMap goodInfo, DestinyPrimitive idStorehouseDoc, DestinyPrimitive idStorehousePlace, DestinyDecimal value) throws DestinyGlobalException {
        StorehousePos storehousePos = new StorehousePos(null, context.getDataProvider().getExecutor());
        GoodItem goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
        goodItem.get(goodInfo.getPrimitive("id_good_item"));
        storehousePos.setIdGoodItem(goodInfo.getPrimitive("id_good_item"));
        storehousePos.setIdGood(goodItem.good().id());
        storehousePos.setIdMeasureUnit(goodItem.good().idMeasureUnit());
        storehousePos.setQuantity(goodInfo.getPrimitive("quantity"));
        

        storehousePos.setIdStorehousePlace(idStorehousePlace);
        storehousePos.setIdStorehouseDoc(idStorehouseDoc);
        
        storehousePos.setIdVatRate(goodItem.good().idVatRate());
        storehousePos.setVatRatePercent(goodItem.good().vatRate().value());
        // A null or zero value leaves the net price unset. Otherwise net price = value / quantity
        // at scale 10, and countPosition derives the remaining amounts from net_price.
        if (value != null && value.isDifferent(0)) {
            storehousePos.setNetPrice(new DestinyDecimal(value).divide(storehousePos.quantity().asDD(), 10).toPrimitive());
            storehousePos.countPosition(context, "net_price");
        }
        storehousePos.save(context);
        // The position is reloaded after saving so that purchaseValue returns the stored, computed
        // amount.
        storehousePos.reload();
        
        goodInfo.setParam("purchase_value", storehousePos.purchaseValue());
        return storehousePos;
        
    }
    
    
    
    /**
     * Returns an unsaved document; the caller must insert it. Date, notes and business place are
     * copied from docInfo.
     */
    private static StorehouseDoc prepareDoc(DestinyUserContext context, DestinyMap docInfo, DestinyPrimitive idDocumentType, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException {
        StorehouseDoc storehouseDoc = new StorehouseDoc(null, context.getDataProvider().getExecutor());
        StorehousePlace storehousePlace = new StorehousePlace(null, context.getDataProvider().getExecutor());
        BusinessPlace businessPlace = new BusinessPlace(null, context.getDataProvider().getExecutor());
        businessPlace.get(docInfo.getPrimitive("id_business_place"));
        
        // The account definition set is chosen by document type, and only when docInfo contains
        // the matching key.
        if (idDocumentType.asLong() == 8589934822L && docInfo.hasParameter("id_account_def_set_pos_rw")) {
            storehouseDoc.setIdAccountDefSetPos(docInfo.getPrimitive("id_account_def_set_pos_rw"));                    
        }

        if (idDocumentType.asLong() == 8589934823L && docInfo.hasParameter("id_account_def_set_pos_pw")) {
            storehouseDoc.setIdAccountDefSetPos(docInfo.getPrimitive("id_account_def_set_pos_pw"));                    
        }
            
        storehousePlace.get(idStorehousePlace);
        storehouseDoc.setIdStorehousePlace(idStorehousePlace);
        
        // The storehouse is derived from the place, and the organization from the business place,
        // rather than read from docInfo.
        storehouseDoc.setIdStorehouse(storehousePlace.idStorehouse());
        storehouseDoc.setIdOrganization(businessPlace.idOrganization());
        storehouseDoc.setDocDate(docInfo.getPrimitive("date"));
        storehouseDoc.setIdBusinessPlace(docInfo.getPrimitive("id_business_place"));
        // The same document type value is used for both the type and the subtype.
        storehouseDoc.setIdDocumentType(new DestinyPrimitive(idDocumentType));
        storehouseDoc.setidDocumentTypeSub(new DestinyPrimitive(idDocumentType));
        storehouseDoc.setNote(docInfo.getPrimitive("note"));
        storehouseDoc.setPrintedNote(docInfo.getPrimitive("printed_note"));
        
        return storehouseDoc;
    }
    
    
}
