/*
 * Adapts one sale position and its sale document to the storehouse delivery rules of
 * StorehouseOption. It turns the position's data into storehouse terms: the quantity is negated,
 * the value is counted only when the negated quantity is positive, the date falls back to a
 * document date, and the place falls back to the document's place. Instances are built from a
 * loaded SalePos, which is asked for its document, or from an explicit position and document.
 * StorehouseOption.storehouseChanged reuses one instance across rows, calling wrapNewPos before
 * each row's checks.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SalePosStorehouseOption extends StorehouseOption {

    private SalePos salePos;
    private SaleDoc saleDoc;

    public SalePosStorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        super(option, executor, manager);
        // The cast requires the given option to be a SalePos; any other option type throws
        // ClassCastException before the document is read.
        this.salePos = (SalePos) option;
        this.saleDoc = this.salePos.document();
    }

    public SalePosStorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager, SalePos salePos, SaleDoc saleDoc) {
        super(option, executor, manager);
        this.salePos = salePos;
        this.saleDoc = saleDoc;
    }

    @Override
    public void wrapNewPos(DestinyMap posValues, DestinyMap docValues) {
        // Both wrappers are rebuilt from raw row values with no database read, so the document
        // values must belong to the position's own document.
        this.salePos = new SalePos(posValues, this.executor);
        this.saleDoc = new SaleDoc(docValues, this.executor);
        // Repointing the inherited option field keeps base-class methods such as
        // getIdStorehousePlace, isAdjust and getIdRow reading the new row; without it they would
        // keep answering for the previously wrapped position.
        this.option = this.salePos;
    }

    @Override
    public DestinyPrimitive getDeliveryType() throws DestinyGlobalException {
        // Adjustment documents and ordinary sale documents get different fixed delivery type ids;
        // the choice depends only on the document's row info.
        if (this.saleDoc.rowInfo().isAdjust()) {
            return new DestinyPrimitive(8589935579L);
        } else {
            return new DestinyPrimitive(8589935577L);
        }
    }

    @Override
    public StorehouseOption getAdjustedOption() throws DestinyGlobalException {
        return null;
    }

    @Override
    public boolean goesToValuation(DestinyManager manager) throws DestinyGlobalException {
        return false;
    }

    @Override
    public DestinyPrimitive getStorehouseDate() throws DestinyGlobalException {
        // An explicit storehouse date wins. Otherwise an adjustment falls back to its document
        // date and any other document to its sale date, so the result can still be empty if the
        // chosen fallback is empty too.
        DestinyPrimitive date = this.saleDoc.storehouseDate();
        if (!date.hasValue()) {
            if (this.saleDoc.rowInfo().isAdjust()) {
                date = this.saleDoc.documentDate();
            } else {
                date = this.saleDoc.saleDate();
            }
        }

        return date;
    }

    @Override
    public DestinyPrimitive getStorehouseQuantity() {
        // A sale takes goods out of stock, so a sold quantity of 5 becomes -5 and a negative
        // position quantity of -2 becomes 2.
        return this.salePos.quantity().asDD().negate().toPrimitive();
    }

    @Override
    public DestinyPrimitive getStorehouseValue() throws DestinyGlobalException {
        // Only a positive storehouse quantity carries value: a sale of 5 gives quantity -5 and
        // value 0, while a position quantity of -2 gives 2 and the purchase value as returned by
        // positive().
        if (this.getStorehouseQuantity().asDD().biggerThan(0)) {
            return this.salePos.purchaseValue().asDD().positive().toPrimitive();
        } else {
            return new DestinyPrimitive(0);
        }
    }

    @Override
    public DestinyPrimitive getIdStorehousePlace() throws DestinyGlobalException {
        // The position's own place, or the first entry of its storehouse_places list, is
        // preferred; only when both are empty is the document's place used.
        DestinyPrimitive idStorehousePlace = super.getIdStorehousePlace();
        if (!idStorehousePlace.hasValue()) {
            return this.saleDoc.idStorehousePlace();
        }
        return idStorehousePlace;
    }

    @Override
    public DestinyPrimitive getStorehouseIdGoodItem() throws DestinyGlobalException {
        // A position without a good item falls back to the basic item of its good, which needs one
        // database lookup.
        DestinyPrimitive idGoodItem = this.salePos.idGoodItem();
        if (!idGoodItem.hasValue()) {
            GoodItem goodItem = new GoodItem(null, this.executor);
            goodItem.getBasicItemByIdGood(this.salePos.idGood());
            return goodItem.id();
        }

        return idGoodItem;
    }

    @Override
    public List<PosRelation> getComplementationRelations() throws DestinyGlobalException {
        return null;
    }

    @Override
    public boolean isStorehouseCompl() {
        // A position with any store quantity counts as storehouse complementation, whatever its
        // storeCompl flag says.
        if (this.salePos.qntStore().hasValue()) {
            return true;
        } else {
            return this.salePos.storeCompl().asBoolean();
        }
    }

    @Override
    public boolean goesToStorehouse(Good good, Storehouse storehouse) throws DestinyGlobalException {
        // Three document kinds are excluded before any storehouse checks run. Their positions
        // never go to the storehouse, even when the good, storehouse and quantity would qualify.
        long documentKind = this.saleDoc.documentType(this.manager).idDocumentTypeKind().asLong();
        if (documentKind == 8589934608L) {
            return false;
        }
        if (documentKind == 8589934647L) {
            return false;
        }
        if (documentKind == 8589934603L) {
            return false;
        }

        return super.goesToStorehouse(good, storehouse);
    }

    @Override
    public Long getStorehouseOperationDirection() throws DestinyGlobalException {
        // Fixed operation direction id shared by every sale position.
        return 8589935109L;
    }

    @Override
    public long getStoreComplRelationId() {
        // getSourceDelivery passes this relation id both as the normal relation and as the
        // complementation relation.
        return 8589935315L;
    }

    @Override
    public long getDocAdjustRelationId() {
        // Used by getSourceDelivery only for adjustment positions, paired with the complementation
        // relation id.
        return 8589935472L;
    }

}
