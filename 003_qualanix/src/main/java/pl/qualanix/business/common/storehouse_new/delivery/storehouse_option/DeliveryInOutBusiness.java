/*
 * Reacts to the insert, update and delete processing states of a delivery row. Before a write, it
 * rejects changes that touch a closed storehouse month. Before an update, it rounds the value and
 * sets the quantity and valuation clearing marks. After a write, it starts a purchase value
 * recomputation through DeliveryValuation. Delete spans two calls: BEFORE_DELETE stores the
 * delivery and date to recompute from in instance fields, and AFTER_DELETE reads them, so one
 * instance must see both states in that order. A row with quantity above zero is resolved to the
 * first live outcome from LiveOutcomeForDeliveryHandler; other rows use themselves.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import org.joda.time.DateTime;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.business.common.storehouse_new.options.LiveOutcomeForDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveOutcomeForDeliveryResult;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryStatusChecker;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DeliveryInOutBusiness extends DestinyBusinessObject  {


	/**
	 * The delivery, start date and include flag are chosen in BEFORE_DELETE and used in
	 * AFTER_DELETE. The proceed flag starts true and is set false when a row with positive
	 * quantity has no live outcome, which skips the recomputation after delete.
	 */
	private DeliveryInOut deliveryForPurchaseUpdateAtDelete;
	private DestinyPrimitive dateForPurchaseUpdateAtDelete;
	private boolean proceedPurchaseUpdateAtDelete = true; 
	private boolean includeDeliveryAtDelete = false;


	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		

	}

	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
				
	}

	/**
	 * The %s receives the delivery id as an SQL literal in checkValuationClearedId, so the query
	 * sums all valuation quantities booked against that one delivery.
	 */
	private static final String VALUATION_CHECK_SQL = "Select SUM(quantity) as quantity from DELIVERY_VALUATION where id_delivery_in_out = %s";
	
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {

		DeliveryInOut deliveryInOut;


		switch (request.processingState) {
		
		// A new row has no previous state, so null is passed as the old delivery and only the new
		// date's month is checked.
		case BEFORE_INSERT:
			deliveryInOut = new DeliveryInOut(request.optionData.getOptionData(), request.getExecutor());
			
			checkStorehoueClosed(request.context, deliveryInOut, null);
			
			break;
			
		
		case BEFORE_DELETE:
			// The stored row is loaded by id, because its quantity and date are needed to choose
			// the recomputation start before the row is removed.
			deliveryInOut = new DeliveryInOut(null, request.getExecutor());
			deliveryInOut.get(request.id);

			// The closed-month check is built from the option's old values, and null as the old
			// argument skips the unchanged-values shortcut.
			checkStorehoueClosed(request.context, new DeliveryInOut(request.optionData.old(request.getExecutor()), request.getExecutor()) , null);			
			
			// For quantity above zero, the recomputation starts at the first live outcome for this
			// delivery and includes it; with no outcome, AFTER_DELETE does nothing. Otherwise the
			// deleted row and its own date are the start.
			if (deliveryInOut.quantity().asDD().biggerThan(0)) {
				
				LiveOutcomeForDeliveryResult deliveryResult = LiveOutcomeForDeliveryHandler.get(request.context, deliveryInOut);
				if (deliveryResult.getOutcomesForDelivery().size() > 0) {
					deliveryForPurchaseUpdateAtDelete = deliveryResult.getFirstOutcomeForDelivery().deliveryInOut(); 
					dateForPurchaseUpdateAtDelete = deliveryForPurchaseUpdateAtDelete.date(); 
					includeDeliveryAtDelete = true;
				} else {
					proceedPurchaseUpdateAtDelete = false;
				}
			} else {
				deliveryForPurchaseUpdateAtDelete = deliveryInOut; 
				dateForPurchaseUpdateAtDelete = deliveryForPurchaseUpdateAtDelete.date(); 
			}
			
			break;			
		case AFTER_DELETE:
			
			if (proceedPurchaseUpdateAtDelete) {
				DeliveryValuation.updateDeliveryPurchaseValue(deliveryForPurchaseUpdateAtDelete, dateForPurchaseUpdateAtDelete, request, includeDeliveryAtDelete);	
			}
			break;
			
		case BEFORE_UPDATE:
			request.optionData.old(request.getExecutor());
			deliveryInOut = new DeliveryInOut(request.optionData.getOptionData(), request.getExecutor());
			
			
			checkStorehoueClosed(request.context, deliveryInOut, new DeliveryInOut(request.optionData.oldCloneEx(request.getExecutor()), request.getExecutor()));
			
			
			// The value is rounded to two decimals before it is stored.
			deliveryInOut.setValue(deliveryInOut.value().asDD().scale2().toPrimitive());
			

			
			
			// A row counts as quantity-cleared by storing its own id: quantity 5 and quantityOut 5
			// set quantityClearedId to the row id, while 5 and 3 store an empty primitive.
			if (deliveryInOut.quantity().asDD().equals(deliveryInOut.quantityOut().asDD())) {
				deliveryInOut.setQuantityClearedId(deliveryInOut.id());
			} else {
				deliveryInOut.setQuantityClearedId(new DestinyPrimitive(""));
			}
			
			// The valuation mark follows the same pattern: the row id when its valuation
			// quantities sum to its quantity, otherwise empty.
			if (checkValuationClearedId(deliveryInOut, request.context.getDataProvider().getExecutor())) {
				deliveryInOut.setClearedValuationId(deliveryInOut.id());
			} else {
				deliveryInOut.setClearedValuationId(new DestinyPrimitive(""));
			}

			
			// This runs after the setters above, so the prepared statement data includes the
			// changed fields.
			request.optionData.prepareStatementData();
			break;
			
		case AFTER_UPDATE:
		case AFTER_INSERT:
			
			deliveryInOut = new DeliveryInOut(request.optionData.getOptionData(), request.getExecutor());
			DeliveryInOut deliveryInOutOld = new DeliveryInOut(request.optionData.oldCloneEx(request.getExecutor()), request.getExecutor());
			
			
			// Recompute when the row is not document-valuated, or is valuated but has no
			// cleared-valuation mark yet; a DELETE request type always recomputes.
			boolean updatePurchaseValue = false;
			
			if (deliveryInOut.docValuation().asBoolean() && !deliveryInOut.clearedValuationId().hasValue()) {
				updatePurchaseValue = true;
			} else if (!deliveryInOut.docValuation().asBoolean()) {
				updatePurchaseValue = true;
			}
				
			if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
				
				updatePurchaseValue = true;
				
			}
			
			if (updatePurchaseValue) {
				
				boolean storehouseDifferent = deliveryInOut.idStorehousePlace().asLong() != deliveryInOutOld.idStorehousePlace().asLong(); 
				boolean idGoodItemDifferent = deliveryInOut.idGoodItem().asLong() != deliveryInOutOld.idGoodItem().asLong();
				
				DeliveryInOut deliveryForPurchaseUpdateCheck = deliveryInOut; 
				DestinyPrimitive dateForDeliveryCheck = null;
				boolean proceed = true;
				boolean includeDelivery = false;
				
				// Same start selection as in BEFORE_DELETE, except that this is decided per
				// request and not stored in fields.
				if (deliveryInOut.quantity().asDD().biggerThan(0)) {
					LiveOutcomeForDeliveryResult deliveryResult = LiveOutcomeForDeliveryHandler.get(request.context, deliveryInOut);
					if (deliveryResult.getOutcomesForDelivery().size() > 0) {
							deliveryForPurchaseUpdateCheck = deliveryResult.getFirstOutcomeForDelivery().deliveryInOut(); 
							dateForDeliveryCheck = deliveryForPurchaseUpdateCheck.date();
							includeDelivery = true;
					} else {
						proceed = false;
					}
				} else {
					deliveryForPurchaseUpdateCheck = deliveryInOut; 
					dateForDeliveryCheck = deliveryForPurchaseUpdateCheck.date();
					
					// When the row stays on the same place and good item, the start is the earlier
					// of the old and new dates. For example, moving from the 10th to the 3rd
					// starts at the 3rd, and moving from the 3rd to the 10th also starts at the
					// 3rd.
					if (deliveryInOutOld.exists() ) {
						if (!storehouseDifferent && !idGoodItemDifferent) {
							DateTime minDate = DateTimeUtils2.min( deliveryInOutOld.date().asDateTime() , deliveryInOut.date().asDateTime() );
							dateForDeliveryCheck = new DestinyPrimitive(minDate);
							
						}
					}
					
				}
				
				if (proceed) {				
					// Only a change in quantity, calendar date, value, place or good item triggers
					// the recomputation; other edits leave purchase values alone.
					if ( 
							deliveryInOut.quantity().asDD().isDifferent(deliveryInOutOld.quantity().asDD()) || 
							!DateTimeUtils2.isSameDate(deliveryInOut.date().asDateTime(), deliveryInOutOld.date().asDateTime()) || 
							deliveryInOut.value().asDD().isDifferent(deliveryInOutOld.value().asDD())  ||
							storehouseDifferent || idGoodItemDifferent	
					) 
					{	
						DeliveryValuation.updateDeliveryPurchaseValue(deliveryForPurchaseUpdateCheck, dateForDeliveryCheck, request, includeDelivery);
					} 
				}
			}
			
			// When the row moved to another place or good item, the chain it left is also
			// recomputed from the old date, without including a live outcome.
			if (deliveryInOutOld.exists() ) {
				if (
						deliveryInOut.idStorehousePlace().asLong() != deliveryInOutOld.idStorehousePlace().asLong() ||						
						deliveryInOut.idGoodItem().asLong() != deliveryInOutOld.idGoodItem().asLong()
					) {

						DeliveryValuation.updateDeliveryPurchaseValue(deliveryInOutOld, deliveryInOutOld.date(), request, false);
				}
			}
			
			
			break;
		default:
			break;
		}

	}




	/**
	 * Throws with a user message naming the month, year and storehouse when the new date falls in
	 * a closed month. It also throws when the date of an existing old row does so, with both
	 * checks using the checker built for the new row's place. A save whose values all equal the
	 * old ones returns early.
	 */
	private void checkStorehoueClosed(DestinyUserContext context, DeliveryInOut deliveryInOut, DeliveryInOut deliveryInOutOld) throws DestinyGlobalException {

		StorehouseSummaryStatusChecker storehouseSummaryStatusChecker = new StorehouseSummaryStatusChecker(context, deliveryInOut.idStorehousePlace());
		
		if (deliveryInOutOld != null) {
			if (deliveryInOut.getValues().equals(deliveryInOutOld.getValues(), new DestinyObjectComparator())) {
				// zapis bez zmiany wartosci, nie sprawdzamy
				return;			
			}
		} 
		
		
		if (storehouseSummaryStatusChecker.isMonthClosed(DateTimeUtils2.toMonthYear(deliveryInOut.date().asDateTime()))) {

			pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Poprawa delivery w zamkniętym miesiącu magazynowym");
			error.setUserMessage("Nie można wykonać operacji gdyż miesiąc magazynowy <b>" + DateTimeUtils2.monthToString(deliveryInOut.date().asDateTime()) + " " + deliveryInOut.date().getYear() +"</b> na magazynie <b>" +deliveryInOut.storehousePlace().storehouse().name().asString()+ "</b> jest zamknięty.");
			throw new DestinyGlobalException(error);
		}
		
		if (deliveryInOutOld != null && deliveryInOutOld.exists()) {
			if (storehouseSummaryStatusChecker.isMonthClosed(DateTimeUtils2.toMonthYear(deliveryInOutOld.date().asDateTime()))) {
				pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Poprawa delivery w zamkniętym miesiącu magazynowym");
				error.setUserMessage("Nie można wykonać operacji gdyż miesiąc magazynowy <b>" + DateTimeUtils2.monthToString(deliveryInOutOld.date().asDateTime()) + " " + deliveryInOutOld.date().getYear() +"</b> na magazynie <b>" +deliveryInOutOld.storehousePlace().storehouse().name().asString()+ "</b> jest zamknięty.");
				throw new DestinyGlobalException(error);
			}
		}
		
		
	}

	
	/**
	 * Reads the first row of the aggregate query and compares its summed quantity with the row's
	 * quantity.
	 */
	public static boolean checkValuationClearedId(DeliveryInOut deliveryInOut, DestinyExecutor executor) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		DestinyMap quantity = statement.executeSelectSQL(String.format(VALUATION_CHECK_SQL, deliveryInOut.id().getAsSqlString()), "quantity");
		return quantity.getValuesAsArray().getMap(0).getPrimitive("quantity").asDD().isEqual(deliveryInOut.quantity().asDD());
	}	
	
}
