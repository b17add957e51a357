/*
 * Adapts a purchase position and its document to StorehouseOption for building delivery rows.
 * Quantity is taken as is and value is netto plus duty. Rows always go to valuation, and
 * prepareDelivery copies the position's delivery ident into the delivery. PosRelation links the
 * position to the position it adjusts and to its complementation positions, using the relation ids
 * returned by getDocAdjustRelationId and getStoreComplRelationId. goesToStorehouse adds two
 * purchase-only exclusions before applying the base rule.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PurchasePosStorehouseOption extends StorehouseOption {

	private PurchasePos purchasePos;
	private PurchaseDoc purchaseDoc;
	
	public PurchasePosStorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager, PurchasePos purchasePos, PurchaseDoc purchaseDoc) {
		super(option, executor, manager);
		this.purchasePos = purchasePos;
		this.purchaseDoc = purchaseDoc;
	}
	
	/**
	 * The option is cast, so it must be a PurchasePos; the document comes from the position.
	 */
	public PurchasePosStorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
		super(option, executor, manager);
		this.purchasePos = (PurchasePos) option;
		this.purchaseDoc = purchasePos.document();
	}
	
	@Override
	public void wrapNewPos(DestinyMap posValues, DestinyMap docValues) {
		purchasePos = new PurchasePos(posValues, executor);
		purchaseDoc = new PurchaseDoc(docValues, executor);	
		
		option = purchasePos;
	}

	/**
	 * The delivery type depends on the document's adjustment status, which is resolved with the
	 * manager.
	 */
	@Override
	public DestinyPrimitive getDeliveryType() throws DestinyGlobalException {
		if (isAdjust()) {
			return new DestinyPrimitive(Long.valueOf(8589935578L));
		} else {
			return new DestinyPrimitive(Long.valueOf(8589935575L));
		}			
	}

	@Override
	public boolean isAdjust() throws DestinyGlobalException {
		return purchaseDoc.isAdjust(manager);
	}
	
	@Override
	public DeliveryInOut prepareDelivery(
			DeliveryInOut deliveryInOut) {
		deliveryInOut.setDeliveryIdent(purchasePos.deliveryIdent());
		return deliveryInOut;
	}

	/**
	 * Finds adjustment relations that point at this position and builds the storehouse option for
	 * the first related position; if there are several, only the first is used, and null means
	 * this is not an adjustment of anything.
	 */
	@Override
	public StorehouseOption getAdjustedOption() throws DestinyGlobalException {
		
		List<PosRelation> relations = PosRelation.getRelationsToPos2(purchasePos.idPurchaseDoc(), purchasePos.id(), purchaseDoc.getOptionId(manager), purchasePos.getOptionId(manager), new DestinyPrimitive(Long.valueOf(8589935531L)), executor);
		
		if (relations.size() > 0 ) {
			return StorehouseOptionFactory.getStorehouseOption(relations.get(0).idSysOptionPos1(), relations.get(0).idPos1(), executor, manager);
		} else {
			return null;
		}
	}

	
	/**
	 * Uses the storehouse date first; when it is empty, an adjustment falls back to the document
	 * date and a normal purchase to the sale date.
	 */
	@Override
	public DestinyPrimitive getStorehouseDate() throws DestinyGlobalException {
		DestinyPrimitive date = purchaseDoc.storehouseDate();
		if (!date.hasValue()) {
			if (isAdjust()) {
				date = purchaseDoc.documentDate();
			} else {
				date = purchaseDoc.saleDate();				
			}
		} 		
		return date;
	}


	@Override
	public DestinyPrimitive getStorehouseQuantity() {
		return purchasePos.quantity();
	}

	@Override
	public DestinyPrimitive getStorehouseValue() throws DestinyGlobalException {
		// For example, netto 100.00 plus duty 7.50 gives a storehouse value of 107.50.
		return purchasePos.getNettoValue().asDD().add(purchasePos.duty().asDD()).toPrimitive();
	}

	/**
	 * When the position has no good item, the basic item of its good is looked up and its id is
	 * returned.
	 */
	@Override
	public DestinyPrimitive getStorehouseIdGoodItem() throws DestinyGlobalException {
		DestinyPrimitive idGoodItem = purchasePos.idGoodItem(); 
		if (!idGoodItem.hasValue()) {
			GoodItem goodItem = new GoodItem(null, executor);
			goodItem.getBasicItemByIdGood(purchasePos.idGood());
			return goodItem.id();
		} else {
			return idGoodItem;
		}
	}

	@Override
	public List<PosRelation> getComplementationRelations() throws DestinyGlobalException {
		// The relation type id here matches getStoreComplRelationId, so callers and this lookup
		// agree on which relations mean complementation.
		List<PosRelation> relations = PosRelation.getRelationsToPos1(purchasePos.idPurchaseDoc(), purchasePos.id(), purchaseDoc.getOptionId(manager), purchasePos.getOptionId(manager), new DestinyPrimitive(Long.valueOf(8589935316L)), executor );
		return relations;
	}


	@Override
	public boolean isStorehouseCompl() {
		// A position with any qntStore value always counts as complemented; otherwise its
		// storeCompl flag decides.
		if (purchasePos.qntStore().hasValue()) {
			return true;
		} else {
			return purchasePos.storeCompl().asBoolean();
		}
		
	}
	
	/**
	 * A place set on the position wins, and an empty one falls back to the document's place.
	 */
	@Override
	public DestinyPrimitive getIdStorehousePlace() throws DestinyGlobalException {
		DestinyPrimitive idStorehousePlace = super.getIdStorehousePlace();
		if (!idStorehousePlace.hasValue()) {
			return purchaseDoc.idStorehousePlace();
		} else {
			return idStorehousePlace;
		}
	}
	
	@Override
	public boolean goesToValuation(DestinyManager manager) throws DestinyGlobalException {
		return true;
	}
	
	
	@Override
	public Long getStorehouseOperationDirection() throws DestinyGlobalException {
		return 8589935108L;
	}
	
	
	@Override
	public long getStoreComplRelationId() {
		return 8589935316L;
	}
	
	
	@Override
	public long getDocAdjustRelationId() {
		return 8589935531L;
	}
	
	
	/**
	 * Documents of the type kind tested here and positions flagged notStoreAccept stay out of the
	 * storehouse; all others use the base rule for the good and storehouse.
	 */
	@Override
	public boolean goesToStorehouse(Good good, Storehouse storehouse) throws DestinyGlobalException {
		
		if (purchaseDoc.documentType(manager).idDocumentTypeKind().asLong() == 8589934611L ) {
			return false;
		}

		if (purchasePos.notStoreAccept().asBoolean()) {
			return false;
		} else {
			return super.goesToStorehouse(good, storehouse);
		}

		
	}
}
