/*
 * Keeps per-item, per-place storehouse quantity rows in step with deliveries, and derives
 * quantities and prices from the delivery tables. Each of the four update methods turns every
 * storehouse good allocation of a delivery object into a signed correction and passes each nonzero
 * one to correctState, which adds it to the current state row or creates that row. The corrections
 * are new minus old for income, old minus new for outcome, plus the quantity for a deleted outcome
 * and minus the quantity for a deleted income. getStateAtDate and getDeliveriesIncomeToDate read
 * open delivery_place rows up to a date, and getLastPurchasePrice reads the newest delivery's unit
 * price.
 */
package pl.qualanix.business.common.storehouse;

import java.util.List;

import pl.qualanix.business.common.delivery.DeliveryObject;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.StorehouseState;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * The class declares no fields, so instances carry no state between calls and each method builds
 * its own statements from the executor it is given.
 */
public class StorehouseManager {

	/**
	 * Method tells is storehouseoption in configuration file is on.
	 * 
	 * @param executor
	 * @return
	 * @throws DestinyGlobalException
	 */
	public static Boolean storehouseSupported(DestinyExecutor executor) throws DestinyGlobalException {
		SysConfigUtils sysConfigUtils = new SysConfigUtils();
		// either of the two storehouse configuration parameters enables support
		return sysConfigUtils.getParam(8589934595L, executor).value().asBoolean() || sysConfigUtils.getParam(8589934596L, executor).value().asBoolean();
	}

	/**
	 * No-op.
	 */
	public void checkAvaibility(DestinyPrimitive idGoodItem, DestinyPrimitive quantity, DestinyPrimitive idStorehousePlace)
	{
	}

	/**
	 * Returns an unsaved StorehouseState for one good item and place. The quantity is the
	 * remaining open delivery quantity up to the date, or 0 when no open delivery_place row exists
	 * by then.
	 */
	public StorehouseState getStateAtDate(DestinyManager manager, DestinyExecutor executor, GoodItem goodItem, StorehousePlace storehousePlace, DestinyPrimitive date) throws DestinyGlobalException{

		StorehouseState storehouseState = new StorehouseState(null, executor);
		Double stateAtDate = 0.0;

		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.selectDataFrom("delivery_place");
		statement.addWhere("id_good_item", goodItem.id());
		statement.addWhere("id_storehouse_place", storehousePlace.id());
		// The comparison is inclusive, so a delivery whose date_in equals the given date counts
		// toward the state.
		statement.addWhereString("date_in <= " + date.getAsSqlString());
		statement.addWhereString("date_out is null");
		statement.setOrderCol("date_in");
		statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.ASC);
		// This query only checks whether at least one open row exists, so a single row, the
		// earliest by date_in, is enough.
		statement.setLimit(1);

		DestinyDBStatementResult result = statement.executeSelect();

		// The quantity comes from the separate sum query. For example, open rows (quantity 10,
		// quantity_out 4) and (quantity 5, quantity_out null) give 6 + 5 = 11.
		if(result.getRowCount() > 0){
			
			stateAtDate = getDeliveriesIncomeToDate(executor, date, goodItem.id(), storehousePlace.id());

			storehouseState.setGoodItem(goodItem);
			storehouseState.setQuantity(new DestinyPrimitive(stateAtDate));
			storehouseState.setStorehousePlace(storehousePlace);
		}
		else{
			// Only the ids are set in this branch, not the good item and place objects as above,
			// with quantity fixed at 0.
			storehouseState.setIdGoodItem(goodItem.id());
			storehouseState.setIdStorehousePlace(storehousePlace.id());
			storehouseState.setQuantity(new DestinyPrimitive(0));
		}

