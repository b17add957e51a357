/*
 * Adapts an order sale position and its document to StorehouseOption, so the storehouse layer can
 * build delivery rows from them. The position's quantity is negated and its value is zero. It
 * never goes to valuation, always counts as storehouse complementation, and returns no adjusted
 * option and no complementation relations. Date, place and good item fall back to the document or
 * to the good's basic item when the position leaves them empty.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import java.util.List;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OrderSalePosStorehouseOption extends StorehouseOption {

	private OrderSalePos orderSalePos;
	private OrderSaleDoc orderSaleDoc;
	
	public OrderSalePosStorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager, OrderSalePos orderSalePos, OrderSaleDoc orderSaleDoc) {
		super(option, executor, manager);
		this.orderSalePos = orderSalePos;
		this.orderSaleDoc = orderSaleDoc;
	}
	
	/**
	 * The option is cast, so it must be an OrderSalePos; the document is then loaded through the
	 * position.
	 */
	public OrderSalePosStorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
		super(option, executor, manager);
		this.orderSalePos = (OrderSalePos) option;
		this.orderSaleDoc = orderSalePos.orderSaleDoc();
	}
	
	/**
	 * Both wrappers are replaced with new ones over the given maps, and the inherited option is
	 * repointed at the new position so base-class calls see it.
	 */
	@Override
	public void wrapNewPos(DestinyMap posValues, DestinyMap docValues) {
		orderSalePos = new OrderSalePos(posValues, executor);
		orderSaleDoc = new OrderSaleDoc(docValues, executor);	
		
		option = orderSalePos;
	}

	
	/**
	 * Picks one of two fixed delivery type ids, depending on whether the document row is an
	 * adjustment.
	 */
	@Override
	public DestinyPrimitive getDeliveryType() throws DestinyGlobalException {
		if (orderSaleDoc.rowInfo().isAdjust()) {
			return new DestinyPrimitive(Long.valueOf(8589935579L));
		} else {
			return new DestinyPrimitive(Long.valueOf(8589935577L));
		}			
	}

	@Override
	public StorehouseOption getAdjustedOption() throws DestinyGlobalException {
		return null;
	}

	
	/**
	 * Uses the completion date, and an adjusting document with no completion date falls back to
	 * its document date.
	 */
	@Override
	public DestinyPrimitive getStorehouseDate() throws DestinyGlobalException {
		DestinyPrimitive date = orderSaleDoc.completionDate();
		if (!date.hasValue()) {
			if (orderSaleDoc.rowInfo().isAdjust()) {
				date = orderSaleDoc.docDate();
			} else {
				date = orderSaleDoc.completionDate();				
			}
		} 		
		return date;
	}


	
	/**
	 * A place set on the position (from the base class) wins, and an empty one falls back to the
	 * document's place.
	 */
	@Override
	public DestinyPrimitive getIdStorehousePlace() throws DestinyGlobalException {
		DestinyPrimitive idStorehousePlace = super.getIdStorehousePlace();
		if (!idStorehousePlace.hasValue()) {
			return orderSaleDoc.idStorehousePlace();
		} else {
			return idStorehousePlace;
		}
	}
	
	@Override
	public boolean goesToValuation(DestinyManager manager) throws DestinyGlobalException {
		return false;
	}

	@Override
	public DestinyPrimitive getStorehouseQuantity() {
		// Negated, so a position of 3 units gives a storehouse quantity of -3.
		return orderSalePos.quantity().asDD().negate().toPrimitive();
	}

	@Override
	public DestinyPrimitive getStorehouseValue() {
		return new DestinyPrimitive(0);
	}

	/**
	 * When the position has no good item, the basic item of its good is looked up and that item's
	 * id is returned.
	 */
	@Override
	public DestinyPrimitive getStorehouseIdGoodItem() throws DestinyGlobalException {
		DestinyPrimitive idGoodItem = orderSalePos.idGoodItem(); 
		if (!idGoodItem.hasValue()) {
			GoodItem goodItem = new GoodItem(null, executor);
			goodItem.getBasicItemByIdGood(orderSalePos.idGood());
			return goodItem.id();
		} else {
			return idGoodItem;
		}
	}

	@Override
	public List<PosRelation> getComplementationRelations() throws DestinyGlobalException {
		return null;
	}

	@Override
	public boolean isStorehouseCompl() {
		return true;
	}
	
	@Override
	public Long getStorehouseOperationDirection() throws DestinyGlobalException {
		return 8589935109L;
	}

	@Override
	public long getStoreComplRelationId() {
		return 0;
	}
	
	
	@Override
	public long getDocAdjustRelationId() {
		return 0;
	}

	/**
	 * Returns an empty wrapper over null data rather than null.
	 */
	@Override
	public DeliveryInOut getSourceDelivery() throws DestinyGlobalException {
		return new DeliveryInOut(null, executor);
	}

	
}
