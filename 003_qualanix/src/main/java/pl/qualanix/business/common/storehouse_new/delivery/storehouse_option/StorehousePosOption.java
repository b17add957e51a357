/*
 * Exposes one storehouse document position, together with the document it belongs to, through the
 * StorehouseOption contract used for delivery handling. Direction, date, quantity, value, place
 * and good item are read from these two objects. Quantity takes its sign from the document type's
 * direction, and value is built only for a positive quantity. Adjusted and source positions are
 * found by following position relations, and source lookups can recurse through options built by
 * StorehouseOptionFactory. Both fields must be set, by a constructor or by wrapNewPos, before any
 * override is called.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehousePosOption extends StorehouseOption {

    /**
     * Each override reads from this pair, so the position and its document must always be replaced
     * together, as wrapNewPos does.
     */
    private StorehousePos storehousePos;
    private StorehouseDoc storehouseDoc;

    public StorehousePosOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager, StorehousePos storehousePos,
            StorehouseDoc storehouseDoc) {
        super(option, executor, manager);
        this.storehousePos = storehousePos;
        this.storehouseDoc = storehouseDoc;
    }

    public StorehousePosOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        super(option, executor, manager);
        // The option must be a StorehousePos, or the cast fails; loading the position's document
        // may throw DestinyGlobalException.
        storehousePos = (StorehousePos) option;
        storehouseDoc = storehousePos.document();
    }

    @Override
    public void wrapNewPos(DestinyMap posValues, DestinyMap docValues) {
        storehousePos = new StorehousePos(posValues, executor);
        storehouseDoc = new StorehouseDoc(docValues, executor);
        // The inherited option is pointed at the new position so that superclass methods work on
        // the same row as this class.
        option = storehousePos;
    }

    @Override
    public DestinyPrimitive getDeliveryType() throws DestinyGlobalException {
        long idDocType = storehouseDoc.idDocumentType().asLong();
        // Only these two document type ids count as external; getStoreComplRelationId keys on the
        // same two ids.
        boolean isExternal = idDocType == 8589934633L || idDocType == 8589934632L;
        // On adjustment documents only external types are mapped, so a non-external adjustment
        // falls through to 0. For a non-adjustment, non-external document with direction
        // 8589935109, the result is 8589935576.
        if (storehouseDoc.isAdjust(manager)) {
            if (isExternal && getStorehouseOperationDirection() == 8589935108L) {
                return new DestinyPrimitive(8589935578L);
            } else if (isExternal && getStorehouseOperationDirection() == 8589935109L) {
                return new DestinyPrimitive(8589935579L);
            }
        } else {
            if (isExternal && getStorehouseOperationDirection() == 8589935108L) {
                return new DestinyPrimitive(8589935575L);
            } else if (isExternal && getStorehouseOperationDirection() == 8589935109L) {
                return new DestinyPrimitive(8589935577L);
            } else if (getStorehouseOperationDirection() == 8589935109L) {
                return new DestinyPrimitive(8589935576L);
            } else if (getStorehouseOperationDirection() == 8589935108L) {
                return new DestinyPrimitive(8589935574L);
            }
        }
        // Zero is returned when no direction and type combination matches.
        return new DestinyPrimitive(0);
    }
    
    @Override
    public StorehouseOption getAdjustedOption() throws DestinyGlobalException {
        // The relation type here is the same literal that getDocAdjustRelationId returns, and only
        // the first relation found is used.
        List<PosRelation> relations = PosRelation.getRelationsToPos2(storehousePos.idStorehouseDoc(), storehousePos.id(),
                storehouseDoc.getOptionId(manager), storehousePos.getOptionId(manager),
                new DestinyPrimitive(8589935532L), executor);
        if (relations.size() > 0) {
            return StorehouseOptionFactory.getStorehouseOption(relations.get(0).idSysOptionPos1(), relations.get(0).idPos1(), executor, manager);
        }
        // Null means no related position was found, so callers must check for it.
        return null;
    }

    @Override
    public boolean isAdjust() throws DestinyGlobalException {
        return storehouseDoc.isAdjust(manager);
    }

    @Override
    public DestinyPrimitive getIdStorehousePlace() throws DestinyGlobalException {
        //miejsce uzyskane przez ogólną metodę klasy głównej; jeśli nieustalone, bierzemy miejsce magazynowe Dowodu.
        DestinyPrimitive idStorehousePlace = super.getIdStorehousePlace();
        // When the general lookup yields no value, the place falls back to the document's
        // storehouse place.
        if (!idStorehousePlace.hasValue()) {
            return storehouseDoc.idStorehousePlace();
        }
        return idStorehousePlace;
    }

    @Override
    public boolean goesToStorehouse(Good good, Storehouse storehouse) throws DestinyGlobalException {
        // A position flagged notStoreAccept never goes to the storehouse, whatever the superclass
        // rules say.
        if (storehousePos.notStoreAccept().asBoolean()) {
            return false;
        }
        return super.goesToStorehouse(good, storehouse);
    }

    @Override
    public boolean goesToValuation(DestinyManager manager) throws DestinyGlobalException {
        DocumentType documentType;
        // The sub-type takes precedence over the main document type when it is set.
        if (storehouseDoc.idDocumentTypeSub().hasValue()) {
            documentType = storehouseDoc.documentTypeSub(manager);
        } else {
            documentType = storehouseDoc.documentType(manager);
        }
        long idDocKind = documentType.idDocumentTypeKind().asLong();
        // Valuation applies to four listed kind ids and to any kind that DocumentType treats as a
        // transport document type.
        return idDocKind == 8589934696L || idDocKind == 8589934634L || idDocKind == 8589934823L
                || DocumentType.isTransportDocType(idDocKind) || idDocKind == 8589934730L;
    }

    @Override
    public DestinyPrimitive getStorehouseDate() throws DestinyGlobalException {
        return storehouseDoc.getDocumentDate();
    }

    @Override
    public DestinyPrimitive getStorehouseQuantity() throws DestinyGlobalException {
        // With direction 8589935108 the quantity is kept as is; any other direction negates it, so
        // 5 becomes -5.
        if (getStorehouseOperationDirection() == 8589935108L) {
            return storehousePos.quantity();
        } else {
            return storehousePos.quantity().asDD().negate().toPrimitive();
        }
    }

    @Override
    public DestinyPrimitive getStorehouseValue() throws DestinyGlobalException {
        // A zero or negative quantity gives a value of 0; otherwise the value is positive() of the
        // purchase value plus the duty.
        if (getStorehouseQuantity().asDD().biggerThan(0)) {
            return storehousePos.purchaseValue().asDD().positive().add(storehousePos.duty().asDD()).toPrimitive();
        } else {
            return new DestinyPrimitive(0);
        }
    }

    @Override
    public DestinyPrimitive getStorehouseIdGoodItem() throws DestinyGlobalException {
        DestinyPrimitive idGoodItem = storehousePos.idGoodItem();
        // When the position has no good item, the basic item of its good is loaded and its id is
        // used instead.
        if (!idGoodItem.hasValue()) {
            GoodItem goodItem = new GoodItem(null, executor);
            goodItem.getBasicItemByIdGood(storehousePos.idGood());
            return goodItem.id();
        }
        return idGoodItem;
    }

    @Override
    public List<PosRelation> getComplementationRelations() throws DestinyGlobalException {
        // An empty list rather than null, so callers can iterate without a check.
        return new ArrayList<>();
    }

    @Override
    public boolean isStorehouseCompl() throws DestinyGlobalException {
        return false;
    }

    @Override
    public Long getStorehouseOperationDirection() throws DestinyGlobalException {
        // Direction comes from the main document type even when a sub-type is set, unlike
        // goesToValuation.
        return storehouseDoc.documentType(manager).idStoreDir().asLong();
    }

    @Override
    public long getStoreComplRelationId() throws DestinyGlobalException {
        // Any other document type gives 0.
        if (storehouseDoc.idDocumentType().asLong() == 8589934633L) {
            return 8589935316L;
        } else if (storehouseDoc.idDocumentType().asLong() == 8589934632L) {
            return 8589935315L;
        }
        return 0L;
    }

    @Override
    public DeliveryInOut getSourceDelivery() throws DestinyGlobalException {
        if (isAdjust() && isAutoGeneratedStorehouseDoc()) {
            //KORYGOWANA POZYCJA DOKUMENTU
            List<PosRelation> posRel = PosRelation.getRelationsToPos2(storehousePos.idStorehouseDoc(), storehousePos.id(),
                    storehouseDoc.getOptionId(manager), storehousePos.getOptionId(manager),
                    new DestinyPrimitive(getStoreComplRelationId()), executor);
            if (posRel.size() > 0) {
                if (posRel.get(0).idSysOptionPos1().asLong() == 8589934613L) {
                    List<PosRelation> adjustRelations = PosRelation.getRelationsToPos2(null, posRel.get(0).idPos1(), null,
                            new DestinyPrimitive(8589934613L), new DestinyPrimitive(8589935472L), executor);
                    if (adjustRelations.size() > 0) {
                        StorehouseOption adjustedOption = StorehouseOptionFactory.getStorehouseOption(adjustRelations.get(0).idSysOptionPos1(),
                                adjustRelations.get(0).idPos1(), executor, manager);
                        return adjustedOption.getSourceDelivery();
                    }
                    // An adjusted position without its own adjustment relation yields an empty
                    // delivery instead of falling back to the superclass.
                    return new DeliveryInOut(null, null);
                } else if (posRel.get(0).idSysOptionPos1().asLong() == 8589934599L) {
                    List<PosRelation> adjustRelations = PosRelation.getRelationsToPos2(null, posRel.get(0).idPos1(), null,
                            new DestinyPrimitive(8589934599L), new DestinyPrimitive(8589935531L), executor);
                    if (adjustRelations.size() > 0) {
                        StorehouseOption adjustedOption = StorehouseOptionFactory.getStorehouseOption(adjustRelations.get(0).idSysOptionPos1(),
                                adjustRelations.get(0).idPos1(), executor, manager);
                        return adjustedOption.getSourceDelivery();
                    }
                    return new DeliveryInOut(null, null);
                }
            }
        }
        return super.getSourceDelivery();
    }

    @Override
    public long getDocAdjustRelationId() {
        // The same relation type is used by getAdjustedOption.
        return 8589935532L;
    }

    @Override
    public DeliveryInOut prepareDelivery(DeliveryInOut deliveryInOut) {
        //dostawa -> NR PARTII (dostawy)
        deliveryInOut.setDeliveryIdent(storehousePos.deliveryIdent());
        // The passed instance is updated in place and returned, not copied.
        return deliveryInOut;
    }

}