		return storehouseState;
	}

    /**
     * Sums delivery_out quantities for one item and place whose date lies between dateFrom and
     * dateTo, both inclusive. Note that dateTo comes before dateFrom in the parameter list.
     */
    private Double getDeliveriesOutcomeToDate(DestinyExecutor executor, DestinyPrimitive dateTo, DestinyPrimitive dateFrom, DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException{
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.setTableName("delivery_out");
		// The inner COALESCE counts null quantities as 0, and the outer one turns an empty match
		// (SUM of nothing is NULL in SQL) into 0.
		statement.addField("COALESCE(SUM(COALESCE(quantity,0)),0) as SUMA");
		statement.setSelectKeyField("SUMA");
		statement.addWhere("id_good_item", idGoodItem);
		statement.addWhere("id_storehouse_place", idStorehousePlace);
		statement.addWhereString("(date <= " + dateTo.getAsSqlString()+ " AND " + "date >= " + dateFrom.getAsSqlString() + ")");
		
		DestinyDBStatementResult quantityResult = statement.executeSelect();
		
		// An aggregate without grouping yields one row in SQL, so the 0.0 branch covers only a
		// result with no rows.
		if(quantityResult.getRowCount() > 0){
			return quantityResult.getRow(0).getField("SUMA").asDouble();
		}
		else{
			return 0.0;
		}		
	}

    /**
     * Returns the still-available quantity of open delivery_place rows (date_out null) with
     * date_in on or before the date. getStateAtDate relies on this for its quantity.
     */
    public Double getDeliveriesIncomeToDate(DestinyExecutor executor, DestinyPrimitive date, DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException{
    	
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.setTableName("delivery_place");
		// Each row contributes quantity minus quantity_out, with a null quantity_out counting as
		// nothing taken. A row of 10 with 4 out adds 6, and no matching rows gives 0.
		statement.addField("COALESCE(SUM(quantity - COALESCE(quantity_out,0)),0) as SUMA");
		statement.addWhere("id_good_item", idGoodItem);
		statement.addWhere("id_storehouse_place", idStorehousePlace);
		statement.addWhereString("date_in <= " + date.getAsSqlString());
		statement.addWhereString("date_out is null");
		statement.setSelectKeyField("SUMA");
		statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.ASC);
		
		DestinyDBStatementResult quantityResult = statement.executeSelect();		
		
		if(quantityResult.getRowCount() > 0){
			return quantityResult.getRow(0).getField("SUMA").asDouble();
		}
		else{
			return 0.0;
		}
		
	}

	/**
	 * Function correct state after income delivery
	 * 
	 * @param context
	 * @param deliveryObject
	 * @throws DestinyGlobalException
	 */
	public void updateIncomeStorehouseState(DestinyUserContext context, DeliveryObject deliveryObject) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		StorehouseState storehouseState = new StorehouseState(null, executor);
		List<StorehouseGoodAllocation> storehouseGoodAllocations = deliveryObject.getStorehouseGoodAllocation();

		for(StorehouseGoodAllocation storehouseGoodAllocation : storehouseGoodAllocations) {
			// Income raises stock, so the correction is new minus old; raising an allocation from
			// 3 to 5 gives +2. Zero deltas are skipped so unchanged allocations cause no save.
			Double delta = storehouseGoodAllocation.quantity.asDouble() - storehouseGoodAllocation.oldQuantity.asDouble();
			if(delta != 0){
				storehouseState = correctState(context,deliveryObject,storehouseGoodAllocation,delta);
			}

		}
	}

	/**
	 * Outcome lowers stock, so the delta is reversed to old minus new; raising an outcome
	 * allocation from 3 to 5 gives -2, lowering it from 5 to 3 gives +2.
	 */
	public void updateOutcomeStorehouseState(DestinyUserContext context, DeliveryObject deliveryObject) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;
		StorehouseState storehouseState = new StorehouseState(null, executor);
		List<StorehouseGoodAllocation> storehouseGoodAllocations = deliveryObject.getStorehouseGoodAllocation();

		for(StorehouseGoodAllocation storehouseGoodAllocation : storehouseGoodAllocations) {
			Double delta = (storehouseGoodAllocation.oldQuantity.asDouble() - storehouseGoodAllocation.quantity.asDouble());

			if(delta != 0)
				storehouseState = correctState(context,deliveryObject,storehouseGoodAllocation,delta);
		}
	}

	/**
	 * Function correct state of storehouse state after deleting an outcome delivery
	 * @param context
	 * @param deliveryObject
	 * @throws DestinyGlobalException 
	 */
	public void updateDeleteOutcomeStorehouseState(DestinyUserContext context, DeliveryObject deliveryObject) throws DestinyGlobalException{
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		StorehouseState storehouseState = new StorehouseState(null, executor);

		List<StorehouseGoodAllocation> storehouseGoodAllocations = deliveryObject.getStorehouseGoodAllocation();

		for(StorehouseGoodAllocation storehouseGoodAllocation : storehouseGoodAllocations) {
			// Deleting an outcome gives back the whole allocated quantity, so the correction is
			// +quantity and oldQuantity is not read.
			Double delta = (storehouseGoodAllocation.quantity.asDouble());

			if(delta != 0)
				storehouseState = correctState(context,deliveryObject,storehouseGoodAllocation,delta);

		}
	}

	/**
	 * Method correct state of storehouse state after deleting an income delivery
	 * @param context
	 * @param deliveryObject
	 * @throws DestinyGlobalException 
	 */
	public void updateDeleteIncomeStorehouseState(DestinyUserContext context, DeliveryObject deliveryObject) throws DestinyGlobalException{
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		StorehouseState storehouseState = new StorehouseState(null, executor);
		List<StorehouseGoodAllocation> storehouseGoodAllocations = deliveryObject.getStorehouseGoodAllocation();

		for(StorehouseGoodAllocation storehouseGoodAllocation : storehouseGoodAllocations) {
			// Deleting an income removes its whole quantity; an allocation of 4 gives a correction
			// of -4.
			Double delta = -1 * (storehouseGoodAllocation.quantity.asDouble());
			if(delta != 0)
				storehouseState = correctState(context,deliveryObject,storehouseGoodAllocation,delta);
		}
	}

	/**
	 * Function correct state of existed storehouse state otherwise create new one 
	 * @param context
	 * @param deliveryObject
	 * @param storehouseGoodAllocation
	 * @param correction
	 * @throws DestinyGlobalException 
	 */
	private StorehouseState correctState(DestinyUserContext context, DeliveryObject deliveryObject, StorehouseGoodAllocation storehouseGoodAllocation, Double correction) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();

		StorehouseState storehouseState = new StorehouseState(null, executor);
		StorehouseState state = new StorehouseState(null, executor);

		// Looks up the current state row for the delivery's good item and the allocation's place;
		// whether it exists picks the update or insert branch.
		state = state.getActState(deliveryObject.getGoodItem().id(), storehouseGoodAllocation.storehousePlace.id());
		
		if(state.exists()) {
			storehouseState = state;
			// lock() is called before the quantity is read and written back, so the read-add-save
			// sequence works on the row as locked.
			storehouseState.lock();
			// The correction is added to the stored quantity: a state of 10 with a correction of
			// -4 is saved as 6.
			DestinyPrimitive newQantity = new DestinyPrimitive(storehouseState.quantity().asDouble() + correction);
			storehouseState.setQuantity(newQantity);
			storehouseState.save(context, false);
		}
		else{
			// For a new row, the base is whatever quantity() returns after newRow, and the saved
			// value is that base plus the correction.
			storehouseState.newRow();
			storehouseState.setGoodItem(deliveryObject.getGoodItem());
			storehouseState.setIdStorehousePlace(storehouseGoodAllocation.storehousePlace.id());
			// Only new rows get their storehouse id here, taken from the allocation's place;
			// existing rows keep theirs.
			storehouseState.setIdStorehouse(storehouseGoodAllocation.storehousePlace.idStorehouse());
			DestinyPrimitive newQantity = new DestinyPrimitive(storehouseState.quantity().asDouble() + correction);
			storehouseState.setQuantity(newQantity);
			storehouseState.save(context, false);
		}

		return storehouseState;
	}

	public static DestinyDecimal getLastPurchasePrice(DestinyUserContext context, Good good) throws DestinyGlobalException {
		GoodItem goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
		// Purchase price is looked up through the good's basic item, so deliveries of other items
		// of the same good are not considered.
		goodItem.getBasicItemByIdGood(good.id());
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		// Takes the single delivery with the latest date_in for that item.
		DestinyDBStatementResult result = statement.selectDataFrom("delivery").setOrderCol("date_in").setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC).addWhere("id_good_item", goodItem.id()).setLimit(1).executeSelect();
		if(result.getRowCount() > 0) {
			DestinyPrimitive purchaseValue = result.getRow(0).getField("purchase_value");
			DestinyPrimitive quantity = result.getRow(0).getField("quantity");
			// Unit price is total purchase value over quantity, with 2 decimal places; for
			// example, 125 over 4 gives 31.25. With no delivery the price is ZERO.
			return purchaseValue.asDD().divide(quantity.asDD(), 2);
		}
		else {
			return DestinyDecimal.ZERO;
		}
	}

}
